/*
 * Shows a paged list of orders for the goods item found in the host activity's intent and lets the
 * user settle them. getOrder builds the query from page, the search text, the sort mode and the
 * goods, and presenter.getOrderList passes it on; onSuccessGetOrder replaces or extends mList,
 * which is the list the adapter draws. Checking row boxes or the select-all box fills the static
 * toPayLybOrder list, and showMsg totals that list into tvPriceMsg. Payment opens the single-order
 * screen with the order as an extra, or the multi-order screen with no extras. A tonnage edit goes
 * through updateUnloadDun, then onSuccess, then getOrder by order number, and ends in
 * onSuccessGetEditOrder.
 */
package com.talvelio.owner.ui.auto;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.AutoToPayView;
import com.talvelio.owner.mvp.presenter.AutoToPayPersenter;
import com.talvelio.owner.ui.paymoneydriver.MoreOrderPayActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.ui.sendgoods.DriverLocationActivity;
import com.talvelio.owner.utils.DensityUtil;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.StringUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.singclick.SingleClick;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.MyPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the orders of one goods item in states TOPAY (6), PAY_CANCEL (11), 23, 24 and PAY_CHECK
 * (25). The user can settle one order or select up to 30 for batch payment, edit an order's paid
 * amount or unloading tonnage, and delete payment-cancelled orders.
 */
public class AutoToPayFragment extends BaseFragment<AutoToPayPersenter> implements AutoToPayView {

    /**
     * Equals the string that the EventBus(String) handler below reacts to, so posting it after a
     * delete also makes subscribers of this class clear their selection and reload.
     */
    public static final String TAG = "AutoToPayFragment";
    /**
     * The view fields are set by the ViewBinder's bind and set back to null by unbind. The delayed
     * refresh tasks use edOrder == null to find out that the view is gone.
     */
    EditText edOrder;
    Button btnSearch;
    TextView tvPaiXu;
    LinearLayout llPaiXu;
    RecyclerView rlvPayOrder;
    SmartRefreshLayout smartRefresh;
    CheckBox cb20;
    TextView tvAllPay;
    TextView tvPriceMsg;
    LinearLayout llOperationPay;
    /**
     * One-based page number sent to the server. Refresh, search, sort and retry set it back to 1,
     * and load-more increments it. onSuccessGetOrder replaces mList only when it is 1 and appends
     * otherwise.
     */
    int page = 1;

    MyPopupWindow popupWindow;
    private MyPopupWindow.LayoutGravity layoutGravity;
    /**
     * This list object is passed to MyAdapter, so any change made here followed by a notify call
     * redraws the rows. It is never reassigned.
     */
    List<LybOrder> mList = new ArrayList<>();
    WeakReference<MyAdapter> wrAdapter;
    /**
     * Strong reference that every notifyItemChanged and notifyDataSetChanged call in this class
     * goes through.
     */
    MyAdapter adapter;
    /**
     * Orders chosen for batch payment. The field is public and static, so it outlives any one
     * fragment instance until onDestroyView or getOrderClearData clears it. The row checkbox
     * handler caps it at 30, and toPay relies on it because the multi-order intent carries no
     * extras.
     */
    public static List<LybOrder> toPayLybOrder = new ArrayList<>();
    /**
     * Read from the host activity's intent in initEventAndData. getOrder takes the goods id and
     * goods type from it, so it must be set before the first request.
     */
    static BangFangMsg msg;
    /**
     * Order whose unloading tonnage is being edited, saved when the edit dialog opens. onSuccess
     * fetches the order again by its number.
     */
    private LybOrder etidUnloadNum;
    /**
     * Adapter position saved together with etidUnloadNum. onSuccessGetEditOrder writes the
     * returned tonnage and fee into the row at this position.
     */
    private int etidUnloadNumPosition = 0;
    /**
     * 排序方式，作为 claimTime 传给接口
     */
    private int receivingTime = 1;

    /**
     * The fragment takes no arguments; its goods data comes from the host activity's intent.
     */
    public static AutoToPayFragment newInstance() {
        return new AutoToPayFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_to_pay;
    }

    /**
     * Runs once the views are bound. It reads msg, sets up pull-to-refresh and load-more, attaches
     * the adapter, builds the sort popup, requests page 1 and sets whether the batch bar is
     * visible.
     */
    @Override
    protected void initEventAndData() {
        // The host activity must put a BangFangMsg under this key, because the next line and every
        // getOrder call read msg.
        msg = (BangFangMsg) getActivity().getIntent().getSerializableExtra("SendGoodsActivity");

        if (msg.getGoods().getGoodsTypeName().equals("单车")) {
            tvPaiXu.setText("认领时间");
        } else {
            tvPaiXu.setText("认领时间");
        }

        // Pull-to-refresh waits 700 ms, then clears the batch selection and reloads page 1 with
        // the current search text and sort mode.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The task runs 700 ms later, possibly after the view has been destroyed, which is
                // why it checks edOrder first.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (edOrder == null) {
                            return;
                        }
                        getOrderClearData();
                        // The spinner stops as soon as the request is sent, not when the data
                        // comes back. Calling setNoMoreData(false) turns load-more back on for the
                        // fresh list.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 700);
            }
        });

        // Load-more waits 700 ms, then asks for the next page. Rows from that page are appended in
        // onSuccessGetOrder and the existing selection is kept.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (edOrder == null) {
                            return;
                        }
                        // page is raised before the request, so onSuccessGetOrder sees a value
                        // above 1 and appends instead of replacing.
                        page++;
                        getOrder();
                        // As with refresh, the footer stops right after the request is sent.
                        refreshLayout.finishLoadMore();
                    }
                }, 700);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        wrAdapter = new WeakReference<>(new MyAdapter(mList));

        adapter = wrAdapter.get();
        rlvPayOrder.setLayoutManager(manager);
        rlvPayOrder.setAdapter(adapter);
        // The popup must exist before ll_pai_xu can be clicked, because onViewClicked shows it
        // without checking.
        initPopupWindow();
        startLoadingStatus("加载中...");
        page = 1;
        getOrder();

        // Accounts for which isManageOrder is true never see the batch bar. onSuccessGetOrder
        // applies the same rule again, and convert hides the per-row pay action for these
        // accounts.
        if (UserAccount.getInstance().isManageOrder()) {
            llOperationPay.setVisibility(View.GONE);
        } else {
            llOperationPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空上一次的数据
     */
    private void getOrderClearData() {
        // Unchecks select-all, empties the total and clears the selection, then reloads page 1.
        // The old rows' chooseToPay flags need no reset because page 1 replaces mList.
        cb20.setChecked(false);
        tvPriceMsg.setText("");
        toPayLybOrder.clear();
        showMsg(toPayLybOrder);
        page = 1;
        getOrder();
    }


    private void initPopupWindow() {
        // Sort popup as wide as the screen and 160 dp high. Each of its four options colours
        // itself #FF7A03, resets the other three, stores a sort code in receivingTime and reloads
        // page 1.
        popupWindow = new MyPopupWindow(getContext(), R.layout.pw_order_paixu, ScreenUtils.getScreenWidth(getContext()), DensityUtil.dip2px(getContext(), 160)) {
            @Override
            protected void initView() {
                View view = getContentView();
                // Sort codes set by the options are tvFort 2, tvBack 1, tvUnloadFort 4 and
                // tvUnloadBack 3. The starting value of 1 matches tvBack.
                TextView tvFort = view.findViewById(R.id.tv_fort);
                TextView tvBack = view.findViewById(R.id.tv_back);
                TextView tvUnloadFort = view.findViewById(R.id.tv_unload_fort);
                TextView tvUnloadBack = view.findViewById(R.id.tv_unload_back);
                tvFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 2;
                        page = 1;
                        startLoadingStatus();
                        // Unlike getOrderClearData, a sort change keeps toPayLybOrder and cb20 as
                        // they are and only reloads the rows.
                        getOrder();
                        mInstance.dismiss();
                    }
                });
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 1;
                        page = 1;
                        startLoadingStatus();
                        getOrder();
                        mInstance.dismiss();

                    }
                });
                tvUnloadFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvUnloadFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 4;
                        page = 1;
                        startLoadingStatus();
                        getOrder();
                        mInstance.dismiss();

                    }
                });
                tvUnloadBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvUnloadBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 3;
                        page = 1;
                        startLoadingStatus();
                        getOrder();
                        mInstance.dismiss();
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //    date 类型 用EventBus接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String data) {
        if (data.equals("AutoToPayFragment")) {
            getOrderClearData();
        }
        if (data.equals("ToPayFragment")) {
            getOrderClearData();
        }

        if (data.equals("AutoToPayFragment")) {
            getOrderClearData();
        }
        // This key is the fully qualified name of OrderDetailActivity, given as a plain string.
        if (data.equals("com.talvelio.owner.ui.auto.OrderDetailActivity")) {
            getOrderClearData();
        }
    }

    //    date 类型 用EventBus接收   处理完成的时候更换状态
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(LybOrder lybOrder) {
        // Marks every loaded order with the same order number as state PAY_CANCEL (payment cancelled),
        // which turns its action button into delete. Runs on the posting thread, not forced to the
        // main thread. The incoming order number must be non-null.
        for (int i = 0; i < mList.size(); i++) {
            if (lybOrder.getOrderNo().equals(mList.get(i).getOrderNo())) {
                mList.get(i).setState(Order.PAY_CANCEL);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    protected AutoToPayPersenter createPresenter() {
        // The presenter gets this fragment as its view and reports back through onSuccessGetOrder,
        // onSuccessGetEditOrder, onSuccess and showError.
        return new AutoToPayPersenter(this);
    }


    @Override
    public void onDestroyView() {
        // Stops the EventBus events, then clears the static selection so it does not carry over
        // into the next instance. ButterKnife.unbind sets the view fields to null, which makes
        // pending refresh tasks return early.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        toPayLybOrder.clear();
        ButterKnife.unbind(this);
    }

    /**
     * Binds one LybOrder to each item_to_pay_auto row. Each click listener captures its own item
     * and holder, so a click acts on the order shown at that moment.
     */
    class MyAdapter extends BaseAdapter<LybOrder> {

        public MyAdapter(List<LybOrder> list) {
            super(R.layout.item_to_pay_auto, list);
        }

        @Override
        protected void convert(final BaseHolder holder, final LybOrder item) {
            super.convert(holder, item);

            holder.setText(R.id.tv_load_address, item.getFromAddress());
            holder.setText(R.id.tv_unload_address, item.getTargetAddress());
            holder.setText(R.id.tv_veh_num, item.getVehicle());
            holder.setText(R.id.tv_drive_name, item.getDriverName());

            // Tonnage loss is loading minus unloading, formatted to two decimals; for example "30"
            // and "29.5" give 0.5, shown as "0.50". Both strings must parse as floats or binding
            // the row throws.
            float sub = Float.parseFloat(item.getLoadingNumber()) - Float.parseFloat(item.getUnloadingNumber());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String keepTow = decimalFormat.format(sub);


            // When the static flag on AutoOrderActivity is set, the tonnage block is hidden and
            // only the claim time is shown.
            if (AutoOrderActivity.ISSINGGETYOE) {
                holder.setViewVisibility(R.id.ll_dun, View.GONE);
                holder.setText(R.id.tv_create_time, "认领时间：" + item.getCreated());
            } else {
                holder.setViewVisibility(R.id.ll_dun, View.VISIBLE);
                holder.setText(R.id.tv_load_dun, "装货:" + item.getLoadingNumber() + "吨");
                holder.setText(R.id.tv_unload_dun, "卸货:" + item.getUnloadingNumber() + "吨");
                holder.setText(R.id.tv_loss_dun, "亏吨:" + keepTow + "吨");

                holder.setViewVisibility(R.id.tv_loss_dun, View.GONE);

                holder.setText(R.id.tv_create_time, "认领时间：" + item.getCreated());
            }

            holder.setOnClick(R.id.ib_edit_unload, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etidUnloadNum = item;
                    // The position is read when the click happens, not when the row was bound, so
                    // it points at the right row even after the list has moved.
                    etidUnloadNumPosition = holder.getAdapterPosition();
                    showEditLoadDunDialog("修改卸货吨位", item);
                }
            });


            holder.setText(R.id.tv_price, "建议运费：¥" + item.getSuggestFee() + "    预付运费：" + item.getPreFreight());
            holder.setText(R.id.tv_suggest_price, "实付运费：¥" + item.getSuggestFee());

            final TextView driveName = (TextView) holder.getView(R.id.tv_drive_name);
            final TextView tvVehNum = (TextView) holder.getView(R.id.tv_veh_num);
            View view = holder.getView(R.id.v_red_tip);

            // The state drives the badge text, the colours and the action label. TOPAY (6) is
            // pending settlement; PAY_CANCEL (11) is payment cancelled and the action becomes
            // delete; PAY_CHECK (25) is payment awaiting review. 23 and 24 only turn the driver and
            // plate red and show the red tip.
            switch (item.getState()) {
                case Order.TOPAY:
                    view.setVisibility(View.GONE);
                    driveName.setTextColor(getResources().getColor(R.color.color333333));
                    tvVehNum.setTextColor(getResources().getColor(R.color.color333333));
                    holder.setText(R.id.tv_state_str, "待结中");
                    holder.setText(R.id.tv_pay_price, "结算运费");
                    holder.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_f7d9ab_9dp));
                    break;
                case Order.PAY_CANCEL:
                    view.setVisibility(View.VISIBLE);
                    driveName.setTextColor(getResources().getColor(R.color.colore61f1f));
                    tvVehNum.setTextColor(getResources().getColor(R.color.colore61f1f));
                    holder.setText(R.id.tv_pay_price, "删除订单");
                    holder.setText(R.id.tv_state_str, "支付取消");
                    holder.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_6eb8f0_9dp));
                    break;
                case 23:
                case 24:
                    view.setVisibility(View.VISIBLE);
                    driveName.setTextColor(getResources().getColor(R.color.colore61f1f));
                    tvVehNum.setTextColor(getResources().getColor(R.color.colore61f1f));
                    break;
                case Order.PAY_CHECK:
                    view.setVisibility(View.GONE);
                    driveName.setTextColor(getResources().getColor(R.color.colore61f1f));
                    tvVehNum.setTextColor(getResources().getColor(R.color.colore61f1f));
                    holder.setText(R.id.tv_pay_price, "结算运费");
                    holder.setText(R.id.tv_state_str, "支付待审核");
                    holder.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_1b82d1_9dp));
                    break;
                // Any state other than these five leaves the texts and colours unchanged and only
                // sets a white row background and a visible badge.
                default:
                    holder.setViewBg(R.id.ll_drive_msg, getResources().getDrawable(R.color.white));
                    holder.setViewVisibility(R.id.tv_state_str, View.VISIBLE);
                    holder.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_f7d9ab_9dp));
                    break;
            }


            holder.setOnClick(R.id.tv_pay_price, new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // TOPAY and PAY_CHECK open single payment, with the paid amount defaulting to
                    // the suggested fee. 23 and 24 need the driver to claim the order first.
                    // PAY_CANCEL deletes.
                    switch (item.getState()) {
                        case Order.TOPAY:
                        case Order.PAY_CHECK:
                            Intent intent = new Intent();
                            // Uses the suggested fee when no paid amount has been set. This writes
                            // into the shared list item, so later totals in showMsg also use this
                            // amount.
                            if (item.getActuaPrice() == null) {
                                item.setActuaPrice(item.getSuggestFee());
                            }
                            intent.putExtra("SingleOrderPayActivity", item);
                            intent.setClass(getContext(), SingleOrderPayActivity.class);
                            startActivity(intent);
                            break;
                        case 23:
                        case 24:
                            ToastUtils.showToast("请联系司机认领订单后，再次结算运费");
                            break;
                        case Order.PAY_CANCEL:
                            // The position is read at click time. deleteOrder uses it only to
                            // choose where to scroll; the removal itself is done by object.
                            deleteOrder(holder.getAdapterPosition(), item);
                            break;
                    }
                }
            });
            final CheckBox cbPay = holder.getCheckBox(R.id.cb_pay);
            // Rows are recycled, so the checkbox is set from the item's flag on every bind instead
            // of keeping the state of the previous order shown in that row.
            cbPay.setChecked(item.isChooseToPay());
            // A CheckBox changes its checked state before the click listener runs, so isChecked()
            // already holds the new value. Each refusal below sets it back to false and leaves the
            // selection unchanged.
            holder.setOnClick(R.id.cb_pay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getState() == Order.PAY_CHECK) {
                        ToastUtils.showToast("支付待审核订单不能批量结算");
                        cbPay.setChecked(false);
                        return;
                    }
                    if (item.getState() == 23) {
                        ToastUtils.showToast("请联系司机认领订单");
                        cbPay.setChecked(false);
                        return;
                    }

                    if (item.getState() == 24) {
                        ToastUtils.showToast("司机信息异常，无法操作");
                        cbPay.setChecked(false);
                        return;
                    }

                    // The cap applies only when checking, so unchecking is always allowed. With 30
                    // orders selected, checking a 31st is refused.
                    if (cbPay.isChecked() && toPayLybOrder.size() >= 30) {
                        ToastUtils.showToast("批量支付最多支持30单");
                        cbPay.setChecked(false);
                        return;
                    }

                    // The item's flag follows the checkbox, and the contains checks keep each
                    // order in the list at most once.
                    item.setChooseToPay(cbPay.isChecked());
                    if (item.isChooseToPay()) {
                        if (!toPayLybOrder.contains(item)) {
                            toPayLybOrder.add(item);
                        }
                    } else {
                        if (toPayLybOrder.contains(item)) {
                            toPayLybOrder.remove(item);
                        }
                    }
                    // Select-all turns on only when every loaded order is selected. For example,
                    // if 5 are loaded and one is PAY_CHECK, at most 4 can be selected, so it stays
                    // off. setChecked does not fire the click listener, so onViewClicked is not
                    // called again.
                    if (toPayLybOrder.size() == mList.size()) {
                        cb20.setChecked(true);
                    } else {
                        cb20.setChecked(false);
                    }

                    showMsg(toPayLybOrder);

                }
            });
            // Opens a dialog to change this order's paid amount: 70% of the screen width, centred,
            // closable by tapping outside.
            holder.setOnClick(R.id.ib_change_money, new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    new SYDialog.Builder(getContext())
                            .setDialogView(R.layout.dialog_pay_number)
                            .setScreenWidthP(0.7f)
                            .setGravity(Gravity.CENTER)
                            .setWindowBackgroundP(0.8f)
                            .setCancelable(true)
                            .setCancelableOutSide(true)
                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                @Override
                                public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                                    final EditText ed_money = view.findViewById(R.id.et_money);
                                    // Cuts the input to two decimals. "12.345" has its dot at 2
                                    // and length 6, which is more than 5, so it becomes "12.34".
                                    // setText runs this watcher again, but by then the length is 5
                                    // and nothing changes. The cursor is moved to the end.
                                    ed_money.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        }

                                        @Override
                                        public void afterTextChanged(Editable posteditable) {
                                            //这里可以拿到最后的结果
                                            String temp = posteditable.toString();
                                            // 小数点后最多输入2位数
                                            if (temp.contains(".")) {
                                                int posDot = temp.indexOf(".");
                                                int length = posteditable.toString().length();
                                                if (length > posDot + 3) {
                                                    ed_money.setText(posteditable.toString().substring(0, posDot + 3));
                                                    ed_money.setSelection(ed_money.getText().toString().trim().length());
                                                    ToastUtils.showToast("最多输入两位小数");
                                                }
                                            }
                                        }
                                    });
                                    ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
                                    Button btnDiss = view.findViewById(R.id.btn_diss);
                                    Button btnOk = view.findViewById(R.id.btn_ok_my);
                                    ivDismiss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btnDiss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            String money = ed_money.getText().toString().trim();
                                            if (MyTextUtil.isNullOrEmpty(money)) {
                                                ToastUtils.showToast("请输入金额");
                                                return;
                                            }
                                            if (MyTextUtil.isNullOrEmpty(ed_money.getText().toString().trim())) {
                                                ToastUtils.showToast("请输入正确费用");
                                                return;
                                            }
                                            if (!StringUtils.isNumeric(ed_money.getText().toString().trim())) {
                                                ToastUtils.showToast("请输入正确费用");
                                                return;
                                            }
                                            float mFloat = Float.parseFloat(ed_money.getText().toString().trim());
                                            // isPayZer0 accounts may enter 0; other accounts need
                                            // an amount above 0. For example, "0" is accepted only
                                            // for the first kind of account.
                                            if (UserAccount.getInstance().isPayZer0()) {
                                                if (mFloat < 0) {
                                                    ToastUtils.showToast("请输入正确费用");
                                                    return;
                                                }
                                            } else {
                                                if (mFloat <= 0) {
                                                    ToastUtils.showToast("请输入正确费用");
                                                    return;
                                                }
                                            }
                                            // The trimmed text is stored exactly as entered, such
                                            // as "12.5", and showMsg later reads it as a
                                            // BigDecimal.
                                            item.setActuaPrice(money);

                                            adapter.notifyItemChanged(holder.getAdapterPosition());

                                            // With select-all on, allChooseSum sets the row flags
                                            // again and recomputes the total; otherwise showMsg
                                            // recomputes the total of the current selection. Both
                                            // read the amount just stored.
                                            if (cb20.isChecked()) {
                                                allChooseSum(cb20.isChecked());
                                            } else {
                                                showMsg(toPayLybOrder);
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .show();
                }
            });

            holder.setOnClick(R.id.tv_look_location, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // String.valueOf turns a null order number or driver name into the text "null"
                    // instead of failing.
                    bundle.putString("orderId", String.valueOf(item.getOrderNo()));
                    bundle.putString("drivename", String.valueOf(item.getDriverName()));
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), DriverLocationActivity.class);
                    startActivity(intent);
                }
            });
            // Opens the order detail with request code 100, passing the order number and, when one
            // has been set, the edited paid amount.
            holder.setOnClick(R.id.ll_parent, new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(getContext(), OrderDetailActivity.class);
                    bundle.putString("AutoToPayFragment", item.getOrderNo());
                    if (!MyTextUtil.isNullOrEmpty(item.getActuaPrice())) {
                        bundle.putString("ActuaPrice", item.getActuaPrice());
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            });
            // Set on every bind because rows are recycled and the account type is checked again
            // each time.
            if (UserAccount.getInstance().isManageOrder()) {
                holder.setViewVisibility(R.id.tv_pay_price, View.GONE);
            } else {
                holder.setViewVisibility(R.id.tv_pay_price, View.VISIBLE);
            }

        }

    }


    /**
     * Called by the ViewBinder's listeners for the four clickable views; the view id picks the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Search turns select-all off; showAllCheckOrderPay(false) then clears the
                // selection and unflags every row. After that, page 1 is loaded with the new
                // keyWords.
                cb20.setChecked(false);
                showAllCheckOrderPay(cb20.isChecked());
                page = 1;
                getOrder();
                break;
            case R.id.ll_pai_xu:
                popupWindow.showBashOfAnchor(llPaiXu, layoutGravity, 0, 0);
                break;
            case R.id.cb_20:
                // The selection is always emptied first and rebuilt from scratch, so toggling
                // select-all repeatedly never adds an order twice.
                toPayLybOrder.clear();

                if (cb20.isChecked()) {
                    // Refuses select-all when more than 30 orders are loaded, counting every
                    // state, although only states TOPAY and PAY_CANCEL get selected.
                    if (mList.size() > 30) {
                        cb20.setChecked(false);
                        ToastUtils.showToast("批量结算最多选择30个订单");
                        // Called with false here, so all rows are unflagged and the total is
                        // cleared.
                        showAllCheckOrderPay(cb20.isChecked());
                        return;
                    }
                }
                showAllCheckOrderPay(cb20.isChecked());
                break;
            case R.id.tv_all_pay://判断是第几次摇钱  如果是第一次摇钱就提示
                if (toPayLybOrder.size() == 0) {
                    ToastUtils.showToast("请选择批量支付的订单");
                    return;
                }

                // Asks LybOrder for text about the selected orders. When the text is non-empty,
                // the user must confirm it in checkDialog before payment; when it is empty,
                // payment starts directly.
                String msg = LybOrder.getFirstToPayVehicle(toPayLybOrder);

                if (!MyTextUtil.isNullOrEmpty(msg)) {
                    checkDialog(msg);
                    return;
                } else {
                    toPay();
                }
                break;
        }
    }

    /**
     * Only the positive button leads to toPay; the negative button just closes the dialog.
     */
    private void checkDialog(String msg) {
        new SYDialog.Builder(getContext())
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")
                .setContent("以下订单司机第一次给您拉货，请确认信息是否正确，" + msg)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        toPay();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * One selected order goes to the single-payment screen with its amount filled in the same way
     * as the row action. Two or more open the multi-order screen with no extras.
     */
    private void toPay() {
        if (toPayLybOrder.size() == 0) {
            ToastUtils.showToast("请选择批量支付的订单");
            return;
        } else {
            Intent intent = new Intent();
            if (toPayLybOrder.size() == 1) {
                if (toPayLybOrder.get(0).getActuaPrice() == null) {
                    toPayLybOrder.get(0).setActuaPrice(toPayLybOrder.get(0).getSuggestFee());
                }
                intent.putExtra("SingleOrderPayActivity", toPayLybOrder.get(0));
                intent.setClass(getContext(), SingleOrderPayActivity.class);
            } else {
                intent.setClass(getContext(), MoreOrderPayActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Builds the list query. The states are fixed to 6, 11, 23, 24 and 25, keyWords is the trimmed
     * search text, claimTime is the sort code and pickType is the goods type. msg and edOrder must
     * not be null.
     */
    private void getOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("states", "6,11,23,24,25");
        params.put("page", String.valueOf(page));
        params.put("goodsId", String.valueOf(msg.getGoods().getId()));
        params.put("keyWords", edOrder.getText().toString().trim());
        params.put("claimTime", "" + receivingTime);
        params.put("pickType", String.valueOf(msg.getGoods().getGoodsType()));
        presenter.getOrderList(params);
    }

    /**
     * When isChecked is true, this appends without checking for duplicates, so the caller must
     * clear toPayLybOrder first, as the cb_20 branch does. For example, with TOPAY, PAY_CHECK and
     * PAY_CANCEL rows, 2 orders are selected.
     */
    private void showAllCheckOrderPay(boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < mList.size(); i++) {
                // Select-all takes only states TOPAY and PAY_CANCEL; 23, 24 and PAY_CHECK stay out of batch
                // payment.
                if (mList.get(i).getState() == Order.TOPAY || mList.get(i).getState() == Order.PAY_CANCEL) {
                    toPayLybOrder.add(mList.get(i));
                }
            }
        } else {
            toPayLybOrder.clear();
        }
        allChooseSum(isChecked);
    }

    @Override
    public View getReplaceView() {
        return rlvPayOrder;
    }

    /**
     * Reloads page 1 with the same sort and search text and keeps the current selection.
     */
    @Override
    public void retry() {
        page = 1;
        getOrder();
    }


    /**
     * Page 1 replaces mList and later pages are appended. An empty later page only shows a toast
     * and leaves mList as it was. An empty page 1 empties the list, shows the empty view and hides
     * the batch bar.
     */
    @Override
    public void onSuccessGetOrder(List<LybOrder> lybOrders) {
        if (lybOrders.size() == 0) {
            if (page == 1) {
                mList.clear();
            }
            if (page > 1) {
                ToastUtils.showToast("没有更多数据了...");
            }

        } else {
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(lybOrders);
        }
        adapter.notifyDataSetChanged();
        stopLoadingStatus();
        if (mList == null || mList.size() == 0) {
            showEmptyView();
            llOperationPay.setVisibility(View.GONE);
        } else {
            if (UserAccount.getInstance().isManageOrder()) {
                llOperationPay.setVisibility(View.GONE);
            } else {
                llOperationPay.setVisibility(View.VISIBLE);
            }
            showRealView();
        }
    }

    @Override
    public void onSuccessGetEditOrder(LybOrder lybOrder) {
        stopLoadingStatus();
        // Only the unloading tonnage and suggested fee are copied. The saved position must still
        // point at the edited order, since the row is found by index.
        mList.get(etidUnloadNumPosition).setUnloadingNumber(lybOrder.getUnloadingNumber());
        mList.get(etidUnloadNumPosition).setSuggestFee(lybOrder.getSuggestFee());
        adapter.notifyItemChanged(etidUnloadNumPosition);
        ToastUtils.showToast("修改成功");
    }

    @Override
    public void showErr() {

    }


    /**
     * 显示可以支付的金额
     *
     * @param toPayLybOrder
     */
    final void showMsg(List<LybOrder> toPayLybOrder) {

        // An empty selection clears the text and skips the sums.
        if (toPayLybOrder.size() == 0) {
            tvPriceMsg.setText("");
            return;
        }
        BigDecimal allSum = new BigDecimal("0");

        BigDecimal chaSum = new BigDecimal("0");

        // An unset paid amount counts as the suggested fee. Every selected order needs a non-null
        // numeric chaForzore string, or new BigDecimal throws. BigDecimal keeps the sum exact:
        // "100.10" + "200.25" gives 300.35.
        for (int i = 0; i < toPayLybOrder.size(); i++) {
            String actuaPrice = toPayLybOrder.get(i).getActuaPrice();
            allSum = allSum.add(new BigDecimal(actuaPrice == null ? toPayLybOrder.get(i).getSuggestFee() : actuaPrice));
            chaSum = chaSum.add(new BigDecimal(toPayLybOrder.get(i).getChaForzore()));
        }
        // Html.fromHtml renders the font tags, so both sums appear in red. BigDecimal keeps the
        // scale of its inputs, so "100" plus "0.5" shows as 100.5.
        String mString = "(已选" + toPayLybOrder.size() + "单，合计：" +
                "<font color='#E62626'>"
                + allSum + "</font>"
                + "元，差额：" +
                "<font color='#E62626'>"
                + chaSum + "</font>" + "元)";
        tvPriceMsg.setText(Html.fromHtml(mString));
    }

    /**
     * 全部点击完成
     *
     * @param isChecked
     */
    final void allChooseSum(boolean isChecked) {
        // Orders outside states TOPAY and PAY_CANCEL are always unselected; the rest follow isChecked.
        // toPayLybOrder is not touched here, so callers fill or clear it first.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getState() != Order.TOPAY && mList.get(i).getState() != Order.PAY_CANCEL) {
                mList.get(i).setChooseToPay(false);
                continue;
            }
            mList.get(i).setChooseToPay(isChecked);
        }
        // Rebinding every row makes each checkbox show its new flag, and the total is then
        // recomputed from toPayLybOrder.
        adapter.notifyDataSetChanged();

        showMsg(toPayLybOrder);
    }

    /**
     * 删除订单
     */
    final void deleteOrder(final int postion, final LybOrder order) {
        // Asks for confirmation. On confirm, it posts the order number straight to the delete URL
        // through Xutils instead of going through the presenter.
        new SYDialog.Builder(getContext())
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")
                .setContent("您确定删除该订单吗")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        startLoadingStatus("");

                        Map<String, String> params = new HashMap<>();
                        params.put("orderNo", order.getOrderNo());

                        Xutils.PostAndHeader(LybUrl.URL_ORDER_PAY_DELETE, LybUrl.header(), params, new MyCallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                stopLoadingStatus();
                                try {
                                    // A code of 0 means the delete succeeded; any other code shows
                                    // the server's msg text.
                                    if (result.getInt("code") == 0) {
                                        ToastUtils.showToast("删除成功");
                                        // The order is removed by object, so a position that has
                                        // changed since the click does not matter here.
                                        mList.remove(order);
                                        adapter.notifyDataSetChanged();

                                        // Scrolls to the row just above the deleted one; for
                                        // example, deleting at position 5 scrolls to 4, and
                                        // positions 0 and 1 scroll to the top.
                                        if (postion > 1) {
                                            rlvPayOrder.scrollToPosition(postion - 1);
                                        } else {
                                            rlvPayOrder.scrollToPosition(0);
                                        }

                                        // Sends three refresh keys. The TAG key matches this
                                        // class's String handler, which clears the selection and
                                        // reloads.
                                        EventBus.getDefault().post("AutoOrderActivity");
                                        EventBus.getDefault().post(TAG);
                                        EventBus.getDefault().post("付完款刷新数据");
                                    } else {
                                        ToastUtils.showToast(result.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("解析数据异常");
                                    stopLoadingStatus();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                stopLoadingStatus();
                            }
                        });
                        // The dialog closes as soon as the request is sent; the result only shows
                        // up through the loading state and toasts.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Reuses the amount dialog layout with a custom title. It has the same two-decimal cut, and it
     * sends the order id, the new tonnage and type "3" to presenter.updateUnloadDun.
     */
    private void showEditLoadDunDialog(final String title, final LybOrder item) {
        new SYDialog.Builder(getContext())
                .setDialogView(R.layout.dialog_pay_number)
                .setScreenWidthP(0.7f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        final EditText ed_money = view.findViewById(R.id.et_money);
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        tvTitle.setText(title);
                        ed_money.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable posteditable) {
                                //这里可以拿到最后的结果
                                String temp = posteditable.toString();
                                // 小数点后最多输入2位数
                                if (temp.contains(".")) {
                                    int posDot = temp.indexOf(".");
                                    int length = posteditable.toString().length();
                                    if (length > posDot + 3) {
                                        ed_money.setText(posteditable.toString().substring(0, posDot + 3));
                                        ed_money.setSelection(ed_money.getText().toString().trim().length());
                                        ToastUtils.showToast("最多输入两位小数");
                                    }
                                }
                            }
                        });
                        ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
                        Button btnDiss = view.findViewById(R.id.btn_diss);
                        Button btnOk = view.findViewById(R.id.btn_ok_my);

                        ivDismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        btnDiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String tun = ed_money.getText().toString().trim();
                                if (MyTextUtil.isNullOrEmpty(tun)) {
                                    ToastUtils.showToast("请输入卸货吨位");
                                    return;
                                }

                                // Rejects a lone "." and any value of 0 or less, such as "0.00";
                                // the rest of the text must parse as a double.
                                if (isInputZoer(ed_money)) {
                                    ToastUtils.showToast("请输入正确卸货吨位");
                                    return;
                                }

                                Map<String, String> params = new HashMap<>();
                                params.put("orderId", "" + item.getId());
                                params.put("unloadingNumber", ed_money.getText().toString().trim());
                                params.put("type", "3");
                                presenter.updateUnloadDun(item.getOrderNo(), params);
                                // The loading state started here ends in onSuccessGetEditOrder or
                                // in showError.
                                startLoadingStatus("修改中");
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .show();
    }

    /**
     * Needs etidUnloadNum to have been set by an earlier edit-tonnage click. It fetches that order
     * by number, and the answer arrives in onSuccessGetEditOrder.
     */
    @Override
    public void onSuccess() {
        super.onSuccess();

        presenter.getOrder(etidUnloadNum.getOrderNo());
    }

    /**
     * Lets the base class report the message, then stops any loading state that is still showing.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        stopLoadingStatus();
    }

    /**
     * Returns true for "." alone or any value of 0 or less. For example, "0" gives true and "1.5"
     * gives false.
     */
    private boolean isInputZoer(EditText editText) {
        if (editText.getText().toString().trim().equals(".")) {
            return true;
        } else {
            double amount = Double.parseDouble(editText.getText().toString().trim());
            if (amount <= 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
