/*
 * Shows a paged, pull-to-refresh list of the owner's orders with their prepaid, deducted and
 * pending oil amounts, optionally limited to one day, and lets the user open an order or dial its
 * driver. initEventAndData wires refresh, load-more, the adapter and the date picker, then fires
 * the first request. Every reload goes through getData, which builds the query from the shared
 * page field and the day shown in tvStartDay, and the presenter answers in onSuccessGetOrderList.
 * Tapping a row remembers that order and its position, so that a later EventBus payment result
 * with the same order number can add to its deducted total and redraw just that row.
 */
package com.talvelio.owner.ui.goods;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.OwnerPayOilListView;
import com.talvelio.owner.mvp.presenter.OwnerPayOilListPresenter;
import com.talvelio.owner.ui.paymoneydriver.FormDriverToStationActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.ui.sendgoods.LoadDetailActivity;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PickerViewSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerPayOilListActivity extends BaseMvpActivity<OwnerPayOilListPresenter> implements OwnerPayOilListView {
    TextView tvTitle;
    ImageView ivBack;
    RecyclerView rlMorePay;
    SmartRefreshLayout smartRefresh;
    TextView tvStartDay;
    LinearLayout llStartDay;
    TextView tvReset;
    /**
     * The same list instance is handed to MyAdapter, so filling it here followed by a notify call
     * is what updates the screen.
     */
    List<LybOrder> orderList;
    LinearLayoutManager linearLayoutManager;
    MyAdapter adapter;
    TimePickerView startPickerView;
    /**
     * -1 means no row has been opened yet; the payment event handler only redraws a row when this
     * is 0 or more.
     */
    int index = -1;
    /**
     * Last order opened from a row with a handled state; null until then, and payment events are
     * ignored while it is null.
     */
    LybOrder chooseOrder;

    @Override
    protected OwnerPayOilListPresenter createPresenter() {
        return new OwnerPayOilListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_owner_pay_oil_list;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "付油款列表", ivBack);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 500 ms delay the page goes back to 1 and the list is re-requested;
                // finishRefresh runs right after the request is sent, not when its answer arrives,
                // and setNoMoreData(false) re-enables loading more.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                        refreshLayout.finishRefresh();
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
                        // Bumps the page before requesting, so onSuccessGetOrderList sees page > 1
                        // and appends instead of replacing.
                        page++;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        orderList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMorePay.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(orderList);
        // Stable ids come from MyAdapter.getItemId, i.e. each order's id.
        adapter.setHasStableIds(true);
        rlMorePay.setAdapter(adapter);
        // The loading state started here is ended in onSuccessGetOrderList.
        startLoadingStatus("加载数据中");
        page = 1;
        getData();
        // The picker is created after the first request, so onViewClicked checks it for null
        // before showing it.
        startPickerView = PickerViewSelect.centerTimePicker(this, v -> {
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_my_title);
            tvTitle.setText(getString(R.string.choose_start_time));
            TextView btnSure = (TextView) v.findViewById(R.id.btn_sure);
            TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel1);
            ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
            //点击确定
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // returnData hands the currently selected date to the OnTimeSelectListener
                    // below before the dialog closes; both cancel paths only dismiss, leaving the
                    // filter unchanged.
                    startPickerView.returnData();
                    startPickerView.dismiss();
                }
            });
            //点击取消
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPickerView.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPickerView.dismiss();
                }
            });
        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy-MM-dd text written here is the filter that getData reads back, and
                // resetting page to 1 makes the answer replace the list rather than append to it.
                tvStartDay.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                page = 1;
                getData();

            }
        });
    }

    //页数
    int page;

    //获取数据
    private void getData() {
        // With no day chosen the query holds only page, withDeductDriverOil=1, isPre=1, states and
        // ownerId.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("withDeductDriverOil", "1");
        map.put("isPre", "1");
        // These five states are exactly the ones a row click routes to a detail or payment screen;
        // any other state only shows a toast.
        map.put("states", "2,9,6,11,25");
        map.put("ownerId", UserAccount.getInstance().getUserId());
        // A chosen day becomes a whole-day range: its text with 00:00:00 as start and 23:59:59 as
        // end.
        if (!MyTextUtil.isNullOrEmpty(tvStartDay.getText().toString().trim())) {
            map.put("preOilStartTime", tvStartDay.getText().toString().trim() + " 00:00:00");
            map.put("preOilEndTime", tvStartDay.getText().toString().trim() + " 23:59:59");
        }
        // The answer comes back through onSuccessGetOrderList; that method is the only handler
        // shown here.
        presenter.getOrderList(map);

    }

    @Override
    public void onSuccessGetOrderList(List<LybOrder> list) {
        // Page 1 replaces the list and switches between the empty and the real view; later pages
        // only append. Example: a refresh returning 0 orders shows the empty view, while a
        // load-more returning 0 leaves list and view as they were.
        if (page == 1) {
            orderList.clear();
            orderList.addAll(list);
            if (orderList.size() == 0) {
                showEmptyView();
            } else {
                showRealView();
            }
        } else {
            orderList.addAll(list);
        }
        // A full notify is used because neither path tracks which range changed.
        adapter.notifyDataSetChanged();
        stopLoadingStatus();
    }

    @Override
    public View getReplaceView() {
        return rlMorePay;
    }

    @Override
    public void retry() {
        // Retry repeats the request with the current page and day filter unchanged.
        getData();
    }

    /**
     * Bound to the start-day row by the view binder; opens the date picker.
     */
    public void onViewClicked() {
        if (startPickerView != null) {
            startPickerView.show();
        }
    }

    /**
     * An inner (non-static) class so row clicks can call the activity's startActivity and record
     * chooseOrder and index.
     */
    public class MyAdapter extends BaseQuickAdapter<LybOrder, BaseViewHolder> {
        public MyAdapter(List<LybOrder> data) {
            super(R.layout.item_pay_oil, data);
        }

        /** The stable id the list asks for (setHasStableIds): the order's own id. */
        @Override
        public long getItemId(int position) {
            // getData() here is the adapter's own data list, the same instance as orderList, not
            // the activity's getData request method.
            return getData().get(position).getId();
        }


        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder created for one row is never
            // reused for another; 20 rows mean 20 types.
            return position;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final LybOrder item) {
            // The pending amount is computed here as prepaid minus deducted; for example 500
            // prepaid with 120 deducted shows 380 pending.
            helper.setText(R.id.tv_veh_num, item.getVehicle())
                    .setText(R.id.tv_type_str, item.getGoodsTypeName())
                    .setText(R.id.tv_driver_phone, item.getDriverName() + "-" + item.getDriverPhone())
                    .setText(R.id.tv_order_on, item.getOrderNo())
                    .setText(R.id.tv_pro_pay, "预支付油款：" + "¥" + item.getPreOil())
                    .setText(R.id.tv_loss_pay, "已扣油款：" + "¥" + item.getOilDeductedTotal())
                    .setText(R.id.tv_wallet, "待扣油款：" + "¥" + (item.getPreOil() - item.getOilDeductedTotal()));
            // ACTION_DIAL only opens the dialer with the driver's number filled in; the call is
            // placed by the user.
            helper.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("tel:" + item.getDriverPhone());
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    // NEW_TASK lets the dialer start as its own task.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 2 opens the load detail and 9 the unload detail, both with the whole
                    // order; 6, 11 and 25 open the payment screen with only the order number.
                    if (item.getState() == 2) {
                        IntentBuilder.launch(new IntentBuilder.Builder(LoadDetailActivity.class)
                                .setContext(mContext).setTag("order").setBaseBean(item));
                    } else if (item.getState() == 9) {
                        IntentBuilder.launch(new IntentBuilder.Builder(UnloadDetailActivity.class)
                                .setContext(mContext).setTag("order").setBaseBean(item));
                    } else if (item.getState() == 6) {
                        IntentBuilder.launch(new IntentBuilder.Builder(PayOrderActivity.class)
                                .setContext(mContext).setTag("orderNo").setDataStr(item.getOrderNo()));
                    } else if (item.getState() == 11) {
                        IntentBuilder.launch(new IntentBuilder.Builder(PayOrderActivity.class)
                                .setContext(mContext).setTag("orderNo").setDataStr(item.getOrderNo()));
                    } else if (item.getState() == 25) {
                        IntentBuilder.launch(new IntentBuilder.Builder(PayOrderActivity.class)
                                .setContext(mContext).setTag("orderNo").setDataStr(item.getOrderNo()));
                    } else {
                        ToastUtils.showToast("请查询订单状态");
                        // Returning here keeps chooseOrder and index from pointing at an order
                        // that opened no screen.
                        return;
                    }
                    chooseOrder = item;
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects moves since binding; RecyclerView gives -1 if the row is being
                    // removed, which the event handler's index check skips.
                    index = helper.getAdapterPosition();
                }
            });

        }
    }

    //付款结果
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void EventBus(FormDriverToStationActivity.PostData postData) {
        // Only a result whose order number matches the last opened order is applied. Example: 120
        // already deducted plus a payment of 80 gives 200, and that row's pending amount drops by
        // 80.
        if (chooseOrder != null && postData.getOrderNo().equals(chooseOrder.getOrderNo())) {
            chooseOrder.setOilDeductedTotal(chooseOrder.getOilDeductedTotal() + postData.getMoney());
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Bound to the reset text; clearing the day text makes getData leave out the time range, and
     * page 1 makes the answer replace the list.
     */
    public void onViewClicked1() {
        tvStartDay.setText("");
        page = 1;
        getData();
    }
}
