/*
 * Shows one order's details and lets the user submit unloading with pictures, replace those
 * pictures, settle payment or cancel settlement, cancel the order, or prepay. initEventAndData
 * reads the order and flags from the intent and asks the presenter for details. onSuccessGetData
 * then fills the views and chooses the visible buttons from the fetched state, the intent's
 * OrderState, the look-detail flag, the user's roles and the activity stack. Picked pictures
 * arrive in onActivityResult, may be compressed in yasu, and go into loadAdapter; the complete and
 * submit buttons start an upload there, and the Integer EventBus event on completion calls upLoad
 * or upChangePic depending on canEdit. lybOrder, orderAllMsg, orderStatus, canEdit and imageFile
 * are shared across all these paths.
 */
package com.talvelio.owner.ui.lingdan;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYBaseDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.LoadDetailView;
import com.talvelio.owner.mvp.presenter.LoadDetailpresenter;
import com.talvelio.owner.ui.analysis.AnalysisDetailActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.ui.report.ReportActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.ImageUtils;
import com.wildma.idcardcamera.utils.MergeBitmap;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.ProOilMoney;
import com.talvelio.owner.utils.UploadPicNine.Adapter;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.tlannotation.Role.ManageRoleUtils;
import com.talvelio.owner.utils.tlannotation.Role.RoleManage;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.PickerViewSelect;
import com.talvelio.owner.views.SYDialogWrapper;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class LingDanDetailActivity extends BaseMvpActivity<LoadDetailpresenter> implements LoadDetailView, GetPhotoDialog.OnClick {
    public static final String TAG = "LingDanDetailActivity";
    /**
     * Assigned by LingDanDetailActivity$$ViewBinder.bind from the views with matching ids and set
     * to null by its unbind. They stay package-private so the binder can write them.
     */
    TextView tvTitle;
    ImageView ivBack;
    @RoleManage(aboutOrder = true, value = R.id.tv_right)
    TextView tvRight;
    TextView tvDriverName;

    TextView tvVehNum;
    TextView tvFromName;
    TextView tvPrice;
    TextView tvArriveTime;
    LinearLayout llArriveTime;
    TextView tvSuggestPrice;
    EditText etPayMoney;
    LinearLayout llTruePay;
    TextView tvReason;
    LinearLayout llOverTip;
    Button btnPayCancel;
    Button btnSubmit;
    Button btnComplete;
    TextView tvCancelOrder;
    TextView tvPrePay;
    LinearLayout llSuggest;
    TextView tvPrepayOil;
    LinearLayout llPrepayOil;
    LinearLayout llPay;
    LinearLayout llPic;
    TextView tvOrderNumber;
    TextView tvCopyGoodno;
    TextView tvAgentNamePhone;
    TextView textView2;
    LinearLayout llAgent;
    TextView tvCreateOrderPrice;
    LinearLayout llCreateOrderPrice;
    TextView tvPayState;
    LinearLayout llPayState;
    TextView tvPayTime;
    LinearLayout llPayTime;
    TextView tvLoadTime;
    LinearLayout llLoadTime;
    TextView tvPreMoneyRun;
    LinearLayout llPrePayRun;
    Button btnPayCancel1;
    RecyclerView rvLoad;
    TextView tvPayOil;
    LinearLayout llPayOil;
    TextView tvRemark;
    TextView tvYa;
    TextView tv_order_state;
    LinearLayout llYa;
    TextView tv_distance;
    TextView tv_send_address;
    TextView tv_end_address;
    /**
     * Picture grid shown in rvLoad over loadFileList. It uploads pictures through checkAndUpImage
     * and supplies the picture strings that upLoad and upChangePic send.
     */
    Adapter loadAdapter;

    /**
     * Request codes passed to TakePhotoActivity and matched in onActivityResult to choose album
     * handling or camera handling.
     */
    private final int PHOTO_TYPE = 100;
    private final int CAMERA_TYPE = 200;

    /**
     * Latest picture picked and processed in onActivityResult or yasu. Null means no new picture,
     * and the complete and submit handlers reject that where a picture is required. defaultStatus
     * and onSuccessUnload clear it.
     */
    private File imageFile;

    /**
     * File name used when a processed bitmap is saved to the image cache. takePhoto and the
     * ID-card branch build it from the order number and the current time; the album branch takes
     * the picked file's name.
     */
    private String imagePathName;

    private Bitmap imageBitmap;

    /**
     * Toggled by editPic. When an upload finishes, true sends the pictures through upChangePic and
     * false through upLoad.
     */
    private boolean canEdit;

    /**
     * Starts as the order passed in the intent and is replaced by the fetched order on every
     * onSuccessGetData.
     */
    LybOrder lybOrder;

    /**
     * Comes from the LookDetail extra. It selects the read-only button sets in onSuccessGetData
     * and, together with Order.DELIVERYING, hides llPic in setstatus.
     */
    boolean isLookDetail = false;
    SYBaseDialog dialog;
    public static final String LookDetail = "isLookDetail";
    /**
     * Comes from the "from" extra. The value "ReportActivity" hides the edit action.
     */
    private String from;
    public static final String IsMorePay = "isMorePay";
    //多次支付失败后再次打开时显示支付失败信息
    private boolean isMorePay = false;
    /**
     * Set only in setstatus, from the intent's order. editStatus and defaultStatus keep using that
     * state even after a fetch returns a different one.
     */
    private int orderStatus;
    public static final String OrderState = "OrderState";
    /**
     * OrderState extra, 0 when absent. It is only compared with Order.COMPLETE, which switches
     * onSuccessGetData to the finished layout and returns early.
     */
    private int state;
    /**
     * ActuaPrice extra. When it is non-empty, setPayMoney uses it in place of the suggested fee.
     */
    private String actuaPrice;

    /**
     * Last time accepted in pickupStartDate, formatted with DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss.
     * upLoad reads tvLoadTime, which also receives this value, rather than this field.
     */
    String loadTime = null;

    /**
     * Null until the first fetch. isHasManager checks for null, but the submit, prepay, payCheck
     * and onSuccessUnload paths expect a fetch to have completed.
     */
    OrderAllMsg orderAllMsg;

    /**
     * Backing list passed to Adapter.init in initEventAndData.
     */
    private List<Object> loadFileList = new ArrayList<>();
    SYDialogWrapper syDialogWrapper;


    @Override
    protected int getLayout() {
        return R.layout.activity_ling_dan_detail;
    }

    /**
     * The presenter gets this activity as its view and reports results through callbacks such as
     * onSuccessGetData, onSuccessUnload and onSuccessCancleOrder.
     */
    @Override
    protected LoadDetailpresenter createPresenter() {
        return new LoadDetailpresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters from EventBus so neither EventBus(String) nor EventBus(Object) is called once
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * The order of steps matters. Extras are read before the null check, the null check runs
     * before the adapter or presenter touches lybOrder, and setstatus works on the intent's order
     * while the fetch is still pending. The loading indicator started here is stopped in
     * onSuccessGetData.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "订单详情", ivBack);
        ManageRoleUtils.inject(this);

        lybOrder = (LybOrder) getIntent().getSerializableExtra("LingDanDetailActivity");

        isLookDetail = getIntent().getBooleanExtra(LookDetail, false);
        isMorePay = getIntent().getBooleanExtra(IsMorePay, false);
        from = getIntent().getStringExtra("from");
        state = getIntent().getIntExtra(OrderState, 0);
        actuaPrice = getIntent().getStringExtra("ActuaPrice");

        if (lybOrder == null) {
            // Without an order nothing below can work, so the screen closes at once. The return
            // keeps the adapter and presenter calls from dereferencing null.
            finish();
            return;
        }

        loadAdapter = Adapter.init(this, rvLoad, loadFileList, this);
        // A press inside the picture grid switches the adapter into its click mode.
        loadAdapter.setPressOnClick(new Adapter.PressOnClick() {
            @Override
            public void pressOnClick() {
                loadAdapter.setClick(true);
            }
        });

        startLoadingStatus("获取数据中");

        // Pictures start editable. onSuccessGetData turns editing off once the order already has
        // unloading pictures.
        loadAdapter.setEdit(true);

        //获取详情数据
        presenter.getOrderDetail(lybOrder.getOrderNo());
        setstatus();
    }

    /**
     * Maps the order's state to the status label. States 11 and 25 are matched as plain numbers,
     * and any state not listed leaves the label's previous text in place.
     */
    public void setOrdersState() {
        switch (lybOrder.getState()) {
            case Order.DELIVERYING:
                tv_order_state.setText("送货中");
                break;
            case Order.LOADING:
                tv_order_state.setText("装货中");
                break;
            case Order.TRADE_DEALING:
                tv_order_state.setText("交易处理中");
                break;
            case Order.CANCEL:
                tv_order_state.setText("已取消");
                break;
            case Order.TOPAY:
                tv_order_state.setText("待付款");
                break;
            case Order.COMPLETE:
                tv_order_state.setText("已完成");
                break;
            case 11:
                tv_order_state.setText("支付取消");
                break;
            case 25:
                tv_order_state.setText("支付待审核");
                break;
        }
    }

    /**
     * The first block hides the edit action for Order.DELIVERYING and labels it for other states.
     * The second block decides llPic on its own. For example, isLookDetail true with
     * Order.DELIVERYING hides both tvRight and llPic, while isLookDetail false with the same state
     * hides tvRight but keeps llPic visible.
     */
    private void setstatus() {
        if (lybOrder != null) {
            orderStatus = lybOrder.getState();
            if (orderStatus == Order.DELIVERYING) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setText("编辑");
                llPic.setVisibility(View.VISIBLE);
            }
        }

        //如果是查看详情就不用显示
        if (isLookDetail && orderStatus == Order.DELIVERYING) {
            llPic.setVisibility(View.GONE);
        } else {
            llPic.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void retry() {
    }

    /**
     * Reached after presenter.orderCancle succeeds. The "OrderStateListActivity" string is posted
     * to any subscriber listening for it, and then the screen closes.
     */
    @Override
    public void onSuccessCancleOrder() {
        stopLoadingStatus();

        ToastUtils.showToast("取消成功");

        //刷新订单列表
        EventBus.getDefault().post("OrderStateListActivity");

        finish();
    }

    @Override
    public void onSuccessGetDriverMoney(String driverMoney) {

    }

    /**
     * String events are told apart only by their text, and text with no match does nothing here.
     * Every String also reaches EventBus(Object), which drops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String string) {
        if (string.equals("ProPayActivity")) {
            presenter.getOrderDetail(lybOrder.getOrderNo() + "");
        }

        //预支付完成后刷新数据
        if (string.equals("预支付，付完款刷新数据")) {
            // Hides the prepay button before the re-fetched data arrives. onSuccessGetData may
            // show it again, depending on state and settings.
            presenter.getOrderDetail(lybOrder.getOrderNo());
            tvPrePay.setVisibility(View.GONE);
        }

        // The "SingleOrderPayActivity" text closes this screen.
        if (string.equals("SingleOrderPayActivity")) {
            finish();
        }
    }

    /**
     * Null-safe check for a manager on the fetched goods. It returns false before the first fetch.
     */
    private boolean isHasManager() {
        if (orderAllMsg == null) return false;
        if (orderAllMsg.getGoods() == null) return false;
        return orderAllMsg.getGoods().getManager() != null;
    }

    /**
     * Also called from editPic with the cached orderAllMsg to restore the non-edit layout. Some
     * views are only ever shown here and never hidden again, for example the sheet fee row; the
     * arrive-time text is only overwritten when a sign time exists.
     */
    @Override
    public void onSuccessGetData(OrderAllMsg orderAllMsg) {
        stopLoadingStatus();
        this.orderAllMsg = orderAllMsg;
        // The fetched order replaces the intent's order. The goods unit is copied onto it from the
        // wrapper object.
        lybOrder = this.orderAllMsg.getOrder();
        lybOrder.setGoodsUnit(this.orderAllMsg.getGoodsUnit());

        setOrdersState();


        if (!TextUtils.isEmpty(lybOrder.getSheetFee())) {
            tvCreateOrderPrice.setText(lybOrder.getSheetFee() + "元/单");
            llCreateOrderPrice.setVisibility(View.VISIBLE);
        }


        tv_send_address.setText(lybOrder.getFromAddress());
        tv_end_address.setText(lybOrder.getTargetAddress());
        tvRemark.setText(lybOrder.getGoodRemark());
        tvOrderNumber.setText(lybOrder.getOrderNo());
        // Distance is filled only when goods data came back; otherwise the view keeps its earlier
        // text.
        if (this.orderAllMsg.getGoods() != null)
            tv_distance.setText(this.orderAllMsg.getGoods().getLocationScope() + "米");

        tvDriverName.setText(lybOrder.getDriverName() + "-" + lybOrder.getDriverPhone());
        tvVehNum.setText(lybOrder.getVehicle());
        if (this.orderAllMsg.getFromAddress() != null)
            tvFromName.setText(this.orderAllMsg.getFromAddress().getAuName());
        tvPrice.setText(lybOrder.getPrice() + "元/趟");

        tvPayOil.setText(lybOrder.getPayOil());

        // Falls back to the creation time when no loading time is recorded. upLoad later sends
        // whatever tvLoadTime shows.
        if (TextUtils.isEmpty(lybOrder.getLoadingTime())) {
            tvLoadTime.setText(lybOrder.getCreated());
        } else {
            tvLoadTime.setText(lybOrder.getLoadingTime());
        }
        // Clears the load-time picker on every render. setUnload attaches it again only for state
        // Order.DELIVERYING (9) outside look-detail mode, so the time can be picked in that case
        // alone.
        llLoadTime.setOnClickListener(null);

        if (isHasManager()) {
            llAgent.setVisibility(View.VISIBLE);
            tvAgentNamePhone.setText(this.orderAllMsg.getGoods().getManager().getAuName() + "-" + this.orderAllMsg.getGoods().getManager().getPhone());
        } else {
            llAgent.setVisibility(View.GONE);
        }

        if (!MyTextUtil.isNullOrEmpty(lybOrder.getSignTime())) {
            tvArriveTime.setText(lybOrder.getSignTime());
        }

        // Existing pictures are loaded into the grid, which is then made read-only. editPic turns
        // editing back on.
        if (!MyTextUtil.isNullOrEmpty(lybOrder.getUnloadingPic())) {
            loadAdapter.setStrArr(lybOrder.getUnloadingPic());
            loadAdapter.setEdit(false);
        }

        // state comes from the intent extra, not from the fetched order. For Order.COMPLETE (10),
        // the early return skips the failure banner, role hiding, report-stack checks, deposit row
        // and the state-25 edit hiding below.
        if (state == Order.COMPLETE) {
            // Finished layout: the suggested fee row is hidden, the paid amount appears in a
            // disabled field, and the prepay rows are filled.
            llSuggest.setVisibility(View.GONE);
            tvSuggestPrice.setText(lybOrder.getSuggestFee() + "");

            llTruePay.setVisibility(View.VISIBLE);
            etPayMoney.setText(lybOrder.getPay());
            etPayMoney.setEnabled(false);
            btnPayCancel1.setVisibility(View.GONE);
            setProOilRun();
            return;
        } else {

            // Look-detail mode handles only Order.TOPAY and Order.DELIVERYING. Other states keep
            // whatever visibility the views already had.
            if (isLookDetail) {
                switch (lybOrder.getState()) {
                    case Order.TOPAY:
                        toPay();
                        break;
                    case Order.DELIVERYING:
                        // Order.DELIVERYING in look-detail mode shows the prepay rows and a
                        // differently styled prepay button. Order cancellation is offered only
                        // while no oil has been prepaid.
                        llPrePayRun.setVisibility(View.VISIBLE);
                        llPrepayOil.setVisibility(View.VISIBLE);
                        tvPrePay.setBackground(getResources().getDrawable(R.drawable.shape_ffd100));
                        tvPrePay.setTextColor(getResources().getColor(R.color.white));
                        setProOilRun();

                        tvPrePay.setVisibility(View.VISIBLE);
                        //如果已经预支付的话，就不能取消订单了
                        if (orderAllMsg.getOrder().getPreOil() > 0) {
                            tvCancelOrder.setVisibility(View.GONE);
                        } else {
                            tvCancelOrder.setVisibility(View.VISIBLE);
                        }
                        btnPayCancel1.setVisibility(View.GONE);
                        llPayOil.setVisibility(View.GONE);

                        break;
                }


            } else {

                // Editable mode. States 11 and 25 get their own layouts in seeDetail and payCheck,
                // and any other unlisted state changes nothing here.
                switch (lybOrder.getState()) {
                    case Order.TOPAY:
                        toPay();
                        break;
                    case Order.DELIVERYING://去卸货
                        setUnload();
                        llPayOil.setVisibility(View.GONE);
                        break;
                    case 11:
                        seeDetail();
                        break;
                    case 25:
                        payCheck();
                        break;
                }

            }

        }


        // The steps from here run after the state layout, so the role, stack and deposit checks
        // override whatever it made visible.
        showFailPayResult();

        // The order-manager role loses every payment action, prepay included.
        if (UserAccount.getInstance().isManageOrder()) {//如果是管理员身份的话
            btnPayCancel.setVisibility(View.GONE);
            tvPrePay.setVisibility(View.GONE);
            btnPayCancel1.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        }

        if (UserAccount.getInstance().isManageMoney()) {
            tvCancelOrder.setVisibility(View.GONE);
        }


        // Outside look-detail mode an Order.DELIVERYING (9) order never offers prepay, even when a
        // role or the oil-card setting showed it.
        if (!isLookDetail && lybOrder.getState() == Order.DELIVERYING) {
            tvPrePay.setVisibility(View.GONE);
        }

        //如果报告统计页面跳转过来，不显示底部
        for (Activity activity : LybApp.getActivitiesFormStack()) {
            // A ReportActivity or AnalysisDetailActivity anywhere in the app's activity stack, not
            // only the previous screen, hides the bottom bar and the edit action.
            if (activity.getClass().equals(ReportActivity.class)) {
                llPay.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            }

            if (activity.getClass().equals(AnalysisDetailActivity.class)) {
                llPay.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            }
        }

        if (from != null && from.equals("ReportActivity"))
            tvRight.setVisibility(View.GONE);

        // The deposit row follows the fetched deposit: an empty value hides it, and any other
        // value is shown with the 元 suffix.
        if (TextUtils.isEmpty(lybOrder.getSecurityDeposit())) {
            llYa.setVisibility(View.GONE);
        } else {
            llYa.setVisibility(View.VISIBLE);
            tvYa.setText(lybOrder.getSecurityDeposit() + "元");
        }

        // Applied last, so for state 25 tvRight ends up hidden whatever set it earlier.
        if (25 == lybOrder.getState()) {
            tvRight.setVisibility(View.GONE);
        }

    }

    /**
     * Example: an ActuaPrice of "1200" fills 1200, while a null or empty ActuaPrice falls back to
     * the order's suggested fee.
     */
    private void setPayMoney() {
        if (MyTextUtil.isNullOrEmpty(actuaPrice)) {
            etPayMoney.setText(lybOrder.getSuggestFee());
        } else {
            etPayMoney.setText(actuaPrice);
        }
    }

    //预支付的运费和油卡
    private void setProOilRun() {
        // Both prepay rows are shown, and a prepaid freight or oil amount of zero or less prints
        // "0". A positive oil prepayment, for example 50, prints that value and also hides the
        // cancel-order button.
        llPrePayRun.setVisibility(View.VISIBLE);
        llPrepayOil.setVisibility(View.VISIBLE);
        if (lybOrder.getPreFreight() > 0)
            tvPreMoneyRun.setText(lybOrder.getPreFreight() + "");
        else tvPreMoneyRun.setText("0");
        /*油卡不为0的话就不能取消订单*/
        if (lybOrder.getPreOil() > 0) {
            tvCancelOrder.setVisibility(View.GONE);
            tvPrepayOil.setText(lybOrder.getPreOil() + "");
        } else tvPrepayOil.setText("0");
    }

    /**
     * Shows "支付失败" only when opened with the IsMorePay flag and the order is in neither state
     * Order.COMPLETE (10) nor state Order.TRADE_DEALING (14).
     */
    private void showFailPayResult() {
        // Without the IsMorePay flag, the payment-state rows keep whatever visibility they already
        // had.
        if (!isMorePay) return;
        if (lybOrder.getState() == Order.COMPLETE) return;
        if (lybOrder.getState() == Order.TRADE_DEALING) return;

        llPayState.setVisibility(View.VISIBLE);
        llPayTime.setVisibility(View.VISIBLE);
        tvPayState.setText("支付失败");
        tvPayTime.setText(lybOrder.getPayTime());
    }

    /**
     * Layout for state 11 in editable mode: the suggested fee, an editable paid amount, and submit
     * as the only action button.
     */
    private void seeDetail() {

        llSuggest.setVisibility(View.VISIBLE);
        tvSuggestPrice.setText(lybOrder.getSuggestFee() + "");

        //实际运费
        llTruePay.setVisibility(View.VISIBLE);

        setProOilRun();
        setPayMoney();

        btnSubmit.setVisibility(View.VISIBLE);
        btnPayCancel1.setVisibility(View.GONE);
        btnPayCancel.setVisibility(View.GONE);
    }

    /**
     * Layout for state 25 in editable mode. It shows the review reason from orderAllMsg, then
     * defaultStatus sets the buttons by role using the cached orderStatus, which can override the
     * submit button shown just above.
     */
    private void payCheck() {
        llSuggest.setVisibility(View.VISIBLE);
        tvSuggestPrice.setText(lybOrder.getSuggestFee() + "");

        llTruePay.setVisibility(View.VISIBLE);

        setProOilRun();

        llOverTip.setVisibility(View.VISIBLE);
        tvReason.setText(orderAllMsg.getPayVerify());
        btnPayCancel.setVisibility(View.GONE);
        btnPayCancel1.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);

        setPayMoney();

        defaultStatus();
    }


    //需要付款
    private void toPay() {
        // Layout for Order.TOPAY: the suggested fee, the paid amount and prepay rows, and a submit
        // button.
        llTruePay.setVisibility(View.VISIBLE);

        llSuggest.setVisibility(View.VISIBLE);
        tvSuggestPrice.setText(lybOrder.getSuggestFee() + "");
        llPrepayOil.setVisibility(View.VISIBLE);
        setProOilRun();
        // setPayMoney on the next line sets the field again and replaces this value with
        // ActuaPrice when one was passed.
        etPayMoney.setText(lybOrder.getSuggestFee());
        setPayMoney();
        // Uses a different drawable and text colour from the look-detail Order.DELIVERYING case.
        tvPrePay.setBackground(getResources().getDrawable(R.drawable.shape_8a8e9b_circle_3dp));
        tvPrePay.setTextColor(getResources().getColor(R.color.color8a8e9b));

        btnSubmit.setVisibility(View.VISIBLE);//提交按钮

        // With the oil-card prepay setting on, the prepay button and btnPayCancel1 show; without
        // it, btnPayCancel shows instead. The later role checks in onSuccessGetData can still hide
        // them.
        if (UserAccount.getInstance().isProOilCard()) {
            btnPayCancel1.setVisibility(View.VISIBLE);
            tvPrePay.setVisibility(View.VISIBLE);
            btnPayCancel.setVisibility(View.GONE);
        } else {
            btnPayCancel1.setVisibility(View.GONE);
            btnPayCancel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Used for state Order.DELIVERYING (9) outside look-detail mode. It is the only path that makes
     * the load-time row clickable and shows the complete button.
     */
    private void setUnload() {/*需要去卸货*/
        setProOilRun();

        if (TextUtils.isEmpty(lybOrder.getLoadingTime())) {
            tvLoadTime.setText(lybOrder.getCreated());
        } else {
            tvLoadTime.setText(lybOrder.getLoadingTime());
        }

        // Method reference to onViewClicked, whose ll_load_time case opens the loading-time
        // picker. onSuccessGetData clears this listener before each render, so it exists only
        // after this path has run for the current data.
        llLoadTime.setOnClickListener(this::onViewClicked);

        btnComplete.setVisibility(View.VISIBLE);
        btnPayCancel1.setVisibility(View.GONE);
    }

    /**
     * Result of presenter.unload, reached from both upLoad and upChangePic via the shared
     * presenter callback. It leaves edit mode and clears the picked picture before deciding
     * whether to close.
     */
    @Override
    public void onSuccessUnload(String str) {
        imageFile = null;
        canEdit = false;
        loadAdapter.setEdit(canEdit);
        stopLoadingStatus();
        ToastUtils.showToast(str);

        //刷新订单列表
        EventBus.getDefault().post("OrderStateListActivity");

        // Uses the state from the last fetch. An Order.DELIVERYING (9) order leaves after
        // unloading; others are fetched again and the buttons reset.
        if (orderAllMsg.getOrder().getState() == Order.DELIVERYING) {
            finish();
        } else {
            presenter.getOrderDetail(lybOrder.getOrderNo());
            defaultStatus();
        }
    }

    /**
     * The loading indicator started here is stopped by onSuccessGetData when the re-fetch returns.
     */
    @Override
    public void onSuccessAddOilCardMoney() {
        ToastUtils.showToast("预支付成功");
        startLoadingStatus("更新新数据中");
        presenter.getOrderDetail(lybOrder.getOrderNo());
    }

    /**
     * Rejects any future time, and any time more than 2592000000 ms (30 × 24 × 3600 × 1000) in the
     * past. Example: 31 days back is 2678400000 ms, above the limit, so the result is true; one
     * hour ahead is also true.
     */
    private boolean isOver30Day(long timeMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        if (timeMillis > currentTimeMillis)
            return true;
        return (currentTimeMillis - timeMillis) > 2592000000L;
    }

    /**
     * A rejected time leaves both loadTime and tvLoadTime unchanged.
     */
    private void pickupStartDate() {
        OptionsTime(this, "开始时间", false, new PickerViewSelect.PrckerViewTimeListener() {
            @Override
            public void ReturuTime(Date date) {
                if (isOver30Day(date.getTime())) {
                    ToastUtils.showToast("运输开始时间不能超过30天");
                } else {
                    loadTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss);
                    tvLoadTime.setText(loadTime);
                }
            }
        });
    }


    /**
     * Toggles edit mode. Leaving it resets the buttons and re-renders from the cached orderAllMsg,
     * which needs a completed fetch. setEdit comes last because that re-render can switch the grid
     * to read-only when pictures exist.
     */
    private void editPic() {
        canEdit = !canEdit;
        if (canEdit) {
            editStatus();
        } else {
            defaultStatus();
            onSuccessGetData(orderAllMsg);
        }
        loadAdapter.setEdit(canEdit);
    }

    /**
     * Single click entry for every view the binder wires, plus ll_load_time while setUnload's
     * listener is attached. Each case picks its action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_complete:
                // Edit mode requires a new picture. checkAndUpImage starts the upload, and the
                // Integer EventBus event on completion leads to upChangePic.
                if (canEdit) {
                    if (imageFile != null) {
                        loadAdapter.checkAndUpImage(0);

                    } else {
                        ToastUtils.showToast("请选择回单");
                    }
                } else {

                /*是否需要拍照回单*/
                    if (lybOrder.isNeedPic()) {
                        //非修改操作时必须有装货时间
                        if (!btnComplete.getText().toString().equals("确认修改")
                                && TextUtils.isEmpty(tvLoadTime.getText().toString().trim())) {
                            ToastUtils.showToast("请选择装货时间");
                            return;
                        }

                        // Orders that need a picture must have one picked before any upload
                        // starts.
                        if (imageFile == null) {
                            ToastUtils.showToast("请选择回单照片");
                            return;
                        } else {
                            loadAdapter.checkAndUpImage(0);
                        }
                    } else {
                        // Orders without the picture requirement unload straight away when nothing
                        // is picked; otherwise the picture is uploaded first and the unload
                        // follows from the completion event.
                        if (imageFile == null) {
                            upLoad();
                        } else {
                            loadAdapter.checkAndUpImage(0);
                        }
                    }

                }
                break;
            case R.id.btn_submit:
                // When the submit button reads "确认修改", it only uploads the replacement picture and
                // skips the settlement steps below.
                if (btnSubmit.getText().equals("确认修改")) {
                    if (imageFile == null) {
                        ToastUtils.showToast("请选择回单照片");
                        return;
                    } else {
                        loadAdapter.checkAndUpImage(0);
                        return;
                    }
                }

                // Settlement needs unloading pictures already saved on the fetched order.
                // Confirming the dialog enters edit mode so they can be added.
                if (TextUtils.isEmpty(orderAllMsg.getOrder().getUnloadingPic())) {
                    DialogUtils.tipMsgDoubleChoose(LingDanDetailActivity.this, "请先上传回单再结算运费", new DialogUtils.doSomething() {
                        @Override
                        public void todo() {
                            editPic();
                        }
                    });
                    return;
                }

                if (MyTextUtil.isNullOrEmpty(etPayMoney.getText().toString().trim())) {
                    ToastUtils.showToast("请输入应结运费金额");
                    return;
                }

                // Example: "1500元" becomes "1500" before parsing.
                String contentNum = etPayMoney.getText().toString().trim();


                /*如果输入的金额中有元的话，去掉元*/
                if (contentNum.contains("元")) {
                    contentNum = contentNum.replace("元", "");
                }

                Float f;
                Float s;
                // Both the entered amount and the suggested fee must parse as floats. "abc" in the
                // field, or an unparsable suggested fee, ends here with a toast.
                try {
                    f = Float.parseFloat(contentNum.trim());
                    s = Float.parseFloat(lybOrder.getSuggestFee().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showToast("请输入正确的运费金额");
                    return;
                }
                // Example: 1600 entered against a suggested 1500 takes the first branch, and 1400
                // takes the second. Either way the order goes to SingleOrderPayActivity with
                // actuaPrice set to the entered text, and this screen closes.
                if (f > s) {
                    Intent intent = new Intent();
                    if (MyTextUtil.isNullOrEmpty(etPayMoney.getText().toString().trim())) {
                        lybOrder.setActuaPrice(lybOrder.getSuggestFee());
                    } else lybOrder.setActuaPrice(contentNum);

                    intent.putExtra("SingleOrderPayActivity", lybOrder);
                    lybOrder.setActuaPrice(contentNum);
                    startActivity(intent.setClass(this, SingleOrderPayActivity.class));
                    finish();

                } else {
                    Intent intent = new Intent();
                    if (MyTextUtil.isNullOrEmpty(etPayMoney.getText().toString().trim())) {
                        lybOrder.setActuaPrice(lybOrder.getSuggestFee());
                    } else lybOrder.setActuaPrice(contentNum);
                    intent.putExtra("SingleOrderPayActivity", lybOrder);
                    startActivity(intent.setClass(this, SingleOrderPayActivity.class));
                    finish();
                }


                break;
            /*编辑状态*/
            case R.id.tv_right:
                editPic();
                break;

            case R.id.ll_load_time:/*选择装货时间*/
                pickupStartDate();
                break;

            // Both settlement-cancel buttons share one confirmation flow.
            case R.id.btn_pay_cancel:
            case R.id.btn_pay_cancel1:
                payCancel();
                break;

            case R.id.tv_cancel_order:/*取消订单*/
                cancleOrder();
                break;

            // Prepay is given the fetched order, so onSuccessGetData must have run first.
            case R.id.tv_pre_pay:
                ProOilMoney.proMoney(this, orderAllMsg.getOrder());
                break;


            case R.id.tv_copy_goodno:
                DialogUtils.copy(this, lybOrder.getOrderNo());
                break;
        }
    }


    /**
     * Swaps the action button to "确认修改" for the cached orderStatus. States Order.TOPAY (6), 25
     * and 11 use the submit button; every other state uses complete.
     */
    private void editStatus() {
        // The edit action now reads "取消". Pressing it again calls editPic, which restores
        // defaultStatus.
        tvRight.setText("取消");

        if (orderStatus == Order.TOPAY) {/*待付款*/

            if (UserAccount.getInstance().isOwner() || UserAccount.getInstance().isManageMoney()) {
                btnComplete.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("确认修改");
            } else if (UserAccount.getInstance().isManageOrder()) {
                btnComplete.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("确认修改");
            }
        } else if (orderStatus == 25) {
            btnSubmit.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.GONE);
            btnSubmit.setText("确认修改");

        } else if (orderStatus == 11) {
            btnSubmit.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.GONE);
            btnSubmit.setText("确认修改");
        } else {
            btnSubmit.setVisibility(View.GONE);
            btnComplete.setVisibility(View.VISIBLE);
            btnComplete.setText("确认修改");
        }
    }

    /**
     * Clears the picked picture and restores the per-state, per-role buttons. Any state other than
     * Order.TOPAY (6), 25 or 11 hides all three action buttons.
     */
    private void defaultStatus() {
        // Leaving edit mode discards any picture that was picked but not yet sent.
        imageFile = null;
        tvRight.setText("编辑");
        if (orderStatus == Order.TOPAY) {/*待付款*/
            // The owner and money-manager roles pay through submit, while an order manager gets no
            // payment button at all.
            if (UserAccount.getInstance().isOwner() || UserAccount.getInstance().isManageMoney()) {
                btnComplete.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("确认支付");
            } else if (UserAccount.getInstance().isManageOrder()) {
                btnComplete.setVisibility(View.GONE);
                btnPayCancel.setVisibility(View.GONE);
                btnPayCancel1.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }


        } else if (orderStatus == 25) { /*支付待审核*/
            if (UserAccount.getInstance().isOwner() || UserAccount.getInstance().isManageMoney()) {
                btnComplete.setVisibility(View.GONE);
                btnPayCancel.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("确认支付");

            } else if (UserAccount.getInstance().isManageOrder()) {
                btnComplete.setVisibility(View.GONE);
                btnPayCancel.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        } else if (orderStatus == 11) {
            if (UserAccount.getInstance().isOwner() || UserAccount.getInstance().isManageMoney()) {
                btnComplete.setVisibility(View.GONE);
                btnPayCancel.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("确认支付");
            } else if (UserAccount.getInstance().isManageOrder()) {
                btnComplete.setVisibility(View.GONE);
                btnPayCancel.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }

        } else {
            btnPayCancel.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            btnComplete.setVisibility(View.GONE);

        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Object object) {
        // EventBus matches subscribers by the event's class hierarchy, so String events are
        // delivered here too. Anything that isn't an Integer is dropped.
        if (!(object instanceof Integer))
            return;

        // Integer events that arrive before the adapter reports the upload as finished do nothing.
        if (!loadAdapter.isUpPicSuccess())
            return;

        stopLoadingStatus();
        // Edit mode replaces pictures through updateMsg; otherwise the unload request is sent.
        if (canEdit)
            upChangePic();
        else
            upLoad();
    }

    /**
     * Sends the unload request. The picture string is added only when the adapter has one, and the
     * loading time is whatever tvLoadTime shows, which may be the creation time. The result comes
     * back in onSuccessUnload.
     */
    private void upLoad() {
        Map<String, String> map = new HashMap();
        if (!MyTextUtil.isNullOrEmpty(loadAdapter.getUpPicStr()))
            map.put("unloadingPic", loadAdapter.getUpPicStr());

        map.put("loadingTime", tvLoadTime.getText().toString().trim());
        map.put("orderNo", lybOrder.getOrderNo());

        presenter.unload(map);
    }

    /**
     * Sends a picture change of type "2" for this order. A negative edit position from the adapter
     * sends getUpPicStr, otherwise getChangeUpPicStr. It reads imageFile, which the edit-mode
     * complete and submit handlers require before they start the upload.
     */
    private void upChangePic() {
        //如果是上传图片，需要先上传图片之后再上传这个的编号
        Map map = new HashMap();
        map.put("orderNo", lybOrder.getOrderNo());
        if (imageFile.getName() != null) {
            if (loadAdapter.getEditPosition() < 0)
                map.put("unloadingPic", loadAdapter.getUpPicStr());
            else
                map.put("unloadingPic", loadAdapter.getChangeUpPicStr());

        }
        map.put("type", "2");
        presenter.updateMsg(map, lybOrder.getOrderNo());
    }

    private void payCancel() {
        // Asks for confirmation, then posts to URL_PAY_CANCEL with the order number appended and
        // an empty body. The dialog is dismissed as soon as the request starts, not when it
        // returns.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")
                .setContent("您确定取消该订单的结算吗")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        startLoadingStatus("");

                        Map map = new HashMap<>();
                        Xutils.PostAndHeader(LybUrl.URL_PAY_CANCEL + lybOrder.getOrderNo(), LybUrl.header(), map, new MyCallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                stopLoadingStatus();
                                try {
                                    // Code 0 means success: two refresh events are posted, a
                                    // re-fetch starts and the screen closes. Any other code shows
                                    // the server's msg text.
                                    if (json.getInt("code") == 0) {

                                        ToastUtils.showToast("取消成功");

                                        EventBus.getDefault().post("付完款刷新数据");
                                        EventBus.getDefault().post(LingDanDetailActivity.class.getName());

                                        presenter.getOrderDetail(lybOrder.getOrderNo());

                                        finish();
                                    } else
                                        ToastUtils.showToast(json.getString("msg"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("解析数据异常");
                                    stopLoadingStatus();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // On a network error the loading indicator stops and the detail is
                                // fetched again.
                                super.onError(ex, isOnCallback);
                                stopLoadingStatus();
                                presenter.getOrderDetail(lybOrder.getOrderNo());
                            }
                        });

                        iDialog.dismiss();

                    }
                })
                .setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        iDialog.dismiss();

                    }
                }).show();

    }

    /*取消本次运单*/
    private void cancleOrder() {
        // Confirmation before presenter.orderCancle. Success arrives in onSuccessCancleOrder,
        // which closes the screen.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提醒")
                .setContent("是否取消本次运单")
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        startLoadingStatus("取消订单中...");

                        presenter.orderCancle(lybOrder.getOrderNo());

                        iDialog.dismiss();

                    }
                })
                .setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        iDialog.dismiss();

                    }
                })
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A path from the "data" extra, or an "image_path" one read through IDCardCamera, becomes
        // imageFile; with neither, the previous imageFile is kept. File.length is 0 for a missing
        // or empty file, which ends handling here.
        if (data == null)
            return;
        if (data.hasExtra("data")) {
            String image_path = data.getStringExtra("data");
            imageFile = new File(image_path);
        }

        if (data.hasExtra("image_path")) {
            String image_path = IDCardCamera.getImagePath(data);
            imageFile = new File(image_path);
        }
        if (imageFile.length() == 0) return;


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_TYPE:
                    // Album pictures keep their file name, pass through MergeBitmap1 and are saved
                    // to the image cache. A null bitmap from that step drops the pick with a
                    // toast.
                    imagePathName = imageFile.getName();
                    imageBitmap = ImageUtils.FileToBitmap(imageFile);

                    imageBitmap = MergeBitmap.MergeBitmap1(this, imageBitmap);

                    if (imageBitmap == null) {
                        ToastUtils.showToast("图片太小，请重新选择");
                        imageFile = null;
                        return;
                    }


                    imageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, imagePathName, imageBitmap);
                    if (imageFile == null)
                        return;


                    // 2097152 bytes is 2 × 1024 × 1024. Example: a 3000000-byte save goes to yasu
                    // for compression, while a 1500000-byte save goes straight into the grid.
                    if (imageFile.length() > 2097152) {
                        yasu(this, imageFile, requestCode, resultCode, data);
                    } else {
                        loadAdapter.addImage2End(imageFile);
                    }
                    break;

                case CAMERA_TYPE: {
                    imageBitmap = ImageUtils.FileToBitmap(imageFile);
                    // Camera pictures that are wider than tall are turned 90 degrees, then saved
                    // under the name set in takePhoto.
                    if (imageBitmap.getWidth() > imageBitmap.getHeight()) {//如果宽大于高说明需要旋转90度
                        imageBitmap = ImageUtils.rotaingImageView(90, imageBitmap);//旋转图片 动作
                    }
                    if (imageBitmap != null) {
                        imageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, imagePathName, imageBitmap);
                        loadAdapter.addImage2End(imageFile);
                    }
                }
                break;

            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {
            // The ID-card camera returns its own result code rather than RESULT_OK. The picture
            // gets a name built from the order number and the current time, with the same rotation
            // as the camera branch.
            String image_path = IDCardCamera.getImagePath(data);
            imageFile = new File(image_path);
            imagePathName = "/Lyb_" + lybOrder.getOrderNo() + "_" + System.currentTimeMillis() + "_ling_dan.PNG";
            imageBitmap = ImageUtils.FileToBitmap(imageFile);
            // 需要判断是否需要旋转图片角度
            if (imageBitmap.getWidth() > imageBitmap.getHeight()) {//如果宽大于高说明需要旋转90度
                imageBitmap = ImageUtils.rotaingImageView(90, imageBitmap);//旋转图片 动作
            }
            if (imageBitmap != null) {
                imageFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, imagePathName, imageBitmap);
                loadAdapter.addImage2End(imageFile);
            }
        }


    }

    /**
     * imagePathName is set before the camera opens because the CAMERA_TYPE result saves under it.
     */
    @Override
    public void takePhoto() {
        imagePathName = "/Lyb_" + lybOrder.getOrderNo() + "_" + System.currentTimeMillis() + "_ling_dan.PNG";
        TakePhotoActivity.takePhoto(this, CAMERA_TYPE);
    }

    @Override
    public void fromPhotoAlbum() {
        TakePhotoActivity.photoAlbum(this, PHOTO_TYPE);
    }


    /**
     * Compresses with Luban, skipping files under 100 KB, and repeats on the output while it
     * exceeds 2000000 bytes. Example: a first pass yielding 2100000 bytes runs again, while
     * 1800000 bytes is kept as imageFile and added to the grid. requestCode, resultCode and data
     * are only passed on to the next pass.
     */
    private void yasu(Context context, File srcFile, final int requestCode, final int resultCode, final Intent data) {
        Luban.with(context)
                .load(srcFile)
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
                            imageFile = file;
                            loadAdapter.addImage2End(imageFile);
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
     * Static helper that shows a picker covering year through second, starting at the current
     * time, and passes the chosen Date to srcListener. Nothing is returned, so callers act only
     * inside the listener.
     */
    public static void OptionsTime(Context context, String title, boolean isDialog, PickerViewSelect.PrckerViewTimeListener srcListener) {
        final PickerViewSelect.PrckerViewTimeListener listener = srcListener;
        TimePickerView pvOptions = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                listener.ReturuTime(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .isDialog(isDialog)
                .setTitleText(title)
                .setTitleSize(20)
                .setSubCalSize(18)//确定和取消文字大小
                .setContentSize(18)
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .isDialog(isDialog)
                .setLabel("年", "月", "日", "点", "分", "秒")
                .setTitleBgColor(context.getResources().getColor(R.color.color_blue))
                .build();

        pvOptions.setDate(Calendar.getInstance());//默认选中当前时间
        pvOptions.show();
    }


}
