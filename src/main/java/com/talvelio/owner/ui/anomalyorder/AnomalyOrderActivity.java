/*
 * Shows a paged list of drivers with anomalies for one goods order passed in the intent, and lets
 * the owner act on each row. initEventAndData reads that order and asks the presenter for page 1.
 * It then wires the search field, the back button, pull-to-refresh, load-more and the search
 * button. Each path sets the shared page counter before it calls presenter.getOrder with the goods
 * id and a search term. The presenter replies through the AnomalyOrderView callbacks, which
 * replace or extend myUserVoList and redraw the adapter. From a row the owner can open the
 * driver's location, handle the anomaly, call the driver, delete after confirming, or assign the
 * goods to the driver through a signed HTTP post.
 */
package com.talvelio.owner.ui.anomalyorder;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.KamoString;
import com.talvelio.owner.beans.OrderVo;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.model.UserVos;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.AnomalyOrderView;
import com.talvelio.owner.mvp.presenter.AnomalyOrderPressenter;
import com.talvelio.owner.ui.paywallet.GetMoneyDialog;
import com.talvelio.owner.ui.sendgoods.DealAnomalyActivity;
import com.talvelio.owner.ui.sendgoods.DriverLocationActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.PhoneUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *    desc   :  长单增加异常的司机，这里是用于显示会自动刷新
 * </pre>
 */
public class AnomalyOrderActivity extends BaseMvpActivity<AnomalyOrderPressenter> implements AnomalyOrderView{
    ImageView    ivBack;
    EditText     etSearch;
    RecyclerView rlOrderList;
    SmartRefreshLayout smartRefresh;
    TextView     tvSearch;
    /**
     * Page number sent with each list request. Page 1 means a fresh list: onSuccessGetOrder
     * replaces the list only then and appends for later pages.
     */
    int               page            = 1;
    /**
     * The adapter shares this list, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    List<UserVos>     myUserVoList;
    private MyAdapter         adapter;
    private DailControlCenterDialog centerDialog;
    LinearLayoutManager     linearLayoutManager;
    /**
     * Order read from the "order" intent extra. Its goods id keys every list request, and its
     * goods number, service rate and price feed the assignment request.
     */
    OrderVo            newReceiv;
    int passType = 0;// 0：取消 ；1：支付
    /**
     * Newline-joined succeed and failed entries from the last assignment response, reset to empty
     * on each successful parse.
     */
    String mmSucceed,mmFailed;
    //    用于点击删除时快速关闭
    SwipeMenuLayout swipeMenuLayout = null;
    @Override
    protected AnomalyOrderPressenter createPresenter() {
        return new AnomalyOrderPressenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_anomaly_order;
    }

    @Override
    protected void initEventAndData() {
        myUserVoList = new ArrayList<>();
        // Typing only redraws rows from the current list and sends no request; the search button
        // is what queries the server with the field's text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) { adapter.notifyDataSetChanged(); }
        });
        // The starting intent must carry extras with an OrderVo under "order"; every later request
        // reads newReceiv.
        newReceiv =  (OrderVo) getIntent().getExtras().getSerializable("order");
        startLoadingStatus("加载中...", true);
        // The first load always sends an empty search term, whatever the field holds.
        presenter.getOrder(newReceiv.getGoodsId(),"",page);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderList.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(myUserVoList);
        rlOrderList.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The request goes out after a 2000 ms delay, and the spinner is closed right
                // after the call is issued, not when the response arrives. Resetting no-more-data
                // lets load-more work again after a refresh.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        presenter.getOrder(newReceiv.getGoodsId(),etSearch.getText().toString().trim(),page);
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
                        // Load-more advances the page before the request, so the response is
                        // appended. The page stays advanced even when that page comes back empty.
                        page += 1;
                        presenter.getOrder(newReceiv.getGoodsId(),etSearch.getText().toString().trim(),page);
                        refreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search restarts at page 1, so its result replaces the list instead of being
                // appended.
                page = 1;
                presenter.getOrder(newReceiv.getGoodsId(),etSearch.getText().toString().trim(),page);
            }
        });
    }
    /**
     * Receives String events on the main thread. Only the exact refresh string reloads page 1 with
     * the current search text; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String s) {
        if (s.equals("改刷新异常订单了"))
        {
            page =1;
            presenter.getOrder(newReceiv.getGoodsId(),etSearch.getText().toString().trim(),page);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the default bus from delivering strings to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onSuccessGetOrder(List<UserVos> datas) {
        stopLoadingStatus();
        // An empty page leaves the list and the view state untouched. Only beyond page 1 does it
        // tell the user there are no more anomaly orders.
        if (datas.size() == 0 )
        {
            if (page > 1)
            {
                ToastUtils.showToast("没有异常订单了");
            }
            return;
        }
        // Page 1 replaces the list; later pages append to it.
        if (page ==1)
            myUserVoList.clear();
        myUserVoList.addAll(datas);
        adapter.notifyDataSetChanged();
        // The list size decides between the empty placeholder and the real list.
        if (myUserVoList == null || myUserVoList.size() == 0) {
            showEmptyView();
        } else {
            showRealView();
        }
    }
    @Override
    public void onSuccessNoUseList() {
        stopLoadingStatus();
        if (page ==1 )
        {
            myUserVoList.clear();
        }
        adapter.notifyDataSetChanged();

        ToastUtils.showToast("没有异常订单了");
        if (myUserVoList == null || myUserVoList.size() == 0) {
            showEmptyView();
        } else {
            showRealView();
        }
    }
    @Override
    public void onSuccessDeleteOrderItem() {
        // After a delete the list reloads from page 1 with an empty search term, so this request
        // ignores any text still in the search field.
        page = 1;
        presenter.getOrder(newReceiv.getGoodsId(),"",page);
        ToastUtils.showToast("删除成功");
        stopLoadingStatus();
    }
    @Override
    public void onSuccessPassDrder() {
        // passType picks the toast: 0 for a cancelled order, 1 for a payment, and any other value
        // shows none.
        if (passType == 0)
        {
            ToastUtils.showToast("取消该订单成功");
        }else if (passType == 1)
        {
            ToastUtils.showToast("付款成功");
        }
        // Same page-1 reload with no search term as after a delete.
        page = 1;
        presenter.getOrder(newReceiv.getGoodsId(),"",page);
        stopLoadingStatus();
    }

    @Override
    public View getReplaceView() {
        return rlOrderList;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {
        // Retry reloads page 1 with no search term.
        page = 1;
        presenter.getOrder(newReceiv.getGoodsId(),"",page);
    }
    /**
     * Binds each UserVos to an item_abnormal_order row and wires that row's click handlers, each
     * holding that row's item and holder.
     */
    private class MyAdapter extends BaseAdapter<UserVos> {
        public MyAdapter(List<UserVos> data) {
            super(R.layout.item_abnormal_order, data);
        }
        @Override
        protected void convert(final BaseHolder holder, final UserVos item) {
            super.convert(holder, item);
            // Html.fromHtml shows the load number alone in the highlight colour, between the fixed
            // label and the ton unit.
            holder.setText(R.id.tv_load_number, Html.fromHtml("载货量" + "<font color='#ff6032'>" + item.getOrder().getLoadingNumber() + "</font>" + "吨"));
            // Example: level 3 fills stars 1 to 3. Level 0 still fills the first star, since both
            // of the first two checks set iv_star_1. A reused row's stars are emptied first.
            int star = item.getUser().getLevel();
            holder.setImageResource(R.id.iv_star_2, 0);
            holder.setImageResource(R.id.iv_star_3, 0);
            holder.setImageResource(R.id.iv_star_4, 0);
            holder.setImageResource(R.id.iv_star_5, 0);
            if ( star >= 0) {
                holder.setImageResource(R.id.iv_star_1, R.drawable.icon_star_full);
            }
            if ( star >= 1) {
                holder.setImageResource(R.id.iv_star_1, R.drawable.icon_star_full);
            }
            if ( star >= 2) {
                holder.setImageResource(R.id.iv_star_2, R.drawable.icon_star_full);
            }
            if ( star >= 3) {
                holder.setImageResource(R.id.iv_star_3, R.drawable.icon_star_full);
            }
            if ( star >= 4) {
                holder.setImageResource(R.id.iv_star_4, R.drawable.icon_star_full);
            }if ( star >= 5) {
                holder.setImageResource(R.id.iv_star_5, R.drawable.icon_star_full);
            }
            // Hours since signing use integer division by 3,600,000 ms, so 5,400,000 ms shows as
            // 1. A sign time not in the past hides the wait row; with no sign time, the row keeps
            // whatever visibility it already had.
            long cDate =System.currentTimeMillis();
            if ( item.getOrder().getSignTime() != null) {
                long DDate = item.getOrder().getSignTime().getTime();
                long sinceSigned = cDate - DDate;
                if (sinceSigned > 0)
                {
                    holder.setViewVisibility(R.id.ll_wait_hours, View.VISIBLE);
                    holder.setText(R.id.tv_wait_hours, " " + sinceSigned / 3600000 + " ");
                }else {
                    holder.setViewVisibility(R.id.ll_wait_hours, View.GONE);
                }
            };
            //去定位
            holder.setOnClick(R.id.tv_look_location, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id and the vehicle value, both as strings, under orderId
                    // and drivename to DriverLocationActivity.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", String.valueOf(item.getOrder().getId()));
                    bundle.putString("drivename", String.valueOf(item.getOrder().getVehicle()));
                    intent.putExtras(bundle);
                    intent.setClass(AnomalyOrderActivity.this, DriverLocationActivity.class);
                    startActivity(intent);
                }
            });
            //长按事件
            holder.setOnLongClick(R.id.cl_abnormal,new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A long press asks for confirmation before deleting. Returning true
                            // consumes the long press, so the row's normal click handler does not
                            // also fire.
                            new SYDialog.Builder(AnomalyOrderActivity.this)
                                    .setDialogView(R.layout.dialog_sydialog)
                                    .setTitle("提醒")
                                    .setContent("您确定要删除该订单？")
                                    .setScreenWidthP(0.85f)
                                    .setGravity(Gravity.CENTER)
                                    .setPositiveButton(new IDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IDialog dialog) {
                                            startLoadingStatus("执行中...");
                                            // Delete sends the order's state and its id cast to
                                            // int. The loading indicator is stopped in
                                            // onSuccessDeleteOrderItem.
                                            presenter.deleteOrderItem(item.getOrder().getState(), (int) item.getOrder().getId());
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton(new IDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                            return true;
                        }
                    }
            );
            //侧滑删除发布订单
            holder.setOnClick(R.id.tv_delete_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SYDialog.Builder(AnomalyOrderActivity.this)
                            .setDialogView(R.layout.dialog_sydialog)
                            .setTitle("提醒")
                            .setContent("您确定要删除该订单？")
                            .setScreenWidthP(0.85f)
                            .setGravity(Gravity.CENTER)
                            .setPositiveButton(new IDialog.OnClickListener() {
                                @Override
                                public void onClick(IDialog dialog) {
                                    startLoadingStatus("执行中...");
                                    presenter.deleteOrderItem(item.getOrder().getState(), (int) item.getOrder().getId());
                                    dialog.dismiss();
                                    // On both confirm and cancel, the row's SwipeMenuLayout is
                                    // stored in the field and closed at once, so the swiped-open
                                    // delete button does not stay showing.
                                    swipeMenuLayout = (SwipeMenuLayout) holder.getView(R.id.swipeLa);
                                    swipeMenuLayout.quickClose();
                                }
                            })
                            .setNegativeButton(new IDialog.OnClickListener() {
                                @Override
                                public void onClick(IDialog dialog) {
                                    swipeMenuLayout = (SwipeMenuLayout) holder.getView(R.id.swipeLa);
                                    swipeMenuLayout.quickClose();
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
            holder.setOnClick(R.id.cl_abnormal, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Tapping the row passes the whole UserVos as a Serializable under "anomaly"
                    // to DealAnomalyActivity.
                    bundle.putSerializable("anomaly", item);
                    intent.putExtras(bundle);
                    intent.setClass(AnomalyOrderActivity.this, DealAnomalyActivity.class);
                    startActivity(intent);
                }
            });
            holder.setOnClick(R.id.tv_repair_pay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    creatOrderForDriver(item);
                }
            });
            holder.setText(R.id.tv_name,item.getUser().getName());
            holder.setText(R.id.tv_order_num,"订单号:D"+ item.getOrder().getOrderNo());
            // Pick time is formatted with the year-to-seconds pattern from DateUtils.
            String time = DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss, item.getOrder().getPickTime());
            holder.setText(R.id.tv_down_time, time);

            // With no detail info, the car number cell shows placeholder text instead of reading
            // the vehicle.
            if (MyTextUtil.isNullOrEmpty(item.getOrderDetailInfos()) )
            {
                holder.setText(R.id.tv_car_num, "没有车辆信息 ");
            }else {
                holder.setText(R.id.tv_car_num, item.getOrderDetailInfos().getVehicle());
            }
            holder.setOnClick(R.id.iv_call_driver, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new dialog with the driver's phone; the field keeps only
                    // the latest one.
                    centerDialog = new DailControlCenterDialog(AnomalyOrderActivity.this,"呼叫",
                            item.getUser().getPhone(),"取消","呼叫");
                    centerDialog.show();
                }
            });
        }
    }

    /**
     * Assigns the goods to the row's driver once the owner confirms. The body carries the device
     * IMEI, the driver's phone, the goods number and a money value. It is signed with the current
     * time and posted to a URL built from the goods number and the logged-in user's phone.
     */
    private void creatOrderForDriver(final UserVos userVo) {
        new MyDialogOkAndCancel(AnomalyOrderActivity.this, "提示",
                "您确定要给所选车辆配单吗？", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
            @Override
            public void onOKClick() {
                Map<String, String> map = new HashMap<>();
                map.put("imei", PhoneUtils.getInstance().getImei());
                map.put("phones", userVo.getUser().getPhone());  //被指派的手机号
                map.put("goodsNo", newReceiv.getGoodNo());     //填货源的货源号
                // Locale.US keeps a dot as the decimal separator, so Double.valueOf can parse the
                // formatted text.
                DecimalFormat fnum = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                // A missing service rate or price sends money as "0".
                if (MyTextUtil.isNullOrEmpty( newReceiv.getServiceRate())
                        || MyTextUtil.isNullOrEmpty(newReceiv.getPrice())) {
                    map.put("money", "0");    //付给平台本次订的钱
                } else {
                    // Example: rate "0.05" and price "2000" give about 100.0000015, because the
                    // rate passes through float. "#.00" rounds this to "100.00", and
                    // Double.valueOf sends "100.0". A value below 1, such as 0.5, formats as ".50"
                    // and is sent as "0.5".
                    float service = Float.valueOf(newReceiv.getServiceRate());
                    double serviceMoney = service * (Double.valueOf(newReceiv.getPrice()));
                    map.put("money", "" + Double.valueOf(fnum.format(serviceMoney)));    //付给平台本次订的钱
                }

                startLoadingStatus("配单中，请稍后...");
                // The timestamp is stored in the shared static Constant.NOWTIME, and the same
                // value goes to getMd5SignMap. Its result is passed to PostAndHeader together with
                // the parameter map.
                Constant.NOWTIME = Constant.getNowTime();
                Map<String, String> contains = Constant.getMd5SignMap(map, Constant.NOWTIME);
                String url = KamoInterface.URL_DOMATCH_USERBY_OWNER_NEW + "/" + newReceiv.getGoodNo() + "/" + UserAccount.getInstance().getUser().getPhone();
                startLoadingStatus("配单中，请稍后...");
                Xutils.PostAndHeader(url, contains, map, new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        stopLoadingStatus();
                        try {
                            // Only code 0 is treated as success; any other code shows the server's
                            // msg. A success with an empty object shows nothing.
                            if (result.getInt("code") == 0) {
                                if (!MyTextUtil.isNullOrEmpty(result.getJSONObject("object"))) {
                                    KamoString kamoString = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), KamoString.class);
                                    mmSucceed = "";
                                    mmFailed = "";
                                    // Each succeed and failed entry gets a trailing newline; a
                                    // null or empty list adds nothing.
                                    if (!(kamoString.getSucceed() == null || kamoString.getSucceed().size() == 0)) {
                                        for (String s : kamoString.getSucceed()) {
                                            mmSucceed = mmSucceed + s + "\n";
                                        }
                                    }
                                    if (!(kamoString.getFailed() == null || kamoString.getFailed().size() == 0)) {
                                        for (String s : kamoString.getFailed()) {
                                            mmFailed = mmFailed + s + "\n";
                                        }
                                    }
                                    // Successes come first, then failures under their own heading.
                                    // If both are empty, a toast asking the user to contact
                                    // support replaces the dialog.
                                    String message = "";
                                    if (!MyTextUtil.isNullOrEmpty(mmSucceed)) {
                                        message = "成功消息：" + "\n" + mmSucceed;
                                    }
                                    if (!MyTextUtil.isNullOrEmpty(mmFailed)) {
                                        message = message + "\n失败消息：" + "\n" + mmFailed;
                                    }
                                    if (!MyTextUtil.isNullOrEmpty(mmSucceed + mmFailed)) {
                                        new GetMoneyDialog(AnomalyOrderActivity.this, "提示", message, new GetMoneyDialog.dialogSucceed() {
                                            @Override
                                            public void Succeed() {
                                            }
                                        }).show();
                                        // Posts a payment-refresh string on the bus. This
                                        // activity's own subscriber reacts only to its refresh
                                        // string, not to this one.
                                        EventBus.getDefault().post("付完款刷新数据");
                                    } else {
                                        ToastUtils.showToast("系统没有返回成功/失败，请联系客服...");
                                    }
                                }
                            } else {
                                ToastUtils.showToast(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A missing or mistyped field in the response lands here and shows a
                            // network error toast.
                            ToastUtils.showToast("网络异常，请稍后再试...");
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // A request failure only hides the loading indicator.
                        stopLoadingStatus();
                    }
                });
            }
        }).show();
    }
}
