/*
 * Confirms and pays several freight orders at once: it gathers the orders chosen on any of four
 * list screens from their static toPayLybOrder lists and shows their summed fees. For SaoMao
 * orders it requires one receipt picture, uploaded to OSS and attached to every order. Paying is a
 * chain of presenter callbacks: checkAn sends the fee check and opens the blocking dialog show,
 * onSuccessCheck or the leader prompt calls pay(), the password dialog calls toPay, and
 * OnSuccessPay finishes. Pictures arrive through onActivityResult or a File event and are rotated,
 * saved and previewed before upload.
 */
package com.talvelio.owner.ui.paymoneydriver;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.ChecklLeaderResult;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.MorePayMsg;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.BillMsgOkView;
import com.talvelio.owner.mvp.presenter.BillMsgOkPresenter;
import com.talvelio.owner.ui.auto.AutoToPayFragment;
import com.talvelio.owner.ui.fragment.OrderListFragment;
import com.talvelio.owner.ui.paywallet.PasswordSetting;
import com.talvelio.owner.ui.sendgoods.ToPayFragment;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.JsonUitl;
import com.wildma.idcardcamera.utils.MergeBitmap;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SetPoint;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.ciran.ProgressDrawable;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyProgressBar;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.strategy.goodstype.GoodsTypeEnum;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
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
 * Implements BillMsgOkView so the presenter reports check, payment, upload, leader and error
 * results back here, and GetPhotoDialog.OnClick so the picture chooser calls takePhoto or
 * fromPhotoAlbum.
 */
public class MoreOrderPayActivity extends BaseMvpActivity<BillMsgOkPresenter> implements BillMsgOkView, GetPhotoDialog.OnClick {

    public static final String TAG = "MoreOrderPayActivity";
    /**
     * Static, so it is shared by every instance and outlives the activity; initEventAndData
     * appends to it and onDestroy clears it, otherwise reopening the screen would keep the
     * previous opening's orders as well.
     */
    public static List<LybOrder> LybOrders = new ArrayList<>();
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    TextView tvSize;
    TextView tvSuggestSum;
    TextView tvPrepaySum;
    TextView tvTopaySum;
    Button btnToPay;
    TextView tvShowWalletMag;
    TextView tvServiceNumSum;
    TextView tvBackOrder;
    TextView tvReLoadPic;
    ImageView ivAddImageLoad;
    ConstraintLayout clPicture;
    TextView tv_cha;
    TextView tv_actual_pay;
    private Bitmap backOrderPicBitmap;
    private File backOrderPicFile;
    private String backOrderPicName;
    /**
     * Created anew by each showError call to delay its follow-up event by one second.
     */
    CountDownTimer countDownTimer;
    /**
     * Comma-joined order numbers of SaoMao orders, each followed by a comma, e.g. orders A1 and A2
     * give "A1,A2,"; sent as orderNos when the receipt picture is attached on the server.
     */
    StringBuilder orderStrssb = new StringBuilder();
    /**
     * The check-in-progress dialog opened by checkAn. onSuccessCheck and the leader prompts call
     * pay() only while it is non-null and null it first, so a repeated check result does not open
     * a second password dialog.
     */
    SYDialog show;
    /**
     * Handle of the last receipt upload started by uploadReceiptPicture.
     */
    OSSAsyncTask<PutObjectResult> task;
    /**
     * When true, onResume opens the password dialog; onDestroy puts it back to false.
     */
    public static boolean isPay = false;
    /**
     * Only filled when the first order is SaoMao, one entry per order in LybOrders order; when it
     * stays empty none of the three picture flags below is set.
     */
    List<Boolean> booleans;//各订单回单是否为空
    /**
     * When booleans is non-empty, initEventAndData sets exactly one of these three flags, and
     * onViewClicked chooses the SaoMao pay path from them.
     */
    private boolean isAllNullPic = false;//全部无图片
    private boolean isAllPic = false;//全部有图片
    private boolean isDoublePic = false;//混合
    /**
     * Set when the leader screen returns OK and cleared at the start of pay().
     */
    boolean isOnActivityResult = false;

    @Override
    protected BillMsgOkPresenter createPresenter() {
        return new BillMsgOkPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // The label names the broker's wallet when the goods passed in through ToPayFragment have
        // a manager, otherwise the driver's wallet.
        if (ToPayFragment.PassGoods != null && ToPayFragment.PassGoods.getManager() != null) {
            tvShowWalletMag.setText("付款到经纪人钱包");
        } else {
            tvShowWalletMag.setText("付款到司机钱包");
        }
        // Each non-empty source list rewrites the count label and the sums, so with more than one
        // non-empty list the screen shows the last one's figures while LybOrders collects the
        // orders of all of them.
        if (ToPayFragment.toPayLybOrder.size() != 0) {
            tvSize.setText("已选订单：" + ToPayFragment.toPayLybOrder.size() + "笔");
            showMsg(ToPayFragment.toPayLybOrder);
            LybOrders.addAll(ToPayFragment.toPayLybOrder);
        }
        if (AutoToPayFragment.toPayLybOrder.size() != 0) {
            tvSize.setText("已选订单：" + AutoToPayFragment.toPayLybOrder.size() + "笔");
            showMsg(AutoToPayFragment.toPayLybOrder);
            LybOrders.addAll(AutoToPayFragment.toPayLybOrder);
        }
        if (NewOrderListActivity.toPayLybOrder.size() != 0) {
            tvSize.setText("已选订单：" + NewOrderListActivity.toPayLybOrder.size() + "笔");
            showMsg(NewOrderListActivity.toPayLybOrder);
            LybOrders.addAll(NewOrderListActivity.toPayLybOrder);
        }
        if (OrderListFragment.toPayLybOrder.size() != 0) {
            tvSize.setText("已选订单：" + OrderListFragment.toPayLybOrder.size() + "笔");
            showMsg(OrderListFragment.toPayLybOrder);
            LybOrders.addAll(OrderListFragment.toPayLybOrder);
        }
        setToolBar(tvTitle, "确认账单", ivBack);
        // The argument is only an initial capacity; the list starts empty and grows in the loop
        // below.
        booleans = new ArrayList<>(LybOrders.size());
        // Receipt tracking applies only when the first order is SaoMao; any other goods type
        // leaves booleans empty, so the method returns below with no picture flag set and the
        // picture area left as laid out.
        if (LybOrders.get(0).getGoodsType() == GoodsTypeEnum.SaoMao.getValue()) {
            for (int i = 0; i < LybOrders.size(); i++) {
                orderStrssb.append(LybOrders.get(i).getOrderNo() + ",");
                booleans.add(TextUtils.isEmpty(LybOrders.get(i).getUnloadingPic()));//返回boolean
                // Mixed is found by comparing each entry with the one before, e.g. [true, true,
                // false] turns it on at i = 2. Autoboxing goes through Boolean.valueOf, whose
                // cached TRUE and FALSE make this reference comparison agree with value equality.
                if (!isDoublePic && i != 0 && booleans.get(i - 1) != booleans.get(i)) {
                    isDoublePic = true;
                }
            }
        }
        if (booleans.size() == 0) {
            return;
        }
        // Not mixed means every entry equals the first, so the first decides: true gives
        // all-missing, false gives all-present.
        if (!isDoublePic) {
            if (booleans.get(0)) {//全无图
                isAllNullPic = true;
            } else {//全有图
                isAllPic = true;
            }
        }
        // The picture area is shown whenever a receipt must be supplied here, that is for mixed or
        // all-missing orders; when every order already has one it keeps its layout visibility.
        if (isDoublePic) {
            clPicture.setVisibility(View.VISIBLE);
        }
        if (isAllNullPic) {
            clPicture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more_order_pay;
    }

    /**
     * Uploads the file under its own name as the object key. The result does not continue here:
     * success posts a string that EventBus(String) handles on the main thread to tell the server
     * the file name. MyProgressBar.isSendCancle is raised for the upload and lowered only on
     * success.
     */
    private void uploadReceiptPicture(File file) {
        MyProgressBar.isSendCancle = true;
        task = UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                stopLoadingStatus();
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Posting rather than calling on directly moves the next step onto the MAIN-thread
                // subscriber, which updates the UI and calls the presenter.
                EventBus.getDefault().post("开始上传更改信息");
                MyProgressBar.isSendCancle = false;
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        }, file.getName());
    }

    /**
     * Single click handler for the four views wired by the binder, told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_pay:
                // Non-SaoMao orders must pass the per-order picture and number checks before the
                // fee check; SaoMao orders instead follow the receipt flags set in
                // initEventAndData.
                if (LybOrders.get(0).getGoodsType() != GoodsTypeEnum.SaoMao.getValue()) {
                    if (isCanPay()) {
                        checkAn();
                    }
                } else {
                    // With no order holding a receipt a picture is required; after the upload,
                    // success leads through onSuccessUnLoadingPic back to checkAn.
                    if (isAllNullPic) {
                        if (backOrderPicFile == null) {
                            ToastUtils.showToast("请先上传回单");
                            return;
                        }
                        uploadReceiptPicture(backOrderPicFile);
                    } else if (isDoublePic) {//混合
                        if (backOrderPicFile == null) {
                            ToastUtils.showToast("请先上传回单");
                            return;
                        }
                        // Uploading sets the receipt on every order, including those that already
                        // have one, so the user confirms first; declining sends nothing.
                        DialogUtils.tipMsgDoubleChoose(this, "部分订单有回单是否覆盖？", new DialogUtils.doSomething() {
                            @Override
                            public void todo() {
                                uploadReceiptPicture(backOrderPicFile);
                            }
                        });
                    } else if (isAllPic) {//算下一步
                        // Every order already has a receipt, so nothing is uploaded and the fee
                        // check starts at once.
                        checkAn();
                    }
                }
                break;
            case R.id.iv_add_image_load:
                // Once a picture is chosen, tapping the thumbnail opens it full size by path
                // instead of picking again; the re-load link is the way to replace it.
                if (backOrderPicFile != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(MoreOrderPayActivity.this, ImageViewBigActivity.class);
                    bundle.putString("showFile", backOrderPicFile.getPath());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    GetPhotoDialog.getImageDialogWithLogo(this, this);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_re_load_pic:
                GetPhotoDialog.getImageDialogWithLogo(this, this);
                break;
        }
    }

    /**
     * This stops at the first failing order, and the toast numbers it from 1. JiZhuang, LinDan and
     * XiangMuDan orders with unit TANG need only the unloading picture. All others need both pictures
     * and both numbers.
     */
    private boolean isCanPay() {//多笔订单支付条件
        for (int i = 0; i < LybOrders.size(); i++) {
            LybOrder item = LybOrders.get(i);
            if (item.getGoodsType() == GoodsTypeEnum.JiZhuang.getValue()) {
                if (TextUtils.isEmpty(item.getUnloadingPic())) {
                    ToastUtils.showToast("请在第" + (i + 1) + "个订单详情先上传回单再结算运费");
                    return false;
                }
            } else if (item.getGoodsType() == GoodsTypeEnum.LinDan.getValue()) {
                if (TextUtils.isEmpty(item.getUnloadingPic())) {
                    ToastUtils.showToast("请在第" + (i + 1) + "个订单详情先上传回单再结算运费");
                    return false;
                }
            } else if (item.getGoodsType() == GoodsTypeEnum.XiangMuDan.getValue() && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {   //根据单位是否是笔
                if (TextUtils.isEmpty(item.getUnloadingPic())) {
                    ToastUtils.showToast("请在第" + (i + 1) + "个订单详情先上传回单再结算运费");
                    return false;
                }
            } else {
                // Both pictures are checked before both numbers, so an order missing a picture and
                // a number reports only the picture.
                if (TextUtils.isEmpty(item.getLoadingPic()) || TextUtils.isEmpty(item.getUnloadingPic())) {
                    ToastUtils.showToast("请在详情第" + (i + 1) + "个上传装卸货磅单再结算运费");
                    return false;
                }
                if (TextUtils.isEmpty(item.getLoadingNumber()) || TextUtils.isEmpty(item.getUnloadingNumber())) {
                    ToastUtils.showToast("请在详情第" + (i + 1) + "个修改装卸货数值再结算运费");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Receives plain string events on the main thread; only three values are acted on and any
     * other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(final String event) throws InterruptedException {
        if (event.equals("网络连接超时")) {
            if (show != null) {
                show.dismiss();
                ToastUtils.showToast("提交失败,请重新提交");
            }
        } else if (event.equals("FINISH_PAY_UI")) {
            finish();
        } else if (event.equals("开始上传更改信息")) {
            // Second half of the receipt upload: once the file is on OSS, the server is asked to
            // attach that file name to every order in orderStrssb, and onSuccessUnLoadingPic
            // follows.
            startLoadingStatus("上传回单中");
            Map<String, String> params = new HashMap<>();
            params.put("orderNos", orderStrssb.toString());
            params.put("pic", backOrderPicFile.getName());
            presenter.unLoadingPic(params);
        }
    }

    /**
     * Accepts a picture file posted from elsewhere and runs it through the same rotate, merge and
     * save steps as a small album pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(File file) {
        backOrderPicFile = file;
        backOrderPicBitmap = ImageUtils.FileToBitmap(backOrderPicFile);
        setPhoto();
    }

    //支付账单接口
    private void payCheck(List<LybOrder> lybOrderList) {
        // Builds the fee-check request for one source list: each order's number and actual price
        // as a MyPay entry, plus their sum. BigDecimal keeps exact cents, e.g. prices 100.50 and
        // 20 give totalMoney 120.50. Null prices were already replaced by showMsg on these same
        // objects.
        List<MyPay> lst = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("##0.00");
        BigDecimal totalMoney = new BigDecimal("0");
        String orderNos = "";
        for (int i = 0; i < lybOrderList.size(); i++) {
            MyPay pay = new MyPay();
            pay.setOrderNo(lybOrderList.get(i).getOrderNo());
            pay.setMoney(lybOrderList.get(i).getActuaPrice());
            // orderNos ends with a comma, e.g. "A1,A2,", and goes to the presenter beside the
            // request map.
            orderNos += lybOrderList.get(i).getOrderNo() + ",";
            Log.d("11111", lybOrderList.get(i).getActuaPrice());
            lst.add(pay);
            totalMoney = totalMoney.add(new BigDecimal(lybOrderList.get(i).getActuaPrice()));
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("list", JsonUitl.objectToString(lst));
        maps.put("totalMoney", totalMoney + "");
        startLoadingStatus("支付中");
        presenter.payCheck(maps, orderNos);
    }

    private void checkAn() {
        // One fee check is sent per non-empty source list, and then the non-cancellable progress
        // dialog kept in show opens; the presenter's reply through onSuccessCheck, onGetLeaderMsg,
        // onError or showError closes it.
        if (ToPayFragment.toPayLybOrder.size() != 0) {
            payCheck(ToPayFragment.toPayLybOrder);
        }
        if (AutoToPayFragment.toPayLybOrder.size() != 0) {
            payCheck(AutoToPayFragment.toPayLybOrder);
        }
        if (NewOrderListActivity.toPayLybOrder.size() != 0) {
            payCheck(NewOrderListActivity.toPayLybOrder);
        }
        if (OrderListFragment.toPayLybOrder.size() != 0) {
            payCheck(OrderListFragment.toPayLybOrder);
        }
        final ProgressDrawable drawable = new ProgressDrawable();
        drawable.setColor(0xFF1686DC);
        show = new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_pay_check)
                .setScreenWidthP(0.6f)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.anim.push_bottom_in)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView mIvLoading = view.findViewById(R.id.iv_loading);
                        mIvLoading.setImageDrawable(drawable);
                        drawable.start();
                        TextView textView = view.findViewById(R.id.tv_dismiss1);
                        // The dismiss link closes the dialog but leaves show set, so a later
                        // onSuccessCheck still goes on to pay().
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    private void pay() {
        isOnActivityResult = false;
        // An account that is not a sub-role and has no pay password is offered the password
        // settings screen instead, and nothing is paid.
        if (!UserAccount.getInstance().getUser().isSonRole() && MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getPayPassword())) {
            new MyDialogOkAndCancel(this, "提示", "您没有设置支付密码，是否跳转设置？", "取消", "确定",
                    new MyDialogOkAndCancel.DialogClickListener() {
                        @Override
                        public void onOKClick() {
                            startActivity(new Intent(MoreOrderPayActivity.this, PasswordSetting.class));
                        }
                    }).show();
            return;
        }

        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_more_pay)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)

                .setCancelable(false)

                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {

                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int i) {

                        ImageView mIvDismiss = view.findViewById(R.id.iv_dismiss);
                        Button btnDiss = view.findViewById(R.id.btn_diss);
                        final Button btnOk = view.findViewById(R.id.btn_ok_my);

                        // The six boxes only display digits; the real input is the EditText ps,
                        // and the OK button reads the boxes, not ps.
                        final TextView et1 = view.findViewById(R.id.et_1);
                        final TextView et2 = view.findViewById(R.id.et_2);
                        final TextView et3 = view.findViewById(R.id.et_3);
                        final TextView et4 = view.findViewById(R.id.et_4);
                        final TextView et5 = view.findViewById(R.id.et_5);
                        final TextView et6 = view.findViewById(R.id.et_6);
                        final EditText ps = view.findViewById(R.id.et_password);

                        TextWatcher textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Writes only the newest character into the box for the current
                                // length, e.g. typing the third digit makes s length 3 and fills
                                // et3 with its third character; anything past six characters is
                                // not shown.
                                String s = editable.toString();
                                if (s.length() == 1) {
                                    et1.setText(s);
                                } else if (s.length() == 2) {
                                    et2.setText(s.substring(1, 2));
                                } else if (s.length() == 3) {
                                    et3.setText(s.substring(2, 3));
                                } else if (s.length() == 4) {
                                    et4.setText(s.substring(3, 4));
                                } else if (s.length() == 5) {
                                    et5.setText(s.substring(4, 5));
                                } else if (s.length() == 6) {
                                    et6.setText(s.substring(5, 6));
                                }
                            }
                        };
                        ps.addTextChangedListener(textWatcher);
                        ps.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                                // On the delete key this empties the box just past the current
                                // length, e.g. with three characters left box 4 is cleared, and an
                                // empty field also clears box 1. Returning false leaves the key to
                                // the EditText, so the character is still removed.
                                String s = ps.getText().toString().trim();
                                if (i == KeyEvent.KEYCODE_DEL) {
                                    if (s.length() == 1) {
                                        et2.setText("");
                                    } else if (s.length() == 2) {
                                        et3.setText("");
                                    } else if (s.length() == 3) {
                                        et4.setText("");
                                    } else if (s.length() == 4) {
                                        et5.setText("");
                                    } else if (s.length() == 5) {
                                        et6.setText("");
                                    }
                                    if (s.equals("")) {
                                        et1.setText("");
                                    }
                                }
                                return false;
                            }
                        });

                        mIvDismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling resets the shared pay timestamp so the next toPay is
                                // not held back by Constant.canPay.
                                Constant.Pay_Time = 0;//重置
                                stopLoadingStatus();
                                dialog.dismiss();
                            }
                        });

                        btnDiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopLoadingStatus();
                                Constant.Pay_Time = 0;//重置
                                dialog.dismiss();
                            }
                        });
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The password is the six boxes joined, so it reflects only what
                                // the watcher copied; e.g. boxes holding 1, 2 and 3 give a
                                // three-character string and the six-digit toast.
                                String pass = et1.getText().toString().trim() + et2.getText().toString().trim() +
                                        et3.getText().toString().trim() + et4.getText().toString().trim() +
                                        et5.getText().toString().trim() + et6.getText().toString().trim();
                                if (MyTextUtil.isNullOrEmpty(pass)) {
                                    ToastUtils.showToast("请您输入支付密码");
                                    return;
                                } else if (pass.length() < 6) {
                                    ToastUtils.showToast("请您输入六位数字密码");
                                    return;
                                } else {
                                    // One payment request goes out per non-empty source list, all
                                    // with the same password, and the dialog closes right after.
                                    if (ToPayFragment.toPayLybOrder.size() != 0) {
                                        toPay(ToPayFragment.toPayLybOrder, pass);
                                    }
                                    if (AutoToPayFragment.toPayLybOrder.size() != 0) {
                                        toPay(AutoToPayFragment.toPayLybOrder, pass);
                                    }
                                    if (NewOrderListActivity.toPayLybOrder.size() != 0) {
                                        toPay(NewOrderListActivity.toPayLybOrder, pass);
                                    }
                                    if (OrderListFragment.toPayLybOrder.size() != 0) {
                                        toPay(OrderListFragment.toPayLybOrder, pass);
                                    }
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the statics keeps the next opening from reopening the password dialog or
        // adding its orders to this opening's list.
        isPay = false;
        LybOrders.clear();
    }

    /**
     * Builds the same order list and total as payCheck, plus the password. Constant.Pay_Time
     * guards against repeats: 0 means no payment pending, so the request goes out and the current
     * time is stored. Otherwise the request goes out only when Constant.canPay() allows it; if
     * not, the loading state is dropped and the user is told to wait.
     */
    private void toPay(List<LybOrder> lybOrderList, String password) {
        List<MyPay> lst = new ArrayList<>();
        BigDecimal totalMoney = new BigDecimal("0");
        for (int i = 0; i < lybOrderList.size(); i++) {
            MyPay pay = new MyPay();
            pay.setOrderNo(lybOrderList.get(i).getOrderNo());
            pay.setMoney(lybOrderList.get(i).getActuaPrice());
            lst.add(pay);
            totalMoney = totalMoney.add(new BigDecimal(lybOrderList.get(i).getActuaPrice()));
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("list", JsonUitl.objectToString(lst));
        maps.put("totalMoney", totalMoney + "");
        maps.put("payPassword", password);
        startLoadingStatus("支付中");
        if (Constant.Pay_Time == 0) {//只能支付一次
            Constant.Pay_Time = System.currentTimeMillis();//重置
            startLoadingStatus("支付中");
            // PayTimePassActivity is launched before the request is sent; for non-timeout errors
            // showError later posts an event to close it.
            IntentBuilder.launch(new IntentBuilder.Builder(PayTimePassActivity.class).setContext(this));
            presenter.toPay(maps);
            SetPoint.modifyMorePay(this);
        } else {
            if (Constant.canPay()) {
                Constant.Pay_Time = System.currentTimeMillis();//重置
                IntentBuilder.launch(new IntentBuilder.Builder(PayTimePassActivity.class).setContext(this));
                presenter.toPay(maps);
                SetPoint.modifyMorePay(this);
            } else {
                stopLoadingStatus();
                ToastUtils.showToast("您有单子在后台处理，请稍后再试");
            }
        }
    }

    @Override
    public void takePhoto() {
        // The name is fixed here, before the camera opens, because the 9527 result saves the
        // rotated bitmap under it; it is built from the first order's number and the current time.
        backOrderPicName = "/Lyb_" + LybOrders.get(0).getOrderNo() + "_" + System.currentTimeMillis() + "_ling_dan.PNG";
        // 9527 is the camera request code that onActivityResult handles.
        TakePhotoActivity.takePhoto(this, 9527);
    }

    @Override
    public void fromPhotoAlbum() {
        // 7295 is the album request code that onActivityResult handles with the 2 MiB compression
        // check.
        TakePhotoActivity.photoAlbum(MoreOrderPayActivity.this, 7295);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * Sums five money fields of one list with BigDecimal and shows them as plain strings, so the
     * scale follows the inputs, e.g. 10.5 + 3.25 shows 13.75 and 1 + 2 shows 3. The actual-price
     * sum fills both the to-pay and the actual-pay labels.
     */
    private void showMsg(List<LybOrder> mList) {
        DecimalFormat df = new DecimalFormat("##0.00");//格式化
        BigDecimal actualSum = new BigDecimal("0");
        BigDecimal chaForzore = new BigDecimal("0");
        BigDecimal prepaySum = new BigDecimal("0");
        BigDecimal suggestSum = new BigDecimal("0");
        BigDecimal serviceFeeSum = new BigDecimal("0");
        for (int i = 0; i < mList.size(); i++) {
            // A missing actual price is the suggested fee, as on the single-order path.
            if (mList.get(i).getActuaPrice() == null) {
                mList.get(i).setActuaPrice(mList.get(i).getSuggestFee());
            }
            actualSum = actualSum.add(new BigDecimal(mList.get(i).getActuaPrice()));
            // Each field is parsed with new BigDecimal(String), which throws on null or
            // non-numeric text; only the actual price gets a fallback above.
            chaForzore = chaForzore.add(new BigDecimal(mList.get(i).getChaForzore()));
            prepaySum = prepaySum.add(new BigDecimal(mList.get(i).getPreFreight()));
            suggestSum = suggestSum.add(new BigDecimal(mList.get(i).getSuggestFee()));
            serviceFeeSum = serviceFeeSum.add(new BigDecimal(mList.get(i).getServiceFee()));
        }
        tvSuggestSum.setText(suggestSum + "");
        tvPrepaySum.setText(prepaySum + "");
        tvTopaySum.setText(actualSum + "");
        tvServiceNumSum.setText(serviceFeeSum + "");
        tv_cha.setText(chaForzore + "");
        tv_actual_pay.setText(actualSum + "");
    }

    @Override
    public void OnSuccessPay(MorePayMsg morePayMsg) {
        // A finished payment clears the pending-payment timestamp so a later payment is not gated.
        Constant.Pay_Time = 0;//重置
        stopLoadingStatus();
        finish();
    }

    /**
     * One order's number and amount as strings, serialized with JsonUitl into the list field of
     * both the check and the pay requests.
     */
    public static class MyPay {
        private String orderNo;
        private String money;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    @Override
    public void onSuccessCheck() {
        // Proceeds only while the check dialog is still held, and nulls it first, so a second
        // success callback does nothing.
        if (show != null) {
            show.dismiss();
            show = null;
            pay();
        }
    }

    @Override
    public void onSuccessUnLoadingPic() {

        // Mirrors the server change locally by giving every order the uploaded file name, so the
        // picture checks now see each order as having a receipt; then the fee check starts.
        for (int i = 0; i < LybOrders.size(); i++) {
            LybOrders.get(i).setUnloadingPic(backOrderPicFile.getName());
        }
        stopLoadingStatus();
        ToastUtils.showToast("上传回单成功");
        checkAn();
    }

    @Override
    public void onError() {
        if (show != null) {
            show.dismiss();
            show = null;
        }
    }

    @Override
    public void onSuccessBankList(List<BankCard> payWayBean) {

    }

    @Override
    public void OnSuccessDeleteBank() {

    }

    @Override
    public void onGetLeaderMsg(List<ChecklLeaderResult> list) {
        // show is dismissed but not nulled here, which is what lets the confirm callbacks below
        // pass their null check and reach pay().
        show.dismiss();
        stopLoadingStatus();
        // A single leader is named in the prompt; with several, the list itself is passed for
        // display.
        if (list.size() == 1) {
            DialogUtils.tipLeaderOrder(this, "该订单车辆已关联车老板" + list.get(0).getName() + ",运费将结算给车老板,是否进行结算?",
                    new DialogUtils.doSomething() {
                        @Override
                        public void todo() {
                            if (show != null) {
                                show.dismiss();
                                show = null;
                                pay();
                            }
                        }
                    }, true, Gravity.CENTER);

        } else {
            DialogUtils.tipLeaderOrder(this, "该批订单中,部分车辆已关联车老板,运费将结算给车老板,是否进行结算?", new DialogUtils.doSomething() {
                @Override
                public void todo() {
                    if (show != null) {
                        show.dismiss();
                        show = null;
                        pay();
                    }
                }
            }, true, Gravity.CENTER, list);
        }
    }

    @Override
    public void showError(String msg) {
        // A timeout posts an event and closes the check dialog, keeping Pay_Time so a repeat
        // payment stays gated; any other error clears Pay_Time and shows the message through the
        // base class.
        if (msg.equals("网络连接超时")) {
            EventBus.getDefault().post("AutoToPayFragment");
            onError();
        } else {
            Constant.Pay_Time = 0;//重置
            super.showError(msg);
        }
        // After one second an event is posted to close PayTimePassActivity, but only for
        // non-timeout errors; the 100 ms ticks do nothing.
        countDownTimer = new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (!msg.equals("网络连接超时")) {
                    EventBus.getDefault().post("FinishPayTimePassActivity");
                }
            }
        };
        countDownTimer.start();
        if (show != null) {
            show.dismiss();
            show = null;
        }
    }

    @Override
    public void retry() {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the password dialog on return to the screen while the static isPay flag is set.
        if (isPay) {
            pay();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request ShowLeaderActivity.REQUEST_CODE only sets the flag and skips all
        // picture handling.
        if (requestCode == ShowLeaderActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            isOnActivityResult = true;
            return;
        }
        if (data == null) {
            return;
        }

        // The photo picker returns a path under data and IDCardCamera under image_path; when both
        // are present the later check wins.
        if (data.hasExtra("data")) {
            String path = data.getStringExtra("data");
            backOrderPicFile = new File(path);
        }
        if (data.hasExtra("image_path")) {//IDCardCamera
            String imagePath = IDCardCamera.getImagePath(data);
            backOrderPicFile = new File(imagePath);
        }
        // File.length() is 0 for a missing or empty file, so no usable picture was returned.
        if (backOrderPicFile.length() == 0) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Album picks over 2 MiB (2 * 1024 * 1024 = 2,097,152 bytes) are compressed first;
                // smaller ones go straight to setPhoto.
                case 7295://相册
                    backOrderPicBitmap = ImageUtils.FileToBitmap(backOrderPicFile);
                    if (backOrderPicFile == null) return;
                    if (backOrderPicFile.length() > 2 * 1024 * 1024) {
                        yasu(getBaseContext(), backOrderPicFile, requestCode, resultCode, data);
                    } else {
                        setPhoto();
                    }
                    break;
                // Camera shots are turned upright when wider than tall, saved under the name set
                // in takePhoto and previewed, without setPhoto's merge step.
                case 9527://相机
                    backOrderPicBitmap = ImageUtils.FileToBitmap(backOrderPicFile);
                    if (backOrderPicBitmap.getWidth() >
                            backOrderPicBitmap.getHeight()) {
                        backOrderPicBitmap = ImageUtils.rotaingImageView(90, backOrderPicBitmap);
                    }
                    if (backOrderPicBitmap != null) {
                        backOrderPicFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR,
                                backOrderPicName, backOrderPicBitmap);
                        tvReLoadPic.setVisibility(View.VISIBLE);
                        ImageLoader.loadRoundCornerImageFromFile(this, backOrderPicFile, ivAddImageLoad, 5);
                    }
                    break;
            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {//IDCardCamera
            String imagePath = IDCardCamera.getImagePath(data);
            backOrderPicFile = new File(imagePath);

            backOrderPicName = "/Lyb_" + LybOrders.get(0).getOrderNo() + "_" + System.currentTimeMillis() + "_ling_dan.PNG";
            backOrderPicBitmap = ImageUtils.FileToBitmap(backOrderPicFile);
            if (backOrderPicBitmap.getWidth() >
                    backOrderPicBitmap.getHeight()) {
                backOrderPicBitmap = ImageUtils.rotaingImageView(90, backOrderPicBitmap);
            }
            if (backOrderPicBitmap != null) {
                backOrderPicFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR,
                        backOrderPicName, backOrderPicBitmap);
                tvReLoadPic.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundCornerImageFromFile(this, backOrderPicFile, ivAddImageLoad, 5);
            }
        }
    }

    /**
     * Compresses with Luban, leaving files under 100 KB as they are, and repeats on its own output
     * while that output is over 2,000,000 bytes; e.g. a 5 MB pick that comes back at 2.4 MB is
     * compressed again. The final file is previewed directly, without setPhoto's rotation and
     * merge.
     */
    private void yasu(Context context, File backOrderPicFile, final int requestCode, final int resultCode, final Intent data) {
        Luban.with(context)
                .load(backOrderPicFile)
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
                            // The qualified name is needed because the parameter of the same name
                            // hides the field.
                            MoreOrderPayActivity.this.backOrderPicFile = file;
                            ImageLoader.loadRoundCornerImageFromFile(MoreOrderPayActivity.this, file, ivAddImageLoad, 5);
                            tvReLoadPic.setVisibility(View.VISIBLE);
                        }
                        // Each round stops the loading state it started in onStart, including a
                        // round that has just started another.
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
     * 设置图片
     */
    private void setPhoto() {
        // Landscape bitmaps are turned 90 degrees so the receipt is stored upright.
        if (backOrderPicBitmap.getWidth() >
                backOrderPicBitmap.getHeight()) {
            backOrderPicBitmap = ImageUtils.rotaingImageView(90, backOrderPicBitmap);
        }

        // A null from MergeBitmap1 is treated as a picture too small to use: the user is asked to
        // choose again and the file field is not replaced.
        backOrderPicBitmap = MergeBitmap.MergeBitmap1(this, backOrderPicBitmap);
        if (backOrderPicBitmap == null) {
            ToastUtils.showToast("图片太小，请重新选择");
            return;
        }
        if (backOrderPicFile != null) {
            // The merged bitmap is saved as a new file in the image cache named after the first
            // order and the current time, e.g. /Lyb_<orderNo>_<millis>_ling_dan.PNG, and that file
            // is what a later upload sends.
            backOrderPicName = "/Lyb_" + LybOrders.get(0).getOrderNo() + "_" + System.currentTimeMillis() + "_ling_dan.PNG";
            backOrderPicFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR,
                    backOrderPicName, backOrderPicBitmap);
            tvReLoadPic.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundCornerImageFromFile(this, backOrderPicFile, ivAddImageLoad, 5);

        }
    }
}
