/*
 * initEventAndData fixes the mode from the static TYPE, reads the key, clears the static selection
 * and requests page 1. load sends fast-pay keys to getOrderList and both batch modes to
 * getOrderYCListByKey, and onSuccessGetOrder replaces or appends rows. reload restarts from page 1
 * with an empty selection. It runs after a removal succeeds (reMove), when a payment screen posts
 * its class name (onPaid) and on retry. The static toPayLybOrder is the selection that the row
 * tick boxes, the total line and the payment screens all share.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.NewOrderView;
import com.talvelio.owner.mvp.presenter.NewOrderPressenter;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Orders behind one settlement entry. The extra keyed by this class's name holds the key, and the
 * static {@link #TYPE}, set by the caller before starting, says what it is:
 * <ul>
 * <li>1: a fast-pay query key (orders to pay grouped by vehicle or manager). Orders can be
 * ticked (at most 30) and paid: one goes to SingleOrderPayActivity, several to
 * MoreOrderPayActivity, which reads them from {@link #toPayLybOrder}.</li>
 * <li>2: a rejected settlement batch ("查看异常订单"). Each order can be removed from the batch;
 * "移除异常成功" is then posted so the lists behind reload.</li>
 * <li>3: a settlement batch, shown read-only.</li>
 * </ul>
 * Pages load as the list scrolls to its end.
 */
public class NewOrderListActivity extends BaseMvpActivity<NewOrderPressenter> implements NewOrderView {

    /**
     * Any TYPE other than 1 or 2 is handled as the read-only settlement batch: no pay bar, no tick
     * boxes, no remove action.
     */
    private static final int TYPE_PAY_KEY = 1;
    private static final int TYPE_BATCH_ABNORMAL = 2;
    private static final int MAX_CHOOSE = 30;

    /** What the key in the extra is; set by the caller before starting this screen. */
    public static int TYPE = TYPE_PAY_KEY;
    /** Orders ticked for payment, read by MoreOrderPayActivity. */
    public static List<LybOrder> toPayLybOrder = new ArrayList<>();

    private final List<LybOrder> orders = new ArrayList<>();
    /**
     * TYPE is copied once at start, so a later change to the static by another screen does not
     * switch this screen's mode.
     */
    private int type;
    private String key;
    private int page = 1;
    private boolean loading;
    private boolean noMore;

    private CommonAdapter<LybOrder> adapter;
    private ListView lvOrders;
    private TextView tvEmpty;
    private TextView tvSelected;

    @Override
    protected NewOrderPressenter createPresenter() {
        return new NewOrderPressenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_order_list;
    }

    @Override
    protected void initEventAndData() {
        type = TYPE;
        key = getIntent().getStringExtra(NewOrderListActivity.class.getName());
        // Ticks left from an earlier visit are dropped before any row is drawn.
        toPayLybOrder.clear();

        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        String title = type == TYPE_PAY_KEY ? "待结算订单" : type == TYPE_BATCH_ABNORMAL ? "异常订单" : "结算单订单";
        setToolBar(tvTitle, title, ivBack);

        lvOrders = findViewById(R.id.lv_orders);
        tvEmpty = findViewById(R.id.tv_empty);
        tvSelected = findViewById(R.id.tv_selected);
        adapter = new CommonAdapter<LybOrder>(this, orders, R.layout.item_new_order_list) {
            @Override
            public void convert(ViewHolder holder, LybOrder order) {
                showOrder(holder, order);
            }
        };
        lvOrders.setAdapter(adapter);
        lvOrders.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The same end-of-list test as the other paged lists: first visible 20 plus 10
                // shown reaches a total of 30, so page + 1 is requested unless a request is
                // pending or paging has ended.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && !noMore) {
                    load(page + 1);
                }
            }
        });
        if (type == TYPE_PAY_KEY) {
            findViewById(R.id.ll_pay_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_to_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay();
                }
            });
            // Draws the initial total line, "已选 0 单，合计 0 元", before any order is ticked.
            showSelection();
        }
        startLoadingStatus("获取订单中");
        load(1);
    }

    private void load(int pageToLoad) {
        loading = true;
        page = pageToLoad;
        // A fast-pay key is sent with the page number. Both batch modes send the key as batchNo
        // with the page as a string through the same batch query.
        if (type == TYPE_PAY_KEY) {
            presenter.getOrderList(key, page);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("batchNo", key);
            map.put("page", String.valueOf(page));
            presenter.getOrderYCListByKey(map);
        }
    }

    private void reload() {
        // Paging is reset and ticks are cleared, because orders may have been paid or removed. The
        // list itself is replaced when page 1 arrives, since onSuccessGetOrder clears it then.
        noMore = false;
        toPayLybOrder.clear();
        showSelection();
        load(1);
    }

    @Override
    public void onSuccessGetOrder(List<LybOrder> lybOrders) {
        stopLoadingStatus();
        loading = false;
        // Page 1 replaces the rows; any later page is appended. A null or empty page ends paging.
        if (page == 1) {
            orders.clear();
        }
        if (lybOrders == null || lybOrders.isEmpty()) {
            noMore = true;
        } else {
            orders.addAll(lybOrders);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reMove() {
        stopLoadingStatus();
        ToastUtils.showToast("移除成功");
        // The string event lets the lists behind this screen reload; this screen reloads itself
        // just after.
        EventBus.getDefault().post("移除异常成功");
        reload();
    }

    @Override
    public void showError(String err) {
        super.showError(err);
        loading = false;
        // After an error, scrolling no longer requests pages; reload or retry turns paging back
        // on.
        noMore = true;
    }

    /**
     * Payment screens post their class name once an order is paid; the list then reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaid(String msg) {
        // Only the full class names match. SingleOrderPayActivity posts both its simple and full
        // name, and just the full one triggers a reload here.
        if (SingleOrderPayActivity.class.getName().equals(msg) || MoreOrderPayActivity.class.getName().equals(msg)) {
            reload();
        }
    }

    private void toPay() {
        if (toPayLybOrder.isEmpty()) {
            ToastUtils.showToast("请选择要支付的订单");
            return;
        }
        Intent intent = new Intent();
        // For one ticked order the actual price is filled from the suggested fee when missing, and
        // the order object goes as an extra. For several orders no extra is sent, because
        // MoreOrderPayActivity reads the static list.
        if (toPayLybOrder.size() == 1) {
            LybOrder order = toPayLybOrder.get(0);
            if (order.getActuaPrice() == null) {
                order.setActuaPrice(order.getSuggestFee());
            }
            intent.putExtra("SingleOrderPayActivity", order);
            intent.setClass(this, SingleOrderPayActivity.class);
        } else {
            intent.setClass(this, MoreOrderPayActivity.class);
        }
        startActivity(intent);
    }

    /**
     * The amount shown and summed is the actual price when set, otherwise the suggested fee; it
     * can still be null or empty.
     */
    private static String payMoney(LybOrder order) {
        return order.getActuaPrice() != null ? order.getActuaPrice() : order.getSuggestFee();
    }

    private void showSelection() {
        // Amounts are summed as BigDecimal from their strings, so "120.50" plus "80" gives exactly
        // 200.50. Null or empty amounts are skipped, and toPlainString prints the total without an
        // exponent.
        BigDecimal total = BigDecimal.ZERO;
        for (LybOrder order : toPayLybOrder) {
            String money = payMoney(order);
            if (!TextUtils.isEmpty(money)) {
                total = total.add(new BigDecimal(money));
            }
        }
        tvSelected.setText("已选 " + toPayLybOrder.size() + " 单，合计 " + total.toPlainString() + " 元");
    }

    private void remove(final LybOrder order) {
        // After the user confirms, the order is removed by id; reMove handles success and
        // showError handles failure.
        DialogUtils.tipMsgDoubleChoose(this, "确定将订单" + order.getOrderNo() + "移出结算单吗？", new DialogUtils.doSomething() {
            @Override
            public void todo() {
                startLoadingStatus("移除中");
                presenter.reMoveOrder(order.getId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The selection only belongs to this screen; other payment flows read the same lists.
        toPayLybOrder.clear();
        super.onDestroy();
    }

    /** One row: the order, its tick box (fast pay) or its remove action (abnormal batch). */
    private void showOrder(ViewHolder holder, final LybOrder order) {
        holder.setText(R.id.tv_order_no, "订单号：" + order.getOrderNo())
                .setText(R.id.tv_state, order.getStateStr())
                .setText(R.id.tv_route, order.getFromAddress() + " → " + order.getTargetAddress())
                .setText(R.id.tv_driver, order.getDriverName() + "  " + order.getDriverPhone() + "  " + order.getVehicle())
                .setText(R.id.tv_money, "运费：" + payMoney(order) + "元");

        final CheckBox cbChoose = (CheckBox) holder.getView(R.id.cb_choose);
        // The old checked-change listener is cleared first, so calling setChecked on a recycled
        // row view triggers no callback left from another row.
        cbChoose.setOnCheckedChangeListener(null);
        cbChoose.setVisibility(type == TYPE_PAY_KEY ? View.VISIBLE : View.GONE);
        // The tick comes from the selection list, not from the view, so recycled rows show each
        // order's own state.
        cbChoose.setChecked(toPayLybOrder.contains(order));
        cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already flipped, so a tick refused at the
                // limit is set back to unchecked. For example, with 30 orders ticked, tapping a
                // 31st unticks it and shows the limit toast.
                if (toPayLybOrder.contains(order)) {
                    toPayLybOrder.remove(order);
                } else if (toPayLybOrder.size() >= MAX_CHOOSE) {
                    cbChoose.setChecked(false);
                    ToastUtils.showToast("最多选择" + MAX_CHOOSE + "单");
                    return;
                } else {
                    toPayLybOrder.add(order);
                }
                showSelection();
            }
        });

        // The remove action is shown only in abnormal-batch mode; the listener is set on every row
        // regardless.
        holder.setVisibility(R.id.tv_remove, type == TYPE_BATCH_ABNORMAL ? View.VISIBLE : View.GONE)
                .setOnClickListener(R.id.tv_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove(order);
                    }
                });
    }

    @Override
    public View getReplaceView() {
        return lvOrders;
    }

    @Override
    public void retry() {
        // Retry restarts from page 1 with an empty selection.
        reload();
    }
}
