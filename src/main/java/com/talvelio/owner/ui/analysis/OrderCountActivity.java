/*
 * Shows order statistics for one goods item passed in the launching intent. It requests a page of
 * orders from the presenter with optional finish-date bounds and fills summary totals and a paged
 * list from the reply. A side drawer holds the date filter, which can be set by quick 7/30-day
 * buttons or by two date pickers. Confirming the filter reloads from page 1. Pull-to-refresh also
 * reloads from page 1, while load-more asks for the next page. onSuccessGet decides whether to
 * replace or append the list by reading the shared page field. The goods type picks whether load
 * and unload figures are shown or masked as "--".
 */
package com.talvelio.owner.ui.analysis;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderCountBean;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.OrderCountView;
import com.talvelio.owner.mvp.presenter.OrderCountPresenter;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PickerViewSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCountActivity extends BaseMvpActivity<OrderCountPresenter> implements OrderCountView {


    public static final String TAG = "OrderCountActivity";
    TextView tvTitle;
    ImageView ivBack;
    TextView tvGoodsComplete;
    TextView tvUnloadTon;
    TextView tvPrice;
    TextView tvServiceMoney;
    TextView tvMoneySum;
    RecyclerView rvOrders;
    SmartRefreshLayout smartRefresh;
    MyAdapter adapter;
    RadioButton rb7day;
    RadioButton rb30day;
    RadioGroup rgDay;
    TextView tvStartDay;
    LinearLayout llStartDay;
    TextView tvOverDay;
    LinearLayout llOverDay;
    TextView tvReset;
    TextView tvSure;
    LinearLayout llRight;
    DrawerLayout dlParent;
    TextView tvLoadTun;
    TextView tvRight;
    /**
     * Read from the intent in initEventAndData. Nearly every later step dereferences it (request
     * goodsId, type checks in the adapter and in onSuccessGet), so the activity finishes at once
     * when it is missing.
     */
    private LybGood good;


    /**
     * Set by the quick-range buttons and the start picker, but getData builds its request from the
     * date text in tvStartDay and tvOverDay, not from this field.
     */
    long startTime;

    long overTime;
    long nowTime;

    TimePickerView startPickerView;
    TimePickerView overPickerView;
    /**
     * 24*60*60*1000*7 = 604,800,000 still fits in an int, so plain int arithmetic is enough for
     * seven days.
     */
    private static final long DAY7 = 24 * 60 * 60 * 1000 * 7;
    /**
     * Thirty days is 2,592,000,000 ms, which is above Integer.MAX_VALUE. The 24L forces long
     * arithmetic, and without it the product would wrap to a negative int before widening.
     */
    private static final long DAY30 = 24L * 60 * 60 * 1000 * 30;
    /**
     * One-based page number sent with each request. onSuccessGet reads it to decide between
     * clearing the list (page 1) and appending.
     */
    int page = 1;
    /**
     * The adapter is built on this same list object, so it is cleared and filled in place and then
     * notifyDataSetChanged is called. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    List<LybOrder> lybOrders = new ArrayList<>();

    @Override
    @SuppressLint("SetTextI18n")
    protected void initEventAndData() {
        setToolBar(tvTitle, "货单统计", ivBack);
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        // The extra key is the activity's own name and must hold a serialized LybGood. A missing
        // extra finishes the screen before any views or requests are set up.
        good = (LybGood) getIntent().getSerializableExtra("OrderCountActivity");
        if (good == null) {
            finish();
            return;
        }
        GoodsUnitEnum.getUnitName(good.getGoodsUnit());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyAdapter(lybOrders);
        rvOrders.setLayoutManager(linearLayoutManager);
        rvOrders.setAdapter(adapter);
        // The reload runs 2000 ms after the pull. finishRefresh is called straight after the
        // request is sent, not when its reply arrives. Clearing the no-more-data flag lets
        // load-more work again after a reset to page 1.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                page = 1;
                getData();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }, 2000);
        });
        // page is bumped before the request, so a reply for page 3 is appended after pages 1 and
        // 2. Like refresh, the spinner stops as soon as the request is dispatched.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                page++;
                getData();
                refreshLayout.finishLoadMore();
            }, 2000);
        });
        dlParent.setScrimColor(Color.TRANSPARENT);
        // Each check change measures back from the current time. With 7 days checked, a now of day
        // D gives a start text of D minus 7 days and an end text of D. For any other id the start
        // is left unchanged, but the end is still reset to today.
        rgDay.setOnCheckedChangeListener((radioGroup, i) -> {
            nowTime = System.currentTimeMillis();
            switch (i) {
                case R.id.rb_7day:
                    startTime = nowTime - DAY7;
                    tvStartDay.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd, new Date(startTime)));
                    break;
                case R.id.rb_30day:
                    startTime = nowTime - DAY30;
                    tvStartDay.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd, new Date(startTime)));
                    break;
                default:
            }
            overTime = nowTime;
            tvOverDay.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd, new Date(overTime)));
        });
        initEvent();
        // The first load happens here, after the pickers and listeners exist, so a reply can only
        // land once everything is wired.
        page = 1;
        getData();
        startLoadingStatus("加载中");
    }

    /**
     * Builds the request from the visible date text, not from startTime or overTime. A day string
     * is widened to a full day range by adding 00:00:00 to the start and 23:59:59 to the end.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // An end date requires a start date. With an end but no start, a toast is shown and no
        // request is sent. A start alone is sent without an end, and with neither date the request
        // has no time bounds.
        if (!MyTextUtil.isNullOrEmpty(tvOverDay.getText().toString().trim())) {
            map.put("finishEndTime", tvOverDay.getText().toString().trim() + " 23:59:59");
            if (MyTextUtil.isNullOrEmpty(tvStartDay.getText().toString().trim())) {
                ToastUtils.showToast("请选择开始时间");
                return;
            } else {
                map.put("finishStartTime", tvStartDay.getText().toString().trim() + " 00:00:00");
            }

        } else if (!MyTextUtil.isNullOrEmpty(tvStartDay.getText().toString().trim())) {
            map.put("finishStartTime", tvStartDay.getText().toString().trim() + " 00:00:00");
        }
        map.put("page", page + "");
        // Fixed filters sent on every page: the state list, the goods id taken from the intent's
        // LybGood, and type 1.
        map.put("states", "3,10,14");
        map.put("goodsId", good.getId() + "");
        map.put("type", "1");
        presenter.getSendOrders(map);
    }

    /**
     * Single click entry point for the views given listeners when the views are bound. It
     * dispatches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_day:
                // The pickers are created in initEvent. The null checks cover a click that arrives
                // before initEvent has run.
                if (startPickerView != null) {
                    startPickerView.show();
                }
                break;
            case R.id.ll_over_day:
                if (overPickerView != null) {
                    overPickerView.show();
                }
                break;
            case R.id.tv_right:
                openRightLayout(view);
                break;
            // Confirm toggles the drawer, which is open at that moment, so it closes. It then
            // reloads from page 1 with whatever dates are shown.
            case R.id.tv_sure:
                openRightLayout(view);
                page = 1;
                getData();
                break;
            case R.id.tv_reset:
                reSet();
                break;
        }
    }

    /**
     * Clears both quick-range buttons and both date texts but sends no request. The next confirm
     * then queries with no date bounds.
     */
    private void reSet() {
        rb30day.setChecked(false);
        rb7day.setChecked(false);

        tvStartDay.setText("");

        tvOverDay.setText("");

    }

    /**
     * Toggles the filter drawer based on its current state. Both the title-bar filter button and
     * confirm use it.
     */
    public void openRightLayout(View view) {
        if (dlParent.isDrawerOpen(llRight)) {
            dlParent.closeDrawer(llRight);
        } else {
            dlParent.openDrawer(llRight);
        }
    }

    /**
     * The scrim is made transparent elsewhere, and the toggle's overrides only call super. The two
     * pickers set up here each write their chosen day into a date text, which getData later reads.
     */
    private void initEvent() {

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, dlParent, R.drawable.icon_day, 1, 1) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        dlParent.setDrawerListener(actionBarDrawerToggle);


        startPickerView = PickerViewSelect.centerTimePicker(this, v -> {
            ((TextView) v.findViewById(R.id.tv_my_title)).setText(getString(R.string.choose_start_time));
            TextView btnSure = (TextView) v.findViewById(R.id.btn_sure);
            TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel1);
            ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // returnData hands the wheel's current date to the OnTimeSelectListener given
                    // below, and only after that is the dialog dismissed. Cancel and the close
                    // icon dismiss without calling it, so the start text stays as it was.
                    startPickerView.returnData();
                    startPickerView.dismiss();
                }
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPickerView.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPickerView.dismiss();
                }
            });
        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is stored as yyyy-MM-dd text because getData appends the time of day to
                // that text.
                tvStartDay.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                startTime = date.getTime();
            }
        });

        overPickerView = PickerViewSelect.centerTimePicker(this, v -> {
            ((TextView) v.findViewById(R.id.tv_my_title)).setText("选择结束时间");
            TextView btnSure = (TextView) v.findViewById(R.id.btn_sure);
            TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel1);
            ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    overPickerView.returnData();
                    overPickerView.dismiss();
                }
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    overPickerView.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    overPickerView.dismiss();
                }
            });
        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The end text is set without checking that it falls after the start text. getData
                // passes whatever pair is shown.
                tvOverDay.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                overTime = date.getTime();
            }
        });
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_count;
    }

    @Override
    protected OrderCountPresenter createPresenter() {
        return new OrderCountPresenter(this);
    }


    /**
     * Row adapter for lybOrders. It is an inner class so it can read the activity's good to decide
     * how rows are shown and which screen a tap opens.
     */
    public class MyAdapter extends BaseQuickAdapter<LybOrder, BaseViewHolder> {

        public MyAdapter(@Nullable List<LybOrder> data) {
            super(R.layout.item_order_count, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LybOrder item) {
            helper.setText(R.id.tv_veh_num, item.getVehicle());
            helper.setText(R.id.tv_name_phone, item.getDriverName() + "-" + item.getDriverPhone());


            // Three goods types, compared against string resources, hide per-order load and unload
            // amounts as "--". Every other type shows the order's own loading and unloading
            // numbers.
            if (good.getType().equals(getString(R.string.ji_zhuang_xiang))) {
                helper.setText(R.id.tv_load_tun, "装货：--");
                helper.setText(R.id.tv_unload_tun, "卸货：--");
            } else if (good.getType().equals(getString(R.string.ling_dan))) {
                helper.setText(R.id.tv_load_tun, "装货：--");
                helper.setText(R.id.tv_unload_tun, "卸货：--");
            } else if (good.getType().equals(getString(R.string.sao_mao_qiang_dao))) {
                helper.setText(R.id.tv_load_tun, "装货：--");
                helper.setText(R.id.tv_unload_tun, "卸货：--");
            } else {
                helper.setText(R.id.tv_load_tun, "装货：" + item.getLoadingNumber());
                helper.setText(R.id.tv_unload_tun, "卸货：" + item.getUnloadingNumber());
            }

            helper.setText(R.id.tv_pay_money, "运费：" + item.getPay());
            // An empty or null pay time shows a fixed placeholder instead of a blank field.
            if (TextUtils.isEmpty(item.getPayTime())) {
                helper.setText(R.id.tv_pay_time, "没有付款时间");

            } else {
                helper.setText(R.id.tv_pay_time, item.getPayTime());
            }
            helper.setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same three goods types open LingDanDetailActivity in view-only mode with
                    // the whole order and its state. Every other type opens PayOrderActivity with
                    // just the order number.
                    if (good.getType().equals(getString(R.string.ling_dan))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", item.getState());
                        intent.setClass(mContext, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else if (good.getType().equals(getString(R.string.ji_zhuang_xiang))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", item.getState());
                        intent.setClass(mContext, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else if (good.getType().equals(getString(R.string.sao_mao_qiang_dao))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", item.getState());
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
        }
    }

    /**
     * Formats a value to two decimals with DecimalFormat's default half-even rounding: 12.5 gives
     * "12.50" and 3.456 gives "3.46". Zero is returned directly, and because -0.0 == 0.0, a
     * negative zero also gives "0.00" instead of a signed result.
     */
    public static String formatFloatNumber(double value) {
        if (value != 0.00) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String s = df.format(value);//返回的是String类型
            return s;
        } else
            return "0.00";
    }

    /**
     * A null input gives an empty string and zero gives "0". Any other value is formatted with no
     * grouping and no decimals, so 1234 gives "1234".
     */
    public static String formatIntegerNumber(Integer value) {
        if (value != null) {
            if (value != 0) {
                DecimalFormat df = new DecimalFormat("########");
                String s = df.format(value.doubleValue());//返回的是String类型
                return s;
            } else
                return "0";
        } else
            return "";
    }

    /**
     * Fills the summary first and the list second. The totals come back as strings, and
     * Double.parseDouble or Integer.valueOf throws on a null or non-numeric value, which would
     * stop the method before the list updates and before loading stops.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccessGet(OrderCountBean orderSomeResult, OrderCountBean.Map map) {
        // The three masked goods types show "--" for the load and unload totals, matching the
        // per-row masking in the adapter.
        if (good.getType().equals(getString(R.string.ji_zhuang_xiang))) {
            tvLoadTun.setText("--");
            tvUnloadTon.setText("--");
        } else if (good.getType().equals(getString(R.string.ling_dan))) {
            tvLoadTun.setText("--");
            tvUnloadTon.setText("--");
        } else if (good.getType().equals(getString(R.string.sao_mao_qiang_dao))) {
            tvLoadTun.setText("--");
            tvUnloadTon.setText("--");
        } else {
            tvLoadTun.setText("" + formatFloatNumber(Double.parseDouble(map.getSumLoad())));
            tvUnloadTon.setText("" + formatFloatNumber(Double.parseDouble(map.getSumUnLoad())));
        }
        tvGoodsComplete.setText("" + formatIntegerNumber(Integer.valueOf(map.getOrderDoneCount())));
        tvServiceMoney.setText("" + formatFloatNumber(Double.parseDouble(map.getPayTax())));
        tvMoneySum.setText("" + formatFloatNumber(Double.parseDouble(map.getSum())));
        tvPrice.setText("" + formatFloatNumber(Double.parseDouble(map.getTotalPay())));


        // Reads page at reply time. An empty first page shows the empty view, and any empty page
        // shows the "no more orders" toast, so an empty first page triggers both.
        if (orderSomeResult.getRecords().size() == 0 && page == 1) {
            showEmptyView();
        }
        if (orderSomeResult.getRecords().size() == 0) {
            ToastUtils.showToast("没有订单了");
        }
        // Page 1 replaces the list and later pages append. A reply from a refresh therefore drops
        // older pages before its rows are added.
        if (page == 1) {
            lybOrders.clear();
        }

        lybOrders.addAll(orderSomeResult.getRecords());
        adapter.notifyDataSetChanged();

        // Ends the loading state started in initEventAndData. This line is reached only when a
        // reply succeeds.
        stopLoadingStatus();
    }

    @Override
    public void retry() {

    }
}
