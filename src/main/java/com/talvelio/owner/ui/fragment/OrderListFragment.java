/*
 * Shows a paged list of the logged-in owner's orders for one state code, fixed when the fragment
 * is created, and lets the owner act on each row. getData turns the filter fields, the search box
 * and page into request parameters for the presenter, which answers through one of the two
 * orderList callbacks. Page 1 replaces orderList and later pages append to it. In PAY mode, rows
 * can be ticked into the public static toPayLybOrder; showMsg displays its count and sums, and
 * toPay hands it to the payment screens. Refresh, resume, EventBus strings and the filter dialog
 * all reset page to 1 and query again.
 */
package com.talvelio.owner.ui.fragment;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderNum;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.YaMoneyView;
import com.talvelio.owner.mvp.presenter.YaMoneyPressenter;
import com.talvelio.owner.ui.auto.OrderDetailActivity;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.ownermsgdriver.EvaluationOrderActivity;
import com.talvelio.owner.ui.paymoneydriver.MoreOrderPayActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.ui.sendgoods.DriverLocationActivity;
import com.talvelio.owner.ui.sendgoods.OverOrderActivity;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GpsUtil;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.StringUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.PickerViewSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the presenter's view: YaMoneyPressenter is built with this fragment and reports results
 * back through orderList. Each row's look and actions depend on the type field, so one class
 * serves every state list, one instance per state.
 */
public class OrderListFragment extends BaseFragment<YaMoneyPressenter> implements YaMoneyView {
    /**
     * Bundle key under which newInstance stores the state code and initEventAndData reads it back.
     */
    static String ARG_PARAM1 = "ARG_PARAM1";
    /**
     * State codes. The same numbers serve as the list mode held in type and as the value compared
     * with each order's getState(). In PAY mode, rows can also be in PAY_CANCLE or PAY_CHECK,
     * because getData asks for all three.
     */
    public static final int UNLOAD = 9;
    public static final int COMPLETE = 10;
    public static final int PAY_CANCLE = 11;
    public static final int LOAD = 2;
    public static final int PAY_CHECK = 25;
    public static final int PAY = 6;
    public static final int PAYING = 14;

    @BindView(R.id.rl_order)
    RecyclerView rl_order;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ed_order_search)
    EditText edOrderSearch;

    @BindView(R.id.tv_choose)
    TextView tv_choose;
    /**
     * Batch payment bar, shown only when type is PAY.
     */
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    /**
     * Selection summary filled by showMsg; it is set to empty text when nothing is selected.
     */
    @BindView(R.id.tv_price_msg)
    TextView tvPriceMsg;
    /**
     * Select-all box for batch payment. Every reload path unchecks it and clears the selection, so
     * a reloaded list never starts with ticked rows.
     */
    @BindView(R.id.cb_20)
    CheckBox cb20;
    /**
     * Created in initEventAndData, so it is null until then; allChooseSum, both orderList
     * callbacks and deleteOrder's success path check for null before using it.
     */
    Adapter adapter;
    /**
     * List mode read from the arguments. It stays 0 when no arguments were set, and 0 matches none
     * of the state constants.
     */
    int type;

    /**
     * One-based page index sent with each request. The orderList callbacks replace the list when
     * it is 1 and append otherwise.
     */
    int page = 1;
    /**
     * Rows currently shown. The adapter is built on this list, so each change here is followed by
     * a notify call.
     */
    List<LybOrder> orderList = new ArrayList<>();
    /**
     * Orders picked for batch payment. Being public and static, it is one list shared by every
     * instance of this fragment and readable from other classes. It holds the same LybOrder
     * objects as orderList, and remove(item) matches entries through LybOrder's equals.
     */
    public static List<LybOrder> toPayLybOrder = new ArrayList<>();
    /**
     * Adapter position of the row whose price was last set in changePayMoney; -1 means none yet. A
     * PAY_CHECK row at this position shows the actual price instead of the suggested fee.
     */
    private int pressPosition = -1;
    /**
     * Goods-type filter flags, set by the filter dialog's checkboxes. getData turns each true flag
     * into one code in goodsTypes, and tv_reset restores these initial values.
     */
    boolean is_cheng_yun = true, is_ling_dan = true, is_ji_zx = true, is_bang_fang = false;

    /**
     * Date filters written with DateUtils.FORMAT_yyyy_MM_dd by onTimeSelectChaoBiao1 and sent
     * unchanged by getData. They are empty until a date is picked, and empty again after reset.
     */
    String startTime = "";
    String overTime = "";
    String payStartTime = "";
    String payOverTime = "";
    /**
     * Address filters, copied from the dialog's text boxes only when tv_sure is pressed.
     */
    String fromAddress = "";
    String targetAddress = "";
    /**
     * Kept in a field because the button listeners inside the picker's custom layout use it after
     * showPickerView returns.
     */
    TimePickerView pickerView;
    /**
     * Id of the filter-dialog view clicked last. onTimeSelectChaoBiao1 switches on it to choose
     * which date field receives the picked date; the initial -122 matches none of its cases.
     */
    int downId = -122;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected YaMoneyPressenter createPresenter() {
        return new YaMoneyPressenter(this);
    }

    /**
     * type should be one of the state constants. It drives the request built in getData and the
     * row layout chosen in the Adapter.
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters here: type must be read before the pay bar's visibility is set and before the
     * first getData, since both depend on it. Responses that arrive before the adapter exists are
     * dropped by the null checks in orderList.
     */
    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
        if (type == PAY) {
            ll_pay.setVisibility(View.VISIBLE);
        } else {
            ll_pay.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_order.setLayoutManager(manager);
        // The adapter is given orderList itself; the callbacks later clear and refill orderList
        // and then call notifyDataSetChanged.
        adapter = new Adapter(orderList);
        rl_order.setAdapter(adapter);

        // Pull to refresh waits 500 ms, then drops the selection, returns to page 1 and queries
        // again. finishRefresh runs right after getData returns, not when the orderList callback
        // arrives. setNoMoreData(false) lets load-more work again.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override

            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unchecking cb20 and passing false to showAllCheckOrderPay empties
                        // toPayLybOrder and clears every row's chooseToPay flag. onResume, the
                        // search box and the payment events use the same reset.
                        cb20.setChecked(false);
                        showAllCheckOrderPay(cb20.isChecked());
                        page = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);

            }
        });
        // Load-more waits 500 ms and advances page before querying, so the callback appends. page
        // is not moved back when a page comes back empty, so the next load-more asks for the page
        // after it.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        // Searching re-queries from page 1 with the selection cleared. getData reads the trimmed
        // box text as keyWords on every query, not only when it is called from here.
        edOrderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text longer than two characters triggers a query: typing "a" or "ab" does
                // nothing, while "abc" queries. Deleting back to two characters or fewer does not
                // re-query, but the shorter text is still sent by the next getData from any other
                // path.
                if (null != s && s.toString().length() > 2) {
                    cb20.setChecked(false);
                    showAllCheckOrderPay(cb20.isChecked());
                    page = 1;
                    getData();
                }
            }
        });
        // First load; onResume also queries page 1 each time the fragment resumes.
        getData();
    }

    /**
     * Subscriber for String events. ThreadMode.MAIN delivers them on the main thread, so the view
     * changes here are allowed. MyLoginActivity and UnloadDetailActivity names always reload page
     * 1. The payment and detail screen names reload and clear the selection only in PAY mode, and
     * the two plain names act only in LOAD or UNLOAD mode. getData posts an Integer, which this
     * String subscriber does not receive, so a reload here cannot trigger itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String event) {
        if (event.equals(MyLoginActivity.class.getName())) {
            page = 1;
            getData();
        } else if (event.equals(UnloadDetailActivity.class.getName())) {
            page = 1;
            getData();
        } else if (event.equals(SingleOrderPayActivity.class.getName()) && type == PAY) {

            page = 1;
            getData();
            cb20.setChecked(false);
            showAllCheckOrderPay(cb20.isChecked());
        } else if (event.equals(MoreOrderPayActivity.class.getName()) && type == PAY) {

            page = 1;
            getData();
            cb20.setChecked(false);
            showAllCheckOrderPay(cb20.isChecked());
        } else if (event.equals(PayOrderActivity.class.getName()) && type == PAY) {
            page = 1;
            getData();
            cb20.setChecked(false);
            showAllCheckOrderPay(cb20.isChecked());
        } else if (event.equals(LingDanDetailActivity.class.getName()) && type == PAY) {

            page = 1;
            getData();
            cb20.setChecked(false);
            showAllCheckOrderPay(cb20.isChecked());
        } else if (event.equals(OrderDetailActivity.class.getName()) && type == PAY) {

            page = 1;
            getData();
            cb20.setChecked(false);
            showAllCheckOrderPay(cb20.isChecked());
        } else if ("SendGoodsActivity".equals(event) && type == LOAD) {

            page = 1;
            getData();
        } else if ("OrderStateListActivity".equals(event) && type == UNLOAD) {
            page = 1;
            getData();
        } else if (MoreOrderPayActivity.class.getName().equals(event) && type == PAY) {
            page = 1;
            cb20.setChecked(false);
            showAllCheckOrderPay(cb20.isChecked());
            getData();
        }
    }

    /**
     * Handles the select-all box, the filter button and the batch-pay button, all bound through
     * ButterKnife.
     */
    @OnClick({R.id.cb_20, R.id.tv_choose, R.id.tv_all_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_20:
                // The selection is emptied first because showAllCheckOrderPay only appends;
                // without this, ticking select-all again would add each order twice.
                toPayLybOrder.clear();
                // The limit of 30 is checked against the number of loaded rows. With 31 rows
                // loaded, ticking select-all unticks it again, shows a toast and leaves
                // toPayLybOrder empty, because it was cleared just above.
                if (cb20.isChecked() && orderList.size() > 30) {
                    cb20.setChecked(false);
                    ToastUtils.showToast("\u6279\u91cf\u7ed3\u7b97\u6700\u591a\u9009\u62e930\u4e2a\u8ba2\u5355");
                    return;
                }
                showAllCheckOrderPay(cb20.isChecked());
                break;
            case R.id.tv_choose:
                showChoose();
                break;
            case R.id.tv_all_pay:
                if (toPayLybOrder.size() == 0) {
                    ToastUtils.showToast("\u8bf7\u9009\u62e9\u6279\u91cf\u652f\u4ed8\u7684\u8ba2\u5355");
                    return;
                }

                // getFirstToPayVehicle returns a string built from the selection. When more than
                // one order is picked and that string is non-empty, the owner must confirm in
                // checkDialog before toPay runs. A single order goes straight to toPay even when
                // the string is non-empty.
                String s = LybOrder.getFirstToPayVehicle(toPayLybOrder);
                if (toPayLybOrder.size() > 1 && !MyTextUtil.isNullOrEmpty(s)) {
                    checkDialog(s);
                    return;
                }
                toPay();
                break;
        }
    }

    /**
     * Confirmation before batch payment, with s appended to the message. Only the positive button
     * continues to toPay; the negative one just closes the dialog and keeps the selection.
     */
    private void checkDialog(String s) {
        new SYDialog.Builder(getContext())
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")
                .setContent("以下订单司机第一次给您拉货，请确认信息是否正确，" + s)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        toPay();
                        dialog.dismiss();
                    }
                }).setNegativeButton(new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Opens the payment screen for the selection. One order is passed as the
     * SingleOrderPayActivity extra. More than one opens MoreOrderPayActivity with no extras, while
     * the selection stays in the static toPayLybOrder.
     */
    private void toPay() {
        Intent intent = new Intent();
        if (toPayLybOrder.size() == 1) {
            // An order without an actual price gets its suggested fee as its actual price before
            // it is sent. This changes the LybOrder object that orderList also holds, so the row
            // and showMsg see the new value too.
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

    /**
     * Fills or empties the selection for select-all. With true, it appends each PAY or PAY_CANCLE
     * row and skips PAY_CHECK and every other state, without clearing first, so a caller passing
     * true must clear toPayLybOrder beforehand, as onViewClicked does. With false, it empties the
     * list. Either way, allChooseSum then syncs the row flags and the summary.
     */
    private void showAllCheckOrderPay(boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < orderList.size(); i++) {
                if (orderList.get(i).getState() == PAY || orderList.get(i).getState() == PAY_CANCLE) {
                    toPayLybOrder.add(orderList.get(i));
                }
            }
        } else {
            toPayLybOrder.clear();
        }
        allChooseSum(isChecked);
    }

    /**
     * Sets each row's chooseToPay to match select-all: PAY and PAY_CANCLE rows get isChecked, and
     * every other row gets false. It never changes toPayLybOrder, so changePayMoney can call it
     * just to redraw the rows and recompute the summary. It returns early before the adapter
     * exists.
     */
    private void allChooseSum(boolean isChecked) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getState() == PAY || orderList.get(i).getState() == PAY_CANCLE) {
                orderList.get(i).setChooseToPay(isChecked);
            } else {
                orderList.get(i).setChooseToPay(false);
            }
        }

        adapter.notifyDataSetChanged();
        showMsg(toPayLybOrder);
    }

    /**
     * Shows the count and the sums of actual price and difference for the selection. An empty
     * selection clears the label. An unset actual price counts as the suggested fee; the rest must
     * be numeric strings, because new BigDecimal rejects null and non-numeric text.
     */
    private void showMsg(List<LybOrder> sum) {
        if (sum.size() == 0) {
            tvPriceMsg.setText("");
            return;
        }
        // BigDecimal keeps the decimal sums exact. Example: actual prices "12.50" and null
        // (suggested fee "30"), with differences "1.5" and "0", give a total of 42.50 and a
        // difference of 1.5.
        BigDecimal totalMoney = new BigDecimal("0");
        BigDecimal chaforzore = new BigDecimal("0");
        for (int i = 0; i < sum.size(); i++) {
            String actuaPrice = sum.get(i).getActuaPrice();
            totalMoney = totalMoney.add(new BigDecimal(actuaPrice == null ? sum.get(i).getSuggestFee() : actuaPrice));
            chaforzore = chaforzore.add(new BigDecimal(sum.get(i).getChaForzore()));

        }
        // The message is HTML: the count is plain text, and both sums sit in font tags coloured
        // #E62626, which Html.fromHtml turns into coloured spans.
        String msg = "(\u5df2\u9009" + sum.size() + "\u5355\uff0c\u5408\u8ba1\uff1a<font color='#E62626'>" + totalMoney + "</font>\u5143\uff0c\u5dee\u989d\uff1a<font color='#E62626'>" + chaforzore + "</font>\u5143)";
        tvPriceMsg.setText(Html.fromHtml(msg));
    }

    /**
     * Builds a new bottom sheet on every call and fills its controls from the filter fields.
     * Picking a date closes the sheet, and onTimeSelectChaoBiao1 reopens it by calling showChoose,
     * which is why the chosen values must live in fields rather than in the dialog.
     */
    private void showChoose() {

        new SYDialog.Builder(getActivity())
                .setDialogView(R.layout.dialog_order_choose)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        final CheckBox cb_cheng_yun = view.findViewById(R.id.cb_cheng_yun);
                        CheckBox cb_ling_dan = view.findViewById(R.id.cb_ling_dan);
                        CheckBox cb_ji_zx = view.findViewById(R.id.cb_ji_zx);
                        CheckBox cb_bang_fang = view.findViewById(R.id.cb_bang_fang);
                        // One listener serves all four checkboxes and writes straight into the
                        // matching flag. A change therefore takes effect even if the sheet is
                        // closed without tv_sure, and it applies to the next getData from any
                        // path.
                        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                switch (compoundButton.getId()) {
                                    case R.id.cb_cheng_yun:
                                        is_cheng_yun = b;
                                        break;
                                    case R.id.cb_ling_dan:
                                        is_ling_dan = b;
                                        break;
                                    case R.id.cb_ji_zx:
                                        is_ji_zx = b;
                                        break;
                                    case R.id.cb_bang_fang:
                                        is_bang_fang = b;
                                        break;
                                }
                            }
                        };
                        cb_cheng_yun.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_ling_dan.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_ji_zx.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_bang_fang.setOnCheckedChangeListener(onCheckedChangeListener);

                        // The listeners are attached before these calls. Any callback fired here
                        // writes back the value just read from the field, so the flags stay as
                        // they were.
                        cb_cheng_yun.setChecked(is_cheng_yun);
                        cb_ling_dan.setChecked(is_ling_dan);
                        cb_ji_zx.setChecked(is_ji_zx);
                        cb_bang_fang.setChecked(is_bang_fang);
                        TextView tv_order_start = view.findViewById(R.id.tv_order_start);
                        TextView tv_order_over = view.findViewById(R.id.tv_order_over);
                        TextView tv_pay_start = view.findViewById(R.id.tv_pay_start);
                        TextView tv_pay_over = view.findViewById(R.id.tv_pay_over);
                        TextView tv_reset = view.findViewById(R.id.tv_reset);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);
                        // The address boxes are not filled from fromAddress or targetAddress, so
                        // they open empty each time; only tv_sure copies their text into those
                        // fields.
                        EditText tv_start_address = view.findViewById(R.id.tv_start_address);
                        EditText tv_over_address = view.findViewById(R.id.tv_over_address);
                        tv_order_start.setText(startTime);
                        tv_order_over.setText(overTime);
                        tv_pay_start.setText(payStartTime);
                        tv_pay_over.setText(payOverTime);
                        View v_dismiss = view.findViewById(R.id.v_dismiss);
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Recorded for every click, but only the four date ids matter to
                                // onTimeSelectChaoBiao1.
                                downId = view.getId();
                                switch (view.getId()) {
                                    // Each date field opens the picker and closes this sheet. The
                                    // picked date comes back through onTimeSelectChaoBiao1, which
                                    // reopens the sheet; cancelling the picker leaves the sheet
                                    // closed.
                                    case R.id.tv_order_over:
                                        showPickerView();
                                        dialog.dismiss();
                                        break;
                                    case R.id.tv_order_start:
                                        showPickerView();
                                        dialog.dismiss();
                                        break;
                                    case R.id.tv_pay_over:
                                        showPickerView();
                                        dialog.dismiss();
                                        break;
                                    case R.id.tv_pay_start:
                                        showPickerView();
                                        dialog.dismiss();
                                        break;
                                    // Reset restores the initial flags and clears the dates and
                                    // addresses, then queries page 1. It closes the sheet and
                                    // opens a new one so the cleared values are shown.
                                    case R.id.tv_reset:
                                        is_cheng_yun = true;
                                        is_ling_dan = true;
                                        is_ji_zx = true;
                                        is_bang_fang = false;
                                        startTime = "";
                                        overTime = "";
                                        payStartTime = "";
                                        payOverTime = "";
                                        fromAddress = "";
                                        targetAddress = "";
                                        page = 1;
                                        getData();
                                        dialog.dismiss();
                                        showChoose();
                                        break;
                                    case R.id.v_dismiss:
                                        dialog.dismiss();
                                        break;
                                    // Confirm copies the two address boxes into the fields,
                                    // returns to page 1 and queries. Checkbox and date values were
                                    // already stored when they changed.
                                    case R.id.tv_sure:
                                        fromAddress = tv_start_address.getText().toString();
                                        targetAddress = tv_over_address.getText().toString();
                                        page = 1;
                                        getData();
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };
                        tv_order_start.setOnClickListener(onClickListener);
                        tv_order_over.setOnClickListener(onClickListener);
                        tv_pay_start.setOnClickListener(onClickListener);
                        tv_pay_over.setOnClickListener(onClickListener);
                        tv_reset.setOnClickListener(onClickListener);
                        tv_sure.setOnClickListener(onClickListener);
                        v_dismiss.setOnClickListener(onClickListener);

                    }
                }).show();
    }

    /**
     * Builds the query from the current filters, page, list mode and search text, hands it to the
     * presenter, and then posts type as an Integer event. Results come back through orderList,
     * which uses page to decide whether to replace or append.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        String goodsTypes = "";
        // goodsTypes is a comma-terminated list of codes: with the defaults it is "5,10,11,", with
        // every box ticked "5,10,11,7,", and with none ticked it stays empty. The first branch
        // assigns rather than appends, which gives the same result because the string starts
        // empty.
        if (is_cheng_yun) {//5,10,11,7
            goodsTypes = "5,";
        }
        if (is_ling_dan) {
            goodsTypes += "10,";
        }
        if (is_ji_zx) {
            goodsTypes += "11,";
        }
        if (is_bang_fang) {
            goodsTypes += "7,";
        }
        params.put("ownerId", UserAccount.getInstance().getUserId());
        params.put("page", String.valueOf(page));
        params.put("createTime", startTime);
        params.put("createEndTime", overTime);
        params.put("payStartTime", payStartTime);
        params.put("payEndTime", payOverTime);
        params.put("goodsTypes", goodsTypes);
        params.put("fromAddress", fromAddress);
        params.put("targetAddress", targetAddress);

        // PAY asks for three states at once under "states", giving "6,11,25". COMPLETE sends
        // "10,3" under the same key. Every other mode sends its single code under the key "state"
        // instead.
        if (type == PAY) {
            params.put("states", type + "," + PAY_CANCLE + "," + PAY_CHECK);
        } else if (type == COMPLETE) {
            //已完成的，
            params.put("states", type + "," + 3);
        } else {
            params.put("state", String.valueOf(type));
        }
        // The search text is trimmed, so leading and trailing spaces never reach the request.
        params.put("keyWords", edOrderSearch.getText().toString().trim());
        presenter.getOrder(params);
        // Posted after every query. It reaches Integer subscribers only, so EventBus1 here never
        // sees it.
        EventBus.getDefault().post(new Integer(type));
    }

    /**
     * Formats the picked date with DateUtils.FORMAT_yyyy_MM_dd and stores it in the field chosen
     * by downId; for example, a downId equal to tv_pay_start sets payStartTime. It then calls
     * showChoose to reopen the sheet that closed when the date field was clicked. No query runs
     * until tv_sure, reset or another reload path.
     */
    TimePickerView.OnTimeSelectListener onTimeSelectChaoBiao1 = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            switch (downId) {
                case R.id.tv_order_over:
                    overTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                    break;
                case R.id.tv_order_start:
                    startTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                    break;
                case R.id.tv_pay_over:
                    payOverTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                    break;
                case R.id.tv_pay_start:
                    payStartTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                    break;
            }
            showChoose();
        }
    };

    /**
     * Shows a centred date picker with a custom header layout. The lambda refers to the pickerView
     * field, which is assigned when centerTimePicker returns; the buttons can only be pressed
     * later, so the field is set by then.
     */
    private void showPickerView() {
        pickerView = null;
        pickerView = PickerViewSelect.centerTimePicker(getContext(), view -> {
            TextView tv_my_title = view.findViewById(R.id.tv_my_title);
            tv_my_title.setText(getString(R.string.choose_start_time));

            TextView btn_sure = (TextView) view.findViewById(R.id.btn_sure);
            TextView btn_cancel1 = (TextView) view.findViewById(R.id.btn_cancel1);
            ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // returnData hands the picker's current date to onTimeSelectChaoBiao1 before
                    // the picker is dismissed. The two cancel controls only dismiss, so the filter
                    // sheet stays closed.
                    pickerView.returnData();
                    pickerView.dismiss();
                }
            });
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerView.dismiss();
                }
            });
            btn_cancel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerView.dismiss();
                }
            });
        }, onTimeSelectChaoBiao1);

        pickerView.show();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * Each resume reloads page 1 with the selection cleared, so returning from a payment or detail
     * screen shows current data. isOnResume is set before the query is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;

        page = 1;
        cb20.setChecked(false);
        showAllCheckOrderPay(cb20.isChecked());
        getData();
    }

    /**
     * True between onResume and onPause; orderList(List) shows its empty-result toast only while
     * this is true.
     */
    boolean isOnResume = false;

    @Override
    public void onPause() {
        super.onPause();
        isOnResume = false;
    }

    @Override
    public void signYa() {

    }

    /**
     * Presenter callback with one page of orders: page 1 replaces orderList, and any later page
     * appends. An empty answer shows a toast only while the fragment is resumed, and on page 1 it
     * still replaces the list, so a filter with no matches empties the screen. Example: an empty
     * answer for page 3 adds nothing and leaves the rows as they were.
     */
    @Override
    public void orderList(List<LybOrder> lybOrder) {
        if (adapter == null) {
            return;
        }
        if (lybOrder.size() == 0 && isOnResume) {
            ToastUtils.showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86...");
        }
        if (page == 1) {
            orderList.clear();
            orderList.addAll(lybOrder);
        } else {
            orderList.addAll(lybOrder);
        }
        adapter.notifyDataSetChanged();
        showRealView();

    }

    /**
     * Same replace-or-append rule for an OrderNum answer, reading its getOrderList. Here the
     * empty-result toast does not depend on isOnResume.
     */
    @Override
    public void orderList(OrderNum lybOrder) {
        if (adapter == null) {
            return;
        }
        if (lybOrder.getOrderList().size() == 0) {
            ToastUtils.showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86...");
        }
        if (page == 1) {
            orderList.clear();
            orderList.addAll(lybOrder.getOrderList());
        } else {
            orderList.addAll(lybOrder.getOrderList());
        }
        adapter.notifyDataSetChanged();
        showRealView();
    }

    /**
     * Inner, non-static adapter, so each bind reads the fragment's type, pressPosition,
     * toPayLybOrder and cb20 directly. The row layout and actions are chosen by the list mode type
     * and, in PAY mode, also by each order's own state.
     */
    class Adapter extends BaseQuickAdapter<LybOrder, BaseViewHolder> {
        public Adapter(List<LybOrder> data) {
            super(R.layout.item_new_order, data);
        }

        /**
         * The fragment whose rows this adapter shows; the row listeners act on it.
         */
        OrderListFragment getFragment() {
            return OrderListFragment.this;
        }

        /**
         * Rows are recycled, so each bind sets the visibility of the views its mode uses and
         * attaches new click listeners that capture the current item.
         */
        @Override
        protected void convert(BaseViewHolder helper, LybOrder item) {
            helper.setText(R.id.tv_order_name, item.getGoodsTypeName());
            helper.setText(R.id.tv_veh_num, item.getVehicle());
            helper.setText(R.id.tv_driver_phone, item.getDriverName() + "-" + item.getDriverPhone());
            helper.setText(R.id.tv_time, item.getPickTime());
            helper.setText(R.id.tv_order_num, item.getOrderNo());

            // Opens the dialer with the driver's number filled in. ACTION_DIAL leaves placing the
            // call to the user.
            helper.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("tel:" + item.getDriverPhone());
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            switch (type) {
                // PAYING list: the pay checkbox, the amounts and tv_load_pic are hidden.
                // Quantities are shown only for goods types outside the special ones checked
                // below.
                case PAYING:
                    helper.setGone(R.id.cb_pay, false);
                    helper.setGone(R.id.ll_suggest, false);
                    helper.setGone(R.id.ll_prepay_money, false);
                    helper.setGone(R.id.ll_input_money, false);
                    helper.setText(R.id.tv_load_pic, "\u7ee7\u7eed\u914d\u5355");
                    helper.setGone(R.id.tv_load_pic, false);
                    helper.setText(R.id.tv_state_str, "\u7ed3\u7b97\u4e2d");
                    helper.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_d9d9d9));
                    // The ling_dan, ji_zhuang_xiang and sao_mao_qiang_dao names, and xiang_mu_dan
                    // with unit TANG, hide the quantity block; every other type shows load, unload
                    // and loss. This chain calls equals on getGoodsTypeName() directly, so the
                    // name must be non-null.
                    if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                        helper.setGone(R.id.ll_dun, false);
                    } else {
                        String goodsUnitName2 = GoodsUnitEnum.getUnitName(item.getGoodsUnit());
                        helper.setGone(R.id.ll_dun, true);
                        helper.setText(R.id.tv_load, "\u88c5\u8d27\uff1a" + item.getLoadingNumber() + goodsUnitName2);
                        helper.setText(R.id.tv_unload, "\u5378\u8d27\uff1a" + item.getUnloadingNumber() + goodsUnitName2);
                        // Loss is loading minus unloading, both parsed with Float.parseFloat, so
                        // both must be numeric strings. Example: "30.5" and "30.25" give 0.25,
                        // shown as "0.25" by the 0.00 pattern; a null number makes parseFloat
                        // throw.
                        float loadingNumber2 = Float.parseFloat(item.getLoadingNumber());
                        float unloadingNumber2 = Float.parseFloat(item.getUnloadingNumber());
                        float chaEr2 = loadingNumber2 - unloadingNumber2;
                        helper.setText(R.id.tv_lost_tun, "\u4e8f\u635f\uff1a" + new DecimalFormat("0.00").format(chaEr2) + goodsUnitName2);
                    }
                    // The main button starts creatOrderForDriver for this order.
                    helper.getView(R.id.tv_load_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            creatOrderForDriver(item);
                        }
                    });
                    // Opens DriverLocationActivity with the order number as orderId and the driver
                    // name as drivename. Both go through String.valueOf, so a null value arrives
                    // as the text "null".
                    helper.getView(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", String.valueOf(item.getOrderNo()));
                            bundle.putString("drivename", String.valueOf(item.getDriverName()));
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), DriverLocationActivity.class);
                            startActivity(intent);
                        }
                    });
                    // Opens EvaluationOrderActivity with the whole order as the extra.
                    helper.getView(R.id.tv_ping_jia).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("EvaluationOrderActivity", item);
                            intent.setClass(mContext, EvaluationOrderActivity.class);
                            startActivity(intent);
                        }
                    });
                    // Tapping the row opens LingDanDetailActivity, with isLookDetail true and
                    // OrderState set to type, for the special goods types. Any other type opens
                    // PayOrderActivity with the order number, for request code 100.
                    helper.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", type);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);
                            } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", type);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);
                            } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", type);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);
                            } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", type);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(mContext, PayOrderActivity.class);
                                bundle.putString("orderNo", item.getOrderNo());
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 100);
                            }
                        }
                    });
                    break;
                // Payable list: rows show the pay checkbox and the suggested, prepaid and actual
                // amounts. The label, badge colour and button action then depend on the order's
                // own state.
                case PAY:
                    helper.setGone(R.id.tv_ping_jia, false);
                    helper.setGone(R.id.ll_dun, true);
                    helper.setGone(R.id.cb_pay, true);
                    if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                        helper.setGone(R.id.ll_dun, false);
                    } else {
                        String goodsUnitName = GoodsUnitEnum.getUnitName(item.getGoodsUnit());
                        helper.setGone(R.id.ll_dun, true);
                        helper.setText(R.id.tv_load, "\u88c5\u8d27\uff1a" + item.getLoadingNumber() + goodsUnitName);
                        helper.setText(R.id.tv_unload, "\u5378\u8d27\uff1a" + item.getUnloadingNumber() + goodsUnitName);
                        float loadingNumber = Float.parseFloat(item.getLoadingNumber());
                        float unloadingNumber = Float.parseFloat(item.getUnloadingNumber());
                        float chaEr = loadingNumber - unloadingNumber;

                        helper.setText(R.id.tv_lost_tun, "\u4e8f\u635f\uff1a" + new DecimalFormat("0.00").format(chaEr) + goodsUnitName);
                    }
                    helper.setGone(R.id.ll_suggest, true);
                    helper.setGone(R.id.ll_prepay_money, true);
                    helper.setGone(R.id.ll_input_money, true);
                    // tv_input_money first gets the raw actual price; the PAY_CHECK branch below
                    // overwrites it with a labelled amount.
                    helper.setText(R.id.tv_suggest, item.getSuggestFee());
                    helper.setText(R.id.tv_prepay_money, item.getPreFreight() + "");
                    helper.setText(R.id.tv_input_money, item.getActuaPrice());

                    switch (item.getState()) {
                        case PAY:
                            helper.setText(R.id.tv_load_pic, "\u7ed3\u7b97\u8fd0\u8d39");
                            helper.setText(R.id.tv_state_str, "\u5f85\u7ed3\u7b97");
                            helper.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_25d253));

                            break;
                        case PAY_CHECK:
                            // Only the row last edited through changePayMoney shows the actual
                            // price; any other PAY_CHECK row shows the suggested fee. Example:
                            // after the row at position 3 is edited, that row shows
                            // getActuaPrice() and the row at 4 shows getSuggestFee().
                            if (pressPosition == helper.getAdapterPosition()) {
                                helper.setText(R.id.tv_input_money, "\u5b9e\u4ed8\u8fd0\u8d39\uff1a" + "¥" + item.getActuaPrice());
                            } else {
                                helper.setText(R.id.tv_input_money, "\u5b9e\u4ed8\u8fd0\u8d39\uff1a" + "¥" + item.getSuggestFee());
                            }
                            helper.setText(R.id.tv_load_pic, "\u7ed3\u7b97\u8fd0\u8d39");
                            helper.setText(R.id.tv_state_str, "\u652f\u4ed8\u5f85\u5ba1\u6838");
                            helper.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_25d253));

                            break;
                        case PAY_CANCLE:
                            helper.setText(R.id.tv_load_pic, "\u5220\u9664\u8ba2\u5355");
                            helper.setText(R.id.tv_state_str, "\u652f\u4ed8\u53d6\u6d88");
                            helper.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_ff4d4f));

                            break;
                    }
                    // The main button's action follows the order's state at click time: PAY_CHECK
                    // edits the amount, PAY opens the matching detail or payment screen, and
                    // PAY_CANCLE asks to delete. Any other state does nothing.
                    helper.getView(R.id.tv_load_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (item.getState()) {
                                case PAY_CHECK:
                                    changePayMoney(item, helper.getAdapterPosition());
                                    break;
                                case PAY:
                                    if (null != item.getGoodsTypeName() && item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                                        Intent intent = new Intent();
                                        intent.putExtra("LingDanDetailActivity", item);
                                        intent.setClass(mContext, LingDanDetailActivity.class);
                                        startActivity(intent);
                                    } else if (null != item.getGoodsTypeName() && item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("LingDanDetailActivity", item);
                                        intent.setClass(mContext, LingDanDetailActivity.class);
                                        startActivity(intent);


                                    } else if (null != item.getGoodsTypeName() && item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                                        Intent intent = new Intent();
                                        intent.putExtra("LingDanDetailActivity", item);
                                        intent.setClass(mContext, LingDanDetailActivity.class);
                                        startActivity(intent);


                                    } else if (null != item.getGoodsTypeName() && item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                                        Intent intent = new Intent();
                                        intent.putExtra("LingDanDetailActivity", item);
                                        intent.setClass(mContext, LingDanDetailActivity.class);
                                        startActivity(intent);


                                    } else {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(mContext, PayOrderActivity.class);
                                        bundle.putString("orderNo", item.getOrderNo());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case PAY_CANCLE:
                                    deleteOrder(item);
                                    break;
                            }
                        }
                    });
                    // The box is set from the item's flag, and a click listener rather than a
                    // change listener is attached, so this programmatic setChecked never changes
                    // the selection. By the time onClick runs the box has already toggled, so
                    // isChecked() gives the new state.
                    View cbView = helper.getView(R.id.cb_pay);
                    CheckBox cb_pay = (CheckBox) cbView;
                    cb_pay.setChecked(item.isChooseToPay());
                    cbView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // PAY_CHECK orders can never be selected; the box is forced back to
                            // unchecked.
                            if (item.getState() == PAY_CHECK) {
                                ToastUtils.showToast("\u652f\u4ed8\u5f85\u5ba1\u6838\u8ba2\u5355\u4e0d\u80fd\u6279\u91cf\u7ed3\u7b97");
                                cb_pay.setChecked(false);
                                return;
                            }
                            // the limit only applies when adding an order, deselecting is always allowed
                            if (cb_pay.isChecked() && toPayLybOrder.size() >= 30) {
                                ToastUtils.showToast("\u6279\u91cf\u652f\u4ed8\u6700\u591a\u652f\u630130\u5355");
                                cb_pay.setChecked(false);
                                return;
                            }
                            // The item flag, toPayLybOrder and the summary are updated together,
                            // so the row, the list and the totals agree.
                            item.setChooseToPay(cb_pay.isChecked());
                            if (item.isChooseToPay()) {
                                toPayLybOrder.add(item);
                            } else {
                                toPayLybOrder.remove(item);
                            }
                            // cb20 mirrors whether the selection size equals the number of loaded
                            // rows: with 10 rows loaded and 10 selected it becomes checked, and
                            // with 9 selected it is unchecked. setChecked does not fire the
                            // @OnClick handler, so select-all does not run again.
                            if (toPayLybOrder.size() == orderList.size()) {
                                cb20.setChecked(true);
                            } else {
                                cb20.setChecked(false);
                            }
                            showMsg(toPayLybOrder);
                        }
                    });
                    helper.getView(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", String.valueOf(item.getOrderNo()));
                            bundle.putString("drivename", String.valueOf(item.getDriverName()));
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), DriverLocationActivity.class);
                            startActivity(intent);

                        }
                    });
                    // The special goods types open LingDanDetailActivity and all others open
                    // PayOrderActivity for request code 100. In this list, a non-empty actual
                    // price is also passed under ActuaPrice.
                    helper.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.setClass(getContext(), LingDanDetailActivity.class);
                                if (!MyTextUtil.isNullOrEmpty(item.getActuaPrice())) {
                                    intent.putExtra("ActuaPrice", item.getActuaPrice());
                                }
                                startActivity(intent);
                            } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.setClass(getContext(), LingDanDetailActivity.class);
                                if (!MyTextUtil.isNullOrEmpty(item.getActuaPrice())) {
                                    intent.putExtra("ActuaPrice", item.getActuaPrice());
                                }
                                startActivity(intent);


                            } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.setClass(getContext(), LingDanDetailActivity.class);
                                if (!MyTextUtil.isNullOrEmpty(item.getActuaPrice())) {
                                    intent.putExtra("ActuaPrice", item.getActuaPrice());
                                }
                                startActivity(intent);


                            } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.setClass(getContext(), LingDanDetailActivity.class);
                                if (!MyTextUtil.isNullOrEmpty(item.getActuaPrice())) {
                                    intent.putExtra("ActuaPrice", item.getActuaPrice());
                                }
                                startActivity(intent);


                            } else {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(getContext(), PayOrderActivity.class);
                                bundle.putString("orderNo", item.getOrderNo());
                                if (!MyTextUtil.isNullOrEmpty(item.getActuaPrice())) {
                                    bundle.putString("ActuaPrice", item.getActuaPrice());
                                }
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 100);
                            }
                        }
                    });
                    // The amount button deletes a PAY_CANCLE order, refuses a PAY_CHECK order with
                    // a toast, and otherwise opens changePayMoney for this row's position.
                    helper.getView(R.id.ib_change_money).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getState() == PAY_CANCLE) {
                                deleteOrder(item);
                            } else if (item.getState() == PAY_CHECK) {
                                ToastUtils.showToast("\u652f\u4ed8\u5f85\u5ba1\u6838\u4e2d\u4e0d\u8d8b\u4fee\u6539\u91d1\u989d");
                            } else {
                                changePayMoney(item, helper.getAdapterPosition());
                            }
                        }
                    });
                    break;
                // LOAD list: quantities and pay controls are hidden. The main button goes through
                // unload, which may first ask the owner to turn on GPS, and tapping the row opens
                // PayOrderActivity.
                case LOAD:
                    helper.setGone(R.id.ll_dun, false);
                    helper.setGone(R.id.cb_pay, false);
                    helper.setGone(R.id.ll_suggest, false);//建议
                    helper.setGone(R.id.ll_prepay_money, false);//预付
                    helper.setGone(R.id.ll_input_money, false);
                    helper.setGone(R.id.tv_ping_jia, false);
                    helper.setText(R.id.tv_load_pic, "装货");
                    helper.setText(R.id.tv_state_str, "\u88c5\u8d27\u4e2d");
                    helper.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_faad14));
                    helper.getView(R.id.tv_load_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unload(item);
                        }
                    });
                    helper.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(mContext, PayOrderActivity.class);
                            bundle.putString("orderNo", item.getOrderNo());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    helper.getView(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", String.valueOf(item.getOrderNo()));
                            bundle.putString("drivename", String.valueOf(item.getDriverName()));
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), DriverLocationActivity.class);
                            startActivity(intent);

                        }
                    });
                    break;
                // UNLOAD list: only the load quantity is shown, and the unload and loss lines are
                // blanked. The main button opens LingDanDetailActivity without isLookDetail for
                // the special goods types and calls unload for all others.
                case UNLOAD:
                    helper.setGone(R.id.tv_ping_jia, false);
                    String goodsUnitName = GoodsUnitEnum.getUnitName(item.getGoodsUnit());
                    helper.setGone(R.id.ll_dun, true);
                    helper.setGone(R.id.cb_pay, false);
                    helper.setText(R.id.tv_load, "\u88c5\u8d27\uff1a" + item.getLoadingNumber() + goodsUnitName);

                    helper.setText(R.id.tv_unload, "");
                    helper.setText(R.id.tv_lost_tun, "");
                    helper.setGone(R.id.ll_suggest, false);
                    helper.setGone(R.id.ll_prepay_money, false);
                    helper.setGone(R.id.ll_input_money, false);
                    helper.setText(R.id.tv_load_pic, "卸货");
                    helper.setText(R.id.tv_state_str, "\u9001\u8d27\u4e2d");
                    helper.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_faad14));
                    helper.getView(R.id.tv_load_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else {
                                unload(item);
                            }
                        }
                    });
                    // Row taps for the special goods types pass OrderState UNLOAD and isLookDetail
                    // true; other types open PayOrderActivity without a result request.
                    helper.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", UNLOAD);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", UNLOAD);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", UNLOAD);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", UNLOAD);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(mContext, PayOrderActivity.class);
                                bundle.putString("orderNo", item.getOrderNo());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    helper.getView(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", String.valueOf(item.getOrderNo()));
                            bundle.putString("drivename", String.valueOf(item.getDriverName()));
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), DriverLocationActivity.class);
                            startActivity(intent);

                        }
                    });
                    break;
                // COMPLETE list: quantities, evaluation and row taps work as in PAYING.
                // tv_load_pic's visibility is not set in this branch, and its click starts
                // creatOrderForDriver.
                case COMPLETE:
                    helper.setGone(R.id.cb_pay, false);
                    helper.setGone(R.id.ll_suggest, false);
                    helper.setGone(R.id.ll_prepay_money, false);
                    helper.setGone(R.id.ll_input_money, false);
                    helper.setText(R.id.tv_load_pic, "\u7ee7\u7eed\u914d\u5355");
                    helper.setText(R.id.tv_state_str, "\u5df2\u5b8c\u6210");
                    helper.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_d9d9d9));
                    if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                        helper.setGone(R.id.ll_dun, false);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {

                        helper.setGone(R.id.ll_dun, false);
                    } else {

                        String goodsUnitName1 = GoodsUnitEnum.getUnitName(item.getGoodsUnit());
                        helper.setGone(R.id.ll_dun, true);
                        helper.setText(R.id.tv_load, "\u88c5\u8d27\uff1a" + item.getLoadingNumber() + goodsUnitName1);
                        helper.setText(R.id.tv_unload, "\u5378\u8d27\uff1a" + item.getUnloadingNumber() + goodsUnitName1);
                        float loadingNumber1 = Float.parseFloat(item.getLoadingNumber());
                        float unloadingNumber1 = Float.parseFloat(item.getUnloadingNumber());
                        float chaEr1 = loadingNumber1 - unloadingNumber1;
                        helper.setText(R.id.tv_lost_tun, "\u4e8f\u635f\uff1a" + new DecimalFormat("0.00").format(chaEr1) + goodsUnitName1);
                    }
                    helper.getView(R.id.tv_load_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            creatOrderForDriver(item);
                        }
                    });
                    helper.getView(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", String.valueOf(item.getOrderNo()));
                            bundle.putString("drivename", String.valueOf(item.getDriverName()));
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), DriverLocationActivity.class);
                            startActivity(intent);

                        }
                    });
                    helper.getView(R.id.tv_ping_jia).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("EvaluationOrderActivity", item);
                            intent.setClass(mContext, EvaluationOrderActivity.class);
                            startActivity(intent);
                        }
                    });
                    helper.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", type);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);
                            } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", type);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", type);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);


                            } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                                Intent intent = new Intent();
                                intent.putExtra("LingDanDetailActivity", item);
                                intent.putExtra("isLookDetail", true);
                                intent.putExtra("OrderState", type);
                                intent.setClass(mContext, LingDanDetailActivity.class);
                                startActivity(intent);

                            } else {

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(mContext, PayOrderActivity.class);
                                bundle.putString("orderNo", item.getOrderNo());
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 100);
                            }
                        }
                    });
                    break;

            }
        }
    }

    /**
     * Dialog for entering an actual price for one row. Typing is limited to two decimals, and the
     * value must be numeric and above zero before it is stored; zero is also accepted when
     * UserAccount allows zero payment. pos is the adapter position used to redraw just that row.
     */
    final void changePayMoney(final LybOrder item, final int pos) {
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
                        final EditText editText = view.findViewById(R.id.et_money);
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Cuts off anything past two decimals. Example: "12.345" has its
                                // dot at index 2 and length 6 > 5, so it becomes "12.34" and the
                                // cursor moves to the end. The setText call runs this watcher
                                // again, but the length then equals i + 3, so nothing changes and
                                // it does not loop.
                                if (s.toString().contains(".")) {
                                    int i = s.toString().indexOf(".");
                                    int length2 = s.toString().length();
                                    if (length2 > i + 3) {
                                        editText.setText(s.toString().substring(0, i + 3));
                                        editText.setSelection(editText.getText().toString().trim().length());
                                        ToastUtils.showToast("\u6700\u591a\u8f93\u5165\u4e24\u4f4d\u5c0f\u6570");
                                    }
                                }

                            }
                        });
                        ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
                        Button button = view.findViewById(R.id.btn_diss);
                        Button btn_ok_my = view.findViewById(R.id.btn_ok_my);
                        iv_dismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        btn_ok_my.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty text, or text that StringUtils.isNumeric rejects, shows a
                                // toast and keeps the dialog open.
                                String moneyText = editText.getText().toString().trim();
                                if (MyTextUtil.isNullOrEmpty(moneyText)) {
                                    ToastUtils.showToast("请输入金额");
                                    return;
                                }
                                if (MyTextUtil.isNullOrEmpty(editText.getText().toString().trim())) {
                                    ToastUtils.showToast("请输入正确费用");
                                    return;
                                }
                                if (!StringUtils.isNumeric(editText.getText().toString().trim())) {
                                    ToastUtils.showToast("请输入正确费用");
                                    return;
                                }
                                // The parsed value is used only for the range check below.
                                Float money = Float.parseFloat(editText.getText().toString().trim());
                                // Negative amounts are rejected with a toast; zero passes only
                                // when the account permits zero payment.
                                if (UserAccount.getInstance().isPayZer0()) {

                                    if (money < 0) {
                                        ToastUtils.showToast("请输入正确费用");
                                        return;
                                    }
                                } else {
                                    if (money <= 0) {
                                        ToastUtils.showToast("请输入正确费用");
                                        return;
                                    }

                                }

                                // The trimmed text itself is stored rather than the parsed float,
                                // so "12.50" stays "12.50" for the BigDecimal sums in showMsg.
                                item.setActuaPrice(moneyText);
                                // pressPosition makes this row show the actual price when its
                                // state is PAY_CHECK; notifyItemChanged redraws only this
                                // position.
                                pressPosition = pos;

                                adapter.notifyItemChanged(pos);
                                // If this order is selected, toPayLybOrder holds the same LybOrder
                                // object, so either path recomputes the total with the new price.
                                // allChooseSum also re-applies the select-all flags when cb20 is
                                // on.
                                if (cb20.isChecked()) {
                                    allChooseSum(cb20.isChecked());
                                } else {
                                    showMsg(toPayLybOrder);
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * After the owner confirms, posts to LybUrl.URL_CREAT_ORDER with the order's user id appended,
     * sending the order's goods number and fixed type, orderExtType and money values. A loading
     * indicator covers the call and is stopped on both success and error.
     */
    private void creatOrderForDriver(final LybOrder order) {
        new MyDialogOkAndCancel(getContext(), "\u63d0\u793a", "\u60a8\u786e\u5b9a\u8981\u7ed9\u6240\u9009\u8f66\u8f86\u914d\u5355\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", new MyDialogOkAndCancel.DialogClickListener() {
            @Override
            public void onOKClick() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("goodsNo", order.getGoodsNo());
                params.put("type", "3");
                params.put("orderExtType", "3");
                params.put("money", "0");
                String s = LybUrl.URL_CREAT_ORDER + order.getUserId();
                startLoadingStatus("\u914d\u5355\u4e2d\uff0c\u8bf7\u7a0d\u540e...");
                Xutils.PostAndHeader(s, LybUrl.header(), params, new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        stopLoadingStatus();
                        try {
                            // Code 0 with a non-empty msg shows msg in a dialog that back and
                            // outside taps cannot close, then posts two String events. Code 0
                            // without a msg shows a toast instead, and any other code shows the
                            // server's msg. A response missing these keys ends in the
                            // JSONException branch.
                            if (result.getInt("code") == 0) {
                                String msg = result.getString("msg");
                                if (!MyTextUtil.isNullOrEmpty(msg)) {
                                    new SYDialog.Builder(getContext())
                                            .setDialogView(R.layout.dialog_create_order_toast)
                                            .setScreenWidthP(0.9f)
                                            .setGravity(Gravity.CENTER)
                                            .setCancelable(false)
                                            .setCancelableOutSide(false)
                                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                                @Override
                                                public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                                    TextView tvContent = view.findViewById(R.id.tv_content);
                                                    tvContent.setText(msg);
                                                    Button button = view.findViewById(R.id.btn_ok);
                                                    button.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                            }).show();
                                    // Neither posted string matches any case in EventBus1, so this
                                    // fragment does not reload because of them.
                                    EventBus.getDefault().post("\u4ed8\u5b8c\u6b3e\u5237\u65b0\u6570\u636e");
                                    EventBus.getDefault().post("AutoOrderActivity");
                                } else {
                                    ToastUtils.showToast("\u7cfb\u7edf\u6ca1\u6709\u8fd4\u56de\u6210\u529f/\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d...");
                                }
                            } else {
                                ToastUtils.showToast(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        stopLoadingStatus();
                    }
                });
            }
        }).show();
    }

    /**
     * Opens OverOrderActivity for the order with isSendOrder true. When GpsUtil reports GPS off,
     * the owner is asked first: the positive button calls GpsUtil.openGPS and goes no further,
     * while the negative button opens OverOrderActivity anyway.
     */
    private void unload(final LybOrder orderUserVo) {
        if (!GpsUtil.isOPen(getContext())) {
            new SYDialog.Builder(getContext())
                    .setDialogView(R.layout.dialog_sydialog)
                    .setTitle("提示")
                    .setContent("\u4e3a\u4e86\u66f4\u597d\u7684\u4e3a\u60a8\u670d\u52a1\uff0c\u8bf7\u60a8\u6253\u5f00GPS")
                    .setPositiveButton(new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            GpsUtil.openGPS(getContext());
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new IDialog.OnClickListener() {
                @Override
                public void onClick(IDialog dialog) {
                    // Declining GPS opens the same screen with the same extras as the GPS-on path
                    // below.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(getActivity(), OverOrderActivity.class);
                    bundle.putString("orderNo", String.valueOf(orderUserVo.getOrderNo()));
                    bundle.putBoolean("isSendOrder", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getActivity(), OverOrderActivity.class);
            bundle.putString("orderNo", String.valueOf(orderUserVo.getOrderNo()));
            bundle.putBoolean("isSendOrder", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation, then posts the order number to LybUrl.URL_ORDER_PAY_DELETE. The
     * confirmation dialog closes as soon as the request is sent, and the loading indicator stays
     * until the success or error callback.
     */
    final void deleteOrder(final LybOrder item) {
        new SYDialog.Builder(getContext())
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")
                .setContent("您确定删除该订单吗")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        startLoadingStatus("");
                        Map<String, String> params = new HashMap<>();
                        params.put("orderNo", item.getOrderNo());
                        Xutils.PostAndHeader(LybUrl.URL_ORDER_PAY_DELETE, LybUrl.header(), params, new MyCallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject object) {

                                stopLoadingStatus();
                                try {
                                    if (object.getInt("code") == 0) {
                                        // On success the row is removed only locally, from the list
                                        // and the selection; the server is not asked for the list again.
                                        orderList.remove(item);
                                        toPayLybOrder.remove(item);
                                        // The entries are already removed from both lists at this
                                        // point; the null check only guards the redraw and
                                        // summary.
                                        if (adapter == null) {
                                            return;
                                        }
                                        adapter.notifyDataSetChanged();
                                        showMsg(toPayLybOrder);
                                        ToastUtils.showToast("\u5220\u9664\u6210\u529f");
                                    } else {
                                        // A non-zero code leaves the list and the selection
                                        // unchanged and shows the server's msg.
                                        ToastUtils.showToast(object.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("\u89e3\u6790\u6570\u636e\u5f02\u5e38");
                                    stopLoadingStatus();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                stopLoadingStatus();
                            }
                        });
                        dialog.dismiss();
                    }
                }).setNegativeButton(new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }
}
