/*
 * Shows one transport order's details and lets the user pay for it, cancel its settlement, or
 * replace its loading and unloading photos. initEventAndData reads the order number from the
 * intent and asks the presenter for the order. onSuccessGetOrder then fills every view and sets
 * button visibility from the order state, the user's role and the static mode flags on
 * AutoOrderActivity. A photo replacement runs as an event chain: the picked image is saved to a
 * local file, uploaded to OSS, and its success is posted on EventBus. EventBus1 then uploads the
 * second photo or submits through presenter.updateProPic. The right toolbar text acts as the
 * edit-mode flag: "编辑" means view mode.
 */
package com.talvelio.owner.ui.auto;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.OrderDetailView;
import com.talvelio.owner.mvp.presenter.OrderDetailPresneter;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.ui.vehicle.VehicleManageActivity;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.IntentBuilder;
import com.wildma.idcardcamera.utils.MergeBitmap;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.tlannotation.Role.ManageRoleUtils;
import com.talvelio.owner.utils.tlannotation.Role.RoleManage;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.MyProgressBar;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresneter> implements OrderDetailView, GetPhotoDialog.OnClick {


    TextView tvTitle;
    ImageView ivBack;

    @RoleManage(value = R.id.tv_right, aboutOrder = true)
    TextView tvRight;
    TextView tvDriverName;
    TextView tvVehNum;
    TextView tvDriverPhone;
    TextView tvSenderAddresse;
    /**
     * Shows the load weight with "吨" appended by onSuccessGetOrder; it is declared as a TextView,
     * so it is not editable from code here.
     */
    TextView etLoadNum;
    LinearLayout llLoad;
    TextView tvLoadTime;
    LinearLayout llLoadTime;
    TextView tvReceiveAddresse;
    TextView etUnloadNum;
    LinearLayout llUnload;
    TextView tvUnloadTime;
    TextView tvLossNum;
    LinearLayout llLoss;
    TextView tvPrice;
    TextView tvSuggestPrice;
    LinearLayout llSuggest;
    /**
     * The editable payment amount. A TextWatcher limits it to two decimals, and btn_to_pay copies
     * its trimmed text into the order as the actual price.
     */
    EditText tvPayMoney;
    LinearLayout llPay;

    /**
     * The two payment buttons are tagged as money-related for ManageRoleUtils.
     */
    @RoleManage(value = R.id.btn_pay_cancel, aboutMoney = true)
    Button btnPayCancel;

    @RoleManage(value = R.id.btn_to_pay, aboutMoney = true)
    Button btnToPay;

    Button btnChangeOrder;
    TextView tvReason;
    LinearLayout llOverTip;
    ImageView ivLoadPic;
    RelativeLayout llLoadPic;
    ImageView ivUnloadPic;
    RelativeLayout llUnloadPic;

    TextView tvReLoadPic;
    TextView tvReUnloadPic;
    TextView tvOrderNumber;
    TextView tvCopyGoodno;
    LinearLayout unLoadTimeLyout;
    ImageView ivPayState;
    TextView tvPayState;
    LinearLayout llPayState;
    ImageView ivPayTime;
    TextView tvPayTime;
    LinearLayout llPayTime;
    TextView tvBindDriver1;
    TextView tvBindDriver2;
    ImageView ivLoss;


    /**
     * Intent extra key. When it is true and the order is neither COMPLETE nor TRADE_DEALING,
     * showFailPayResult reveals the payment-failure rows.
     */
    public static final String MorePayStr = "isMorePay";
    /**
     * Refresh event string: posting it on EventBus makes EventBus(String) reload the order. It
     * equals this class's full name, so the post made in payCancel matches it as well.
     */
    public static final String TAG = "com.talvelio.owner.ui.auto.OrderDetailActivity";
    boolean isComplete = false;
    /**
     * The last loaded order, null until onSuccessGetOrder first runs; the click handlers that read
     * it rely on that first load having completed.
     */
    OrderAllMsg msg;
    String orderNo;
    /**
     * Optional price from the intent. When it is present, it replaces the order's actual price in
     * tvPayMoney.
     */
    String ActuaPrice;
    private boolean isMorePay;

    /**
     * Request codes passed to TakePhotoActivity and matched against requestCode in
     * onActivityResult.
     */
    private final int PHOTO_TYPE = 100;
    private final int CAMERA_TYPE = 200;
    /**
     * fileLoadImageName is rebuilt on every photo result and is used for whichever slot, loading
     * or unloading, is being filled.
     */
    private String fileLoadImageName, fileUnLoadImageName;
    private Bitmap imageBitmap;
    /**
     * Locally saved replacement photos; a non-null value means a new photo is waiting to be
     * uploaded. Both are reset to null when edit mode is cancelled.
     */
    private File fileLoad, fileUnLoad;
    /**
     * The image file most recently returned by the picker or the camera, before it is merged and
     * saved.
     */
    private File imageFile;

    /**
     * Tags passed to uploadPictrueToOss and posted back as String events after a successful
     * upload. They share the String event channel with TAG and the other strings tested in
     * EventBus and EventBus1.
     */
    private final String UPDATELOADPIC = "上传装货";
    private final String UPDATEUNLOADPIC = "上传卸货";


    @Override
    protected OrderDetailPresneter createPresenter() {
        return new OrderDetailPresneter(this);
    }

    @Override
    protected void initEventAndData() {
        // The order number arrives under the extra key "AutoToPayFragment".
        orderNo = getIntent().getStringExtra("AutoToPayFragment");
        ActuaPrice = getIntent().getStringExtra("ActuaPrice");

        // Without an order number there is nothing to load, so the screen is closed.
        if (orderNo == null) {
            finish();
        }
        setToolBar(tvTitle, "订单详情", ivBack);

        //待支付跳转 在失败时可以显示 布局
        isMorePay = getIntent().getBooleanExtra(MorePayStr, false);

        isComplete = getIntent().getBooleanExtra("AutoCompleteFragment", false);

        // In ISSINGGETYOE mode the weight rows are hidden, the photo rows are shown, and the right
        // action is labelled "编辑", the view-mode marker that the click handlers test for.
        if (AutoOrderActivity.ISSINGGETYOE) {
            llLoss.setVisibility(View.GONE);
            llLoad.setVisibility(View.GONE);
            llUnload.setVisibility(View.GONE);
            llLoadPic.setVisibility(View.VISIBLE);
            llUnloadPic.setVisibility(View.VISIBLE);
            tvRight.setText("编辑");
            ManageRoleUtils.inject(this);
        }
        // The watcher only rewrites the field when more than two digits follow the first dot;
        // otherwise the text is left exactly as typed.
        tvPayMoney.addTextChangedListener(new TextWatcher() {
            //***只让edittext能输入小数点后两位数字方法***
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing "元" affects only the local copy; the field itself is rewritten only in
                // the truncation branch below.
                String temp = s.toString();
                //如果用户在前面输入了“元”字
                if (temp.trim().contains("元")) {
                    temp = temp.replace("元", "");//把输入的元字去掉
                }
                // Example: "12.345" gives posDot 2, and 6 - 2 - 1 = 3 is greater than 2, so the
                // text becomes substring(0, 5), "12.34". With no dot, posDot is -1 and the block
                // is skipped.
                int posDot = temp.indexOf(".");//记录输入的“.”的位置
                //如果用户在前面输入了“.”
                if (temp.contains(".")) {
                    //如果前面还已经输入了文字，就判断后面必须要是两位小数
                    if (temp.length() - posDot - 1 > 2) {//如果字符串长度减去.后面的字符“是否大于2，就”删除.后面的内容
                        temp = temp.substring(0, posDot + 3);//只保留.后面两位
                        // setText fires afterTextChanged again; the second pass finds exactly two
                        // decimals, so it changes nothing and the recursion stops after one round.
                        tvPayMoney.setText(temp);
                        tvPayMoney.setSelection(tvPayMoney.getText().toString().trim().length());//重置光标到最后一个位置
                        ToastUtils.showToast("最多输入两位小数");
                    }
                }
            }
        });
        // The loading indicator is cleared in onSuccessGetOrder.
        startLoadingStatus("加载数据中");
        presenter.getOrder(orderNo);
    }


    /**
     * Other screens post TAG to make this one reload the same order by its number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void EventBus(String event) {
        //刷新订单
        if (event.equals(TAG)) {
            presenter.getOrder(orderNo);
        }

    }

    /**
     * Rebuilds the whole screen from msg. It is also called with the cached order when edit mode
     * is cancelled, so it must set every view state it depends on, not just add to it.
     */
    @Override
    public void onSuccessGetOrder(OrderAllMsg msg) {
        stopLoadingStatus();
        this.msg = msg;
        if (AutoOrderActivity.ISSINGGETYOE) {
            llLoss.setVisibility(View.GONE);
            llLoad.setVisibility(View.GONE);
            llUnload.setVisibility(View.GONE);
            llLoadPic.setVisibility(View.VISIBLE);
            llUnloadPic.setVisibility(View.VISIBLE);

            ImageLoader.loadRoundCornerImageOss(this, msg.getOrder().getUnloadingPic(), ivUnloadPic, 5);//卸货照片
            ImageLoader.loadRoundCornerImageOss(this, msg.getOrder().getLoadingPic(), ivLoadPic, 5);//装货照片
        }

        // Automatic orders hide the loss row and its icon.
        if (AutoOrderActivity.ISAUTOTYPE) {
            llLoss.setVisibility(View.GONE);
            ivLoss.setVisibility(View.GONE);
        }

        //司机信息
        if (MyTextUtil.isNullOrEmpty(msg.getOrder().getDriverName())) {
            // An empty driver name means no driver has claimed the order: both driver fields show
            // the prompt, and both bind-driver links become visible.
            tvDriverName.setText("请联系司机认领订单");
            tvDriverPhone.setText("请联系司机认领订单");

            tvBindDriver1.setVisibility(View.VISIBLE);
            tvBindDriver2.setVisibility(View.VISIBLE);
        } else {
            tvDriverName.setText(msg.getOrder().getDriverName());
            tvDriverPhone.setText(msg.getOrder().getDriverPhone());

            tvBindDriver1.setVisibility(View.GONE);
            tvBindDriver2.setVisibility(View.GONE);
        }
        //订单流水号
        tvOrderNumber.setText(msg.getOrder().getOrderNo());
        //起点 送达默认
        tvSenderAddresse.setText(msg.getOrder().getFromAddress());
        tvReceiveAddresse.setText(msg.getOrder().getTargetAddress());
        //订单信息
        tvVehNum.setText(msg.getOrder().getVehicle());

        //接受  多单 显示多少钱一车次
        if (AutoOrderActivity.ISSINGGETYOE) {
            // ISSINGGETYOE prices are per trip; all other modes are per ton.
            tvPrice.setText(msg.getOrder().getPrice() + "元/车次");
        } else {
            tvPrice.setText(msg.getOrder().getPrice() + "元/吨");
        }


        //装货 卸货 亏损

        if (!MyTextUtil.isNullOrEmpty(msg.getOrder().getLoadingNumber())) {
            etLoadNum.setText(msg.getOrder().getLoadingNumber() + "吨");
        }
        if (!MyTextUtil.isNullOrEmpty(msg.getOrder().getUnloadingNumber())) {
            etUnloadNum.setText(msg.getOrder().getUnloadingNumber() + "吨");
        }

        if (!MyTextUtil.isNullOrEmpty(msg.getOrder().getLossMumber())) {
            tvLossNum.setText(msg.getOrder().getLossMumber() + "吨");
        }

        //装货与卸货都有时 按两者差值计算亏损
        if (!MyTextUtil.isNullOrEmpty(msg.getOrder().getLoadingNumber()) && !MyTextUtil.isNullOrEmpty(msg.getOrder().getUnloadingNumber())) {

            // When both weights exist, the loss is recomputed as load minus unload, rounded to two
            // decimals, and it replaces the server value. Example: 30.5 and 30.126 give about
            // 0.374, times 100 is 37.4, rounded to 37, divided by 100 is 0.37, shown as "0.37吨".
            // If the unload weight is larger, the server loss stays. Both strings must parse as
            // numbers for Float.valueOf.
            Float lloadNum = Float.valueOf(msg.getOrder().getLoadingNumber());
            Float uunloadNum = Float.valueOf(msg.getOrder().getUnloadingNumber());

            if (lloadNum >= uunloadNum) {

                float num = lloadNum - uunloadNum;
                num = Math.round(num * 100) / (float) 100;

                tvLossNum.setText(String.valueOf(num) + "吨");
            }
        }

        if (MyTextUtil.isNullOrEmpty(msg.getOrder().getLoadingTime())) {
            tvLoadTime.setText("");
        } else {
            tvLoadTime.setText(msg.getOrder().getLoadingTime());
        }
        if (MyTextUtil.isNullOrEmpty(msg.getOrder().getSignTime())) {
            tvUnloadTime.setText("");
        } else {
            tvUnloadTime.setText(msg.getOrder().getSignTime());
        }

        if (!MyTextUtil.isNullOrEmpty(msg.getOrder().getActuaPrice())) {
            tvPayMoney.setText(msg.getOrder().getActuaPrice());
        }

        tvSuggestPrice.setText(msg.getOrder().getSuggestFee() + "元");

        // tvPayMoney may be set three times in a row: the order's actual price, then the intent
        // price if one was passed, then the real paid amount for completed orders. The last write
        // wins.
        if (MyTextUtil.isNullOrEmpty(ActuaPrice)) {
            tvPayMoney.setText(msg.getOrder().getActuaPrice());
        } else {
            tvPayMoney.setText(ActuaPrice);
        }


        // Completed orders lock the amount field and hide all three action buttons; the state
        // switch below can still show btnToPay again when the state matches one of its cases.
        if (isComplete) {
            tvPayMoney.setText(msg.getOrder().getRealPay());

            tvPayMoney.setEnabled(false);
            tvPayMoney.setFocusable(false);

            btnChangeOrder.setVisibility(View.GONE);
            btnPayCancel.setVisibility(View.GONE);
            btnToPay.setVisibility(View.GONE);
        }

        if (AutoOrderActivity.ISAUTOTYPE) {
            if (isComplete) {
                tvRight.setVisibility(View.GONE);
            }
        }

        //针对角色 和 状态
        switch (msg.getOrder().getState()) {

            // The roles are checked in the order manage-order, manage-money, owner, and the first
            // match decides; a user with none of these roles keeps whatever visibility was set
            // earlier.
            case Order.TOPAY:
                if (UserAccount.getInstance().isManageOrder()) {
                    btnPayCancel.setVisibility(View.GONE);
                    btnToPay.setVisibility(View.GONE);
                } else if (UserAccount.getInstance().isManageMoney()) {
                    btnPayCancel.setVisibility(View.VISIBLE);
                    btnToPay.setVisibility(View.VISIBLE);
                } else if (UserAccount.getInstance().isOwner()) {
                    btnPayCancel.setVisibility(View.VISIBLE);
                    btnToPay.setVisibility(View.VISIBLE);
                }
                break;
            case Order.PAY_CANCEL:
                if (UserAccount.getInstance().isManageOrder()) {
                    btnToPay.setVisibility(View.GONE);
                } else if (UserAccount.getInstance().isManageMoney()) {
                    btnToPay.setVisibility(View.VISIBLE);
                } else if (UserAccount.getInstance().isOwner()) {
                    btnToPay.setVisibility(View.VISIBLE);
                }

                btnPayCancel.setVisibility(View.GONE);

                break;
            // These two states only hide the cancel-settlement button.
            case 23:
            case 24:
                btnPayCancel.setVisibility(View.GONE);
                break;
            // State PAY_CHECK also shows the reason block filled from msg.getPayVerify().
            case Order.PAY_CHECK:
                // btnPayCancel is hidden both before and after the role check; the role branch
                // only changes btnToPay.
                btnPayCancel.setVisibility(View.GONE);
                llOverTip.setVisibility(View.VISIBLE);
                tvReason.setText(msg.getPayVerify());
                if (UserAccount.getInstance().isManageOrder()) {
                    btnToPay.setVisibility(View.GONE);
                } else if (UserAccount.getInstance().isManageMoney()) {
                    btnToPay.setVisibility(View.VISIBLE);
                } else if (UserAccount.getInstance().isOwner()) {
                    btnToPay.setVisibility(View.VISIBLE);
                }
                btnPayCancel.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Runs after the state switch and reads this.msg, which has been assigned by this point.
        showFailPayResult();

        //该类型不显示装卸货图片
        if (msg.getOrder().getPickType() == 7) {
            // This runs last, so it overrides the photo rows made visible in ISSINGGETYOE mode.
            llLoadPic.setVisibility(View.GONE);
            llUnloadPic.setVisibility(View.GONE);
        }
    }

    /**
     * 多单支付进入时，订单状态不是 COMPLETE(10) 或 TRADE_DEALING(14) 则显示支付失败信息
     */
    private void showFailPayResult() {

        // Nothing is shown unless the screen was opened from a multi-order payment.
        if (isMorePay == false) {
            return;
        }
        if (this.msg.getOrder().getState() == Order.COMPLETE) {
            return;
        }
        if (this.msg.getOrder().getState() == Order.TRADE_DEALING) {
            return;
        }

        ivPayState.setVisibility(View.VISIBLE);
        ivPayTime.setVisibility(View.VISIBLE);

        llPayState.setVisibility(View.VISIBLE);
        llPayTime.setVisibility(View.VISIBLE);

        tvPayState.setText("支付失败");
        tvPayTime.setText(msg.getOrder().getPayTime());

    }

    /**
     * Leaves edit mode after the photos are updated: restores the "编辑" label, hides the retake
     * links and reloads the order so the server photos replace the local previews.
     */
    @Override
    public void onSuccessChangeImage() {
        stopLoadingStatus();
        ToastUtils.showToast("修改成功");
        tvRight.setText("编辑");

        tvReLoadPic.setVisibility(View.GONE);
        tvReUnloadPic.setVisibility(View.GONE);
        btnToPay.setText("确认支付");
        presenter.getOrder(orderNo);
        btnChangeOrder.setVisibility(View.GONE);

    }


    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * One handler serves every listener from the binder except tv_copy_goodno. The two photo views
     * behave differently in edit mode and view mode, and that mode is read from tvRight's text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_driver_phone:

                new DailControlCenterDialog(this, "呼叫", tvDriverPhone.getText().toString().trim(), "取消", "呼叫").show();

                break;
            case R.id.tv_bind_driver_1:
            case R.id.tv_bind_driver_2:

                // Both bind-driver links open the vehicle management screen with the loaded order
                // attached as its base bean.
                IntentBuilder.launch(new IntentBuilder.Builder(VehicleManageActivity.class).setContext(this).setTag("VehicleManageActivity").setBaseBean(msg));

                break;
            case R.id.iv_load_pic:

                // Edit mode: enlarge the newly chosen local photo, or open the photo source dialog
                // for the loading slot; pressBtnId tells onActivityResult which slot the result
                // belongs to. View mode: enlarge the server photo, or show a toast when there is
                // none.
                if (!tvRight.getText().toString().trim().equals("编辑")) {

                    if (fileLoad != null) {
                        ImageViewBigActivity.bigImage(this, fileLoad.getPath());
                    } else {
                        pressBtnId = R.id.tv_re_load_pic;
                        GetPhotoDialog.getImageDialogWithLogo(this, this);

                    }
                } else {
                    if (isHasLoadingPic()) {
                        ImageViewBigActivity.bigNetUrlImage(this, msg.getOrder().getLoadingPic());
                    } else {
                        ToastUtils.showToast("点击编辑后再操作");
                    }
                }


                break;
            case R.id.iv_unload_pic:

                if (!tvRight.getText().toString().trim().equals("编辑")) {

                    if (fileUnLoad != null) {
                        ImageViewBigActivity.bigImage(this, fileUnLoad.getPath());
                    } else {
                        pressBtnId = R.id.tv_re_unload_pic;
                        GetPhotoDialog.getImageDialogWithLogo(this, this);
                    }
                } else {
                    if (isHasUnloadingPic()) {
                        ImageViewBigActivity.bigNetUrlImage(this, msg.getOrder().getUnloadingPic());
                    } else {
                        ToastUtils.showToast("点击编辑后再操作");
                    }
                }
                break;
            case R.id.tv_re_load_pic:

                pressBtnId = R.id.tv_re_load_pic;
                GetPhotoDialog.getImageDialogWithLogo(this, this);

                break;
            case R.id.tv_re_unload_pic:
                pressBtnId = R.id.tv_re_unload_pic;
                GetPhotoDialog.getImageDialogWithLogo(this, this);
                break;


            // The loading photo is uploaded first, and its success event triggers the unloading
            // upload, so one click can upload both in sequence. When only the unloading photo
            // exists, its tag leads straight to submission.
            case R.id.btn_change_order://修改

                if (fileLoad == null && fileUnLoad == null) {
                    ToastUtils.showToast("请选择照片");
                    return;
                }
                if (fileLoad != null) {
                    uploadPictrueToOss(fileLoad, UPDATELOADPIC);
                } else {
                    uploadPictrueToOss(fileUnLoad, UPDATEUNLOADPIC);
                }
                break;

            // Entering edit mode sets the label to "取消" and, by role, swaps the pay buttons for
            // the change button. Leaving it re-runs onSuccessGetOrder on the cached order to
            // restore the buttons, drops the local photos and reloads the server images.
            case R.id.tv_right://编辑
                if (tvRight.getText().toString().trim().equals("编辑")) {
                    tvRight.setText("取消");
                    if (UserAccount.getInstance().isOwner()) {
                        btnToPay.setVisibility(View.GONE);
                        btnChangeOrder.setVisibility(View.VISIBLE);
                    } else if (UserAccount.getInstance().isManageOrder()) {
                        btnPayCancel.setVisibility(View.GONE);
                        btnToPay.setVisibility(View.GONE);
                        btnChangeOrder.setVisibility(View.VISIBLE);
                    } else if (UserAccount.getInstance().isManageMoney()) {
                        btnToPay.setVisibility(View.GONE);
                        btnChangeOrder.setVisibility(View.GONE);
                    }
                } else {
                    btnChangeOrder.setVisibility(View.GONE);
                    tvRight.setText("编辑");
                    onSuccessGetOrder(msg);
                    tvReLoadPic.setVisibility(View.GONE);
                    tvReUnloadPic.setVisibility(View.GONE);
                    fileLoad = null;
                    fileUnLoad = null;
                    ImageLoader.loadRoundCornerImageOss(this, msg.getOrder().getUnloadingPic(), ivUnloadPic, 5);//卸货照片
                    ImageLoader.loadRoundCornerImageOss(this, msg.getOrder().getLoadingPic(), ivLoadPic, 5);//装货照片
                }
                break;
            case R.id.btn_to_pay:

                //自动的 未认领不支付
                if (AutoOrderActivity.ISAUTOTYPE) {
                    // An automatic order that no driver has claimed cannot be paid.
                    if (MyTextUtil.isNullOrEmpty(msg.getOrder().getDriverName())) {
                        ToastUtils.showToast("请联系司机认领订单");
                        return;
                    }
                }

                // An empty amount falls back to the suggested fee. The value is written into the
                // cached order object, and that object is what SingleOrderPayActivity receives.
                Intent intent = new Intent();
                //实际运费
                if (MyTextUtil.isNullOrEmpty(tvPayMoney.getText().toString().trim())) {
                    msg.getOrder().setActuaPrice(msg.getOrder().getSuggestFee());
                } else {
                    msg.getOrder().setActuaPrice(tvPayMoney.getText().toString().trim());
                }


                intent.putExtra("SingleOrderPayActivity", msg.getOrder());
                startActivity(intent.setClass(this, SingleOrderPayActivity.class));

                break;
            case R.id.btn_pay_cancel:
                payCancel();
                break;
        }
    }

    /**
     * Returns true only when msg, its order and a non-empty loading picture URL all exist; this
     * guards the enlarge action in view mode.
     */
    private boolean isHasLoadingPic() {
        if (msg == null) {
            return false;
        }
        if (msg.getOrder() == null) {
            return false;
        }
        if (MyTextUtil.isNullOrEmpty(msg.getOrder() == null)) {
            return false;
        }
        if (MyTextUtil.isNullOrEmpty(msg.getOrder().getLoadingPic())) {
            return false;
        }
        if (msg.getOrder().getLoadingPic().equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Same checks as isHasLoadingPic, applied to the unloading picture URL.
     */
    private boolean isHasUnloadingPic() {
        if (msg == null) {
            return false;
        }
        if (msg.getOrder() == null) {
            return false;
        }
        if (MyTextUtil.isNullOrEmpty(msg.getOrder() == null)) {
            return false;
        }
        if (MyTextUtil.isNullOrEmpty(msg.getOrder().getUnloadingPic())) {
            return false;
        }
        if (msg.getOrder().getUnloadingPic().equals("")) {
            return false;
        }
        return true;
    }


    /**
     * Compresses file with Luban and skips inputs under Luban's ignoreBy threshold of 100 KB. If
     * the output is still larger than 2,000,000 bytes, it compresses that output again, recursing
     * until the file fits. The final file becomes imageFile and is shown in imageView.
     */
    private void yasu(Context context, File file, ImageView imageView) {
        Luban.with(context)
                .load(file)                     //传入要压缩的图片
                .ignoreBy(100)                   //忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        startLoadingStatus("加载图片中");

                    }

                    @Override
                    public void onSuccess(File outFile) {

                        // 2,000,000 bytes is below the 2,097,152-byte (2 MiB) check in
                        // onActivityResult, so an accepted result is always under that threshold.
                        if (outFile.length() > 2000000) {

                            yasu(context, outFile, imageView);
                        } else {
                            imageFile = outFile;
                            ImageLoader.loadRoundCornerImageFromFile(context, outFile, imageView, 5);
                            tvReLoadPic.setVisibility(View.VISIBLE);
                        }
                        stopLoadingStatus();

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("图片处理出错");
                        stopLoadingStatus();
                    }
                }).launch();    //启动压缩
    }


    /**
     * Asks for confirmation, then POSTs to URL_PAY_CANCEL with the order number appended and an
     * empty parameter map. Code 0 posts two events and closes the screen; any other code shows the
     * server message; a request error reloads the order.
     */
    private void payCancel() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示").setContent("您确定取消该订单的结算吗")

                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {

                        startLoadingStatus("");
                        HashMap<String, Object> params = new HashMap<>();

                        Xutils.PostAndHeader(LybUrl.URL_PAY_CANCEL + msg.getOrder().getOrderNo(), LybUrl.header(), params, new MyCallBack<JSONObject>() {

                            @Override
                            public void onSuccess(JSONObject result) {
                                stopLoadingStatus();
                                try {
                                    if (result.getInt("code") == 0) {

                                        ToastUtils.showToast("取消成功");

                                        // The class name equals TAG, so any registered
                                        // OrderDetailActivity reloads; the Order object is posted
                                        // for other subscribers.
                                        EventBus.getDefault().post(OrderDetailActivity.class.getName());
                                        EventBus.getDefault().post(msg.getOrder());

                                        finish();
                                    } else {
                                        ToastUtils.showToast(result.getString("msg"));
                                    }
                                } catch (
                                        JSONException e) {

                                    e.printStackTrace();
                                    ToastUtils.showToast("解析数据异常");
                                    stopLoadingStatus();
                                }

                            }


                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);

                                stopLoadingStatus();
                                presenter.getOrder(orderNo);


                            }
                        });

                        // The dialog closes at once; the request result arrives later on the
                        // callback.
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
     * The view fields stay null until ButterKnife.bind runs here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    /**
     * Stops delivering EventBus events to both String subscriber methods of this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * GetPhotoDialog callbacks: the camera and album results come back to onActivityResult with
     * CAMERA_TYPE and PHOTO_TYPE.
     */
    @Override
    public void takePhoto() {
        TakePhotoActivity.takePhoto(this, CAMERA_TYPE);
    }

    @Override
    public void fromPhotoAlbum() {
        TakePhotoActivity.photoAlbum(this, PHOTO_TYPE);

    }

    /**
     * There are two result paths. RESULT_OK with PHOTO_TYPE merges the image through MergeBitmap,
     * saves it and recompresses it when it exceeds 2 MiB. IDCardCamera.RESULT_CODE turns landscape
     * shots upright and saves them without compression. In both paths, pressBtnId chooses the
     * loading or unloading slot; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The album path returns its path under "data" and the camera under "image_path"; if both
        // are present, the later one wins.
        if (data.hasExtra("data")) {
            String filePath = data.getStringExtra("data");
            imageFile = new File(filePath);
        }
        if (data.hasExtra("image_path")) {
            String imagePath = IDCardCamera.getImagePath(data);
            imageFile = new File(imagePath);
        }

        // File.length() returns 0 for a missing file as well as an empty one, so both stop here.
        if (imageFile.length() == 0) {
            return;
        }
        // Example: order 123 gives "/lyb_pro_123_<currentTimeMillis>.PNG"; the timestamp keeps
        // repeated picks from reusing one name.
        fileLoadImageName = "/lyb_pro_" + orderNo + "_" + System.currentTimeMillis() + ".PNG";
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_TYPE:

                    imageBitmap = ImageUtils.FileToBitmap(imageFile);
                    // A null merge result is reported to the user as an image that is too small.
                    imageBitmap = MergeBitmap.MergeBitmap1(this, imageBitmap);
                    if (imageBitmap == null) {
                        ToastUtils.showToast("图片太小，请重新选择");
                        return;
                    }

                    switch (pressBtnId) {
                        case R.id.tv_re_load_pic:
                            fileLoad = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileLoadImageName, imageBitmap);
                            if (fileLoad == null) {
                                return;
                            }
                            // 2097152 bytes is 2 MiB. A larger saved file is recompressed from the
                            // original imageFile by yasu, which also loads the preview; a smaller
                            // one is previewed directly.
                            if (fileLoad.length() > 2097152) {

                                yasu(this, imageFile, ivLoadPic);

                            } else {
                                ImageLoader.loadRoundCornerImageFromFile(this, fileLoad, ivLoadPic, 5);
                            }

                            tvReLoadPic.setVisibility(View.VISIBLE);
                            break;
                        case R.id.tv_re_unload_pic:
                            fileUnLoad = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileLoadImageName, imageBitmap);
                            if (fileUnLoad == null) {
                                return;
                            }
                            if (fileUnLoad.length() > 2097152) {

                                yasu(this, imageFile, ivUnloadPic);

                            } else {
                                ImageLoader.loadRoundCornerImageFromFile(this, fileUnLoad, ivUnloadPic, 5);
                            }


                            tvReUnloadPic.setVisibility(View.VISIBLE);
                            break;
                    }

                    break;
            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            imageFile = new File(imagePath);
            imageBitmap = ImageUtils.FileToBitmap(imageFile);
            // Width greater than height means a landscape shot, so it is rotated 90 degrees before
            // being saved.
            if (imageBitmap.getWidth() > imageBitmap.getHeight()) {
                imageBitmap = ImageUtils.rotaingImageView(90, imageBitmap);
            }
            switch (pressBtnId) {
                case R.id.tv_re_load_pic:
                    if (imageBitmap != null) {
                        fileLoad = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileLoadImageName, imageBitmap);
                        ImageLoader.loadRoundCornerImageFromFile(this, fileLoad, ivLoadPic, 5);
                        tvReLoadPic.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_re_unload_pic:

                    if (imageBitmap != null) {
                        fileUnLoad = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileLoadImageName, imageBitmap);
                        ImageLoader.loadRoundCornerImageFromFile(this, fileUnLoad, ivUnloadPic, 5);
                        tvReUnloadPic.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

    }

    /**
     * Holds R.id.tv_re_load_pic or tv_re_unload_pic. The photo-result switches ignore any
     * other value.
     */
    private int pressBtnId;

    /**
     * Second String subscriber. It closes the screen on "ToPayFragment" or the pay screen's simple
     * name, cancels the running OSS upload on "MyProgressBar", and advances the photo upload chain
     * on the two upload tags. Each test is separate, so a string only reaches its own branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void EventBus1(String event) {
        if (event.equals("ToPayFragment")) {
            finish();
        }

        if (event.equals("MyProgressBar")) {

            if (task == null) {
                return;
            }
            task.cancel();
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");
            stopLoadingStatus();
        }
        //装货照片上传完成
        if (event.equals(UPDATELOADPIC)) {
            // The loading upload is done: upload the unloading photo next if there is one;
            // otherwise submit with type "3" and loadingPic alone. The submitted name is the same
            // file.getName() that was given to uploadFile.
            if (fileUnLoad != null) {
                uploadPictrueToOss(fileUnLoad, UPDATEUNLOADPIC);
            } else {
                //只有装货照片  直接提交
                Map<String, String> params = new HashMap<>();
                params.put("orderId", "" + msg.getOrder().getId());
                params.put("loadingPic", fileLoad.getName());
                params.put("type", "3");
                startLoadingStatus("修改照片中");
                presenter.updateProPic(orderNo, params);
            }
        }

        //装货 图片，卸货 fileUnLoad
        if (event.equals(UPDATEUNLOADPIC)) {
            // Reached after the unloading upload, whether it followed the loading upload or ran
            // alone; it submits whichever of the two file names exist.
            Map<String, String> params = new HashMap<>();
            params.put("orderId", "" + msg.getOrder().getId());
            params.put("type", "3");
            if (fileLoad != null) {
                params.put("loadingPic", fileLoad.getName());
            }
            if (fileUnLoad != null) {
                params.put("unloadingPic", fileUnLoad.getName());
            }

            startLoadingStatus("修改照片中");
            presenter.updateProPic(msg.getOrder().getOrderNo(), params);
        }

        if (event.equals(SingleOrderPayActivity.class.getSimpleName())) {
            finish();
        }
    }


    /**
     * Handle of the current upload, kept so that the "MyProgressBar" event can cancel it; it is
     * null before the first upload.
     */
    OSSAsyncTask<PutObjectResult> task;

    /**
     * Sets MyProgressBar.isSendCancle to true while the upload runs and back to false on success
     * or failure. On success the type is posted on EventBus and handled in EventBus1; on failure
     * nothing is posted, so the chain stops there.
     */
    private void uploadPictrueToOss(File file, final String type) {
        MyProgressBar.isSendCancle = true;


        task = UploadFieToOssUtils.uploadFile(file,
                new IUploadListener() {


                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        if (type.equals(UPDATELOADPIC)) {

                            EventBus.getDefault().post(type);
                        } else {
                            EventBus.getDefault().post(type);

                        }

                        MyProgressBar.isSendCancle = false;

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                        MyProgressBar.isSendCancle = false;

                    }

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                }, file.getName());

    }


    /**
     * Copy handler bound to tv_copy_goodno; it passes the loaded order number to DialogUtils.copy.
     */
    public void onViewClicked() {
        DialogUtils.copy(this,msg.getOrder().getOrderNo());
    }
}
