/*
 * Shows one order's detail screen and lets the user pay, cancel, review or edit the order's load
 * and unload numbers and pictures. getData reads the order number and flags from the intent and
 * asks the presenter for the detail, and onSuccessGetOrder stores the result and calls setOrders.
 * setOrders repaints fields, editability and buttons from the order state, payment type, the
 * isSendOrder flag and the current user's roles. New pictures upload load first, then unload, with
 * an Integer EventBus event moving the chain on, and createUpMap sends the final request once both
 * adapters report success. Presenter callbacks and string EventBus events then reload the detail,
 * notify other screens or close this one.
 */
package com.talvelio.owner.ui.receivgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.PayOrderView;
import com.talvelio.owner.mvp.presenter.PayOrderPressenter;
import com.talvelio.owner.ui.paymoneydriver.FormDriverToStationActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.ui.report.ReportActivity;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.IntentBuilder;
import com.wildma.idcardcamera.utils.MergeBitmap;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.ProOilMoney;
import com.talvelio.owner.utils.UploadPicNine.Adapter;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.tlannotation.Role.ManageRoleUtils;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.MyProgressBar;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PayOrderActivity extends BaseMvpActivity<PayOrderPressenter> implements View.OnClickListener, GetPhotoDialog.OnClick, PayOrderView {

    /**
     * Order part of the last detail response. Most click handlers read it, so they depend on
     * onSuccessGetOrder having run at least once.
     */
    private LybOrder orders;
    public static final String TAG = "PayOrderActivity";
    TextView tvCopyGoodno;

    TextView tv_load   ;

    /**
     * Intent extra key for a boolean. When it is true, showFailPayResult adds a failed-payment row
     * for orders that are not complete and not in trade processing.
     */
    public static final String MorePayStr="isMorePay";
    TextView tv_cannel_order;
    /**
     * Full detail response kept with the order so setOrders can read goods, user, manager, address
     * and extension data.
     */
    OrderAllMsg orderAllMsg;

    //货物价格
    TextView tvGoodsPrice;
    //可减重量
    TextView tvCanReduce;
    //损耗吨位
    TextView tvLossDun;
    //货物单位
    String unit="吨";
    /**
     * Both cancel buttons route to payCancel through the same onClick case.
     */
    Button btnPayCancel1;
    Button btnPayCancel;
    TextView tv_pro_pay;
    Button btnPrepayFreight;
    TextView tvDriverOilMoney;
    LinearLayout llDriverOilMoney;
    TextView tvMoneyToOilStation;
    TextView tvLastPay;


    /**
     * Looked up by id in findViews and hidden there; setOrders decides when it shows.
     */
    private  Button mSubmit;
    private  Bundle bundle;
    private String orderNo;
    /**
     * From the "isSendOrder" extra. When true, the screen lets the sender enter load and unload
     * numbers, and submit requires both before paying.
     */
    private boolean isSendOrder = false;

    /**
     * From the "from" extra. The value "ReportActivity" hides the top-right edit button at the end
     * of setOrders.
     */
    private String from;
    TextView tvTitle;
    ImageView ivBack;
    TextView tv_right;
    TextView tvOrderNumber;
    TextView tv_send_address;
    TextView tv_end_address;
    //装货数量
    EditText etLoadNum;
    //卸货数量
    EditText etUnloadNum;
    TextView tvDriverName;
    TextView tvSendName;
    EditText etPayOil;
    TextView tvCarNum;
    TextView tvRemark;
    TextView tv_distance;
    TextView tv_order_state;
    TextView tvCreateOrderPrice;    //运单单价
    //应结运费
    EditText etPayMoney;
    //保证金
    LinearLayout llYa;
    TextView tvYa;          //保证金
    TextView tvLoadPrice;
    TextView tvUnloadPrice;
    LinearLayout llLossDun;
    LinearLayout llCreateOrderPrice;
    TextView tvRunPrice;

    TextView tvLoadTime;
    TextView tvUnloadTime;

    //已付预支
    LinearLayout llPreOil;
    //已付油款
    LinearLayout llPayOil;
    EditText etPrepayOil;           //油卡金额
    EditText etPerpay;              //预付运费
    LinearLayout llPayTime;

    LinearLayout llPayState;

    TextView tvPayState;
    TextView tvPayTime;

    LinearLayout llAgent;
    TextView tvAgentNamePhone;
    TextView tvReason;


    TextView tvSuggest;             //建议运费
    LinearLayout llSuggest;        //建议运费LL
    LinearLayout llLastPay;         //上次支付金额

    LinearLayout llPayMoney;       //实付LL
    RecyclerView rvLoad;
    /**
     * Rebuilt from the picture prefix, order number and current milliseconds before each save, so
     * each saved picture gets a new file name.
     */
    private String fileNameImage;         //图片名称
    private boolean isMorePay = false;
    /**
     * Decoded bitmap of the picked or captured picture, rotated and merged in setPhoto before it
     * is saved to a file.
     */
    private Bitmap bitmapUserHead;
    /**
     * Latest picture file returned to onActivityResult. yasu replaces it with the compressed
     * output when the input is too large.
     */
    private File fileUserHead;
    /**
     * Backing list handed to the load picture adapter; the unload list below plays the same part
     * for the unload grid.
     */
    private List<Object> loadFileList = new ArrayList<>();
    private List<Object> unloadFileList = new ArrayList<>();
    RecyclerView rvUnload;
    Adapter loadAdapter;
    Adapter unloadAdapter;
    /**
     * Request codes for the picture pickers. setPhoto uses the code to choose the grid, and album
     * picks also go through MergeBitmap1.
     */
    private static final int LOAD_FROM_PHOTOS = 19;
    private static final int LOAD_FROM_CAMERA = 20;
    private static final int UNLOAD_FROM_PHOTOS = 21;
    private static final int UNLOAD_FROM_CAMERA = 22;
    /**
     * Non-null once a new load picture has been saved since the last reset. The edit checks
     * compare these two files and both numbers to decide whether anything changed, and leaving
     * edit mode sets both back to null.
     */
    private File loadImageFile;
    private File unloadImageFile;
    private String load;
    private String unload;
    /**
     * "ActuaPrice" extra, used only on the first detail load of a TOPAY or PAY_CANCEL order.
     */
    private String actuaPrice;
    //保单号
    TextView tvServerNum;
    //投保金额
    TextView tvServerMoney;
    //投保来源
    TextView tvServerPayOrigin;
    //系统投保布局
    LinearLayout llServer;
    //车辆审核
    Button btnCheck;
    int pressBut = -1;
    //改单，异常上报
    Button btnChangeOrder;
    /**
     * Row shown only for PAY_CHECK orders, together with the review reason from getPayVerify.
     */
    LinearLayout llOverTip;
    //卸货按钮布局
    LinearLayout ll_load_do;
    LinearLayout ll_load_state;
    //付款按钮布局
    LinearLayout ll_pay_do;
    //卸货状态
    LinearLayout ll_unload_state;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_order;
    }

    /**
     * Both picture grids start read-only; setOrders or the edit button turns editing on.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "订单详情", ivBack);
        tv_right.setVisibility(View.VISIBLE);
        // Read before findViews, because findViews ends with getData, which starts the detail
        // request.
        isMorePay=getIntent().getBooleanExtra(MorePayStr,false);
        findViews();
        loadAdapter = Adapter.init(this, rvLoad, loadFileList, this);
        unloadAdapter = Adapter.init(this, rvUnload, unloadFileList, this);
        loadAdapter.setEdit(false);
        unloadAdapter.setEdit(false);
        // Pressing one grid clears the other's click flag. takePhoto, fromPhotoAlbum, setPhoto and
        // showChoosePic test loadAdapter.isClick before unloadAdapter.isClick, so without this a
        // stale flag on the load grid would catch pictures meant for the unload grid.
        loadAdapter.setPressOnClick(new Adapter.PressOnClick() {
            @Override
            public void pressOnClick() {
                unloadAdapter.setClick(false);
            }
        });
        unloadAdapter.setPressOnClick(new Adapter.PressOnClick() {
            @Override
            public void pressOnClick() {
                loadAdapter.setClick(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber methods and resets the static MyProgressBar.isSendCancle flag
        // so it does not carry into the next screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyProgressBar.isSendCancle=false;
    }

    @Override
    protected PayOrderPressenter createPresenter() {
        return new PayOrderPressenter(this);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    public void findViews() {
        // Runs first; the view fields are used right after it without any lookup in this method.
        ManageRoleUtils.inject(this);
        tvCopyGoodno.setOnClickListener(this);
        btnPayCancel1.setOnClickListener(this);
        tv_cannel_order.setOnClickListener(this);
        tv_pro_pay.setOnClickListener(this);
        tv_load.setOnClickListener(this);
        mSubmit = (Button) findViewById(R.id.submit);
        mSubmit.setVisibility(View.GONE);
        mSubmit.setOnClickListener(this);
        btnPayCancel.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        btnChangeOrder.setOnClickListener(this);
        // Keeps the payable amount to at most two decimal places.
        etPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The "元" suffix is dropped only while measuring. For "12.345" the dot is at index
                // 2, and 2 + 3 = 5 is less than the length 6, so the field becomes "12.34" with
                // the cursor at the end. setText calls this watcher again, but then 5 is not less
                // than 5, so it stops.
                String charsequence = s.toString();
                if (charsequence.trim().contains("元")) {
                    charsequence = charsequence.replace("元", "");
                }
                if (charsequence.contains(".")) {
                    int dotIndex = charsequence.indexOf(".");
                    if (dotIndex + 3 < charsequence.length()) {
                        etPayMoney.setText(charsequence.substring(0, dotIndex + 3));
                        etPayMoney.setSelection(etPayMoney.getText().toString().trim().length());
                        ToastUtils.showToast("最多输入两位小数");
                    }
                }
            }
        });
        // Starts loading the order once every listener is in place.
        getData();
    }

    /**
     * Also called again after a passed vehicle review and after a successful update, and each call
     * raises onSuccessGetOrderTime through the reload.
     */
    public void getData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            actuaPrice = (String) bundle.getSerializable("ActuaPrice");
            // Without extras orderNo stays null and is still passed to the presenter.
            orderNo = (String) bundle.getSerializable("orderNo");
            isSendOrder = bundle.getBoolean("isSendOrder");
            from = bundle.getString("from");
        }
        if (bundle != null) {
            orderNo = (String) bundle.getSerializable("orderNo");
        }
        presenter.getOrderDetail(orderNo);
    }
    /**
     * Never reset, so every reload through getData or the event handlers counts toward it.
     */
    int onSuccessGetOrderTime=0;

    @Override
    public void onSuccessGetOrder(OrderAllMsg allMsg) {
        // Counts detail loads. On the first load, the state TOPAY and PAY_CANCEL branches prefill
        // the amount from the ActuaPrice extra. Later reloads use the suggested fee, so an edited
        // amount does not outlive a refresh.
        onSuccessGetOrderTime++;
        orderAllMsg = allMsg;
        orders = allMsg.getOrder();
        setOrders();
        // The driver's balance comes back in onSuccessGetDriverMoney, which fills
        // tvDriverOilMoney.
        presenter.getDriverMoney("" + orders.getUserId());
    }

    /**
     * Checks each link of the chain for null so setOrders can dereference the manager only when
     * this is true.
     */
    private boolean isHasManager() {
        if (orderAllMsg == null) {
            return false;
        }
        if (orderAllMsg.getGoods() == null) {
            return false;
        }
        return orderAllMsg.getGoods().getManager() != null;
    }

    /**
     * Rebuilds the whole screen from orders and orderAllMsg. It runs after each detail load and
     * when edit mode is left, so it restores the state layout and the "编辑" label. States outside
     * this switch, such as 19, leave the status text as it was.
     */
    public void setOrders() {
        switch (orders.getState()) {
            case Order.COMPLETE:
                tv_order_state.setText("已完成");
                break;
            case Order.LOADING:
                tv_order_state.setText("装货中");
                break;
            case Order.TOPAY:
                tv_order_state.setText("待付款");
                break;
            case Order.TRADE_DEALING:
                tv_order_state.setText("交易处理中");
                break;
            case Order.CANCEL:
                tv_order_state.setText("已取消");
                break;
            case Order.DELIVERYING:
                tv_order_state.setText("送货中");  //送货中
                tv_load.setText("立即卸货");
                break;
            case Order.PAY_CANCEL:
                tv_order_state.setText("支付取消");
                break;
            case Order.PAY_CHECK:
                tv_order_state.setText("支付待审核");
                break;
        }
        // The change-order button shows only in edit mode, so each repaint hides it.
        btnChangeOrder.setVisibility(View.GONE);

        if (isHasManager()) {
            llAgent.setVisibility(View.VISIBLE);
            tvAgentNamePhone.setText(orderAllMsg.getGoods().getManager().getAuName() + "-" + orderAllMsg.getGoods().getManager().getPhone());
        } else {
            llAgent.setVisibility(View.GONE);
        }
        // The sheet fee row appears only when the order carries a sheet fee.
        if (!TextUtils.isEmpty(orders.getSheetFee())) {
            tvCreateOrderPrice.setText(orders.getSheetFee() + "元/单");
            llCreateOrderPrice.setVisibility(View.VISIBLE);
        }
        // Unit name of the goods. It is the suffix on every quantity shown, the text replaceDun
        // strips before parsing, and the key chcekUnit uses for limits.
        unit = GoodsUnitEnum.getUnitName(orderAllMsg.getGoods().getGoodsUnit());
        tvOrderNumber.setText(orders.getOrderNo());
        tv_send_address.setText(orders.getFromAddress());
        tv_end_address.setText(orders.getTargetAddress());
        tvDriverName.setText(orderAllMsg.getUser().getAuName() + "-" + orders.getDriverPhone());
        tvCarNum.setText(orders.getVehicle());
        if (orderAllMsg.getFromAddress() != null)
            tvSendName.setText(orderAllMsg.getFromAddress().getAuName());
        tv_distance.setText(orderAllMsg.getGoods().getLocationScope() + "米");
        tvRemark.setText(orders.getGoodRemark());
        etPayOil.setText(orders.getPayOil());
        // Without a deposit the row is hidden but still holds "0元".
        if (!TextUtils.isEmpty(orders.getSecurityDeposit())) {
            tvYa.setText(orders.getSecurityDeposit() + "元");
        } else {
            llYa.setVisibility(View.GONE);
            tvYa.setText("0" + "元");
        }
        // A null or empty fee and a zero fee both show as blank, and any other value is shown per
        // vehicle.
        if (MyTextUtil.isNullOrEmpty(orderAllMsg.getGoods().getLoadingFee()) || orderAllMsg.getGoods().getLoadingFee() == 0) {
            tvLoadPrice.setText("");
        } else {
            tvLoadPrice.setText(orderAllMsg.getGoods().getLoadingFee() + "元/车");
        }
        if (MyTextUtil.isNullOrEmpty(orderAllMsg.getGoods().getUnloadingFee()) || orderAllMsg.getGoods().getUnloadingFee() == 0) {
            tvUnloadPrice.setText("");
        } else {
            tvUnloadPrice.setText(orderAllMsg.getGoods().getUnloadingFee() + "元/车");
        }
        tvRunPrice.setText(orders.getPrice() + "元/" + unit);

        //发车单位可输入卸货量
        if (MyTextUtil.isNullOrEmpty(orders.getLoadingNumber())) {
            // With no loading number yet, a sending order in LOADING may edit both numbers, and in
            // DELIVERYING only the unload number. Any other case locks both fields and clears the
            // load field.
            if (isSendOrder == true && orders.getState() == Order.LOADING) {
                etLoadNum.setEnabled(true);
                etLoadNum.setFocusable(true);
                etUnloadNum.setEnabled(true);
                etUnloadNum.setFocusable(true);
            } else if (isSendOrder == true && orders.getState() == Order.DELIVERYING) {
                etLoadNum.setEnabled(false);
                etLoadNum.setFocusable(false);
                etUnloadNum.setEnabled(true);
                etUnloadNum.setFocusable(true);
                etLoadNum.setText("");
                etLoadNum.setHint("");
            } else {
                etLoadNum.setEnabled(false);
                etLoadNum.setFocusable(false);
                etUnloadNum.setEnabled(false);
                etUnloadNum.setFocusable(false);
                etLoadNum.setText("");
                etLoadNum.setHint("");
            }
        } else {
            etLoadNum.setEnabled(false);
            etLoadNum.setFocusable(false);
            // A recorded number is locked and shown with the unit, for example "30" and "吨" become
            // "30吨".
            etLoadNum.setText(orders.getLoadingNumber() + unit);
        }
        // Same role and state rules for the unload number. Because this block runs second, its
        // enable and focus choices for etLoadNum override the ones set above.
        if (MyTextUtil.isNullOrEmpty(orders.getUnloadingNumber())) {
            if (isSendOrder == true && orders.getState() == Order.DELIVERYING) {
                etLoadNum.setEnabled(false);
                etLoadNum.setFocusable(false);
                etUnloadNum.setEnabled(true);
                etUnloadNum.setFocusable(true);
            } else if (isSendOrder == true && orders.getState() == Order.LOADING) {
                etLoadNum.setEnabled(true);
                etLoadNum.setFocusable(true);
                etUnloadNum.setEnabled(true);
                etUnloadNum.setFocusable(true);
            } else {
                etLoadNum.setEnabled(false);
                etLoadNum.setFocusable(false);
                etUnloadNum.setEnabled(false);
                etUnloadNum.setFocusable(false);
                etUnloadNum.setText("");
                etUnloadNum.setHint("");
            }
        } else {
            etUnloadNum.setEnabled(false);
            etUnloadNum.setFocusable(false);
            etUnloadNum.setText(orders.getUnloadingNumber() + unit);
        }
        // Loss is drawn only when both numbers are recorded. Float.valueOf throws
        // NumberFormatException on text that is not a number.
        if (!MyTextUtil.isNullOrEmpty(orders.getLoadingNumber()) && !MyTextUtil.isNullOrEmpty(orders.getUnloadingNumber())) {
            Float loadNum = Float.valueOf(orders.getLoadingNumber());
            Float unloadNum = Float.valueOf(orders.getUnloadingNumber());
            if (loadNum >= unloadNum) {
                llLossDun.setVisibility(View.VISIBLE);
                Float loss = loadNum - unloadNum;
                // Rounds to two decimals: load 30.5 and unload 29.87 give a loss of about 0.63,
                // times 100 rounds to 63, and dividing by 100 shows "0.63吨". If more was unloaded
                // than loaded, the row is hidden.
                float rate = (float) (Math.round(loss * 100)) / 100;
                tvLossDun.setText(String.valueOf(rate) + unit);
            } else {
                llLossDun.setVisibility(View.GONE);
            }
        }

        if (orderAllMsg != null && orderAllMsg.getGoods() != null) {
            LybGood goods = orderAllMsg.getGoods();
            //货主煤款
            if (MyTextUtil.isNullOrEmpty(goods.getCoalPrice()) || goods.getCoalPrice() == 0) {
                tvGoodsPrice.setText("");
            } else {
                tvGoodsPrice.setText(goods.getCoalPrice() + "元/" + unit);
            }
            //可减顿
            tvCanReduce.setText(goods.getGoodsLostRate());
        }

        if (MyTextUtil.isNullOrEmpty(orders.getLoadingTime())) {
            tvLoadTime.setText("");
        } else {
            tvLoadTime.setText(orders.getLoadingTime());
        }
        if (MyTextUtil.isNullOrEmpty(orders.getSignTime())) {
            tvUnloadTime.setText("");
        } else {
            tvUnloadTime.setText(orders.getSignTime());
        }
        // Recorded pictures are handed to the grid as their stored string. With none recorded, a
        // sending order hides the whole section instead of an empty grid.
        if (!MyTextUtil.isNullOrEmpty(orders.getLoadingPic())) {
            loadAdapter.setStrArr(orders.getLoadingPic());
        } else {
            if (isSendOrder == true) {
                findViewById(R.id.loadPhoto).setVisibility(View.GONE);
                findViewById(R.id.phoneOneView).setVisibility(View.GONE);
            }
        }

        if (!MyTextUtil.isNullOrEmpty(orders.getUnloadingPic())) {
            unloadAdapter.setStrArr(orders.getUnloadingPic());
        } else {
            if (isSendOrder == true) {
                findViewById(R.id.unLoadPhoto).setVisibility(View.GONE);
            }
        }
        // Payment type 5 drives the action area. State LOADING opens load entry and the load photo
        // grid. State DELIVERYING opens unload entry. States TOPAY, PAY_CANCEL and PAY_CHECK open
        // the payable amount. Any other state shows the real payment read-only, or keeps it
        // editable for a sending order.
        if (orders.getPayment() == 5) {
            if (orders.getState() == Order.LOADING) {
                //装货中
                etLoadNum.requestFocus();
                etLoadNum.setSelection(etLoadNum.getText().toString().trim().length());
                etLoadNum.setFocusable(true);
                etLoadNum.setFocusableInTouchMode(true);
                etLoadNum.setText("");
                loadAdapter.setEdit(true);
                ll_load_do.setVisibility(View.VISIBLE);
                ll_unload_state.setVisibility(View.GONE);
                ll_pay_do.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.GONE);
                etLoadNum.setEnabled(true);
            } else if (orders.getState() == Order.DELIVERYING) {
                // Unload entry opens, the payment area is hidden and the suggested fee text is
                // filled for the unload state row.
                etUnloadNum.setEnabled(true);
                etUnloadNum.setFocusable(true);
                etUnloadNum.setFocusableInTouchMode(true);

                etUnloadNum.setEnabled(true);
                unloadAdapter.setEdit(true);
                etUnloadNum.setText("");
                ll_load_do.setVisibility(View.VISIBLE);
                llPayMoney.setVisibility(View.GONE);
                ll_pay_do.setVisibility(View.GONE);
                tvSuggest.setText(orders.getSuggestFee());
                ll_unload_state.setVisibility(View.VISIBLE);
            } else if (orders.getState() == Order.TOPAY) {
                //待付款
                if (onSuccessGetOrderTime>1){
                    // A reload resets the amount to the suggested fee. On the first load the
                    // ActuaPrice extra wins when present, so the extra "850" prefills "850".
                    etPayMoney.setText(orders.getSuggestFee());
                }else {
                    if (MyTextUtil.isNullOrEmpty(actuaPrice)) {
                        etPayMoney.setText(orders.getSuggestFee());
                    } else {
                        etPayMoney.setText(actuaPrice);
                    }
                }
                llSuggest.setVisibility(View.VISIBLE);
                tvSuggest.setText(orders.getSuggestFee());
                etPayMoney.setVisibility(View.VISIBLE);
                etPayMoney.setEnabled(true);
                etPayMoney.setFocusable(true);
                mSubmit.setVisibility(View.VISIBLE);
                // Role flags refine the layout. The prepay button needs isProOilCard, the
                // manage-order role loses submit even after it was shown, and the oil station rows
                // need isPayOil and a prepaid oil amount above zero.
                if (UserAccount.getInstance().isProOilCard()) {
                    btnPrepayFreight.setVisibility(View.VISIBLE);
                } else {
                    btnPrepayFreight.setVisibility(View.GONE);
                }
                if (UserAccount.getInstance().isManageOrder()) {
                    mSubmit.setVisibility(View.GONE);
                }
                if (UserAccount.getInstance().isPayOil()) {
                    if (orders.getPreOil() > 0) {
                        tvMoneyToOilStation.setVisibility(View.VISIBLE);
                        llDriverOilMoney.setVisibility(View.VISIBLE);
                    }
                }

            } else if (orders.getState() == Order.PAY_CANCEL) {
                if (onSuccessGetOrderTime>1){
                    etPayMoney.setText(orders.getSuggestFee());
                }else {
                    if (MyTextUtil.isNullOrEmpty(actuaPrice)) {
                        etPayMoney.setText(orders.getSuggestFee());
                    } else {
                        etPayMoney.setText(actuaPrice);
                    }

                }
                llSuggest.setVisibility(View.VISIBLE);
                tvSuggest.setText(orders.getSuggestFee());
                llPayMoney.setVisibility(View.VISIBLE);
                etPayMoney.setEnabled(true);
                etPayMoney.setFocusable(true);
                mSubmit.setVisibility(View.VISIBLE);
                // In PAY_CANCEL only the manage-order role hides submit; manage-money and every
                // other role keep it visible.
                if (UserAccount.getInstance().isManageOrder())
                    mSubmit.setVisibility(View.GONE);
                else if (UserAccount.getInstance().isManageMoney())
                    mSubmit.setVisibility(View.VISIBLE);
                else
                    mSubmit.setVisibility(View.VISIBLE);
                if (UserAccount.getInstance().isPayOil()) {
                    if (orders.getPreOil() > 0) {
                        tvMoneyToOilStation.setVisibility(View.VISIBLE);
                        llDriverOilMoney.setVisibility(View.VISIBLE);
                    }
                }
            } else if (orders.getState() == Order.PAY_CHECK) {
                // The amount starts empty so the user re-enters it, and the money of the earlier
                // attempt from the order extension appears as the last payment.
                etPayMoney.setText("");
                llLastPay.setVisibility(View.VISIBLE);
                tvLastPay.setText(orderAllMsg.getOrderExt().getMoney());
                llSuggest.setVisibility(View.VISIBLE);
                tvSuggest.setText(orders.getSuggestFee());
                llPayMoney.setVisibility(View.VISIBLE);
                etPayMoney.setEnabled(true);
                etPayMoney.setFocusable(true);
                mSubmit.setVisibility(View.VISIBLE);
                llOverTip.setVisibility(View.VISIBLE);
                tvReason.setText(orderAllMsg.getPayVerify());
                if (UserAccount.getInstance().isManageOrder())
                    mSubmit.setVisibility(View.GONE);
                else if (UserAccount.getInstance().isManageMoney())
                    mSubmit.setVisibility(View.VISIBLE);
                else
                    mSubmit.setVisibility(View.VISIBLE);
                if (UserAccount.getInstance().isPayOil()) {
                    if (orders.getPreOil() > 0) {
                        tvMoneyToOilStation.setVisibility(View.VISIBLE);
                        llDriverOilMoney.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                //其他状态
                tvSuggest.setText(orders.getSuggestFee());
                // A receiving-side order sees the real payment read-only, and the row hides when
                // no real payment is recorded. A sending order can still enter and submit an
                // amount.
                if (isSendOrder == false) {
                    mSubmit.setVisibility(View.GONE);
                    btnPayCancel.setVisibility(View.GONE);
                    etPayMoney.setEnabled(false);
                    etPayMoney.setFocusable(false);
                    btnPrepayFreight.setVisibility(View.GONE);
                    if (MyTextUtil.isNullOrEmpty(orders.getRealPay())) {
                        llPayMoney.setVisibility(View.GONE);
                    } else {
                        llPayMoney.setVisibility(View.VISIBLE);
                        etPayMoney.setText(orders.getRealPay());
                    }

                } else {
                    mSubmit.setVisibility(View.VISIBLE);
                    etPayMoney.setEnabled(true);
                    etPayMoney.setFocusable(true);
                    llPayMoney.setVisibility(View.VISIBLE);
                }
                llSuggest.setVisibility(View.GONE);
            }
        } else {
            // For payment types other than 5, isSendOrder alone decides whether the amount row and
            // submit show.
            if (isSendOrder == false) {
                llPayMoney.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
            } else {
                llPayMoney.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.VISIBLE);
            }
        }
        // Resetting the label here is what ends edit mode on each repaint, because onClick
        // branches on this text.
        tv_right.setText("编辑");

        //19车辆审核
        if (("" + orders.getState()).equals("19")) {
            // The listener is attached only in state 19 and removed otherwise, so the hidden
            // button cannot open showCheckDialog.
            btnCheck.setVisibility(View.VISIBLE);
            btnCheck.setOnClickListener(this);
        } else {
            btnCheck.setVisibility(View.GONE);
            btnCheck.setOnClickListener(null);
        }


        setProOilMoeny();
        //显示支付失败结果
        showFailPayResult();
        //异常上报支付凭证不能修改金额
        for (Activity activity : LybApp.getActivitiesFormStack()) {
            if (activity.getClass().equals(ReportActivity.class)) {
                mSubmit.setVisibility(View.GONE);
                btnPayCancel.setVisibility(View.GONE);
                btnCheck.setVisibility(View.GONE);
            }
        }
        if(from!=null&&from.equals("ReportActivity")){
            tv_right.setVisibility(View.GONE);
        }
        // Applied last so the manage-order role never sees the prepay button, whatever the TOPAY
        // branch decided.
        if (UserAccount.getInstance().isManageOrder()) {
            btnPrepayFreight.setVisibility(View.GONE);
        }
        // Payer 1 labels the source "货主" and payer 2 "司机". Any other value leaves the insurance
        // row as it was.
        if (orders.getInsurancePayer() == 1 || orders.getInsurancePayer() == 2) {
            llServer.setVisibility(View.VISIBLE);
            if (orders.getInsurancePayer() == 1) {
                tvServerPayOrigin.setText("货主");
            } else {
                tvServerPayOrigin.setText("司机");
            }
            tvServerMoney.setText(orders.getInsuranceMoney());
            tvServerNum.setText(orders.getInsurancePolicy());
        }
    }

    /**
     * 显示支付失败信息
     */
    private void showFailPayResult() {
        // Shown only when the screen was opened with the isMorePay flag, and never for COMPLETE or
        // TRADE_DEALING orders.
        if (!isMorePay){
            return;
        }
        if (orderAllMsg.getOrder().getState()==Order.COMPLETE){
            //已完成订单不显示支付信息
            return;
        }
        if (orderAllMsg.getOrder().getState()==Order.TRADE_DEALING){
            //交易处理中订单不显示支付信息
            return;
        }
        llPayState.setVisibility(View.VISIBLE);
        llPayTime.setVisibility(View.VISIBLE);
        tvPayState.setText("支付失败");
        tvPayTime.setText(orderAllMsg.getOrder().getPayTime());

    }

    /**
     * Fills the prepaid oil and prepaid freight fields. llPreOil is made visible in every branch,
     * and an amount of zero or below shows as "0".
     */
    private void setProOilMoeny() {
        etPrepayOil.setText("");
        if (orders.getPreOil() > 0) {
            llPreOil.setVisibility(View.VISIBLE);
            etPrepayOil.setText("" + orders.getPreOil());
        } else {
            llPreOil.setVisibility(View.VISIBLE);
            etPrepayOil.setText("0");
        }
        if (orders.getPreFreight() > 0) {
            llPreOil.setVisibility(View.VISIBLE);
            etPerpay.setText("" + orders.getPreFreight());
        } else {
            llPreOil.setVisibility(View.VISIBLE);
            etPerpay.setText("0");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // When the top-right button reads "取消", edit mode is on, and submit saves the edit
                // instead of paying. A number the order lacks counts as empty.
                if ((tv_right.getText().toString().trim()).equals("取消")) {
                    if (loadImageFile == null && unloadImageFile == null && isSameNum(orders.getLoadingNumber(), etLoadNum) && isSameNum(orders.getUnloadingNumber(), etUnloadNum)) {
                        ToastUtils.showToast("请修改吨位或磅单照片");
                    } else {
                        updateMsg();
                    }

                    return;
                }
                // Each field must hold text other than its hint. When the order already records a
                // number, that recorded value is used rather than the field.
                if (isSendOrder) {
                    if (MyTextUtil.isNullOrEmpty(etLoadNum.getText().toString().trim()) || etLoadNum.getText().toString().trim().equals(etLoadNum.getHint().toString().trim())) {
                        ToastUtils.showToast("请输入装货吨位");
                        return;
                    }
                    if (!MyTextUtil.isNullOrEmpty(orders.getLoadingNumber())) {
                        load = orders.getLoadingNumber();
                    } else {
                        load = etLoadNum.getText().toString().trim();
                    }
                    if (MyTextUtil.isNullOrEmpty(etUnloadNum.getText().toString().trim()) || etUnloadNum.getText().toString().trim().equals(etUnloadNum.getHint().toString().trim())) {
                        ToastUtils.showToast("请输入卸货吨位");
                        return;
                    }
                    if (!MyTextUtil.isNullOrEmpty(orders.getUnloadingNumber())) {
                        unload = orders.getUnloadingNumber();
                    } else {
                        unload = etUnloadNum.getText().toString().trim();
                    }
                } else {
                    load = "";
                    unload = "";
                }
                if (MyTextUtil.isNullOrEmpty(etPayMoney.getText().toString().trim())) {
                    ToastUtils.showToast("请输入应结运费金额");
                    return;
                }
                // "850元" becomes 850.0 after the suffix is removed. The suggested fee is parsed
                // the same way from the order, and text that is not a number makes parseFloat
                // throw NumberFormatException.
                String s = etPayMoney.getText().toString().trim();
                if (s.contains("元")) {
                    s = s.replace("元", "");
                }
                Float payMoney = Float.parseFloat(s.trim());
                Float suggestFee = Float.parseFloat(orders.getSuggestFee().trim());
                // An amount above the suggested fee opens SingleOrderPayActivity but keeps this
                // screen open. The "SingleOrderPayActivity" string event later closes it through
                // EventBus(String).
                if (payMoney > suggestFee) {
                    Intent intent = new Intent();
                    if (MyTextUtil.isNullOrEmpty(etPayMoney.getText().toString().trim())) {
                        orders.setActuaPrice(orders.getSuggestFee());
                    } else {
                        orders.setActuaPrice(s);
                    }
                    intent.putExtra("SingleOrderPayActivity", orders);
                    orders.setActuaPrice(s);
                    startActivity(intent.setClass(this, SingleOrderPayActivity.class));
                } else {
                    // An amount at or below the suggested fee hands the order to the pay screen
                    // and closes this one at once.
                    Intent intent = new Intent();
                    if (MyTextUtil.isNullOrEmpty(etPayMoney.getText().toString().trim())) {
                        orders.setActuaPrice(orders.getSuggestFee());
                    } else {
                        orders.setActuaPrice(s);
                    }
                    intent.putExtra("SingleOrderPayActivity", orders);
                    startActivity(intent.setClass(this, SingleOrderPayActivity.class));
                    finish();
                }

                break;
            case R.id.btn_check:
                showCheckDialog();
                break;
            case R.id.btn_pay_cancel1:
            case R.id.btn_pay_cancel:
                //取消付款
                payCancel();
                break;

            case R.id.tv_pro_pay:
                // Same action as onViewClicked.
                ProOilMoney.proMoney(this, orders);
                break;
            case R.id.tv_load:
                // The label "立即修改" is set only when edit mode is entered in DELIVERYING, so this
                // click saves the edit with the same change check as submit.
                if (tv_load.getText().toString().trim().equals("立即修改")) {
                    if (loadImageFile == null && unloadImageFile == null && isSameNum(orders.getLoadingNumber(), etLoadNum) && isSameNum(orders.getUnloadingNumber(), etUnloadNum)) {
                        ToastUtils.showToast("请修改吨位或磅单照片");
                    } else {
                        updateMsg();
                    }
                    return;
                }
                //装车状态下，卸货按钮功能为保存
                if (orders.getState() == Order.LOADING) {
                    // The unit is stripped first, so a field holding only "吨" counts as empty.
                    if ("".equals(etLoadNum.getText().toString().trim().replace(unit, ""))) {
                        ToastUtils.showToast("请输入装货数量");
                        return;
                    }
                    if (loadImageFile == null) {
                        ToastUtils.showToast("请选择装货照片");
                        return;
                    }
                } else if (orders.getState() == Order.DELIVERYING) {
                    if ("".equals(etUnloadNum.getText().toString().trim().replace(unit, ""))) {
                        ToastUtils.showToast("请输入卸货数量");
                        return;
                    }

                    if (unloadImageFile == null) {
                        ToastUtils.showToast("请选择卸货照片");
                        return;
                    }
                }
                // Starts the upload chain. With a new load picture that upload goes first, and the
                // Integer event handler starts the unload upload after it. Otherwise the load side
                // is marked done and only the unload side is uploaded or marked done.
                if (loadImageFile != null) {
                    loadAdapter.checkAndUpImage(0);
                } else {
                    loadAdapter.setUpPicSuccess(true);

                    if (unloadImageFile != null) {
                        unloadAdapter.checkAndUpImage(0);
                    } else {
                        unloadAdapter.setUpPicSuccess(true);
                    }
                }

                break;
            case R.id.btn_change_order:
                //修改订单
                if (loadImageFile == null && unloadImageFile == null && isSameNum(orders.getLoadingNumber(), etLoadNum) && isSameNum(orders.getUnloadingNumber(), etUnloadNum)) {
                    ToastUtils.showToast("请修改吨位或磅单照片");
                } else {
                    updateMsg();
                }
                break;
            case R.id.tv_cannel_order:
                cancelOrder();
                break;

            case R.id.tv_copy_goodno:
                DialogUtils.copy(this, orders.getOrderNo());
                break;
            case R.id.tv_right:
                // Entering edit mode unlocks both numbers and both grids. The owner and
                // manage-order roles get the change button instead of submit, manage-money gets
                // neither, and other roles keep submit as it was.
                if (tv_right.getText().toString().trim().equals("编辑")) {
                    tv_right.setText("取消");
                    //点击编辑则切换为立即修改
                    if (orders.getState() == Order.DELIVERYING) {
                        tv_load.setText("立即修改");
                    }
                    etLoadNum.requestFocus();
                    etLoadNum.setSelection(etLoadNum.getText().toString().trim().length());
                    etLoadNum.setFocusable(true);
                    etLoadNum.setFocusableInTouchMode(true);
                    etUnloadNum.setFocusable(true);
                    etUnloadNum.setFocusableInTouchMode(true);
                    etUnloadNum.setEnabled(true);
                    etLoadNum.setEnabled(true);
                    loadAdapter.setEdit(true);
                    unloadAdapter.setEdit(true);

                    if (UserAccount.getInstance().isOwner()) {
                        mSubmit.setVisibility(View.GONE);
                        btnChangeOrder.setVisibility(View.VISIBLE);
                    } else if (UserAccount.getInstance().isManageOrder()) {
                        mSubmit.setVisibility(View.GONE);
                        btnChangeOrder.setVisibility(View.VISIBLE);
                    } else if (UserAccount.getInstance().isManageMoney()) {
                        mSubmit.setVisibility(View.GONE);
                        btnChangeOrder.setVisibility(View.GONE);
                    }
                } else {
                    // Leaving edit mode hides the keyboard, locks the fields, forgets any chosen
                    // pictures, then repaints with setOrders, which restores the layout for the
                    // state.
                    loadAdapter.setEdit(false);
                    unloadAdapter.setEdit(false);
                    tv_load.setText("立即卸货");
                    tv_right.setText("编辑");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  //隐藏软键盘
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    etLoadNum.setFocusable(false);
                    etLoadNum.setFocusableInTouchMode(false);
                    etUnloadNum.setFocusable(false);
                    etUnloadNum.setFocusableInTouchMode(false);
                    etUnloadNum.setEnabled(false);
                    etLoadNum.setEnabled(false);
                    btnChangeOrder.setVisibility(View.GONE);
                    unloadImageFile = null;
                    loadImageFile = null;
                    setOrders();
                }
                break;
        }
    }

    /**
     * 取消结算
     */
    private void payCancel() {
        // Asks for confirmation first. The presenter gets an empty parameter map with the order
        // number, and success arrives in onSuccessPayCancel, which stops the loading view started
        // here.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")
                .setContent("您确定取消该订单的结算吗")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        startLoadingStatus("");
                        HashMap<String, String> map = new HashMap<>();
                        presenter.payCancle(map, orders.getOrderNo());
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
     * The dialog's tv_right is a view inside the dialog layout, not the activity's top-right
     * button. Pass sends state "1", fail sends "0", and each closes the dialog.
     */
    private void showCheckDialog() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_check_order)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.85f)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tvDismiss = (TextView) view.findViewById(R.id.tv_dismiss1);
                        TextView tvFail = (TextView) view.findViewById(R.id.tv_fail);
                        TextView tvPass = (TextView) view.findViewById(R.id.tv_right);
                        tvDismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvPass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                check("1");
                                dialog.dismiss();
                            }
                        });
                        tvFail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                check("0");
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .show();
    }

    @Override
    public void onSuccessCheck() {

    }

    /**
     * Sends the review decision through presenter.passOrder and also through a signed POST made
     * here. Only the POST's callback acts, since onSuccessCheck is empty.
     */
    private void check(final String state) {
        startLoadingStatus("提交数据中");

        final Map<String, String> map = new HashMap<>();
        map.put("orderId", orders.getId() + "");
        map.put("state", state);
        map.put("ownerId", UserAccount.getInstance().getUserId());
        presenter.passOrder("" + orders.getId(), state, UserAccount.getInstance().getUserId());
        // The timestamp is stored in Constant.NOWTIME before getMd5SignMap, which receives the
        // same value to build the signed header map.
        Constant.NOWTIME = Constant.getNowTime();
        Map signMap = Constant.getMd5SignMap(map, Constant.NOWTIME);
        Xutils.PostAndHeader("https://server.example/api/v2/orders/Vetting//" + orders.getId(), signMap, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                stopLoadingStatus();
                try {
                    // Code 0 means accepted. A failed review broadcasts the refresh string and
                    // closes the screen, and a passed one reloads the order. Any other code shows
                    // the server message.
                    if (result.getInt("code") == 0) {
                        if (state.equals("0")) {
                            //审核失败
                            EventBus.getDefault().post("付完款刷新数据");
                            finish();
                        } else {
                            //审核成功，重新请求订单信息
                            getData();
                        }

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

    }

    /**
     * An Object subscriber also receives String events, so everything that is not an Integer is
     * dropped here and handled by the String overloads.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Object object) {
        if (!(object instanceof Integer)) {
            return;
        }
        // Moves the chain on: after the load side finishes, the unload upload starts. Once both
        // adapters report success, loading stops and createUpMap sends the request.
        if (loadAdapter.isUpPicSuccess() && !unloadAdapter.isUpPicSuccess()) {
            unloadAdapter.checkAndUpImage(0);
        }
        if (loadAdapter.isUpPicSuccess() && unloadAdapter.isUpPicSuccess()) {
            stopLoadingStatus();
            createUpMap();
        }

    }

    /**
     * Uploads go load first, then unload. With no new picture at all, the request is sent at once
     * through createUpMap.
     */
    private void updateMsg() {
        if (loadImageFile != null) {
            /***先上传装车照片，在上传卸车照片***/
            loadAdapter.checkAndUpImage(0);
        } else {
            loadAdapter.setUpPicSuccess(true);
            if (unloadImageFile != null) {
                unloadAdapter.checkAndUpImage(0);
            } else {
                createUpMap();
            }
        }

    }

    /**
     * Several String subscribers exist, and each receives every posted string. The TAG string
     * triggers the update request, the driver-to-station string refreshes the driver balance, and
     * the pay screen's string closes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String msg) {
        if (msg.equals(PayOrderActivity.TAG)) {
            createUpMap();
        }
        if (msg.equals("FormDriverToStationActivity")) {
            presenter.getDriverMoney("" + orders.getUserId());
        }
        if (msg.equals("SingleOrderPayActivity")) {
            finish();
        }

    }

    /**
     * Three submit modes, chosen by button text and state. "立即修改" sends only the loading number
     * and any new load picture, as type 1. State DELIVERYING records the unload with its number and
     * picture. Any other case sends both numbers with any new pictures, as type 3, after the
     * per-unit limit check.
     */
    private void createUpMap() {
        if (tv_load.getText().toString().trim().equals("立即修改")) {
            Map<String, String> map = new HashMap<>();
            // Unit text is stripped, so "30吨" is sent as "30". The picture string is added only
            // when a new load picture was chosen.
            map.put("loadingNumber", replaceDun(etLoadNum));
            if (loadImageFile != null) {
                map.put("loadingPic", loadAdapter.getChangeUpPicStr());
            }
            map.put("type", "1");
            presenter.updatePic(map, orders.getOrderNo());
        } else if (orders.getState() == Order.DELIVERYING) {
            // Checked again because this method is also reached from updateMsg and the event
            // handlers, which skip the tv_load checks.
            if ("".equals(etUnloadNum.getText().toString().trim().replace(unit, ""))) {
                ToastUtils.showToast("请输入卸货数量");
                return;
            }

            if (unloadImageFile == null) {
                ToastUtils.showToast("请选择卸货照片");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", orders.getOrderNo());
            // The unload number is sent as typed, without passing through replaceDun.
            map.put("unloadingNumber", etUnloadNum.getText().toString().trim());
            map.put("unloadingPic", unloadAdapter.getUpPicStr());
            presenter.unload(map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("orderId", orders.getId() + "");
            // Each number is parsed after the unit is stripped, and empty or non-numeric text
            // makes parseDouble throw NumberFormatException. A value over the unit's limit shows a
            // toast and returns before any request.
            if (chcekUnit(Double.parseDouble(replaceDun(etLoadNum)))) return;
            map.put("loadingNumber", replaceDun(etLoadNum));

            if (chcekUnit(Double.parseDouble(replaceDun(etUnloadNum)))) return;
            map.put("unloadingNumber", replaceDun(etUnloadNum));
            if (loadImageFile != null) {
                map.put("loadingPic", loadAdapter.getChangeUpPicStr());
            }
            if (unloadImageFile != null) {
                map.put("unloadingPic", unloadAdapter.getChangeUpPicStr());
            }
            map.put("type", "3");
            // The loading view is started only in this branch; onSuceessUpdatePic stops it.
            startLoadingStatus("");
            presenter.updatePic(map, orders.getOrderNo());
        }
    }

    /**
     * Removes every occurrence of the current unit and trims, so "30 吨" gives "30".
     */
    private String replaceDun(EditText et) {
        String temp;
        temp = et.getText().toString().trim();
        if (temp.contains(unit)) {
            temp = temp.replace(unit, "");
        }
        return temp.trim();
    }

    /**
     * A missing order number counts as "", so an empty field matches an order with no number.
     */
    private boolean isSameNum(String num, EditText et) {
        return (num == null ? "" : num).equals(replaceDun(et));
    }

    /**
     * Returns true when the value is over its unit's limit, after showing a toast. PI allows up to
     * 9999, DUN, FANG and JIAN up to 200, and other units are not checked. The limit is inclusive,
     * so 200 passes and 200.5 is rejected for DUN.
     */
    private boolean chcekUnit(double temp) {
        if (unit.equals(GoodsUnitEnum.PI.getName()) && temp > 9999) {
            ToastUtils.showToast("最大可输入9999");
            return true;
        } else if (unit.equals(GoodsUnitEnum.DUN.getName()) && temp > 200) {
            ToastUtils.showToast("最大吨位可输入200");
            return true;
        } else if (unit.equals(GoodsUnitEnum.FANG.getName()) && temp > 200) {
            ToastUtils.showToast("最大吨位可输入200");
            return true;

        } else if (unit.equals(GoodsUnitEnum.JIAN.getName()) && temp > 200) {
            ToastUtils.showToast("最大吨位可输入200");
            return true;
        }
        return false;
    }
    OSSAsyncTask<PutObjectResult> task;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String msg) {
        // Cancels the running upload task when one is set and reports the failure. Otherwise the
        // string is ignored here.
        if (msg.equals("MyProgressBar")) {
            if (task == null) {
                return;
            }
            task.cancel();
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");
            stopLoadingStatus();
        }
        // Reloads the detail so prepaid amounts and layout reflect the prepayment.
        if (msg.equals("ProPayActivity")) {
            //刷新订单详情
            presenter.getOrderDetail("" + orders.getOrderNo());
        }
    }

    @Override
    public void onSuccessCancleOrder() {
        // Broadcasts the "SendGoodsActivity" string before closing.
        EventBus.getDefault().post("SendGoodsActivity");
        ToastUtils.showToast("订单取消成功");
        finish();
    }

    @Override
    public void onSuccessLoad() {
        // Posts three refresh strings, including this class's unload detail name, before closing.
        EventBus.getDefault().post(UnloadDetailActivity.class.getName());
        EventBus.getDefault().post("付完款刷新数据");
        EventBus.getDefault().post("SendGoodsActivity");
        finish();
    }

    @Override
    public void onSuccessPayCancel() {
        // Stops the loading view started by the confirm dialog, posts this class's name and the
        // refresh string, then closes.
        stopLoadingStatus();
        ToastUtils.showToast("取消成功");
        EventBus.getDefault().post(PayOrderActivity.class.getName());
        EventBus.getDefault().post("付完款刷新数据");
        finish();
    }

    @Override
    public void onSuccessGetDriverMoney(String money) {
        tvDriverOilMoney.setText(money);
    }

    @Override
    public void onSuceessUpdatePic() {
        // getData reloads the order, so onSuccessGetOrderTime passes 1 and a TOPAY amount is reset
        // to the suggested fee.
        stopLoadingStatus();
        ToastUtils.showToast("修改成功");
        EventBus.getDefault().post("付完款刷新数据");
        getData();
        btnChangeOrder.setVisibility(View.GONE);
        loadAdapter.setEdit(false);
        unloadAdapter.setEdit(false);
    }

    @Override
    public void onSuccessAddOilCardMoney() {
        // The first loading view ends and a new one covers the detail reload.
        stopLoadingStatus();
        ToastUtils.showToast("预支付成功");
        startLoadingStatus("刷新中...");
        presenter.getOrderDetail("" + orders.getOrderNo());

    }

    public void onViewClicked() {
        ProOilMoney.proMoney(this, orders);
    }

    public void onViewClicked1() {
        // Opens FormDriverToStationActivity with this order and the tag
        // "FormDriverToStationActivity".
        IntentBuilder.launch(new IntentBuilder.Builder(FormDriverToStationActivity.class).setBaseBean(orders).setTag("FormDriverToStationActivity").setContext(this));
    }


    @Override
    public void takePhoto() {
        // The grid last pressed chooses the request code. If neither grid reports a click, no
        // camera opens.
        fileNameImage = Constant.getHeadPic() + orders.getOrderNo() + "_" + System.currentTimeMillis() + "change_load.PNG";
        if (loadAdapter.isClick()) {
            TakePhotoActivity.takePhoto(this, LOAD_FROM_CAMERA);
        } else if (unloadAdapter.isClick()) {
            TakePhotoActivity.takePhoto(this, UNLOAD_FROM_CAMERA);
        }
    }

    @Override
    public void fromPhotoAlbum() {
        if (loadAdapter.isClick()) {
            TakePhotoActivity.photoAlbum(this, LOAD_FROM_PHOTOS);
        } else if (unloadAdapter.isClick()) {
            TakePhotoActivity.photoAlbum(this, UNLOAD_FROM_PHOTOS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (data.hasExtra("data")) {
            String data_string = data.getStringExtra("data");
            fileUserHead = new File(data_string);
        }
        if (data.hasExtra("image_path")) {
            fileUserHead = new File(IDCardCamera.getImagePath(data));
        }
        if (fileUserHead == null) {
            return;
        }
        if (fileUserHead.length() == 0) {
            return;
        }
        if (fileUserHead.length() > 1024 * 1024 * 2) {
            yasu(this, fileUserHead, requestCode, resultCode, data);
        } else {
            setPhoto(requestCode, resultCode, data);
        }
    }

    /**
     * Compression skips inputs under 100 KB. An output over 2,000,000 bytes is compressed again,
     * recursively, until it fits, and then replaces fileUserHead. Only an in-range result is
     * passed to setPhoto.
     */
    private void yasu(final Context context, final File fileUserHead, final int requestCode, final int resultCode, final Intent data) {
        Luban.with(context)
                .load(fileUserHead)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        startLoadingStatus("加载图片中");
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.length() > 2000000) {
                            yasu(context, file, requestCode, resultCode, data);
                        } else {
                            PayOrderActivity.this.fileUserHead = file;
                            setPhoto(requestCode, resultCode, data);
                        }
                        stopLoadingStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("图片处理出错");
                        stopLoadingStatus();
                    }
                }).launch();
    }

    /**
     * Only RESULT_OK and the ID camera result code are handled. For RESULT_OK the request code
     * picks the grid. Wider-than-tall pictures are rotated 90 degrees to portrait, and album picks
     * also pass MergeBitmap1, which returns null for a picture it finds too small.
     */
    private void setPhoto(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //从相册选取返回
                case LOAD_FROM_PHOTOS:
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (bitmapUserHead == null) {
                        ToastUtils.showToast("图片处理出错");
                        return;
                    }
                    if (bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                        bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
                    }
                    bitmapUserHead = MergeBitmap.MergeBitmap1(this, bitmapUserHead);
                    if (bitmapUserHead == null) {
                        ToastUtils.showToast("图片太小，请重新选择");
                        return;
                    }
                    // The saved copy goes to the image cache under a fresh name, and that copy,
                    // not the picked file, is what the grid shows and the upload uses.
                    if (fileUserHead != null) {
                        fileNameImage = Constant.getHeadPic() + orders.getOrderNo() + "_" + System.currentTimeMillis() + "changeload" + ".PNG";
                        loadImageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                        showChoosePic(loadImageFile);
                    }
                    break;

                //拍照返回
                case LOAD_FROM_CAMERA:
                    fileNameImage = Constant.getHeadPic() + orders.getOrderNo() + "_" + System.currentTimeMillis() + "changeload" + ".PNG";
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (bitmapUserHead != null && bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                        bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
                    }
                    if (bitmapUserHead != null) {
                        loadImageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                        Rlog.d("------压缩之后图片大小 == " + Formatter.formatFileSize(LybApp.getKamoApp(), loadImageFile.length()));
                        showChoosePic(loadImageFile);
                    }
                    break;

                //从相册选取返回
                case UNLOAD_FROM_PHOTOS:
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (bitmapUserHead == null) {
                        ToastUtils.showToast("图片处理出错");
                        return;
                    }
                    if (bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                        bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
                    }
                    bitmapUserHead = MergeBitmap.MergeBitmap1(this, bitmapUserHead);
                    if (bitmapUserHead == null) {
                        ToastUtils.showToast("图片太小，请重新选择");
                        return;
                    }
                    if (fileUserHead != null) {
                        fileNameImage = Constant.getHeadPic() + orders.getOrderNo() + "_" + System.currentTimeMillis() + "changeunload" + ".PNG";
                        unloadImageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                        showChoosePic(unloadImageFile);
                    }
                    break;

                //拍照返回
                case UNLOAD_FROM_CAMERA:
                    fileNameImage = Constant.getHeadPic() + orders.getOrderNo() + "_" + System.currentTimeMillis() + "changeload" + ".PNG";
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (bitmapUserHead != null && bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                        bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
                    }
                    if (bitmapUserHead != null) {
                        unloadImageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                        Rlog.d("------压缩之后图片大小 == " + Formatter.formatFileSize(LybApp.getKamoApp(), unloadImageFile.length()));
                        showChoosePic(unloadImageFile);
                    }
                    break;
            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {
            // The ID camera result ignores the request code and picks the grid by which adapter
            // reports a click, as showChoosePic does.
            String imagePath = IDCardCamera.getImagePath(data);
            fileNameImage = Constant.getHeadPic() + orders.getOrderNo() + "_" + System.currentTimeMillis() + "changeload" + ".PNG";
            fileUserHead = new File(imagePath);
            if (loadAdapter.isClick()) {
                bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                if (bitmapUserHead != null && bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                    bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
                }
                if (bitmapUserHead != null) {
                    loadImageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                    Rlog.d("------压缩之后图片大小 == " + Formatter.formatFileSize(LybApp.getKamoApp(), loadImageFile.length()));
                    showChoosePic(loadImageFile);
                }
            } else if (unloadAdapter.isClick()) {
                bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                if (bitmapUserHead != null && bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                    bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
                }
                if (bitmapUserHead != null) {
                    unloadImageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                    Rlog.d("------压缩之后图片大小 == " + Formatter.formatFileSize(LybApp.getKamoApp(), unloadImageFile.length()));
                    showChoosePic(unloadImageFile);
                }
            }

        }
    }

    /**
     * The picture goes to the end of the grid last pressed, checking the load grid first.
     */
    private void showChoosePic(File f) {
        if (loadAdapter.isClick()) {
            loadAdapter.addImage2End(f);
        } else if (unloadAdapter.isClick()) {
            unloadAdapter.addImage2End(f);
        }
    }

    /**
     * Asks for confirmation before cancelling. The presenter call's success arrives in
     * onSuccessCancleOrder, which closes the screen.
     */
    private void cancelOrder() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提醒")
                .setContent("是否取消本次运单")
                .setScreenWidthP(0.85f)
                .setGravity(android.view.Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        startLoadingStatus("取消订单中...");
                        presenter.orderCancle(orders.getOrderNo());
                        dialog.dismiss();
                    }
                }).
                setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

}
