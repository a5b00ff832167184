/*
 * Shows a paged, searchable list of deposit orders for the current owner, filtered by a state
 * passed through newInstance, and lets the user sign for one order or several at once.
 * initEventAndData wires pull-to-refresh, load-more, the search box and the row buttons to
 * getOrder, which asks the presenter for one page. The presenter answers through orderList, which
 * replaces or appends to the shared orderList and clears the selection. Signing goes through
 * signYaMoney. On success signYa posts this class name on EventBus, and EventBus1 reloads page 1
 * when it receives it. page, isAll and each order's choose flag are shared by all these paths.
 */
package com.talvelio.owner.ui.ya_money;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderNum;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.YaMoneyView;
import com.talvelio.owner.mvp.presenter.YaMoneyPressenter;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 押金订单列表，支持单个签收与批量签收
 */
public class YaMoneyFragment extends BaseFragment<YaMoneyPressenter> implements YaMoneyView {

    /**
     * Bundle key for the state: newInstance writes it and initEventAndData reads it back.
     */
    private static final String ARG_DEPOSIT_STATE = "param1";

    /**
     * Filled by YaMoneyFragment$$ViewBinder.bind and nulled by its unbind, so these views are
     * usable only between the two calls.
     */
    RecyclerView rlOrder;
    SmartRefreshLayout refreshLayout;
    EditText etSearch;
    TextView tvNumber;
    TextView tvMoreSign;
    TextView tvAll;
    View vCheck;
    LinearLayout llBootm;
    /**
     * Stays 0 when no arguments are set. It picks the request filter, the adapter mode and whether
     * the bottom bar shows.
     */
    private int depositState;

    /**
     * The one list backing the adapter. It is cleared and refilled in place, never reassigned, so
     * the adapter always sees the same instance.
     */
    List<LybOrder> orderList = new ArrayList<>();
    YaMoneyAdapter adapter;
    /**
     * 1-based page number sent with each request. orderList checks page == 1 to decide whether to
     * clear the list before appending.
     */
    int page = 1;

    public YaMoneyFragment() {
        // Required empty public constructor
    }


    /**
     * Select-all toggle. Row check boxes do not update it, so it can disagree with the row flags
     * until the next toggle or reload.
     */
    boolean isAll = false;


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_sign:
                //批量签收
                final StringBuilder s = new StringBuilder();
                for (LybOrder order : orderList) {
                    if (order.isYaChoose()) {
                        s.append(order.getOrderNo() + ",");
                    }
                }
                if (TextUtils.isEmpty(s.toString())) {
                    ToastUtils.showToast("没有选择签收订单。无法操作");
                } else {
                    // Signing happens only after the user confirms. s is final so the callback can
                    // read it.
                    DialogUtils.tipMsgDoubleChoose(getActivity(), "是否进行批量签收？", new DialogUtils.doSomething() {
                        @Override
                        public void todo() {
                            signYaMoney(s.toString());
                        }
                    }, false);
                }
                break;
            case R.id.tv_all:
            // The label and the check box flip the same flag, so either one toggles select-all.
            case R.id.v_check:
                isAll = !isAll;
                allChose(isAll);
                break;
        }
    }

    /**
     * Runs on the main thread for any String posted on the default bus. Only this class's name,
     * which signYa posts, triggers a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String message) {
        if (YaMoneyFragment.class.getName().equals(message)) {
            page = 1;
            getOrder();
        }
    }

    /**
     * Sends one order number, or the comma list, to the presenter with state "2", then shows
     * loading. A successful reply arrives in signYa.
     */
    private void signYaMoney(String order) {
        Map<String, String> params = new HashMap<>();
        params.put("orders", order);
        params.put("state", "2");
        presenter.sigeYaMoney(params);
        startLoadingStatus();
    }

    /**
     * 全选或全不选
     */
    private void allChose(boolean b) {
        // Sets the flag on every loaded order. The counter then shows the full count when
        // selecting (20 loaded orders show "20") or "0" when clearing.
        for (int i = 0; i < orderList.size(); i++) {
            orderList.get(i).setYaChoose(b);
        }
        if (b) {
            tvNumber.setText(orderList.size() + "");
            vCheck.setBackground(getResources().getDrawable(R.mipmap.ic_check_1));
        } else {
            vCheck.setBackground(getResources().getDrawable(R.mipmap.ic_check_0));
            tvNumber.setText("0");
        }
        // Redraws all rows so their check boxes match the new flags.
        adapter.notifyDataSetChanged();
    }

    /**
     * Storing the state in arguments, not a field, lets it survive when the system re-creates the
     * fragment from its Bundle.
     */
    public static YaMoneyFragment newInstance(int depositState) {
        YaMoneyFragment fragment = new YaMoneyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DEPOSIT_STATE, depositState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            depositState = getArguments().getInt(ARG_DEPOSIT_STATE);
        }

        // States 2 and 3 hide the bottom bar with batch sign and select-all; every other value
        // shows it.
        if (depositState == 2 || depositState == 3) {
            llBootm.setVisibility(View.GONE);
        } else {
            llBootm.setVisibility(View.VISIBLE);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The work is posted 500 ms later on the layout's view. finishRefresh runs as soon
                // as the request is sent, not when data arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 makes orderList replace the rows, so the selection UI is reset
                        // here. setNoMoreData(false) turns load-more back on after an earlier end
                        // of data.
                        page = 1;
                        getOrder();                        //这里执行后台请求刷新的数据
                        vCheck.setBackground(getResources().getDrawable(R.mipmap.ic_check_0));
                        tvNumber.setText("0");
                        isAll = false;
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incrementing page makes orderList append the reply. An empty reply still
                        // leaves page incremented and shows the no-more-data toast.
                        page++;
                        getOrder();
                        vCheck.setBackground(getResources().getDrawable(R.mipmap.ic_check_0));
                        tvNumber.setText("0");
                        isAll = false;
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts at page 1 with the trimmed text as keyWords, so each
                // keystroke sends a request.
                page = 1;
                getOrder();
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the same list instance and the state, so changes to orderList show
        // after notifyDataSetChanged.
        adapter = new YaMoneyAdapter(orderList, depositState);
        rlOrder.setLayoutManager(manager);
        rlOrder.setAdapter(adapter);

        // Must come after the adapter is created, because orderList ends in allChose, which calls
        // adapter.notifyDataSetChanged.
        getOrder();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ib_call_driver:
                        // Opens a call dialog preset with that row's driver phone.
                        DailControlCenterDialog dailDialog = new DailControlCenterDialog(getContext(), "呼叫", orderList.get(position).getDriverPhone(), "取消", "呼叫");
                        dailDialog.show();
                        break;
                    case R.id.bt_sure:
                        DialogUtils.tipMsgDoubleChoose(getActivity(), "是否进行签收？", new DialogUtils.doSomething() {
                            @Override
                            public void todo() {
                                signYaMoney(orderList.get(position).getOrderNo());
                            }
                        }, false);
                        break;
                    case R.id.v_check:
                        // Flips that row's flag and recounts the selected rows for the counter;
                        // choosing 3 of 10 shows "3". isAll and the header check box are left
                        // unchanged.
                        orderList.get(position).setYaChoose(!orderList.get(position).isYaChoose());
                        adapter.notifyDataSetChanged();
                        int i = 0;
                        for (int j = 0; j < orderList.size(); j++) {
                            if (orderList.get(j).isYaChoose()) {
                                i++;
                            }
                        }
                        tvNumber.setText(i + "");
                        break;
                }
            }
        });
    }

    /**
     * Builds the query from the owner id, the current page, depositState and the trimmed search
     * text, all as strings. Results arrive in orderList(List).
     */
    private void getOrder() {
        Map params = new HashMap<>();
        params.put("ownerId", UserAccount.getInstance().getUserId());
        params.put("page", String.valueOf(page));
        params.put("securityDepositStat", depositState + "");
        params.put("keyWords", etSearch.getText().toString().trim());
        presenter.getOrder(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ya_money;
    }

    @Override
    protected YaMoneyPressenter createPresenter() {
        return new YaMoneyPressenter(this);
    }

    @Override
    public View getReplaceView() {
        return rlOrder;
    }

    @Override
    public void retry() {

    }

    @Override
    public void orderList(OrderNum orderNum) {

    }

    @Override
    public void orderList(List<LybOrder> lybOrderList) {
        // An empty reply shows this toast even on page 1.
        if (lybOrderList.size() == 0) {
            ToastUtils.showToast("没有更多数据了...");
        }
        // Page 1 replaces the list; later pages are appended.
        if (page == 1) {
            orderList.clear();
        }
        orderList.addAll(lybOrderList);
        // The real or empty view is chosen from the whole list, so an empty later page keeps the
        // earlier rows visible.
        if (orderList.size() > 0) {
            showRealView();
        } else {
            showEmptyView();
        }
        // Every reply clears all selections, including rows from earlier pages, and resets the
        // counter to 0 through allChose.
        isAll = false;
        allChose(false);
    }

    @Override
    public void signYa() {
        // Posting the class name makes each subscribed instance of this fragment reload page 1
        // through EventBus1, so lists showing other states refresh too.
        ToastUtils.showToast("签收成功");
        EventBus.getDefault().post(YaMoneyFragment.class.getName());
    }
}
