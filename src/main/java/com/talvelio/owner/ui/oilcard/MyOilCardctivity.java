/*
 * Shows the user's oil cards with a count badge and a stored discount, and opens the recharge,
 * claim and send screens. onCreate binds the views and registers with EventBus, which onDestroy
 * undoes. It then builds the adapter over oilCards, sets up pull-to-refresh and starts the first
 * load under a loading state. The presenter's reply arrives in onSuccessOilCardList, which fills
 * the shared list, the badge and the discount. The EventBus subscriber reloads the list when a
 * matching success key arrives from the recharge or send screens. Tapping a row opens
 * SendOilCardActivity only for type 0 cards.
 */
package com.talvelio.owner.ui.oilcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.model.OilCard;
import com.talvelio.owner.mvp.model.OilCardList;
import com.talvelio.owner.mvp.mybase.BaseActivity;
import com.talvelio.owner.mvp.myview.MyOilCardView;
import com.talvelio.owner.mvp.presenter.MyOilCardPresenter;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的油卡
 */
public class MyOilCardctivity extends BaseActivity<MyOilCardPresenter> implements MyOilCardView {
    TextView tvTitle;
    ImageView ivBack;
    TextView tvGetOilCard;
    TextView tvPathNum;
    Button btnOilCardRecharge;
    RecyclerView rlOilCard;
    /**
     * -1 means no discount has been received yet. onClick adds it to the recharge intent only once
     * a reply has replaced it.
     */
    float discount = -1;
    TextView tvNull;
    RelativeLayout rlNull;
    SmartRefreshLayout smartRefresh;
    LinearLayoutManager linearLayoutManager;
    /**
     * Shared with the adapter. It is refilled in place and then notified.
     */
    List<OilCard> oilCards;
    private MyAdapter adapter;

    @Override
    protected MyOilCardPresenter createPresenter() {
        return new MyOilCardPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_cardctivity);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy keeps the subscriber active for the
        // screen's whole life, including while screens it opened are in front.
        EventBus.getDefault().register(this);

        //列表
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        oilCards = new ArrayList<>();
        adapter = new MyAdapter(oilCards);
        rlOilCard.setLayoutManager(linearLayoutManager);
        rlOilCard.setAdapter(adapter);

        //刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh reloads everything through the same presenter call as the
                        // first load. There is no page state here.
                        presenter.getOilList();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        // Turns off SmartRefreshLayout's automatic load-more at the end of the list. No load-more
        // listener is set in this class.
        smartRefresh.setEnableAutoLoadMore(false);

        // The loading state opened here is closed at the start of onSuccessOilCardList.
        startLoadingStatus("获取信息中...");
        presenter.getOilList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(MyOilCardctivity.this);
    }

    /**
     * With POSTING, this runs on the thread that posts. GetOilCardListActivity posts from
     * onSuccessGetCard.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String code) {
        // A key is the sender's simple name joined with the creatOilCardSu string. A claim on
        // GetOilCardListActivity posts NewOilCardActivity's key, so claiming a gift also triggers
        // this reload.
        if (code.equals(NewOilCardActivity.class.getSimpleName() + getString(R.string.creatOilCardSu))) {
            presenter.getOilList();
        }
        // A success key built from SendOilCardActivity's name reloads the list as well.
        if (code.equals(SendOilCardActivity.class.getSimpleName() + getString(R.string.creatOilCardSu))) {
            presenter.getOilList();
        }
    }

    /**
     * The binder calls this for iv_back, btn_oil_card_recharge and tv_get_oil_card. The Intent
     * built here is only used by the two branches that navigate.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_oil_card_recharge:
                // The extra is keyed by NewOilCardActivity's simple name. Before the first
                // non-empty reply, discount is still -1, so the recharge screen opens with no
                // extra.
                if (discount != -1) {
                    intent.putExtra(NewOilCardActivity.class.getSimpleName(), discount);
                }
                intent.setClass(this, NewOilCardActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_oil_card:
                intent.setClass(this, GetOilCardListActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void showErr() {

    }

    @Override
    public void onSuccessOilCardList(OilCardList list) {
        // Runs first so the loading state ends on both the empty and the filled path.
        stopLoadingStatus();
        // An empty or missing card list shows rlNull and a toast, then returns without touching
        // the list, the badge or the discount.
        if (list.getUserOilCards() == null || list.getUserOilCards().size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
            ToastUtils.showToast("还没有油卡");
            return;
        }
        oilCards.clear();
        rlNull.setVisibility(View.GONE);
        // A non-zero count shows the badge, so a count of 3 displays "3". Zero hides the badge and
        // resets its text to "0".
        if (list.getCount() != 0) {
            tvPathNum.setText(list.getCount() + "");
            tvPathNum.setVisibility(View.VISIBLE);
        } else {
            tvPathNum.setVisibility(View.GONE);
            tvPathNum.setText("0");
        }
        // Each successful reply overwrites the discount that the recharge click passes on.
        discount = list.getDiscount();
        oilCards.addAll(list.getUserOilCards());
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills item_oil_card rows. How a row looks depends on the card's type and state.
     */
    private class MyAdapter extends BaseAdapter<OilCard> {

        public MyAdapter(List<OilCard> listShowHotMsg) {
            super(R.layout.item_oil_card, listShowHotMsg);
        }

        @Override
        protected void convert(BaseHolder holder, final OilCard item) {
            super.convert(holder, item);
            // Only type 0 cards open SendOilCardActivity. Any other type shows a toast asking for
            // an electronic card. The card goes in the intent as a Serializable under
            // "MyOildCard".
            holder.setOnClick(R.id.cl_oil_card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getType() != 0) {
                        ToastUtils.showToast("请选择电子油卡");
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("MyOildCard", item);
                        intent.putExtras(bundle);
                        intent.setClass(MyOilCardctivity.this, SendOilCardActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Resets visibility before the branches, because the last branch hides the row and
            // RecyclerView reuses row views.
            holder.setViewVisibility(R.id.cl_oil_card, View.VISIBLE);
            // Type 0 shows the card number after "NO" and the balance. Other types are styled by
            // state, and states 1 and 2 differ only in background. For example, type 1 with state
            // 2 and number 5 shows "【5】" and the amount.
            if (item.getType() == 0) {
                holder.getMyView(R.id.view_bg).setBackground(getResources().getDrawable(R.drawable.layer_list_oil_card));
                holder.setViewVisibility(R.id.tv_card_no, View.VISIBLE);
                holder.setText(R.id.tv_card_no, "NO" + item.getOilCardNo());
                holder.setViewVisibility(R.id.tv_card_money, View.VISIBLE);
                holder.setText(R.id.tv_card_money, item.getMoney() + "元");
                holder.setViewVisibility(R.id.tv_card_num, View.GONE);
                holder.setViewVisibility(R.id.tv_card_money_true, View.GONE);
            } else if (item.getState() == 1) {
                holder.getMyView(R.id.view_bg).setBackground(getResources().getDrawable(R.drawable.layer_list_oil_card_ing));
                holder.setViewVisibility(R.id.tv_card_no, View.GONE);
                holder.setViewVisibility(R.id.tv_card_money, View.GONE);
                holder.setViewVisibility(R.id.tv_card_num, View.VISIBLE);
                holder.setText(R.id.tv_card_num, "【" + item.getNumber() + "】");
                holder.setViewVisibility(R.id.tv_card_money_true, View.VISIBLE);
                holder.setText(R.id.tv_card_money_true, item.getMoney() + "元");
            } else if (item.getState() == 2) {
                holder.getMyView(R.id.view_bg).setBackground(getResources().getDrawable(R.drawable.layer_list_oil_card_receive));
                holder.setViewVisibility(R.id.tv_card_no, View.GONE);
                holder.setViewVisibility(R.id.tv_card_money, View.GONE);
                holder.setViewVisibility(R.id.tv_card_num, View.VISIBLE);
                holder.setText(R.id.tv_card_num, "【" + item.getNumber() + "】");
                holder.setViewVisibility(R.id.tv_card_money_true, View.VISIBLE);
                holder.setText(R.id.tv_card_money_true, item.getMoney() + "元");
            } else {
                // A card that is not type 0 and has any state other than 1 or 2 is hidden.
                holder.setViewVisibility(R.id.cl_oil_card, View.GONE);
            }
        }
    }
}
