/*
 * Shows a paged list of orders for one goods record, with pull-to-refresh, load-more, keyword
 * search and a choice between two sort values. onCreate reads the goods from the host activity's
 * intent and fixes the price unit, and initEventAndData wires up the list and starts the first
 * load. Every load goes through getdata, which builds the query from page, receivingTime and the
 * search box and also asks for the order counts. The presenter answers through the
 * SureOrderListView callbacks, which fill or trim lybOrderList, the list the adapter shows. Cancel
 * and confirm buttons in a row go to the presenter, and the success callbacks remove that row
 * locally and post to EventBus.
 */
package com.talvelio.owner.ui.sendgoods;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.SureOrderListView;
import com.talvelio.owner.mvp.presenter.SureOrderListPresenter;
import com.talvelio.owner.utils.DensityUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SureOrderListFragment extends BaseFragment<SureOrderListPresenter> implements SureOrderListView, View.OnClickListener {
    public static final String TAG = "SureOrderListFragment";
    RecyclerView rvOrderSure;
    SmartRefreshLayout smartRefresh;
    MyPopupWindow popupWindow;
    private MyPopupWindow.LayoutGravity layoutGravity;
    LinearLayout llPaiXu;
    EditText edOrder;
    Button btnSearch;
    /**
     * Price unit shown after each row's price, set once in onCreate from the goods type.
     */
    String unit;
    /**
     * Goods record taken from the activity intent under the key "order"; its id scopes both the
     * list query and the count query.
     */
    private LybGood good;

    private MyAdapter adapter;

    /**
     * Page of the list query, starting at 1. Refresh, search, sort and retry reset it to 1 and
     * load-more raises it. onSuccessGetOrderList reads it again to decide whether to replace or
     * append.
     */
    int page = 1;
    /**
     * The adapter shares this list by reference, so it is only changed in place (clear, addAll,
     * iterator removal) and each change is followed by notifyDataSetChanged.
     */
    List<LybOrder> lybOrderList = new ArrayList<LybOrder>();

    /**
     * Returns a new fragment that carries the count callback; the instance it is called on is left
     * unchanged.
     */
    public SureOrderListFragment newInstance(OrderStatusFragment.GetOrderNumberClick numberClick) {
        SureOrderListFragment sureOrderListFragment = new SureOrderListFragment();
        sureOrderListFragment.numberClick1 = numberClick;
        return sureOrderListFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must have put a LybGood under "order" in its intent before this
        // fragment is created.
        good = (LybGood) getActivity().getIntent().getSerializableExtra("order");
        // Three goods types, each matched against a string resource, get the same fixed unit. Any
        // other type takes its unit name from GoodsUnitEnum by the goods' unit code.
        if (good.getType().equals(getString(R.string.ling_dan)))
            unit = "趟";
        else if (good.getType().equals(getString(R.string.ji_zhuang_xiang)))
            unit = "趟";
        else if (good.getType().equals(getString(R.string.sao_mao_qiang_dao)))
            unit = "趟";
        else
            unit = GoodsUnitEnum.getUnitName(good.getGoodsUnit());
    }

    private void initPop() {

        // The popup is as wide as the screen and 72 dp tall, converted to pixels for the current
        // device.
        popupWindow = new MyPopupWindow(getContext(), R.layout.pw_order_paixu, ScreenUtils.getScreenWidth(getContext()), DensityUtil.dip2px(getContext(), 72)) {
            @Override
            protected void initView() {
                View view = getContentView();
                TextView tvFort = view.findViewById(R.id.tv_fort);
                TextView tvBack = view.findViewById(R.id.tv_back);
                TextView tvUnloadFort = view.findViewById(R.id.tv_unload_fort);
                TextView tvUnloadBack = view.findViewById(R.id.tv_unload_back);
                // The two unload options in the popup layout are hidden, so only tvFort and tvBack
                // can be picked.
                tvUnloadFort.setVisibility(View.GONE);
                tvUnloadBack.setVisibility(View.GONE);
                tvFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Highlights the picked option and resets the others, then sets
                        // receivingTime to 2 and reloads from page 1; tvBack does the same with 1.
                        tvFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        mInstance.dismiss();
                        receivingTime = 2;
                        page = 1;
                        startLoadingStatus();
                        getdata();
                    }
                });
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        mInstance.dismiss();
                        receivingTime = 1;
                        page = 1;
                        startLoadingStatus();
                        getdata();
                    }
                });
            }

            @Override
            protected void initEvent() {
            }
        };
        layoutGravity = new MyPopupWindow.LayoutGravity(129);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sure_order_list;
    }

    @Override
    protected void initEventAndData() {
        // Refresh waits 2 seconds and then reloads page 1. finishRefresh is called right after
        // getdata returns, and setNoMoreData(false) turns load-more back on.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getdata();
                        refreshlayout.finishRefresh();
                        refreshlayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // page is raised before the request. If that page comes back empty, page
                        // is no longer 1, so onSuccessGetOrderList shows a toast and keeps the
                        // loaded rows instead of showing the empty view.
                        page++;
                        getdata();
                        refreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The adapter is built on lybOrderList itself, so changes to that list are what the rows
        // show.
        adapter = new MyAdapter(lybOrderList);
        rvOrderSure.setLayoutManager(linearLayoutManager);
        rvOrderSure.setAdapter(adapter);
        // The first request goes out before initPop; popupWindow is only used once llPaiXu is
        // tapped.
        getdata();
        initPop();
    }

    private void getdata() {
        // Asks for 20 rows per page. The search text is read from edOrder on every call, so
        // refresh, load-more and sorting keep the current filter. Each call also refreshes the
        // counts through getNum.
        Map<String, String> map = new HashMap<>();
        map.put("receivingTime", "" + receivingTime);
        map.put("states", "26");
        map.put("type", "2");
        map.put("limit", "20");
        map.put("page", String.valueOf(page));
        map.put("keyWords", edOrder.getText().toString().trim());
        map.put("goodsId", String.valueOf(good.getId()));
        presenter.getOrderList(map);
        getNum();

    }


    /**
     * Asks for the order counts of this goods for the logged-in owner; the answer arrives in
     * onSuccessGetSingerNum.
     */
    private void getNum() {
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", UserAccount.getInstance().getUserId());
        map.put("goodsId", good.getId() + "");
        presenter.getOrderCornerNum(map);
    }

    @Override
    protected SureOrderListPresenter createPresenter() {
        return new SureOrderListPresenter(this);
    }

    @Override
    public View getReplaceView() {
        return rvOrderSure;
    }

    @Override
    public void retry() {
        // Starting again from page 1 makes the reply replace the list instead of appending to it.
        page = 1;
        getdata();
    }

    @Override
    public void onSuccessCancle(String preOrderNo) {
        // After a cancel, the counts are refreshed, "NormalOrderFragment" is posted on EventBus
        // and the row is removed locally rather than reloaded.
        getNum();
        EventBus.getDefault().post("NormalOrderFragment");
        removeLybOrderList(preOrderNo);


    }

    private void removeLybOrderList(String preOrderNo) {
        // The loop goes through the whole list, so every row with that preOrderNo is removed, not
        // just the first.
        for (Iterator<LybOrder> iterator = lybOrderList.iterator(); iterator.hasNext(); ) {
            LybOrder next = iterator.next();
            if (next.getPreOrderNo().equals(preOrderNo)) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        // Once the last row is gone, the empty view is shown.
        if (lybOrderList.size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onSuccessCreate(String preOrderNo) {
        // Same steps as a cancel, but it also posts "SureOrderListFragment", so listeners for
        // either string can react.
        getNum();
        EventBus.getDefault().post("NormalOrderFragment");
        EventBus.getDefault().post("SureOrderListFragment");

        removeLybOrderList(preOrderNo);
    }

    @Override
    public void onSuccessConfirmCheck(String message, final String preOrderNo) {
        // The text between the first full-width colon "：" and the first full-width comma "，" after
        // it is shown in red through Html. For example, "A：B，C" shows B in red. leftTag points one
        // character past the colon, and the comma must come after it. Otherwise the message is
        // shown unchanged.
        int leftTag = -1;
        int rightTag = -1;
        if (message.contains("："))
            leftTag = message.indexOf("：") + 1;
        if (message.contains("，"))
            rightTag = message.indexOf("，", leftTag);
        if (leftTag > 0 && rightTag > 0 && rightTag > leftTag) {
            String left = message.substring(0, leftTag);
            String center = "<font color='#ff4444'>" + message.substring(leftTag, rightTag) + "</font>";
            String right = message.substring(rightTag, message.length());
            String msg = left + center + right;
            // Both branches show the same yes/no dialog and differ only in its text. Confirming
            // calls confirmPreOrder with the same preOrderNo.
            DialogUtils.tipMsgDoubleChoose(getActivity(), Html.fromHtml(msg), new DialogUtils.doSomething() {
                @Override
                public void todo() {
                    presenter.confirmPreOrder(preOrderNo);
                }
            });
        } else {
            DialogUtils.tipMsgDoubleChoose(getActivity(), message, new DialogUtils.doSomething() {
                @Override
                public void todo() {
                    presenter.confirmPreOrder(preOrderNo);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Sort value sent in the query: 1 by default, 2 after the first popup option. Refresh and
     * search do not reset it.
     */
    private int receivingTime = 1;
    @Override
    public void onSuccessGetOrderList(List<LybOrder> orderList) {
        // Returns before initEventAndData has created the adapter.
        if (adapter == null) {
            return;
        }
        // For example, an empty first page shows the empty view, while an empty page 3 keeps the
        // rows already loaded and only shows a toast.
        if (orderList.size() <= 0) {
            if (page == 1) {
                showEmptyView();
            } else {
                ToastUtils.showToast("没有更多数据了");
                showRealView();
            }
            return;
        }
        // Page 1 replaces the rows and later pages append to them.
        if (page == 1) {
            lybOrderList.clear();
        }
        showRealView();
        lybOrderList.addAll(orderList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onSuccessGetSingerNum(GoodsConter singerData) {
        // Passes the counts to the callback set by newInstance, with 0 in the fifth slot. A
        // fragment created without that callback skips this step.
        if (numberClick1 != null)
            numberClick1.getNumber(singerData.getLoadingNum(), singerData.getDeliverNum(), singerData.getToPayrNum(), singerData.getFinishPay(), 0, singerData.getToConfirmNumber(), singerData.getBuidPayNum());

    }

    OrderStatusFragment.GetOrderNumberClick numberClick1;

    @Override
    public void onClick(View v) {
        // Search restarts at page 1 with the current text; the sort row opens the popup anchored
        // on llPaiXu with layoutGravity.
        switch (v.getId()) {
            case R.id.buttonSearch:
                page = 1;
                getdata();
                break;
            case R.id.ll_pai_xu:
                popupWindow.showBashOfAnchor(llPaiXu, layoutGravity, 0, 0);
                break;
            default:
                break;
        }
    }

    private class MyAdapter extends BaseQuickAdapter<LybOrder, BaseViewHolder> {
        public MyAdapter(List<LybOrder> list) {
            super(R.layout.item_sure_order, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, final LybOrder item) {
            holder.setText(R.id.tv_veh_num, item.getVehicle());
            holder.setText(R.id.tv_time, item.getCreated());
            holder.setText(R.id.tv_name_phone, item.getDriverName() + "-" + item.getDriverPhone());
            holder.setText(R.id.tv_load_point, item.getFromAddress());
            holder.setText(R.id.tv_unload_point, item.getTargetAddress());
            holder.setText(R.id.tv_type_price, good.getType() + "    " + item.getPrice() + "元/" + unit);

            // For a money-manager account both action buttons are hidden. Visibility is set in
            // both branches, so a row never keeps the other state.
            if (UserAccount.getInstance().isManageMoney()) {
                holder.getView(R.id.tv_cancel_order).setVisibility(View.GONE);
                holder.getView(R.id.tv_sure_order).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_cancel_order).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_sure_order).setVisibility(View.VISIBLE);
            }

            // Cancel asks for confirmation before calling the presenter. Confirm goes straight to
            // confirmCheck, whose reply is shown by onSuccessConfirmCheck before confirmPreOrder
            // runs.
            holder.setOnClickListener(R.id.tv_cancel_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.tipMsgDoubleChoose(getActivity(), "取消之后不可恢复，是否确认取消？", new DialogUtils.doSomething() {
                        @Override
                        public void todo() {
                            presenter.cancel(item.getPreOrderNo());
                        }
                    });
                }
            });
            holder.setOnClickListener(R.id.tv_sure_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.confirmCheck(item.getPreOrderNo());
                }
            });


        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }


}
