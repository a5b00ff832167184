/*
 * Lists the contracts of the user's company. initEventAndData builds the list view and an adapter
 * over the shared heTongs list, shows a loading indicator and asks the presenter for data. The
 * presenter answers through getHetongList, which refills heTongs in place and shows or hides the
 * empty notice. retry repeats the request, and getReplaceView hands the list view to the base
 * class.
 */
package com.talvelio.owner.ui.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.HeTong;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.HetongView;
import com.talvelio.owner.mvp.presenter.HetongPresenter;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * "查看合同": the contracts of the user's company (HetongPresenter, companyContractList). Tapping
 * one opens its document in UserAgreementActivity.
 */
public class HeTongListActivity extends BaseMvpActivity<HetongPresenter> implements HetongView {

    /**
     * The adapter reads this same list object, so it is cleared and refilled, never replaced; tap
     * positions index into it as well.
     */
    private final List<HeTong> heTongs = new ArrayList<>();
    private CommonAdapter<HeTong> adapter;
    private ListView lvHetong;
    private TextView tvEmpty;

    @Override
    protected HetongPresenter createPresenter() {
        return new HetongPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_he_tong_list;
    }

    @Override
    protected void initEventAndData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        setToolBar(tvTitle, "查看合同", ivBack);
        lvHetong = findViewById(R.id.lv_hetong);
        tvEmpty = findViewById(R.id.tv_empty);
        adapter = new CommonAdapter<HeTong>(this, heTongs, R.layout.item_he_tong) {
            @Override
            public void convert(ViewHolder holder, HeTong heTong) {
                holder.setText(R.id.tv_hetong_name, heTong.getContractName())
                        .setText(R.id.tv_hetong_time, heTong.getCreateTime());
            }
        };
        lvHetong.setAdapter(adapter);
        lvHetong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HeTongListActivity.this, UserAgreementActivity.class);
                // The position matches heTongs because the adapter draws from it; the contract
                // address is passed as the extra, so UserAgreementActivity loads it as a page
                // titled "详情".
                intent.putExtra(UserAgreementActivity.KEY, heTongs.get(position).getContractUrl());
                startActivity(intent);
            }
        });
        // The request is sent only after the adapter exists, because the reply refills heTongs and
        // notifies the adapter.
        startLoadingStatus("获取合同中");
        presenter.getHetong();
    }

    @Override
    public void getHetongList(List<HeTong> list) {
        stopLoadingStatus();
        // Clearing first makes each reply replace the old rows; a null list leaves none, and
        // tvEmpty shows.
        heTongs.clear();
        if (list != null) {
            heTongs.addAll(list);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(heTongs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getReplaceView() {
        return lvHetong;
    }

    @Override
    public void retry() {
        // Sends the same request again, and its reply also arrives through getHetongList.
        presenter.getHetong();
    }
}
