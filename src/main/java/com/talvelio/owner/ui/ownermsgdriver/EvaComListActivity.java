/*
 * Lists the company's orders that carry evaluations or complaints, ten per request, with
 * pull-to-refresh and load-more. Each fetch builds a query from the current page and hands it to
 * the presenter. The presenter calls back onSuccessGet, which replaces the list on page 1 and
 * appends on later pages; the list is the same instance the adapter draws from. A row's evaluation
 * button opens EvaluationDetailActivity. Its complaint button first stores the row in the static
 * pressEvaCom, which ComplaintFragment reads, and then opens ComplaintDetailActivity.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.EvaCom;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.EvaComListView;
import com.talvelio.owner.mvp.presenter.EvaComListPresenter;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.UserAccount;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaComListActivity extends BaseMvpActivity<EvaComListPresenter> implements EvaComListView {

    RecyclerView rcDriver;
    /**
     * Owned by this activity and handed to the adapter; it is changed in place and never
     * reassigned, so the adapter always sees the current rows.
     */
    List<EvaCom> lybOrderList = new ArrayList<>();

    SmartRefreshLayout smartRefresh;

    MyAdapter adapter;

    /**
     * One-based page number for the next request; refresh and retry reset it to 1, and load-more
     * increments it before fetching.
     */
    int page = 1;
    TextView tvTitle;
    ImageView ivBack;

    @Override
    protected EvaComListPresenter createPresenter() {
        return new EvaComListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_eva_com_list;
    }

    @Override
    public View getReplaceView() {
        return smartRefresh;
    }

    @Override
    public void retry() {
        page = 1;
        getdata();
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "评价与投诉", ivBack);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置Adapter
        adapter = new MyAdapter(lybOrderList);
        rcDriver.setLayoutManager(layoutManager);
        rcDriver.setAdapter(adapter);
        // Both listeners wait 500 ms, then fetch and end their indicator right after issuing the
        // request.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getdata();
                        refreshLayout.finishRefresh();
                        // Clearing the no-more-data flag after a refresh lets load-more fire again
                        // on the new first page.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getdata();
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        getdata();
    }

    private void getdata() {
        Map<String, String> map = new HashMap<>();
        // page is read when the map is built, so callers must set it before calling getdata.
        map.put("states", "3,10,11");
        map.put("companyId", UserAccount.getInstance().getCompany().getId() + "");
        map.put("limit", "10");
        map.put("isPJTS", "1");
        map.put("page", page + "");
        presenter.getOrderEvaCom(map);
    }

    @Override
    public void onSuccessGet(List<EvaCom> data) {
        // Page 1 replaces the contents; for example, a refresh that returns 4 rows leaves exactly
        // those 4, and one that returns 0 rows shows the empty view. Later pages only append and
        // never show the empty view.
        if (page == 1) {
            lybOrderList.clear();
            lybOrderList.addAll(data);
            if (data.size() == 0) showEmptyView();
        } else lybOrderList.addAll(data);
        adapter.notifyDataSetChanged();
        stopLoadingStatus();
    }


    /**
     * Binds each EvaCom to one order_eva_com row, drawing from the activity's shared list.
     */
    class MyAdapter extends BaseQuickAdapter<EvaCom, BaseViewHolder> {

        public MyAdapter(List<EvaCom> data) {
            super(R.layout.order_eva_com, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, final EvaCom item) {
            helper.setText(R.id.tv_car_num_and_driver_name, item.getVehicle() + "-" + item.getDriverName());
            // A load of exactly 0 hides the load line; any other value shows it, followed by the
            // ton unit.
            if (item.getUnloadingNumber() == 0f)
                helper.getView(R.id.tv_load).setVisibility(View.GONE);
            else {
                helper.getView(R.id.tv_load).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_load, "载货量：" + item.getUnloadingNumber() + "吨");
            }

            // The pick time is used when it is present and not empty; otherwise the creation time
            // is shown in its place.
            if (item.getPickTime() == null || item.getPickTime().equals("")) {
                helper.setText(R.id.tv_time, item.getCreated());
            } else helper.setText(R.id.tv_time, item.getPickTime());
            helper.setText(R.id.tv_order_no, item.getOrderNo());
            helper.setOnClickListener(R.id.tv_evaluation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentBuilder.launch(new IntentBuilder.Builder(EvaluationDetailActivity.class)
                            .setContext(EvaComListActivity.this)
                            .setTag(EvaluationDetailActivity.TAG)
                            .setBaseBean(item));
                }
            });
            helper.setOnClickListener(R.id.tv_complaint, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the launch so the complaint screen can read the tapped row; it
                    // stays set until this activity is destroyed.
                    pressEvaCom = item;
                    IntentBuilder.launch(new IntentBuilder.Builder(ComplaintDetailActivity.class)
                            .setContext(EvaComListActivity.this)
                            .setTag("ComplaintDetailActivity")
                            .setBaseBean(item));
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a row's holder is never
            // reused for a different position.
            return position;
        }
    }


    /**
     * Static, so it outlives any single instance; ComplaintFragment reads it, and onDestroy clears
     * it.
     */
    public static EvaCom pressEvaCom;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pressEvaCom = null;
    }
}
