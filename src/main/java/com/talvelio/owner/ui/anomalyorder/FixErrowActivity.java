/*
 * Shows one freight order fetched by its order number and lets the sending side either correct the
 * tonnage and weighbridge photos or go on to pay the freight. getData posts the order number and
 * parses the reply into an Orders bean plus a unit price, and setOrders turns that into field
 * values, locks and visibility. The text of tvEditMsg doubles as the mode flag: 编辑 means viewing
 * or paying, 取消 means editing, and both onClick and the photo grids branch on it. In edit mode,
 * submitting uploads the pending load photo and then the unload photo to OSS, chaining each step
 * through String events on EventBus, and finally calls createUpMap, whose success reloads the
 * order. In pay mode, submitting checks the inputs and hands the order, with the entered amount,
 * to FeeToTargetActivity.
 */
package com.talvelio.owner.ui.anomalyorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.Orders;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.ui.sendgoods.FeeToTargetActivity;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GetImageFromPhotoAndCameraUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UriAndFilePathChanger;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.MyGridView;
import com.talvelio.owner.views.MyImageDialog;
import com.talvelio.owner.views.MyProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代付款
 */
public class FixErrowActivity extends BaseActivity implements View.OnClickListener {

    // 装货磅单
    private EditText loadNumber;
    // 卸货磅单
    private EditText unLoadNumber;
    private TextView fromName; // 装货地点
    private TextView driverName; // 司机名
    private TextView driverVehicle; // 车牌
    private TextView driverPhone; // 司机电话
    private TextView loadTime; // 装货时间
    private TextView unLoadTime; // 卸货时间
    private TextView loss; // 损耗
    private TextView paymentName; // 付款人
    private EditText money; // 运费
    private Button mSubmit;
    private String orderId;
    private String orderNo;
    private MyGridView myGridView01, myGridView02;
    private Orders orders;
    /**
     * Read from the isSendOrder extra. When true, setOrders unlocks the tonnage fields according
     * to the order state, hides empty photo sections and shows the submit button, and onClick
     * requires both tonnages before paying.
     */
    private boolean isSendOrder = false;
    private Bundle bundle;
    /**
     * Tonnage strings chosen at pay time: the stored server value if there is one, else the field
     * text. Both are empty for a viewer who is not the sender.
     */
    private String load, unload;
    /**
     * The driver's first bank card for special accounts; empty when there is no card or the
     * account is not special.
     */
    private String bankCardStr;
    private LinearLayout driverBankCardLayout;
    private LinearLayout moneyLayout, paymentNameLayout, lossLayout, linePrice;
    private TextView driverBankCard, sugess_price, unit_price;
    private LinearLayout sugess_layout;
    /**
     * Payment sub-record of the loaded order. setOrders reads its suggested fee, amount and
     * advance payment only inside the branch where it is non-null.
     */
    private Orders.OrderPay orderPay;
    private EditText etPerpay; //预付款
    private LinearLayout llPerpay;
    private TextView tvEditMsg;
    /**
     * Add-photo buttons. They open the picker only once edit mode is on.
     */
    ImageView ivLoad, ivUnload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering the String events below to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // The progress flag is static and shared, so it is reset here in case an upload was still
        // running.
        MyProgressBar.isSendCancle = false;
    }

    /**
     * 设置页面布局文件
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_fix_errow);
    }

    /**
     * 获取控件
     */
    @Override
    public void findViews() {

        // The back arrow only finishes. Picked photos and an edit in progress are not kept.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FixErrowActivity.this.finish();
            }
        });
        // 司机手机
        findViewById(R.id.driverPhone).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reads the phone number from the loaded order at click time, so it
                        // depends on getData having already filled orders.
                        new DailControlCenterDialog(FixErrowActivity.this,
                                "呼叫", orders.getDriverPhone(),
                                "取消", "呼叫").show();
                    }
                });
        linePrice = (LinearLayout) findViewById(R.id.line_unit_price);
        driverName = (TextView) findViewById(R.id.driverName);
        driverVehicle = (TextView) findViewById(R.id.driverVehicle);
        driverPhone = (TextView) findViewById(R.id.driverPhone);
        fromName = (TextView) findViewById(R.id.fromName);
        loadNumber = (EditText) findViewById(R.id.loadNUmber);
        loadTime = (TextView) findViewById(R.id.loadTime);
        unLoadNumber = (EditText) findViewById(R.id.unLoadNumber);
        unLoadTime = (TextView) findViewById(R.id.unLoadTime);
        loss = (TextView) findViewById(R.id.loss);
        paymentName = (TextView) findViewById(R.id.paymentName);
        money = (EditText) findViewById(R.id.money);
        // Clears a lone zero as soon as it is typed. For example, typing 0 and then .5 ends as .5,
        // which the pay check still parses as 0.5.
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入内容为0时，置空
                if (s.toString().equals("0")) {
                    // Setting empty text re-enters this watcher with an empty value, which does
                    // not match, so there is no loop.
                    money.setText("");
                }
            }
        });
        mSubmit = (Button) findViewById(R.id.submit);
        unit_price = (TextView) findViewById(R.id.unit_price);

        // Hidden until setOrders decides, from the order and the viewer's role, whether submitting
        // is offered.
        mSubmit.setVisibility(View.GONE);
        mSubmit.setOnClickListener(this);
        //装货单
        myGridView01 = (MyGridView) findViewById(R.id.gridView);
        //卸货单
        myGridView02 = (MyGridView) findViewById(R.id.gridView02);
        moneyLayout = (LinearLayout) findViewById(R.id.moneyLayout);
        paymentNameLayout = (LinearLayout) findViewById(R.id.paymentNameLayout);
        lossLayout = (LinearLayout) findViewById(R.id.lossLayout);
        driverBankCard = (TextView) findViewById(R.id.driverBankCard);
        driverBankCardLayout = (LinearLayout) findViewById(R.id.driverBankCardLayout);
        sugess_layout = (LinearLayout) findViewById(R.id.suggestFeeLayout);
        sugess_price = (TextView) findViewById(R.id.suggestFee);
        etPerpay = (EditText) findViewById(R.id.et_perpay);
        llPerpay = (LinearLayout) findViewById(R.id.ll_perpay);
        tvEditMsg = (TextView) findViewById(R.id.tv_edit_msg);
        tvEditMsg.setOnClickListener(this);
        ivLoad = (ImageView) findViewById(R.id.iv_add_image_load);
        ivUnload = (ImageView) findViewById(R.id.iv_unadd_image_load);
        ivLoad.setOnClickListener(this);
        ivUnload.setOnClickListener(this);
        // Rows that hold the add-photo buttons. Each is hidden once a server photo exists or a new
        // one is picked.
        llLoad = (LinearLayout) findViewById(R.id.ll_image_load);
        llUnload = (LinearLayout) findViewById(R.id.ll_unimage_load);

    }

    /**
     * 获取数据
     */
    @Override
    public void getData() {
        // Extras may be absent. Then orderNo stays null, isSendOrder stays false, and
        // String.valueOf sends the text null as the order number.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = (String) bundle.getSerializable("orderNo");
            isSendOrder = bundle.getBoolean("isSendOrder");
        }

        // Every reply path closes the loading dialog, and every path except a good reply also
        // finishes the screen.
        startLoadingStatus("加载中...", true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNo", String.valueOf(orderNo));

        Xutils.Post(KamoInterface.URL_RECEIV_GOODS_ITEM, // 接口
                params,
                new MyCallBack<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        stopLoadingStatus();
                        try {
                            // Code 0 means success. The whole object is mapped to Orders, and the
                            // price is read separately from the raw JSON.
                            if (result.getInt("code") == 0) {
                                orders = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), Orders.class);
                                orderPay = orders.getOrderPay();
                                // getJSONObject and getDouble throw JSONException when
                                // orderDetailInfos or price is missing. That lands in the catch
                                // and closes the screen.
                                myPrice = result.getJSONObject("object").getJSONObject("orderDetailInfos").getDouble("price");
                                setOrders();
                            } else {
                                ToastUtils.showToast(result.getString("msg"));
                                FixErrowActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast(R.string.json_exception);
                            e.printStackTrace();
                            FixErrowActivity.this.finish();
                        }
                    }

                    // 失败的时候的回调
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        stopLoadingStatus();
                        // Closes the screen on a network failure.
                        FixErrowActivity.this.finish();
                    }
                });
    }

    /**
     * Price per ton from the last getData reply. A value of zero or less hides the price row.
     */
    double myPrice;

    /**
     * Rebuilds the screen from orders and myPrice, so it can run again after a reload or after
     * leaving edit mode. It never reads the picked-photo lists, and it ends by setting the edit
     * label back to 编辑.
     */
    public void setOrders() {

        if (myPrice > 0) {
            // A price of 85.5, for example, shows as 85.5元/吨.
            unit_price.setText(myPrice + "元/吨");
        } else {
            linePrice.setVisibility(View.GONE);
        }

        orderId = String.valueOf(orders.getOrderDetailInfos().getId());
        driverName.setText(orders.getDriverName());
        driverVehicle.setText(orders.getVehicleNumber());
        driverPhone.setText(orders.getDriverPhone());
        fromName.setText(orders.getOrderDetailInfos().getStartFromName());

        //判断是否是专为车。是专为车才会显示收款银行卡
        if (UserAccount.getInstance().isEspecial()) {
            // Only special accounts see and need a driver bank card; the pay branch of onClick
            // enforces the same rule.
            driverBankCardLayout.setVisibility(View.VISIBLE);
            // isNullOrEmpty guards a null list before size is read. Only the first card is shown
            // and kept.
            if (MyTextUtil.isNullOrEmpty(orders.getBankCards()) || orders.getBankCards().size() <= 0) {
                driverBankCard.setText("请在车辆管理中为司机添加银行卡");
                bankCardStr = "";
            } else {
                driverBankCard.setText(orders.getBankCards().get(0).getBankCard());
                bankCardStr = orders.getBankCards().get(0).getBankCard();
            }
        } else {
            driverBankCardLayout.setVisibility(View.GONE);
            findViewById(R.id.viewGoneTwoTwo).setVisibility(View.GONE);
            bankCardStr = "";
        }

        //装货磅单
        if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingNumber())) {
            // State LOADING (2) for a sender leaves both tonnage fields editable. State
            // DELIVERYING (9) locks loading and leaves only unloading editable. Any other state,
            // or a viewer who is not the sender, gets both fields locked.
            if (isSendOrder && orders.getOrderDetailInfos().getState() == Order.LOADING) {
                loadNumber.setEnabled(true);
                loadNumber.setFocusable(true);
                unLoadNumber.setEnabled(true);
                unLoadNumber.setFocusable(true);
            } else if (isSendOrder && orders.getOrderDetailInfos().getState() == Order.DELIVERYING) {
                loadNumber.setEnabled(false);
                loadNumber.setFocusable(false);
                unLoadNumber.setEnabled(true);
                unLoadNumber.setFocusable(true);

                // When the loading tonnage is locked and empty, both text and hint are blanked so
                // the field shows nothing.
                loadNumber.setText("");
                loadNumber.setHint("");
            } else {
                loadNumber.setEnabled(false);
                loadNumber.setFocusable(false);
                unLoadNumber.setEnabled(false);
                unLoadNumber.setFocusable(false);

                loadNumber.setText("");
                loadNumber.setHint("");
            }

        } else {
            // A tonnage already stored on the server is shown with the 吨 suffix and locked.
            // replaceDun strips the suffix again before the value is compared or sent.
            loadNumber.setEnabled(false);
            loadNumber.setFocusable(false);
            loadNumber.setText(orders.getOrderDetailInfos().getLoadingNumber() + "吨");
        }
        //卸货磅单
        if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getUnloadingNumber())) {
            // This block runs after the loading block and also sets loadNumber. When the unloading
            // tonnage is empty, its choice of lock for loadNumber is the one that stays.
            if (isSendOrder && orders.getOrderDetailInfos().getState() == Order.DELIVERYING) {
                loadNumber.setEnabled(false);
                loadNumber.setFocusable(false);
                unLoadNumber.setEnabled(true);
                unLoadNumber.setFocusable(true);

            } else if (isSendOrder && orders.getOrderDetailInfos().getState() == Order.LOADING) {
                loadNumber.setEnabled(true);
                loadNumber.setFocusable(true);
                unLoadNumber.setEnabled(true);
                unLoadNumber.setFocusable(true);
            } else {
                loadNumber.setEnabled(false);
                loadNumber.setFocusable(false);
                unLoadNumber.setEnabled(false);
                unLoadNumber.setFocusable(false);

                unLoadNumber.setText("");
                unLoadNumber.setHint("");
            }
        } else {
            unLoadNumber.setEnabled(false);
            unLoadNumber.setFocusable(false);
            unLoadNumber.setText(orders.getOrderDetailInfos().getUnloadingNumber() + "吨");
        }
        //损耗

        if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingNumber()) && !MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getUnloadingNumber())) {
            // Loss is shown only when both tonnages are on the server and loading is not below
            // unloading. Otherwise the row is hidden, or keeps its layout default when a tonnage
            // is missing.
            Float load = Float.valueOf(orders.getOrderDetailInfos().getLoadingNumber());
            Float unload = Float.valueOf(orders.getOrderDetailInfos().getUnloadingNumber());
            if (load >= unload) {
                lossLayout.setVisibility(View.VISIBLE);
                // 四舍五入保留两位小数
                float lossTons = (Math.round((load - unload) * 100f) / 100f);
                // Rounded to two places. For example, 32 and 31.456 give 0.544; times 100 is 54.4,
                // which rounds to 54 and is shown as 0.54吨.
                loss.setText(String.valueOf(lossTons) + "吨");
            } else {
                lossLayout.setVisibility(View.GONE);
            }
        }

        // Both times use the same format pattern. An empty value blanks the label, so no stale
        // text is left from an earlier call.
        if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingTime())) {
            loadTime.setText("");
        } else {
            loadTime.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss,
                    orders.getOrderDetailInfos().getLoadingTime()));
        }

        // 卸货时间
        if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getSignTime())) {
            unLoadTime.setText("");
        } else {
            unLoadTime.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss,
                    orders.getOrderDetailInfos().getSignTime()));
        }

        //装货照片
        if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingPic())) {
            // Server photos fill the grid as remote URLs and hide the add row. Without them, a
            // sender has the whole photo section hidden, while a non-sender keeps it.
            setGridView(myGridView01, orders.getOrderDetailInfos().getLoadingPic());
            llLoad.setVisibility(View.GONE);
        } else {
            if (isSendOrder) {
                findViewById(R.id.loadPhoto).setVisibility(View.GONE);
                findViewById(R.id.phoneOneView).setVisibility(View.GONE);
            }
        }
        //卸货照片
        if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getUnloadingPic())) {
            setGridView(myGridView02, orders.getOrderDetailInfos().getUnloadingPic());
            llUnload.setVisibility(View.GONE);
        } else {
            if (isSendOrder) {

                findViewById(R.id.unLoadPhoto).setVisibility(View.GONE);
            }
        }

        // The fee section depends on a payment record existing and the payment type being 5. Any
        // other case falls to the last else, where only senders get the amount field and the
        // submit button.
        if (!MyTextUtil.isNullOrEmpty(orderPay) && orders.getOrderDetailInfos().getPayment() == 5) {
            // With no suggested fee, a sender has two divider views hidden.
            if (MyTextUtil.isNullOrEmpty(orderPay.getSuggestFee()) && isSendOrder) {

                findViewById(R.id.viewGoneTwo).setVisibility(View.GONE);
                findViewById(R.id.viewGoneThree).setVisibility(View.GONE);
            }

            // Any state other than 6 shows the target name and the suggested fee text. Only a
            // sender gets an editable amount and the submit button.
            if (orders.getOrderDetailInfos().getState() != 6) {
                sugess_price.setText(orders.getOrderDetailInfos().getSuggestFee() + "元");
                paymentName.setText(orders.getOrderDetailInfos().getTargetName());

                // 如果不是付款人设置不可编辑
                if (!isSendOrder) {
                    // A non-sender sees the amount read-only. The amount and payer rows appear
                    // only when the payment record has an amount.
                    mSubmit.setVisibility(View.GONE);
                    tvEditMsg.setVisibility(View.GONE);
                    money.setEnabled(false);//设置不可编辑状态
                    money.setFocusable(false);
                    //如果实际运费没有值，则不显示
                    if (MyTextUtil.isNullOrEmpty(orderPay.getMoney())) {
                        moneyLayout.setVisibility(View.GONE);
                        paymentNameLayout.setVisibility(View.GONE);
                    } else {
                        moneyLayout.setVisibility(View.VISIBLE);
                        money.setText(orderPay.getMoney());
                        paymentNameLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSubmit.setVisibility(View.VISIBLE);
                    money.setEnabled(true);//设置可编辑状态
                    money.setFocusable(true);
                    moneyLayout.setVisibility(View.VISIBLE);
                    paymentNameLayout.setVisibility(View.GONE);
                }

                sugess_layout.setVisibility(View.GONE);
            } else {
                // In state 6 the edit label is shown, and the advance-payment row appears only for
                // a positive advance. The amount field and submit button are opened whatever the
                // viewer's role.
                tvEditMsg.setVisibility(View.VISIBLE);
                if (orderPay.getPayInadvance() > 0) {
                    llPerpay.setVisibility(View.VISIBLE);
                    etPerpay.setText(orderPay.getPayInadvance() + "元");
                }
                sugess_layout.setVisibility(View.VISIBLE);
                sugess_price.setText(orders.getOrderDetailInfos().getSuggestFee() + "元");

                moneyLayout.setVisibility(View.VISIBLE);//显示出来是为了让实际运费可编辑
                money.setEnabled(true);//设置可编辑状态
                money.setFocusable(true);
                mSubmit.setVisibility(View.VISIBLE);
                paymentNameLayout.setVisibility(View.GONE);

                findViewById(R.id.viewGoneThree).setVisibility(View.GONE);
            }
        } else {
            if (!isSendOrder) {
                moneyLayout.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
                paymentNameLayout.setVisibility(View.GONE);
            } else {
                moneyLayout.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.VISIBLE);
                paymentNameLayout.setVisibility(View.GONE);
            }
        }
        // Resetting the label leaves edit mode. The condition below therefore always picks 确认支付,
        // and the edit-only paths in onClick are off after every setOrders.
        tvEditMsg.setText("编辑");
        if (tvEditMsg.getText().toString().trim().equals("编辑")) {
            mSubmit.setText("确认支付");
        } else {
            mSubmit.setText("确认修改");
        }
    }


    @Override
    public void onClick(View v) {

        // Branches on the tvEditMsg text, which is the mode flag: 编辑 while viewing or paying, 取消
        // while editing.
        switch (v.getId()) {

            // Photo picking is refused outside edit mode.
            case R.id.iv_add_image_load:
                // 获取拍照以及相册的dialog
                if (tvEditMsg.getText().toString().trim().equals("编辑")) {
                    ToastUtils.showToast("点击编辑后再操作");
                } else {
                    Image1();
                }
                break;
            case R.id.iv_unadd_image_load:
                if (tvEditMsg.getText().toString().trim().equals("编辑")) {
                    ToastUtils.showToast("点击编辑后再操作");
                } else {
                    Image2();
                }
                break;
            case R.id.submit:

                // Edit mode. The submit goes ahead only when something differs from the server: a
                // pending load or unload photo, or a tonnage whose text, without 吨, does not equal
                // the stored value.
                if (tvEditMsg.getText().toString().trim().equals("取消")) {
                    if (fileUpImage == null && fileUpImage1 == null && isSameNum(orders.getOrderDetailInfos().getLoadingNumber(), loadNumber) && isSameNum(orders.getOrderDetailInfos().getUnloadingNumber(), unLoadNumber)) {
                        ToastUtils.showToast("请修改吨位或磅单照片");
                    } else updateMsg();
                } else {
                    // Pay mode from here. Each failed check shows a toast and returns before
                    // anything is sent.
                    if (UserAccount.getInstance().isEspecial()) {
                        if (MyTextUtil.isNullOrEmpty(orders.getBankCards()) || orders.getBankCards().size() == 0) {
                            ToastUtils.showToast("司机信息中没有绑定银行卡，请前往车辆管理中为司机绑定银行卡。");
                            return;
                        }
                    }
                    if (isSendOrder) {
                        // Text equal to the field's hint is treated as not entered, the same as
                        // empty.
                        if (MyTextUtil.isNullOrEmpty(loadNumber.getText().toString().trim())
                                || loadNumber.getText().toString().trim().equals(loadNumber.getHint().toString().trim())) {
                            ToastUtils.showToast("请输入装货吨位");
                            return;
                        }
                        // A stored tonnage takes priority over the field. Otherwise the typed
                        // value is written into orders, so it travels with the order to the
                        // payment screen.
                        if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingNumber())) {
                            load = orders.getOrderDetailInfos().getLoadingNumber();
                        } else {
                            load = loadNumber.getText().toString().trim();
                            Orders.OrderDetailInfos orderDetailInfos = orders.getOrderDetailInfos();
                            orderDetailInfos.setLoadingNumber(load);
                            orders.setOrderDetailInfos(orderDetailInfos);
                        }

                        if (MyTextUtil.isNullOrEmpty(unLoadNumber.getText().toString().trim()) ||
                                unLoadNumber.getText().toString().trim().equals(unLoadNumber.getHint().toString().trim())) {
                            ToastUtils.showToast("请输入卸货吨位");

                            return;
                        }
                        if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getUnloadingNumber())) {
                            unload = orders.getOrderDetailInfos().getUnloadingNumber();
                        } else {
                            unload = unLoadNumber.getText().toString().trim();
                            Orders.OrderDetailInfos orderDetailInfos = orders.getOrderDetailInfos();
                            orderDetailInfos.setUnloadingNumber(unload);
                            orders.setOrderDetailInfos(orderDetailInfos);
                        }
                    } else {
                        // A viewer who is not the sender passes no tonnage.
                        load = "";
                        unload = "";
                    }
                    if (MyTextUtil.isNullOrEmpty(money.getText().toString().trim())) {
                        ToastUtils.showToast("请输入应结运费金额");
                        return;
                    }
                    // Both branches put the entered amount into the order as the actual price,
                    // pass the order under the TOPAY key to FeeToTargetActivity and close this
                    // screen.
                    if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getSuggestFee())
                            && Double.parseDouble(money.getText().toString().trim()) > Double.parseDouble(orders
                            .getOrderDetailInfos().getSuggestFee().trim())) {

                        Intent bundleFeeToPay = new Intent();
                        Bundle bundleData = new Bundle();
                        orders.setActuaPrice(money.getText().toString().trim());
                        bundleData.putSerializable("TOPAY", orders);
                        bundleFeeToPay.putExtras(bundleData);
                        startActivity(bundleFeeToPay.setClass(FixErrowActivity.this,
                                FeeToTargetActivity.class));
                        finish();
                    } else {

                        Intent bundleFeeToPay = new Intent();
                        Bundle bundleData = new Bundle();
                        orders.setActuaPrice(money.getText().toString().trim());
                        bundleData.putSerializable("TOPAY", orders);
                        bundleFeeToPay.putExtras(bundleData);
                        startActivity(bundleFeeToPay.setClass(FixErrowActivity.this,
                                FeeToTargetActivity.class));
                        finish();
                    }
                }
                break;
            case R.id.tv_edit_msg:
                // Entering edit mode unlocks both tonnage fields for touch focus, whatever locks
                // setOrders chose.
                if (tvEditMsg.getText().toString().trim().equals("编辑")) {
                    tvEditMsg.setText("取消");
                    mSubmit.setText("确认修改");
                    loadNumber.setFocusable(true);
                    loadNumber.setFocusableInTouchMode(true);
                    unLoadNumber.setFocusable(true);
                    unLoadNumber.setFocusableInTouchMode(true);
                    unLoadNumber.setEnabled(true);
                    loadNumber.setEnabled(true);

                } else {
                    // Leaving edit mode hides the keyboard, relocks the fields, drops every picked
                    // photo and pending upload, and reruns setOrders to restore the server values.
                    tvEditMsg.setText("编辑");

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    loadNumber.setFocusable(false);
                    loadNumber.setFocusableInTouchMode(false);
                    unLoadNumber.setFocusable(false);
                    unLoadNumber.setFocusableInTouchMode(false);
                    unLoadNumber.setEnabled(false);
                    loadNumber.setEnabled(false);
                    mSubmit.setText("确认支付");
                    fileList.clear();
                    fileList1.clear();
                    fileUpImage1 = null;
                    fileUpImage = null;
                    setOrders();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Uploads happen one at a time, each the file whose name createUpMap sends. With a load photo
     * picked, it goes up first (type 0). Otherwise an unload photo goes up (type 1). With neither,
     * only the tonnage is submitted. The rest of the chain continues in EventBus once each upload
     * succeeds.
     */
    private void updateMsg() {
        // The dialog stays up across the whole chain. An upload failure, a cancel, or the reply to
        // createUpMap closes it.
        startLoadingStatus("提交数据中...");
        if (fileUpImage != null) {
            uploadIDPictrue(fileUpImage, 0);
        } else if (fileUpImage1 != null) {
            uploadIDPictrue(fileUpImage1, 1);
        } else {
            createUpMap();
        }

    }

    /**
     * Receives every String posted on EventBus, including ones this activity posts itself, and
     * reacts only to the two upload-success texts. ThreadMode.MAIN runs it on the main thread
     * whichever thread posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String msg) {
        if (msg.equals("上传装货照片成功")) {
            // After the load photo, the unload photo goes next if one is pending; otherwise the
            // data request is sent.
            if (fileUpImage1 != null) {
                uploadIDPictrue(fileUpImage1, 1);
            } else {
                createUpMap();
            }
        }
        if (msg.equals("上传卸货照片成功")) {
            createUpMap();
        }

    }

    /**
     * Final step of the edit chain. It sends both tonnages and the names of the picked photos,
     * which are the same names the files were uploaded under.
     */
    private void createUpMap() {

        // Reopens the loading dialog with no text. onError and onSuccess below close it.
        startLoadingStatus("");
        Map<String, String> params = new HashMap<String, String>();

        params.put("orderId", "" + orders.getOrdersDetailInfo().getId());
        // Both tonnages are sent without the 吨 suffix, so a shown value of 30吨 goes out as 30.
        params.put("loadingNumber", replaceDun(loadNumber));
        params.put("unloadingNumber", replaceDun(unLoadNumber));
        // Photo name keys are added only for photos picked in this edit; the other keys are left
        // out.
        if (fileUpImage != null) {
            params.put("loadingPic", fileUpImage.getName());
        }
        if (fileUpImage1 != null) {
            params.put("unloadingPic", fileUpImage1.getName());
        }
        Xutils.Get(KamoInterface.ORDER_ADDORUPDATE_BY_LOADING, // 接口
                params, new org.xutils.common.Callback.CommonCallback<JSONObject>() {

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
                    }

                    @Override
                    public void onError(Throwable e, boolean isException) {

                        stopLoadingStatus();
                        // Not Found and timeout messages show the timeout text, and Internal
                        // Server Error shows its own text. Any other failure only closes the
                        // dialog, and edit mode stays on.
                        if (e.getMessage() != null) {
                            if (e.getMessage().equals("Not Found")
                                    || e.getMessage().equals(
                                    "java.net.SocketTimeoutException")
                                    || e.getMessage().contains(
                                    "org.apache.http.conn.ConnectTimeoutException")) {
                                ToastUtils.showToast(R.string.http_SocketTimeoutException);
                            } else if (e.getMessage().equals(
                                    "Internal Server Error")) {
                                ToastUtils.showToast(R.string.internal_server_error);
                            }
                        }

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        stopLoadingStatus();
                        try {
                            if (result.getInt("code") == 0) {
                                fileList.clear();
                                fileList1.clear();
                                ToastUtils.showToast("修改成功");
                                // Tells other subscribers the order changed. This activity's own
                                // String subscribers also receive it and ignore it.
                                EventBus.getDefault().post("付完款刷新数据");
                                // Reloading runs setOrders again, which returns the screen to view
                                // mode with the server's new values.
                                getData();
                            } else {
                                ToastUtils.showToast(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("解析数据异常");
                        }
                    }
                });
    }

    /**
     * Removes every 吨 from the trimmed text, so 30.5吨 becomes 30.5; text without it is only
     * trimmed.
     */
    private String replaceDun(EditText loadNumber) {
        String loadNumberStr = loadNumber.getText().toString().trim();
        if (loadNumberStr.contains("吨")) {
            loadNumberStr = loadNumberStr.replace("吨", "");
        }
        return loadNumberStr;
    }

    /**
     * A null stored tonnage compares as empty, so an empty field counts as unchanged. Stored 30
     * and a field showing 30吨 also count as the same.
     */
    private boolean isSameNum(String num, EditText et) {
        return (num == null ? "" : num).equals(replaceDun(et));
    }


    /**
     * 照片的文件名，上传接口要求文件名
     */
    private String fileNameImage;
    /**
     * Load photo waiting for upload: the last one picked or, after a delete, the last one
     * remaining. Null means none.
     */
    private File fileUpImage;
    // 获取拍照或者相册照片的需要的文件
    private File fileUserHead, fileUpImage1;
    /**
     * Bitmap decoded from the picked or captured file. It is saved into the image cache under
     * fileNameImage.
     */
    private Bitmap bitmapUserHead;

    /**
     * Every photo picked in this edit, shown in the grid. Only fileUpImage, the newest, is
     * uploaded and sent.
     */
    private List<File> fileList = new ArrayList<>(); // 上传装货list文件
    private List<File> fileList1 = new ArrayList<>(); // 上传卸货list文件
    public static final int REQUEST_CODE_USER_HEAD_FROM_PHOTOS1 = 19; // 相册选择装货照片
    public static final int REQUEST_CODE_USER_HEAD_FROM_CAMERA2 = 20; // 拍照获取装货照片
    public static final int REQUEST_CODE_USER_HEAD_FROM_PHOTOS3 = 21; // 相册选择卸货照片
    public static final int REQUEST_CODE_USER_HEAD_FROM_CAMERA4 = 22; // 拍照获取卸货照片
    private Uri uriImage;
    /**
     * The upload in flight, kept so EventBus1 can cancel it. Each new upload replaces it.
     */
    OSSAsyncTask<PutObjectResult> task;

    /**
     * Handles the MyProgressBar text: it cancels the running upload, clears the shared flag and
     * closes the dialog. If no upload was ever started, it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String msg) {
        if (msg.equals("MyProgressBar")) {
            if (task == null) {
                return;
            }
            task.cancel(); // 取消上传任务
            MyProgressBar.isSendCancle = false;
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");
            stopLoadingStatus();
        }
    }

    /**
     * Uploads one file to OSS under its own file name. On success it posts the text for its type
     * so EventBus continues the chain; type 0 is the load photo and any other value the unload
     * photo.
     */
    private void uploadIDPictrue(File file, final int type) {
        // The shared flag is set here and reset by success, failure, cancel and onDestroy.
        MyProgressBar.isSendCancle = true;
        task = UploadFieToOssUtils.uploadFile(file, new IUploadListener() {

            @Override
            public void onProgress(PutObjectRequest arg0, long arg1, long arg2) {

            }

            @Override
            public void onFailure(PutObjectRequest arg0, ClientException clientException,
                                  ServiceException serviceException) {
                // A failure ends the chain: nothing further is uploaded and no data request is
                // sent, so the user can submit again.
                ToastUtils.showToast("上传照片失败");
                MyProgressBar.isSendCancle = false;
                stopLoadingStatus();


            }

            @Override
            public void onSuccess(PutObjectRequest arg0, PutObjectResult result) {
                if (type == 0) {
                    EventBus.getDefault().post("上传装货照片成功");
                } else {
                    EventBus.getDefault().post("上传卸货照片成功");

                }
                MyProgressBar.isSendCancle = false;

            }
        }, file.getName());

    }

    /**
     * Shows server photos from a comma-separated URL list, padded to at least three cells with the
     * placeholder token. For example, a.jpg becomes token, token, a.jpg and a,b becomes token, a,
     * b; three or more entries stay as they are.
     */
    public void setGridView(GridView wgView, final String picture) {
        String[] split = picture.split(",");
        String url = picture;
        // 不足三张时用占位项补齐
        if (split.length == 1) {
            url = "示例公司,示例公司," + picture;
        } else if (split.length == 2) {
            url = "示例公司," + picture;
        }


        final List<String> list = Arrays.asList(url.split(","));
        wgView.setAdapter(new MyAdapter(this, list, R.layout.accout_image_item) {

            @Override
            public void convert(ViewHolder helper, final String item) {

                // Placeholder cells show a grey colour and get no click handler.
                if (item.equals("示例公司")) {
                    helper.setImageResource(R.id.imageView, R.color.item_is_not_clicked);
                } else {
                    helper.setImageByUrl(R.id.imageView, item);
                    helper.setOnClickListener(R.id.imageView, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // In view mode a tap opens the full image by URL. In edit mode it
                            // opens the picker for the grid the cell belongs to, whose result
                            // replaces this grid with the picked-file grid.
                            if (tvEditMsg.getText().toString().trim().equals("编辑")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(FixErrowActivity.this,
                                        ImageViewBigActivity.class);
                                bundle.putString("url", item);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {

                                if (wgView == myGridView01) {
                                    Image1();
                                } else {
                                    Image2();
                                }
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Offers gallery or camera for the load photo. The result arrives in onActivityResult with
     * request code 19 or 20.
     */
    public void Image1() {
        new MyImageDialog(this,
                new MyImageDialog.MyImageDialogCallBack() {

                    @Override
                    public void doFromPhotosCallBack() {
                        GetImageFromPhotoAndCameraUtils.requstFromPhotos(FixErrowActivity.this,
                                REQUEST_CODE_USER_HEAD_FROM_PHOTOS1);
                    }

                    @Override
                    public void doCancelCallBack() {
                        // Cancel drops the pending camera file name; Image2's cancel leaves it.
                        fileNameImage = null;
                    }

                    @Override
                    public void doFromCameraCallBack() {
                        // The camera writes straight into the image cache, under a name built from
                        // the head-pic prefix, the order number, a timestamp and change_load.
                        // onActivityResult later reads the same fileUserHead back.
                        fileNameImage = Constant.getHeadPic()
                                + orders.getOrderDetailInfos().getOrderNo() + "_"
                                + System.currentTimeMillis() + "change_load" + ".PNG";
                        fileUserHead = new File(LybApp.IMAGE_CACHE_DIR,
                                fileNameImage);
                        GetImageFromPhotoAndCameraUtils.requstFromCamera(FixErrowActivity.this, fileUserHead,
                                REQUEST_CODE_USER_HEAD_FROM_CAMERA2);
                    }
                }).show();
    }

    public void Image2() {
        new MyImageDialog(this,
                new MyImageDialog.MyImageDialogCallBack() {

                    @Override
                    public void doFromPhotosCallBack() {
                        GetImageFromPhotoAndCameraUtils.requstFromPhotos(FixErrowActivity.this,
                                REQUEST_CODE_USER_HEAD_FROM_PHOTOS3);
                    }

                    @Override
                    public void doCancelCallBack() {
                    }

                    @Override
                    public void doFromCameraCallBack() {
                        // Same as Image1, but the file is named with change_unload and the result
                        // returns with code 22; the gallery choice returns code 21.
                        fileNameImage = Constant.getHeadPic()
                                + orders.getOrderDetailInfos().getOrderNo() + "_"
                                + System.currentTimeMillis() + "change_unload" + ".PNG";
                        fileUserHead = new File(LybApp.IMAGE_CACHE_DIR,
                                fileNameImage);
                        GetImageFromPhotoAndCameraUtils.requstFromCamera(FixErrowActivity.this, fileUserHead,
                                REQUEST_CODE_USER_HEAD_FROM_CAMERA4);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the gallery or camera, changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_USER_HEAD_FROM_PHOTOS1:
                    // Gallery path. When the Uri resolves to a file, its decoded bitmap is saved
                    // as a new cache file named with changeload, and that file becomes the pending
                    // load photo.
                    uriImage = data.getData();
                    fileUserHead = UriAndFilePathChanger
                            .getRealFilePath(this, uriImage);
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (fileUserHead != null) {
                        fileNameImage = Constant.getHeadPic()
                                + orders.getOrderDetailInfos().getOrderNo() + "_"
                                + System.currentTimeMillis() + "changeload" + ".PNG";
                        fileUpImage = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR,
                                fileNameImage, bitmapUserHead);
                        // Adding to the list and rebuilding the grid shows every photo picked in
                        // this edit, while only the newest is pending upload.
                        fileList.add(fileUpImage);
                        setGridView(myGridView01);
                        llLoad.setVisibility(View.GONE);
                    }
                    break;
                case REQUEST_CODE_USER_HEAD_FROM_CAMERA2:
                    // Camera path. Only a file that decodes is accepted; it is saved again under
                    // fileNameImage in the image cache and its size is logged.
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (bitmapUserHead != null) {
                        fileUpImage = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR,
                                fileNameImage, bitmapUserHead);
                        Rlog.d("------压缩之后图片大小 == "
                                + Formatter.formatFileSize(LybApp.getKamoApp(), fileUpImage.length()));
                        fileList.add(fileUpImage);
                        setGridView(myGridView01);
                        llLoad.setVisibility(View.GONE);
                    }
                    break;

                case REQUEST_CODE_USER_HEAD_FROM_PHOTOS3:
                    // Same as the gallery load case, but the file is named with changeunload and
                    // becomes the pending unload photo.
                    uriImage = data.getData();
                    fileUserHead = UriAndFilePathChanger
                            .getRealFilePath(this, uriImage);
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (fileUserHead != null) {
                        fileNameImage = Constant.getHeadPic()
                                + orders.getOrderDetailInfos().getOrderNo() + "_"
                                + System.currentTimeMillis() + "changeunload" + ".PNG";
                        fileUpImage1 = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR,
                                fileNameImage, bitmapUserHead);
                        fileList1.add(fileUpImage1);
                        setGridView(myGridView02);
                        llUnload.setVisibility(View.GONE);

                    }
                    break;
                case REQUEST_CODE_USER_HEAD_FROM_CAMERA4:
                    // Same as the camera load case, for the unload photo and its list.
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (bitmapUserHead != null) {
                        fileUpImage1 = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR,
                                fileNameImage, bitmapUserHead);
                        Rlog.d("------压缩之后图片大小 == "
                                + Formatter.formatFileSize(LybApp.getKamoApp(), fileUpImage1.length()));
                        fileList1.add(fileUpImage1);
                        setGridView(myGridView02);
                        llUnload.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Adapters for the picked-photo grids. Each rebuild of a grid creates a new one.
     */
    MyAdapter1 myAdapter1;
    MyAdapter1 myAdapter2;
    private LinearLayout llLoad, llUnload;

    /**
     * Shows picked local files in the given grid. myGridView02 uses the unload list and
     * fileUpImage1; any other grid uses the load list and fileUpImage.
     */
    public void setGridView(final GridView wgView) {

        if (wgView == myGridView02) {
            myAdapter2 = new MyAdapter1(this, fileList1,
                    R.layout.accout_image_items) {

                @Override
                public void convert(final ViewHolder helper, final File item) {

                    // A file whose name equals the placeholder token shows the add-image icon; any
                    // other file is shown as a compressed bitmap.
                    if (item.getName().equals("示例公司")) {
                        helper.setImageResource(R.id.imageView, R.drawable.add_image);
                    } else {
                        helper.setImageBitmap(R.id.imageView,
                                ImageUtils.getCompressedImage(item));
                    }
                    // The long click is consumed and does nothing, so it does not fall through to
                    // the tap handler.
                    helper.setOnLongClickListener(R.id.imageView,
                            new View.OnLongClickListener() {

                                @Override
                                public boolean onLongClick(View arg0) {
                                    return true;
                                }
                            });
                    // A tap opens the local file full size through bigImage.
                    helper.setOnClick(R.id.imageView, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            bigImage(item.getPath());

                        }
                    });
                    helper.setOnClickListener(R.id.imageDelete, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Removes by the holder's position, then makes the newest remaining
                            // file the pending upload, or null when the list is empty. The grid is
                            // rebuilt so positions match the list again.
                            fileList1.remove(helper.getPosition());
                            fileUpImage1 = fileList1.isEmpty() ? null : fileList1.get(fileList1.size() - 1);
                            setGridView(wgView);
                        }
                    });
                }
            };
            wgView.setAdapter(myAdapter2);
        } else {
            myAdapter1 = new MyAdapter1(this, fileList,
                    R.layout.accout_image_items) {

                @Override
                public void convert(final ViewHolder helper, final File item) {

                    if (item.getName().equals("示例公司")) {
                        helper.setImageResource(R.id.imageView, R.drawable.add_image);
                    } else {
                        helper.setImageBitmap(R.id.imageView,
                                ImageUtils.getCompressedImage(item));
                    }
                    helper.setOnLongClickListener(R.id.imageView,
                            new View.OnLongClickListener() {

                                @Override
                                public boolean onLongClick(View arg0) {

                                    return true;
                                }
                            });
                    helper.setOnClick(R.id.imageView, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            bigImage(item.getPath());

                        }
                    });
                    helper.setOnClickListener(R.id.imageDelete, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same removal rule for the load list and fileUpImage.
                            fileList.remove(helper.getPosition());
                            fileUpImage = fileList.isEmpty() ? null : fileList.get(fileList.size() - 1);
                            setGridView(wgView);
                        }
                    });
                }
            };
            wgView.setAdapter(myAdapter1);
        }

    }

    /**
     * Thin adapter base so each grid can supply convert inline. getView only delegates to
     * CommonAdapter.
     */
    private abstract class MyAdapter1 extends CommonAdapter<File> {
        public MyAdapter1(Context context, List<File> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * String version of the same adapter base, used for server photo URLs.
     */
    private abstract class MyAdapter extends CommonAdapter<String> {
        public MyAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * Opens a local file full size under the showFile key; server photos use the url key instead.
     * Empty paths are ignored.
     */
    private void bigImage(String url) {

        if (!MyTextUtil.isNullOrEmpty(url)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(FixErrowActivity.this,
                    ImageViewBigActivity.class);
            bundle.putString("showFile", url);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public View getReplaceView() {
        // No replacement view is supplied, and retry and showContent are left empty.
        return null;
    }

    @Override
    public void retry() {
    }

    @Override
    public void showContent() {
    }

}
