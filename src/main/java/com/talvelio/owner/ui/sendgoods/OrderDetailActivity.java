/*
 * Shows one shipment order: it takes the order and its list position from the launching intent,
 * fetches the full detail by order number over HTTP, and fills the bound views. initEventAndData
 * runs setContentView (intent extras, loading mask, toolbar), then findViews (click listeners),
 * then getData. The success callback stores orderAllMsg and calls refreshView, which mixes server
 * data with the order taken from the intent. Prepaying freight is a two-step flow that passes
 * string messages over EventBus: the prepay dialog posts a string, and this activity's subscriber
 * opens the payment dialog. Clicks also cover cancelling the order, copying the order number,
 * dialling the sender or receiver, and returning order and position to the caller.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.SYBaseDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.OrderUserVo;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.analysis.AnalysisDetailActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.NetUtils;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.LoadingMaskView;
import com.talvelio.owner.views.PrePayDialog;
import com.talvelio.owner.views.PrePayFreightDialog;
import com.talvelio.strategy.goodstype.GoodsTypeEnum;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运单详情
 */
public class OrderDetailActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private rather than private because
     * OrderDetailActivity$$ViewBinder, in the same package, assigns them directly.
     */
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    TextView tvOrderNumber;
    NestedScrollView scrollView;
    TextView btnCancelOrder;
    TextView tvStartCity;
    TextView tvEndCity;
    TextView tvReceiveName;
    TextView tvReceiveAddress;
    TextView tvSendAddress;
    TextView tvSendName;
    ImageButton ibCallReceivePhone;
    ImageButton ibCallSendPhone;
    TextView tvOrderCategory;
    TextView tvLoadTrueNumber;
    TextView tvRunPrice;
    TextView tvOrderRemark;
    TextView tvPickTime;
    TextView tvLoadingTime;
    TextView tvArriveTime;
    TextView tvLoadingPrice;
    TextView tvUnLoadingPrice;
    TextView tvOrderState;
    TextView tvPrepayFreight;
    LinearLayout llPrepayFee;
    EditText etInputFee;
    ConstraintLayout clTvPrepay;
    TextView tvCopyGoodno;

    /**
     * The loading mask shows the failure text, and its image button calls getData again.
     */
    private LoadingMaskView loadingMaskView;
    /**
     * The fields bundle and intent are reused only to build the result handed back to the caller.
     */
    private Bundle bundle;
    private Intent intent;


    /**
     * This stays null until the first successful detail response. The dial cases in onClick check
     * for null before reading it.
     */
    OrderAllMsg orderAllMsg;
    /**
     * The order comes from the intent extras. Its order number builds the detail and cancel URLs,
     * and most of the fields shown in refreshView are read from it rather than from orderAllMsg.
     */
    private LybOrder order;
    /**
     * Set when the prepay control is clicked; the EventBus handler dismisses it before opening the
     * payment dialog.
     */
    SYBaseDialog dialog;
    /**
     * True when the server order already carries a pay value. In that case refreshView hides the
     * cancel control instead of offering prepayment.
     */
    boolean isShowEd;
    private int position;
    /**
     * Starts at 1 and becomes 5 only in onActivityResult. Only the value 5 makes the back click
     * set a result.
     */
    private int REQUEST_BACK;
    /**
     * Keeps the one-time scroll view shrink in onStart from running again when the activity
     * restarts.
     */
    private boolean isScrollResized;
    /**
     * The request code that onActivityResult reacts to.
     */
    public static final int REQUEST_VOORDERDETAIL = 1;
    public static final int REQUEST_BANGDING_DRIVER = 2;


    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound view fields from the layout, which findViews and refreshView then rely
        // on.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.kamo_vo_order_detail_activity;
    }

    /**
     * The order of calls matters: getData needs the order that setContentView reads, and findViews
     * needs the bound views.
     */
    @Override
    protected void initEventAndData() {
        setContentView();
        findViews();
        getData();
    }

    /**
     * Despite its name, this method takes no layout; the layout id comes from getLayout. The
     * launching intent must carry extras with an "order" serializable and a "position" int,
     * because getData uses order.getOrderNo().
     */
    public void setContentView() {
        REQUEST_BACK = 1;
        Bundle bundle = getIntent().getExtras();
        order = (LybOrder) bundle.getSerializable("order");
        position = bundle.getInt("position");

        loadingMaskView = findViewById(R.id.loadingmask);
        loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
            @Override
            public void onImageButtonClicked() {
                getData();
            }
        });
        // When offline, the mask shows a failure and the toolbar is not set up. initEventAndData
        // still goes on to call getData after this return.
        if (!NetUtils.isConnected(this)) {
            loadingMaskView.setFailureState("无数据连接", "请打开网络连接后点击图标重试");
            return;
        }
        setToolBar(tvTitle, "订单详情", ivBack);

    }

    /**
     * Receives plain String events and runs on the posting thread. The payment-password string
     * comes from the OK click of the prepay freight dialog; the reload string makes this screen
     * fetch the detail again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String touchStr) {
        if (touchStr.equals("打开付款密码")) {
            dialog.dismiss();
            // The payment dialog gets the same trimmed fee text that the prepay click checked for
            // being non-empty.
            new PrePayDialog(this, order, etInputFee.getText().toString().trim()).show();
        }
        if (touchStr.equals("预支付，付完款刷新数据")) {
            getData();
        }
    }

    /**
     * Shows the order number and a state label. The label is the order's own state text if it has
     * one; otherwise it is mapped from the numeric state by getStateStr.
     */
    private void setComments() {
        if (MyTextUtil.isNullOrEmpty(order))
            return;
        tvOrderNumber.setText(order.getOrderNo());
        if (!MyTextUtil.isNullOrEmpty(order.getStateStr())) {
            tvOrderState.setText(order.getStateStr());
        } else {
            tvOrderState.setText(getStateStr(order.getState()));
        }
    }

    public void findViews() {
        btnCancelOrder.setOnClickListener(this);
        ibCallSendPhone.setOnClickListener(this);
        ibCallReceivePhone.setOnClickListener(this);
        tvPrepayFreight.setOnClickListener(this);
        tvCopyGoodno.setOnClickListener(this);
    }


    /**
     * Sends a GET with an empty parameter map to the detail URL followed by "/" and the order
     * number. Each outcome stops the loading status and sets the mask to success or failure.
     */
    public void getData() {
        Map paramMap = new HashMap();
        startLoadingStatus("加载数据中...", true);
        Xutils.GetAndHeader(LybUrl.URL_ORDER_DETAIL + "/" + order.getOrderNo(), LybUrl.header(), paramMap, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                stopLoadingStatus();
                try {
                    int code = object.getInt("code");
                    // A code of 0 means success, and the payload is in "data". Any other code
                    // shows the server's "msg" on the mask.
                    if (code == 0) {
                        orderAllMsg = GsonBeanFactory.getBean(object.getString("data"), OrderAllMsg.class);
                        refreshView(orderAllMsg);
                        if (null != loadingMaskView) {
                            loadingMaskView.setSuccessState();
                        }
                    } else {
                        if (null != loadingMaskView) {
                            loadingMaskView.setFailureState("获取详情失败", object.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != loadingMaskView) {
                        loadingMaskView.setFailureState("获取详情失败", "数据解析异常，请稍后再试...");
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoadingStatus();
                if (null != loadingMaskView) {
                    loadingMaskView.setFailureState("获取详情失败", ex.getMessage());
                }
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * The order number, state, fee input and addresses come from setComments and orderAllMsg.
     * Times, quantities, prices and the remark come from the order in the intent. The unit name is
     * looked up from the goods unit code in the server data.
     */
    private void refreshView(OrderAllMsg orderAllMsg) {
        setComments();
        String goodsUnit = GoodsUnitEnum.getUnitName(orderAllMsg.getGoodsUnit());
        // Both branches leave the fee input editable. Only isShowEd and the prefilled text differ.
        if (!MyTextUtil.isNullOrEmpty(orderAllMsg.getOrder().getPay())) {
            etInputFee.setText(orderAllMsg.getOrder().getPay());
            isShowEd = true;
            etInputFee.setFocusable(true);
            etInputFee.setFocusableInTouchMode(true);
            etInputFee.setClickable(true);
        } else {
            etInputFee.setFocusable(true);
            etInputFee.setFocusableInTouchMode(true);
            etInputFee.setClickable(true);
            isShowEd = false;
        }
        // Names are set only when the server sent an address object; otherwise the views keep
        // their previous text.
        if (orderAllMsg.getFromAddress() != null)
            tvSendName.setText(orderAllMsg.getFromAddress().getAuName());
        if (orderAllMsg.getTargetAddress() != null)
            tvReceiveName.setText(orderAllMsg.getTargetAddress().getAuName());
        // The same order strings fill both the city views and the address views.
        tvStartCity.setText(orderAllMsg.getOrder().getFromAddress());
        tvEndCity.setText(orderAllMsg.getOrder().getTargetAddress());
        tvReceiveAddress.setText(orderAllMsg.getOrder().getTargetAddress());
        tvSendAddress.setText(orderAllMsg.getOrder().getFromAddress());

        if (order != null) {
            // The unit name is appended directly to the number. For example, a loading number of
            // 30 with unit name U shows "30U".
            tvLoadTrueNumber.setText(order.getLoadingNumber() + goodsUnit);
            tvPickTime.setText(order.getPickTime());
            tvLoadingTime.setText(order.getLoadingTime());
            tvArriveTime.setText(order.getSignTime());
            if (order.getLoadingFee() != null)
                tvLoadingPrice.setText(order.getLoadingFee() + " 元/车");
            if (order.getUnloadingFee() != null)
                tvUnLoadingPrice.setText(order.getUnloadingFee() + " 元/车");
            // When the price is 0, the price view keeps its previous text. When the goods type
            // name equals the ling_dan string, the price is shown per trip ("元/趟"); otherwise it
            // is shown per goods unit.
            if (order.getPrice() != 0) {
                if (order.getGoodsTypeName().equals(getString(R.string.ling_dan)))
                    tvRunPrice.setText(order.getPrice() + "元/趟");
                else
                    tvRunPrice.setText(order.getPrice() + "元/" + goodsUnit);
            }
            // The prepay controls are only considered for state DELIVERYING with goods type
            // Default. If a pay value already exists, the cancel button is hidden. Otherwise the
            // prepay button shows only when payment is 5. Every other state or goods type hides
            // both prepay views.
            if (order.getState() == Order.DELIVERYING) {
                if (order.getGoodsType() == GoodsTypeEnum.Default.getValue()) {
                    // In this branch the visibility of tvPrepayFreight is not changed.
                    if (isShowEd) {
                        btnCancelOrder.setVisibility(View.GONE);
                    } else {
                        if (order.getPayment() == 5)
                            tvPrepayFreight.setVisibility(View.VISIBLE);
                        else
                            tvPrepayFreight.setVisibility(View.GONE);
                    }
                } else {
                    tvPrepayFreight.setVisibility(View.GONE);
                    llPrepayFee.setVisibility(View.GONE);
                }
            } else {
                tvPrepayFreight.setVisibility(View.GONE);
                llPrepayFee.setVisibility(View.GONE);
            }
        }
        // The category view shows the same state text from the intent order that setComments
        // prefers for the state view.
        tvOrderCategory.setText(order.getStateStr());
        tvOrderRemark.setText(order.getRemark());

        // Hide payment and cancel controls when opened from the analysis detail screen
        for (Activity activity : LybApp.getActivitiesFormStack()) {
            // Every activity in the app's stack is checked, so an analysis detail screen anywhere
            // below this one hides the controls, not just when it is the direct caller.
            if (activity.getClass().equals(AnalysisDetailActivity.class)) {
                btnCancelOrder.setVisibility(View.GONE);
                llPrepayFee.setVisibility(View.GONE);
                clTvPrepay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only states 3, 4 and 5 have labels; any other value gives the "unknown state" text. For
     * example, state 4 gives "运货中".
     */
    private String getStateStr(int state) {
        String result = "状态未知";
        switch (state) {
            case 3:
                result = "装货中";
                break;
            case 4:
                result = "运货中";
                break;
            case 5:
                result = "送达";
                break;
        }

        return result;
    }

    /**
     * The variables phone and name stay null unless one of the dial cases fills both of them. The
     * dial dialog at the end of the method is shown only in that case.
     */
    @Override
    public void onClick(View v) {
        String phone = null;
        String name = null;
        switch (v.getId()) {
            case R.id.btn_cancel_order://取消订单
                //用消息框提示是否取消订单
                new MyDialogOkAndCancel(this, "提示", "您确定要取消该订单？", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
                    @Override
                    public void onOKClick() {
                        Map paramMap = new HashMap();
                        // The only parameter is the logged-in owner's phone. It is signed together
                        // with a timestamp that is stored in Constant.NOWTIME first, so other code
                        // reading that field sees the same time that was signed.
                        paramMap.put("ownerPhone", UserAccount.getInstance().getUser().getPhone());
                        Constant.NOWTIME = Constant.getNowTime();
                        Map sortMap = Constant.getMd5SignMap(paramMap, Constant.NOWTIME);
                        startLoadingStatus("正在取消该订单");
                        Xutils.PostAndHeader(KamoInterface.ORDER_CANCLE + order.getOrderNo(), sortMap, paramMap, new MyCallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                stopLoadingStatus();
                                super.onSuccess(result);
                                try {
                                    int code = result.getInt("code");
                                    // On success the screen is not reloaded. The state text and
                                    // cancel control are updated locally, and two String events
                                    // are posted for other subscribers.
                                    if (code == 0) {
                                        tvOrderState.setText("已取消");
                                        btnCancelOrder.setVisibility(View.GONE);
                                        EventBus.getDefault().post("SendGoodsActivity");
                                        EventBus.getDefault().post("付完款刷新数据");
                                    } else {
                                        ToastUtils.showToast(result.getString("msg"));
                                    }

                                } catch (JSONException e) {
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
                break;

            case R.id.tv_prepay_freight: //预支付运费
                // An empty or whitespace-only fee stops here with a toast, and no dialog is built.
                if (MyTextUtil.isNullOrEmpty(etInputFee.getText().toString().trim())) {
                    ToastUtils.showToast("请输入预支费用");
                    return;
                }
                // The dialog is kept in the field dialog so the EventBus handler can dismiss it.
                // Its OK click does not open the payment dialog directly; it posts the string that
                // the handler reacts to.
                dialog = PrePayFreightDialog.getProDialog(this, order, etInputFee.getText().toString().trim(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post("打开付款密码");
                    }
                });

                break;

            case R.id.tv_copy_goodno: //复制运单号
                DialogUtils.copy(this, order.getOrderNo());
                break;
            case R.id.iv_back:
                // A result is set only after onActivityResult has changed REQUEST_BACK to 5.
                // Otherwise the activity just finishes.
                if (REQUEST_BACK == 5) {
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.ib_call_receive_phone:
                // The phone number comes from the server address, and the name from the text
                // already shown in the view.
                if (orderAllMsg != null && orderAllMsg.getTargetAddress() != null) {
                    phone = orderAllMsg.getTargetAddress().getPhone();
                    name = tvReceiveName.getText().toString();
                }
                break;
            case R.id.ib_call_send_phone:
                if (orderAllMsg != null && orderAllMsg.getFromAddress() != null) {
                    phone = orderAllMsg.getFromAddress().getPhone();
                    name = tvSendName.getText().toString();
                }
                break;
        }
        if (phone != null && name != null)
            new DailControlCenterDialog(this, name, phone, "取消", "呼叫").show();


    }

    /**
     * On RESULT_OK for REQUEST_VOORDERDETAIL, this screen passes the child's position and order
     * straight back to its own caller and closes. The local variables order and position shadow
     * the fields, and this order is an OrderUserVo, not a LybOrder. A null data intent here would
     * throw.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VOORDERDETAIL:
                    int position = data.getExtras().getInt("position");
                    OrderUserVo order = (OrderUserVo) data.getSerializableExtra("order");
                    REQUEST_BACK = 5;
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscribers are removed when the activity is destroyed, so events posted after that do
        // not reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The posted runnable runs after layout, so both heights are measured. It shrinks the
        // scroll view by the height of the prepay container. For example, a 1600 px scroll view
        // with a 160 px container becomes 1440 px.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (isScrollResized)
                    return;
                // The flag is set before resizing. Each later onStart posts a runnable that
                // returns at once, so the height is not reduced again.
                isScrollResized = true;
                ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                lp.height = scrollView.getHeight() - clTvPrepay.getHeight();
                scrollView.setLayoutParams(lp);
            }
        });
    }
}
