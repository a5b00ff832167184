/*
 * Lists the oil cards given to the user in a vertical RecyclerView and lets the user claim one of
 * them. onCreate has to inflate and bind the views before it configures them. It then sets up the
 * adapter over oilCardList and the refresh and load-more listeners, and asks the presenter for the
 * first list. The presenter reports back through onSuccessGetlist, which replaces the list
 * contents and switches the empty-state layout. A claim starts from a row's button and shows a
 * loading state. On success, onSuccessGetCard posts an EventBus string, and MyOilCardctivity
 * compares that string with its own key to decide whether to reload.
 */
package com.talvelio.owner.ui.oilcard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.model.OilCard;
import com.talvelio.owner.mvp.mybase.BaseActivity;
import com.talvelio.owner.mvp.myview.GetOilCardListView;
import com.talvelio.owner.mvp.presenter.GetOilCardListPresenter;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取油卡
 */
public class GetOilCardListActivity extends BaseActivity<GetOilCardListPresenter> implements GetOilCardListView {
    /**
     * These view fields are package-private rather than private, so the generated binder in the
     * same package can assign them.
     */
    ImageView ivBack;
    RecyclerView rlGivingOilCard;
    SmartRefreshLayout smartRefresh;
    LinearLayoutManager manager;
    ImageButton imageView;
    MyAdapter adapter;
    /**
     * This is the same list object handed to the adapter. onSuccessGetlist changes it in place and
     * then notifies the adapter.
     */
    List<OilCard> oilCardList;
    TextView tvNull;
    RelativeLayout rlNull;
    /**
     * Starts at 0, becomes 1 on each refresh and goes up by one on each load-more.
     */
    private int page;

    @Override
    protected GetOilCardListPresenter createPresenter() {
        // The presenter gets this activity as its view, and its results come back through the
        // GetOilCardListView callbacks below.
        return new GetOilCardListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_oil_card_list);
        // Has to run after setContentView so the ids resolve in the inflated layout. Without it
        // the fields used below would still be null.
        ButterKnife.bind(this);

        //列表
        manager = new LinearLayoutManager(GetOilCardListActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlGivingOilCard.setLayoutManager(manager);
        oilCardList = new ArrayList<>();
        adapter = new MyAdapter(oilCardList);
        rlGivingOilCard.setAdapter(adapter);


        //刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 2000 ms delay this sets page back to 1, reloads the list and closes
                // the header; setNoMoreData(false) lets pull-up work again after an earlier
                // end-of-data state.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        presenter.getList();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After a 2000 ms delay page goes up by one and the footer closes.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        // Loads the list once when the screen opens, without waiting for a pull.
        presenter.getList();
    }

    /**
     * Reached through the binder's debounced listener on iv_back, and closes the screen.
     */
    void onClick() {
        finish();
    }

    @Override
    public void onSuccessGetlist(List<OilCard> list) {
        // Clearing first makes each reply replace the rows instead of adding to them. For example,
        // 3 shown cards followed by a reply of 2 leaves 2.
        oilCardList.clear();
        // A null or empty reply shows the rlNull empty layout. Any other reply hides it and fills
        // the list.
        if (list == null || list.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
        } else {
            rlNull.setVisibility(View.GONE);
            oilCardList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErr() {

    }

    @Override
    public void onSuccessGetCard() {
        // Ends the loading state that the row's claim button started.
        stopLoadingStatus();
        // The message is NewOilCardActivity's simple name joined with the creatOilCardSu string.
        // MyOilCardctivity builds the same key and reloads its cards when it receives it.
        EventBus.getDefault().post(NewOilCardActivity.class.getSimpleName() + getString(R.string.creatOilCardSu));
        ToastUtils.showToast("领取成功!!!");
        // The screen closes after one successful claim.
        finish();
    }

    /**
     * Fills item_giving_oil_card rows, one for each OilCard in oilCardList.
     */
    private class MyAdapter extends BaseAdapter<OilCard> {

        public MyAdapter(List<OilCard> listShowHotMsg) {
            super(R.layout.item_giving_oil_card, listShowHotMsg);
        }

        @Override
        protected void convert(BaseHolder holder, final OilCard item) {
            super.convert(holder, item);
            // The gift amount is shown with a 元 unit suffix.
            holder.setText(R.id.tv_money, item.getGiveMoney() + "元");
            String text;
            // Type 0 shows only the giver with the fuel-fee wording. Any other type uses the card
            // wording and adds the count. For example, giver A with number 3 gives "(A赠送油卡)
            // 3张".
            if (item.getType() == 0) {
                text = "(" + item.getGiveUserName() + "赠送油费)";
            } else {
                text = "(" + item.getGiveUserName() + "赠送油卡)    " + item.getNumber() + "张";
            }
            holder.setText(R.id.tv_msg, text);
            // Both branches set the visibility because RecyclerView reuses row views. A row that
            // showed a message could otherwise keep it for an item without one.
            if (MyTextUtil.isNullOrEmpty(item.getUserMsg())) {
                holder.setViewVisibility(R.id.tv_msg_ly, View.GONE);
            } else {
                holder.setText(R.id.tv_msg_ly, "留言:" + item.getUserMsg());
                holder.setViewVisibility(R.id.tv_msg_ly, View.VISIBLE);
            }

            holder.setOnClick(R.id.btn_giving, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading state stays up until onSuccessGetCard stops it.
                    startLoadingStatus("领取中...");
                    // The id is turned into a string by joining it with "", so id 42 is sent as
                    // "42".
                    presenter.receiveCard(item.getId() + "");
                }
            });

        }
    }
}
