/*
 * Shows one freight order's details and lets the user correct its loading quantity and add
 * weighing-slip photos. initEventAndData reads the "order" extra and asks the presenter for
 * details, and onSuccessGetData fills every view from the reply. The tv_right toggle switches
 * between view and edit mode. Submit sends a pending photo first, then continues through an
 * Integer EventBus event into createUpMap and presenter.updateMsg. Photos arrive through
 * takePhoto/fromPhotoAlbum and onActivityResult; large album images are compressed by yasu before
 * setPhoto saves and appends them. fileUpImage is shared state: when it is non-null, a new photo
 * must be uploaded.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.UnloadDetailView;
import com.talvelio.owner.mvp.presenter.UnloadDetailPresenter;
import com.talvelio.owner.ui.paymoneydriver.FormDriverToStationActivity;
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
import com.talvelio.owner.utils.tlannotation.Role.RoleManage;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyGridView;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter calls back through the UnloadDetailView methods (onSuccessGetData,
 * onSuccessEditMsg, and others). The photo dialog calls back through GetPhotoDialog.OnClick's
 * takePhoto and fromPhotoAlbum.
 */
public class UnloadDetailActivity extends BaseMvpActivity<UnloadDetailPresenter> implements UnloadDetailView, GetPhotoDialog.OnClick {


    /**
     * The goods unit, default "吨". onSuccessGetData replaces it with GoodsUnitEnum's name for the
     * order. It is appended to displayed amounts and stripped again by replaceDun.
     */
    String unit = "吨";
    TextView       driverName;
    TextView       driverVehicle;
    TextView       fromName;
    EditText       loadNUmber;
    LinearLayout   loadNumberLayout;
    TextView       loadTime;
    LinearLayout   loadTimeLayout;
    TextView       loadPhoto;
    MyGridView     gridView;
    Button         submit;
    /**
     * The annotation's value repeats the field's view id. It is consumed by
     * ManageRoleUtils.inject(this) in initEventAndData.
     */
    @RoleManage(aboutOrder = true, value = R.id.btn_cancel_order)
    TextView       btnCancelOrder;
    @RoleManage(aboutMoney = true, value = R.id.tv_prepay_freight)
    TextView       tvPrepayFreight;
    LinearLayout   clTvPre;
    TextView       tvPrice;
    TextView       tvGoodsPrice;
    TextView       tvCanReduce;
    TextView       tvLoadPrice;
    TextView       tvUnloadPrice;
    TextView       tvOrderNumber;

    TextView       tvTitle;
    ImageView      ivBack;
    @RoleManage(aboutOrder = true, value = R.id.tv_right)
    TextView       tvRight;
    TextView       tvCreateOrderPrice;
    LinearLayout   llCreateOrderPrice;
    ImageView      ivCreateOrderPrice;
    TextView       tvPrepayOil;
    TextView       tvPerpay;
    LinearLayout   llMoneyToOilStation;
    TextView       tvDriverOilMoney;
    LinearLayout   llDriverOilMoney;
    RecyclerView   rvLoad;
    TextView       tvSuggestPrice;
    LinearLayout   llSuggestPrice;
    TextView       tvServerNum;
    TextView       tvServerMoney;
    TextView       tvServerPayOrigin;
    LinearLayout   llServer;
    TextView       tvRemark;
    TextView       tvYa;
    LinearLayout   llYa;
    ImageView      ivYa;

    /**
     * Holds the loading photos shown in rvLoad. setEdit toggles whether they can be changed.
     * checkAndUpImage uploads new ones, and isUpPicSuccess / getChangeUpPicStr report the result.
     */
    Adapter loadAdapter;
    /**
     * Only read in EventBus1, which cancels it when a "MyProgressBar" message arrives.
     */
    OSSAsyncTask<PutObjectResult> task;
    /**
     * The last detail reply. Cancelling an edit redraws from it, so unsaved changes disappear at
     * once without waiting for the network.
     */
    OrderAllMsg orderAllMsg;
    private List<Object> loadFileList = new ArrayList<>();
    /**
     * The raw image file from the last picker or camera result, taken from the "data" or
     * "image_path" extra.
     */
    private File fileUserHead;
    /**
     * Request codes for the album and camera pickers. Result code IDCardCamera.RESULT_CODE is
     * handled apart from both in onActivityResult.
     */
    public static final int REQUEST_CODE_USER_HEAD_FROM_PHOTOS = 19;
    public static final int REQUEST_CODE_USER_HEAD_FROM_CAMERA = 20;
    //上传至服务器文件路径
    private File         fileUpImage;
    /**
     * Built as Constant.getHeadPic() + orderNo + "_" + currentTimeMillis + "change" + imageCount +
     * ".PNG". For example, order "A1" with imageCount 2 gives prefix + "A1_<millis>change2.PNG".
     */
    private String       fileNameImage;
    /**
     * The working bitmap, passed between onActivityResult, yasu and setPhoto. Each of them may
     * rotate or replace it.
     */
    private Bitmap       bitmapUserHead;
    /**
     * Starts as the intent's order and is replaced by msg.getOrder() on each detail reply. Later
     * requests use whichever is current.
     */
    private LybOrder     order;

    @Override
    protected UnloadDetailPresenter createPresenter() {
        return new UnloadDetailPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_unload_detail;
    }


    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void showErr() {

    }


    @Override
    protected void initEventAndData() {


        setToolBar(tvTitle, "订单详情", ivBack);

        // A missing or null "order" ends the screen before the adapter or any request is set up.
        // Every later method assumes order is non-null.
        order = (LybOrder) getIntent().getExtras().getSerializable("order");
        if (order == null) {
            finish();
            return;
        }

        /*
         * 装货图片
         * */
        loadAdapter = Adapter.init(this, rvLoad, loadFileList, this);
        loadAdapter.setPressOnClick(new Adapter.PressOnClick() {
            @Override
            public void pressOnClick() {
                loadAdapter.setClick(true);
            }
        });

        // The oil-station rows appear only when the account pays oil and the order has a positive
        // preOil. The driver's balance then arrives in onSuccessGetDriverMoney.
        if (UserAccount.getInstance().isPayOil()) {
            if (order.getPreOil() > 0) {
                llMoneyToOilStation.setVisibility(View.VISIBLE);
                llDriverOilMoney.setVisibility(View.VISIBLE);
                presenter.getDriverMoney(order.getUserId() + "");

            }
        }
        // This loading state stays until onSuccessGetData, the reply to the detail request below,
        // stops it.
        startLoadingStatus("", true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Concatenating with "" turns the order number into the String the presenter expects.
        presenter.getOrderDetail(order.getOrderNo() + "");
        //取消按钮显示控制
        if (UserAccount.getInstance().isManageMoney()) {
            btnCancelOrder.setVisibility(View.GONE);
        } else {
            btnCancelOrder.setVisibility(View.VISIBLE);
        }

        ManageRoleUtils.inject(this);


        // Decision table: an order manager never sees prepay. Otherwise prepay is visible exactly
        // when isProOilCard() is true, and the nested isManageMoney branches give the same result
        // either way. onSuccessGetData later sets it VISIBLE unless isManageOrder, so this rule
        // lasts only until the first reply.
        if (UserAccount.getInstance().isManageOrder()) {
            tvPrepayFreight.setVisibility(View.GONE);
        } else {
            if (UserAccount.getInstance().isManageMoney()) {
                if (UserAccount.getInstance().isProOilCard()) {
                    tvPrepayFreight.setVisibility(View.VISIBLE);
                } else {
                    tvPrepayFreight.setVisibility(View.GONE);
                }
            } else {
                if (UserAccount.getInstance().isProOilCard()) {
                    tvPrepayFreight.setVisibility(View.VISIBLE);
                } else {
                    tvPrepayFreight.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Resets the static cancel flag on MyProgressBar so a later screen does not start with it set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyProgressBar.isSendCancle = false;
    }

    /**
     * EventBus hands this Object subscriber every posted type, Strings included, so only Integer
     * events pass. One of them marks the end of a photo upload. Submission continues only if the
     * adapter reports that every photo was uploaded; otherwise the loading state is left for the
     * cancel path.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Object obj) {
        if (!(obj instanceof Integer)) {
            return;
        }
        if (!loadAdapter.isUpPicSuccess()) {
            return;
        }
        stopLoadingStatus();
        createUpMap();
    }


    /**
     * Two messages reload the order and one reloads the driver's oil balance. The strings this
     * activity posts itself in onSuccessEditMsg and onSuccessCancleOrder match none of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String refreshFreight) {
        if (refreshFreight.equals("预支付，付完款刷新数据")) {
            presenter.getOrderDetail("" + order.getOrderNo());


        }
        if (refreshFreight.equals("ProPayActivity")) {
            presenter.getOrderDetail("" + order.getOrderNo());
        }
        if (refreshFreight.equals(FormDriverToStationActivity.class.getSimpleName())) {
            presenter.getDriverMoney(order.getUserId() + "");
        }
    }

    @Override
    public void onSuccessGetDriverMoney(String driverMoney) {
        tvDriverOilMoney.setText(driverMoney);
    }

    /**
     * Broadcasts a refresh string so other screens can reload their order lists, then closes this
     * screen.
     */
    @Override
    public void onSuccessCancleOrder() {
        stopLoadingStatus();
        EventBus.getDefault().post("付完款刷新数据");
        ToastUtils.showToast("取消订单成功");
        finish();
    }

    /**
     * After a saved edit, two messages are broadcast and the detail is fetched again. Clearing
     * fileUpImage means the next submit compares only the quantity unless a new photo is added.
     */
    @Override
    public void onSuccessEditMsg() {
        ToastUtils.showToast("修改成功");
        stopLoadingStatus();
        EventBus.getDefault().post("付完款刷新数据");
        EventBus.getDefault().post(UnloadDetailActivity.class.getName());
        presenter.getOrderDetail(order.getOrderNo() + "");
        fileUpImage = null;

    }

    /**
     * Also called directly with cached data when an edit is cancelled, so it must fully reset the
     * views to view mode. It starts by turning off adapter editing.
     */
    @Override
    public void onSuccessGetData(OrderAllMsg msg) {

        stopLoadingStatus();
        loadAdapter.setEdit(false);
        orderAllMsg = msg;
        order = msg.getOrder();
        // Must be set before any amount is formatted below. replaceDun also relies on it to strip
        // the unit from the quantity field.
        unit = GoodsUnitEnum.getUnitName(msg.getGoodsUnit());
        tvOrderNumber.setText(order.getOrderNo());
        driverName.setText(order.getDriverName() + "-" + order.getDriverPhone());
        driverVehicle.setText(order.getVehicle());
        tvSuggestPrice.setText(order.getSuggestFee() + "元");
        tvRemark.setText(order.getGoodRemark());
        if (orderAllMsg != null && orderAllMsg.getGoods() != null) {
            LybGood msgGoods = orderAllMsg.getGoods();
            // A coal price of 0 shows as blank rather than "0元/…". The loading and unloading fees
            // below follow the same rule.
            if (MyTextUtil.isNullOrEmpty(msgGoods.getCoalPrice()) || msgGoods.getCoalPrice() == 0) {
                tvGoodsPrice.setText("");
            } else {
                tvGoodsPrice.setText(msgGoods.getCoalPrice() + "元/" + unit);
            }

            tvCanReduce.setText(msgGoods.getGoodsLostRate());

            if (MyTextUtil.isNullOrEmpty(msgGoods.getLoadingFee()) || msgGoods.getLoadingFee() == 0) {
                tvLoadPrice.setText("");
            } else {
                tvLoadPrice.setText(msgGoods.getLoadingFee() + "元/车");

            }
            if (MyTextUtil.isNullOrEmpty(msgGoods.getUnloadingFee()) || msgGoods.getUnloadingFee() == 0) {
                tvUnloadPrice.setText("");
            } else {
                tvUnloadPrice.setText(msgGoods.getUnloadingFee() + "元/车");

            }
        }
        if (msg.getFromAddress() != null) {
            fromName.setText(msg.getFromAddress().getAuName());
        }

        // Reloads the photo list from the server's stored loading pictures, discarding any local
        // additions.
        loadAdapter.setStrArr(order.getLoadingPic());
        tvPrice.setText(order.getPrice() + "元/" + unit);
        // With no loading quantity or time there is nothing to edit, so tv_right is hidden.
        // Nothing in this method shows it again.
        if (order.getLoadingNumber() == null) {
            loadNUmber.setText("暂未装货");
            tvRight.setVisibility(View.GONE);
        } else {
            loadNUmber.setText(order.getLoadingNumber() + unit);
        }
        if (order.getLoadingTime() == null) {
            loadTime.setText("暂未装货");
            tvRight.setVisibility(View.GONE);
        } else {
            loadTime.setText(order.getLoadingTime());
        }


        tvPrepayOil.setText(order.getPreOil() + "");
        tvPerpay.setText(order.getPreFreight() + "");
        // Any positive freight or oil prepayment hides the cancel button. For example, preFreight
        // 0 and preOil 50 hides it through the second branch.
        if (order.getPreFreight() > 0) {
            btnCancelOrder.setVisibility(View.GONE);
        } else if (order.getPreOil() > 0) {
            btnCancelOrder.setVisibility(View.GONE);
        }
        if (isDoubleOverZero()) {//兼并情况
            btnCancelOrder.setVisibility(View.GONE);
        }
        // Forced visible on every reply. Only the order-manager check below can hide it again.
        tvPrepayFreight.setVisibility(View.VISIBLE);

        // In view mode the quantity field cannot take focus or input. The tv_right edit branch
        // turns focus back on.
        loadNUmber.setFocusable(false);
        loadNUmber.setFocusableInTouchMode(false);
        // Puts the toggle back to its edit label, so the next tap on tv_right enters edit mode and
        // the prepay area replaces the submit button.
        tvRight.setText("编辑");
        if (tvRight.getText().toString().trim().equals("编辑")) {
            clTvPre.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        } else {
            clTvPre.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        }
        if (UserAccount.getInstance().isManageOrder()) {
            tvPrepayFreight.setVisibility(View.GONE);
        }

        /*
         * 是否有保险信息
         * */
        if (order.getInsurancePayer() == 1 || order.getInsurancePayer() == 2) {
            llServer.setVisibility(View.VISIBLE);
            if (order.getInsurancePayer() == 1) {
                tvServerPayOrigin.setText("货主");
            } else {
                tvServerPayOrigin.setText("司机");
            }


            tvServerMoney.setText(order.getInsuranceMoney());
            tvServerNum.setText(order.getInsurancePolicy());

        }

        // The sheet-fee row is only ever shown here, never hidden. A later reply with an empty fee
        // keeps the earlier row.
        if (!TextUtils.isEmpty(order.getSheetFee())) {
            tvCreateOrderPrice.setText(order.getSheetFee() + "元/单");
            llCreateOrderPrice.setVisibility(View.VISIBLE);
            ivCreateOrderPrice.setVisibility(View.VISIBLE);
        }

        // The deposit row is hidden when empty and shown with the amount and "元" otherwise. ivYa
        // is only hidden here.
        if (TextUtils.isEmpty(order.getSecurityDeposit())) {

            llYa.setVisibility(View.GONE);
            ivYa.setVisibility(View.GONE);

        } else {
            llYa.setVisibility(View.VISIBLE);

            tvYa.setText(order.getSecurityDeposit() + "元");

        }

    }


    /**
     * 两个都大于0
     *
     * @return 返回数据
     */
    private boolean isDoubleOverZero() {
        if (order.getPreFreight() <= 0) {
            return false;
        } else if (order.getPreOil() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * One handler for the five ids the binder wires to onClick. Unknown ids fall through to the
     * empty default.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prepay_freight:
                ProOilMoney.proMoney(this, order);
                break;
            case R.id.btn_cancel_order:
                // Asks for confirmation first. Only the positive button starts the loading state
                // and sends orderCancle, whose success arrives in onSuccessCancleOrder.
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
                            public void onClick(IDialog dialog) {
                                startLoadingStatus("取消订单中...");
                                presenter.orderCancle(order.getOrderNo());
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();

                break;
            case R.id.tv_right:
                // Mode is read from the button's text. On "编辑" it enters edit mode: hides the
                // prepay area, shows submit, makes the quantity field editable and lets the
                // adapter change photos.
                if (tvRight.getText().toString().trim().equals("编辑")) {
                    clTvPre.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                    loadNUmber.setFocusable(true);
                    loadNUmber.setFocusableInTouchMode(true);
                    loadAdapter.setEdit(true);
                } else {
                    loadAdapter.setEdit(false);
                    fileUpImage = null;
                    clTvPre.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.GONE);
                    tvRight.setText("编辑");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    loadNUmber.setFocusable(false);
                    loadNUmber.setFocusableInTouchMode(false);
                    if (orderAllMsg != null) {
                        onSuccessGetData(orderAllMsg);

                    } else {
                        startLoadingStatus("");
                    }
                    presenter.getOrderDetail(order.getOrderNo() + "");
                }
                break;
            case R.id.tv_copy_goodno:
                DialogUtils.copy(this, order.getOrderNo());
                break;
            case R.id.submit:
                // A pending photo is uploaded first, starting at index 0; submission resumes in
                // EventBus(Object). Without one, the stripped quantity must differ from the stored
                // one. For example, with unit "吨", field "30吨" and a stored value that prints as
                // "30", the quantity is unchanged and a toast is shown instead.
                if (fileUpImage != null) {
                    startLoadingStatus("修改中...");
                    loadAdapter.checkAndUpImage(0);
                } else {
                    //照片不需要修改，开始提交数据属性
                    if (replaceDun(loadNUmber).equals(order.getLoadingNumber() + "")) {
                        ToastUtils.showToast("请修改装货吨位或磅单照片");
                        return;
                    }
                    createUpMap();
                }

                break;
            default:
                break;
        }
    }


    /**
     * Sends "loadingNumber" (unit stripped) and "type" = "1". "loadingPic" is added only when a
     * new photo exists, taken from the adapter's uploaded-picture string. The reply arrives in
     * onSuccessEditMsg.
     */
    private void createUpMap() {
        startLoadingStatus("修改中...");
        Map<String, String> map = new HashMap<>();
        map.put("loadingNumber", replaceDun(loadNUmber));
        if (fileUpImage != null) {
            map.put("loadingPic", loadAdapter.getChangeUpPicStr());

        }
        map.put("type", "1");
        presenter.updateMsg(map, order.getOrderNo());

    }

    /**
     * Removes every occurrence of the current unit and trims. For example, with unit "吨", " 30 吨 "
     * becomes "30 " and then "30".
     */
    private String replaceDun(EditText loadNUmber) {
        String load = loadNUmber.getText().toString().trim();
        if (load.contains(unit)) {
            load = load.replace(unit, "");
        }
        return load.trim();
    }


    /**
     * Every String event also reaches this method. Only "MyProgressBar" acts, and only while task
     * is set: it cancels the upload, clears the static flag and ends the loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String msg) {
        if (!msg.equals("MyProgressBar")) {
            return;
        } else {
            if (task == null) {
                return;
            }
            task.cancel();
            MyProgressBar.isSendCancle = false;
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");
            stopLoadingStatus();
        }
    }


    /**
     * After a successful oil prepayment, the loading state is swapped for a refresh indicator
     * while the detail is fetched again.
     */
    @Override
    public void onSuccessAddOilCardMoney() {
        stopLoadingStatus();
        ToastUtils.showToast("预支付成功");
        startLoadingStatus("刷新中...");
        presenter.getOrderDetail(order.getOrderNo() + "");

    }

    /**
     * Opens the driver-to-station form with the current order. The tag is
     * FormDriverToStationActivity's simple name, the same string EventBus(String) answers with a
     * balance reload.
     */
    public void onViewClicked() {
        IntentBuilder.launch(
                new IntentBuilder.Builder(FormDriverToStationActivity.class)
                        .setBaseBean(order)
                        .setTag(FormDriverToStationActivity.class.getSimpleName())
                        .setContext(this));
    }

    /**
     * Binding happens right after super.onCreate through the generated ViewBinder, filling the
     * view fields used by the rest of the class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A suffix in saved photo names. It grows only after a RESULT_OK result, so names from the
     * same millisecond still differ.
     */
    private int imageCount = 1;

    /**
     * The target name is fixed before the camera starts. The REQUEST_CODE_USER_HEAD_FROM_CAMERA
     * branch saves the result under it.
     */
    @Override
    public void takePhoto() {

        fileNameImage = Constant.getHeadPic() + order.getOrderNo()
                + "_"
                + System.currentTimeMillis() + "change" + imageCount + ".PNG";
        TakePhotoActivity.takePhoto(this, REQUEST_CODE_USER_HEAD_FROM_CAMERA);
    }

    @Override
    public void fromPhotoAlbum() {
        TakePhotoActivity.photoAlbum(this, REQUEST_CODE_USER_HEAD_FROM_PHOTOS);
    }

    /**
     * The image path comes from the "data" extra or from "image_path", and the latter wins if both
     * are present. A zero-length file (File.length() is 0 when the file is absent) is ignored.
     * Routing is then by resultCode: RESULT_OK by request code, or IDCardCamera.RESULT_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (data.hasExtra("data")) {
            String path = data.getStringExtra("data");
            fileUserHead = new File(path);
        }
        if (data.hasExtra("image_path")) {
            fileUserHead = new File(IDCardCamera.getImagePath(data));

        }

        //图片是否存在
        if (fileUserHead.length() == 0) {
            return;
        }

        if (resultCode == RESULT_OK) {//相册获取和拍照图片选择均成功
            switch (requestCode) {
                case REQUEST_CODE_USER_HEAD_FROM_PHOTOS://相册获取图片选择成功

                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);

                    if (fileUserHead == null) {
                        return;
                    }

                    // 1048576 * 2 is 2,097,152 bytes. Larger album images go through yasu before
                    // setPhoto; smaller ones use the bitmap decoded above directly.
                    if (fileUserHead.length() > 1048576 * 2) {
                        yasu(this, fileUserHead, requestCode, resultCode, data);
                    } else {
                        setPhoto(requestCode, resultCode, data);
                    }

                    break;
                case REQUEST_CODE_USER_HEAD_FROM_CAMERA://拍照图片选择成功

                    // A landscape bitmap, wider than it is tall, is turned 90° so photos are
                    // stored upright. It is then saved under the name chosen in takePhoto and
                    // appended to the adapter.
                    bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
                    if (bitmapUserHead != null && bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                        bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
                    }
                    if (bitmapUserHead != null) {

                        fileUpImage = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);

                        Rlog.d("------压缩之后图片大小 == " + Formatter.formatFileSize(LybApp.getKamoApp(), fileUpImage.length()));
                        loadAdapter.addImage2End(fileUpImage);

                    }


                    break;
                default:
                    break;
            }
            // Runs after either RESULT_OK case, even when no image was saved. The IDCardCamera
            // branch does not advance it.
            imageCount++;

        } else if (resultCode == IDCardCamera.RESULT_CODE) {//IDCardCamera 拍照返回
            // This branch runs for any request code when the result code is
            // IDCardCamera.RESULT_CODE. It names, rotates and appends the image the same way as
            // the camera case.
            String imagePath = IDCardCamera.getImagePath(data);
            fileUserHead = new File(imagePath);
            fileNameImage = Constant.getHeadPic() + order.getOrderNo()
                    + "_" + System.currentTimeMillis() + "change" + imageCount + ".PNG";

            bitmapUserHead = ImageUtils.FileToBitmap(fileUserHead);
            if (bitmapUserHead != null && bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
            }
            if (bitmapUserHead != null) {

                fileUpImage = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);

                Rlog.d("------压缩之后图片大小 == " + Formatter.formatFileSize(LybApp.getKamoApp(), fileUpImage.length()));
                loadAdapter.addImage2End(fileUpImage);

            }


        }


    }

    /**
     * Luban skips files under 100 KB (ignoreBy(100)). A result still over 2,000,000 bytes is
     * compressed again recursively; otherwise it is decoded into bitmapUserHead and handed to
     * setPhoto. For example, 3 MB becomes 2.2 MB, is compressed again, and then 1.4 MB is used.
     */
    private void yasu(final Context mContext, final File file, final int requestCode, final int resultCode, final Intent data) {
        Luban.with(mContext)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        startLoadingStatus("加载图片中");
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.length() > 2000000L) {

                            yasu(mContext, file, requestCode, resultCode, data);
                        } else {
                            bitmapUserHead = ImageUtils.FileToBitmap(file);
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
     * Expects the caller to have set bitmapUserHead. A landscape bitmap is rotated 90°, then
     * passed to MergeBitmap.MergeBitmap1. A null from that call is reported as an image too small;
     * otherwise the image is saved under a fresh name and appended.
     */
    private void setPhoto(int requestCode, int resultCode, Intent data) {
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
            // 保存图片

            fileNameImage = Constant.getHeadPic() + order.getOrderNo()
                    + "_" + System.currentTimeMillis() + "change" + imageCount + ".PNG";
            fileUpImage = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
            loadAdapter.addImage2End(fileUpImage);

        }
    }

}
