/*
 * Screen for entering or editing one driver: name, phone and ID number, three document photos, and
 * a list of bank cards. The Driver, Vehicle or AddVehicle extra picks the mode. With an existing
 * driver the form starts read-only, and tvEdit switches it into editing. Submitting runs a chain
 * of String events over EventBus: checkMsg validates the form and posts BeginJia, and each step
 * uploads its photo to OSS if there is one, then posts the next step from the upload callback,
 * ending in createDriver and presenter.creadDriver. The presenter's callbacks then bind a new
 * driver to a vehicle and add pending bank cards one by one, counted by bankAdded.
 */
package com.talvelio.owner.ui.vehicle;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.PhotoFile;
import com.talvelio.owner.beans.ShuJuBaoIdData;
import com.talvelio.owner.beans.ShuJuBaoJiaData;
import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.AddBankView;
import com.talvelio.owner.mvp.myview.AddDriverView;
import com.talvelio.owner.mvp.presenter.AddDriverPresenter;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.CheckUtils;
import com.talvelio.owner.utils.GetMsgFromPhotoToOther;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.RoundImageView;
import com.talvelio.owner.utils.ShuJuBaoKey;
import com.talvelio.owner.utils.StringUtils;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyProgressBar;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements AddDriverView and AddBankView so that one presenter reports every server result back
 * here. It also implements GetPhotoDialog.OnClick so the photo dialog can call takePhoto or
 * fromPhotoAlbum.
 */
public class AddDriverActivity extends BaseMvpActivity<AddDriverPresenter> implements AddDriverView, GetPhotoDialog.OnClick, AddBankView {
    /**
     * Assigned by AddDriverActivity$$ViewBinder, which is why these fields have no access
     * modifier. They are null before bind and after unbind.
     */
    Button btnAdd;
    LinearLayout llAddBank;
    EditText etDriverName;
    EditText etDriverPhone;
    EditText etDriverIdcard;
    RecyclerView rcDriverBank;
    ImageView ivVehLise;
    ImageView ivCard;
    TextView tvEdit;
    TextView tvAddBank;
    TextView tvShow1;
    TextView tvReVehLise;
    TextView tvReCard;
    TextView tvDriverIdcard;
    TextView tvReDoCondition;
    RoundImageView ivDoCondition;

    /**
     * These four strings are both EventBus payloads and loading-dialog messages. EventBus(String)
     * compares them with equals, so any other String posted with the same text would also trigger
     * that upload step.
     */
    private static String BeginJia = "开始上传驾驶证照片";
    private static String BeginShen = "开始上传身份证照片";
    private static String BeginCong = "开始上传从业资格照片";
    private static String PostData = "正在提交信息中，请稍后";
    /**
     * Request codes passed to TakePhotoActivity and also stored in pressImageBtn. onActivityResult
     * matches them against requestCode, or against pressImageBtn when the ID-card camera returns
     * its own result code.
     */
    private static int doVehLise = 333;  //点击了驾驶证照片的button
    private static int doCrd = 666; //点击了身份证照片照片的button
    private static int doCondition = 999; //点击了从业资格号照片的button

    /**
     * Backs the adapter. For an existing driver it holds cards fetched from the server; otherwise
     * it holds cards entered locally and not yet sent.
     */
    List<BankCard> bankCardList;
    private LinearLayoutManager linearLayoutManager;
    VehicleAndDriver vehicle;
    LybDriver driver;
    /**
     * Last card map received from AddBankActivity. The row delete button compares the row's card
     * number with its bankCardNo.
     */
    Map<String, String> bankMap = new HashMap<>();
    Myadpter adapter;
    /**
     * Any other value is the adapter position of a tapped row, so the next card map replaces that
     * row instead of appending. tv_add_bank resets it before opening AddBankActivity.
     */
    int changeSize = 9999;//当前修改状态，为9999则为添加
    /**
     * Photos picked in this session, each pointing at its compressed cache copy. Null means no new
     * photo; when editing, createDriver then falls back to the stored picture name.
     */
    PhotoFile vehLisePhoto;
    PhotoFile cardPhoto;
    PhotoFile tradeLicensePhoto;
    /**
     * Photo slot that the pending take or pick is for, -1 until a slot is tapped. It is needed
     * because an ID-card camera result is matched on this value rather than on requestCode.
     */
    int pressImageBtn = -1;
    /**
     * Set once a card has come back from AddBankActivity. After that, deleting a row only removes
     * it locally instead of calling unbindBank.
     */
    private boolean isAddBankForNewDriver = false;
    /** How many of the cards entered for a new driver have been added for it so far. */
    private int bankAdded = 0;
    /**
     * The upload in progress, kept so the MyProgressBar event can cancel it. Only one upload runs
     * at a time, because each step starts from the previous upload's success callback.
     */
    OSSAsyncTask<PutObjectResult> task;

    @Override
    protected AddDriverPresenter createPresenter() {
        return new AddDriverPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // Each watcher truncates on overflow. The setText call runs afterTextChanged again, but
        // that second pass finds the text at the limit and stops, so there is no loop. For
        // example, pasting 13 digits here keeps the first 11.
        etDriverPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 11) { //限制可输入的字符数
                    // setText moves the cursor to the start, so it is put back at the end.
                    etDriverPhone.setText(str.substring(0, 11));
                    etDriverPhone.setSelection(etDriverPhone.getText().length());
                    ToastUtils.showToast("最多输入11位手机号");
                }
            }
        });
        // Caps the name at 8 characters as counted by String.length().
        etDriverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 8) { //限制可输入的字符数
                    etDriverName.setText(str.substring(0, 8));
                    etDriverName.setSelection(etDriverName.getText().length());
                    ToastUtils.showToast("最多输入8位汉字");
                }
            }
        });
        // Caps the ID number at 18, the longest length checkMsg accepts.
        etDriverIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 18) { //限制可输入的字符数
                    etDriverIdcard.setText(str.substring(0, 18));
                    etDriverIdcard.setSelection(etDriverIdcard.getText().length());
                    ToastUtils.showToast("最多输入18位数字");
                }
            }
        });


        // The adapter keeps this same list instance, so later add, set, remove and clear calls on
        // bankCardList only need notifyDataSetChanged.
        bankCardList = new ArrayList<>();
        adapter = new Myadpter(bankCardList);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcDriverBank.setLayoutManager(linearLayoutManager);
        rcDriverBank.setAdapter(adapter);
        // Runs after the adapter is attached, because initData may start getBankList and its
        // result fills that adapter.
        initData();
    }

    /**
     * Vehicle from the AddVehicle extra. When it is set and no vehicle extra is given,
     * onSuccessAddDriver binds the newly created driver to it.
     */
    VehicleAndDriver addVehicle;

    /**
     * Extras are tried in the order Driver, Vehicle, AddVehicle, and only the first one present is
     * used. getExtras() is read without a null check, so the intent must carry extras. A Vehicle
     * with no driver changes only the title and loads no bank list.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        vehicle = (VehicleAndDriver) bundle.getSerializable("Vehicle");
        driver = (LybDriver) bundle.getSerializable("Driver");
        addVehicle = (VehicleAndDriver) bundle.getSerializable("AddVehicle");
        if (driver != null) {
            tvShow1.setText("司机信息");
            initDriver(driver);
            presenter.getBankList(driver.getId() + "");
        } else if (vehicle != null) {
            tvShow1.setText("司机信息");
            initDriver(vehicle.getDriver());
            if (vehicle.getDriver() != null) {
                presenter.getBankList(vehicle.getDriver().getId() + "");
            }
        } else if (addVehicle != null) {
            tvShow1.setText("司机信息");
        }
        // isManageMoney accounts never see the edit toggle, so they cannot switch an existing
        // driver into editing.
        if (UserAccount.getInstance().isManageMoney()) {
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no subscriber method runs on the destroyed activity. It also lowers
        // the shared isSendCancle flag, which upImageToOss raises while an upload is running.
        EventBus.getDefault().unregister(this);
        MyProgressBar.isSendCancle = false;
    }

    /**
     * Single handler for every bound click. The three photo slots follow one pattern. While tvEdit
     * shows 编辑, a tap shows the stored picture full size; failing that, it previews a locally
     * picked photo or opens the picker. Otherwise a tap records the slot in pressImageBtn and
     * opens the picker.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_card:
                // An existing driver's stored picture takes priority, and the early return keeps
                // the picker from opening.
                if (tvEdit.getText().toString().trim().equals("编辑")) {
                    if (!MyTextUtil.isNullOrEmpty(driver)) {
                        bigImage(driver.getCardPic());
                        return;
                    }
                    if (!MyTextUtil.isNullOrEmpty(vehicle)) {
                        if (!MyTextUtil.isNullOrEmpty(vehicle.getDriver())) {
                            bigImage(vehicle.getDriver().getCardPic());
                            return;
                        }
                    }
                    // Reached only when neither driver nor the vehicle's driver is set. With no
                    // photo yet the tap opens the picker; otherwise it previews the local file.
                    if (cardPhoto == null) {
                        pressImageBtn = doCrd;
                        // The ID slot uses getImageDialogIsIdCard and the other two slots use
                        // getImageDialogIsOther. Either dialog calls back takePhoto or
                        // fromPhotoAlbum on this activity.
                        GetPhotoDialog.getImageDialogIsIdCard(this, this);
                    } else {
                        bigImageFile(cardPhoto.getFilePath());
                    }
                } else {
                    pressImageBtn = doCrd;
                    GetPhotoDialog.getImageDialogIsIdCard(this, this);

                }
                break;
            // The re-take links skip the preview and always reopen the picker for their slot.
            case R.id.tv_re_veh_lise:
                pressImageBtn = doVehLise;
                GetPhotoDialog.getImageDialogIsOther(this, this);
                break;
            case R.id.tv_re_do_condition:
                pressImageBtn = doCondition;
                GetPhotoDialog.getImageDialogIsOther(this, this);
                break;
            case R.id.tv_re_card:
                pressImageBtn = doCrd;
                GetPhotoDialog.getImageDialogIsIdCard(this, this);
                break;
            case R.id.iv_veh_lise:
                if (tvEdit.getText().toString().trim().equals("编辑")) {
                    if (!MyTextUtil.isNullOrEmpty(driver)) {
                        bigImage(driver.getLicensePic());
                        return;
                    }
                    if (!MyTextUtil.isNullOrEmpty(vehicle)) {
                        if (!MyTextUtil.isNullOrEmpty(vehicle.getDriver())) {
                            bigImage(vehicle.getDriver().getLicensePic());
                            return;
                        }
                    }
                    if (vehLisePhoto == null) {
                        pressImageBtn = doVehLise;
                        GetPhotoDialog.getImageDialogIsOther(this, this);
                    } else {
                        bigImageFile(vehLisePhoto.getFilePath());
                    }

                } else {
                    pressImageBtn = doVehLise;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                }

                break;
            case R.id.iv_do_condition:
                if (tvEdit.getText().toString().trim().equals("编辑")) {
                    if (!MyTextUtil.isNullOrEmpty(driver)) {
                        bigImage(driver.getTradeLicense());
                        return;
                    }
                    if (!MyTextUtil.isNullOrEmpty(vehicle)) {
                        if (!MyTextUtil.isNullOrEmpty(vehicle.getDriver())) {
                            bigImage(vehicle.getDriver().getTradeLicense());
                            return;
                        }
                    }
                    if (tradeLicensePhoto == null) {
                        pressImageBtn = doCondition;
                        GetPhotoDialog.getImageDialogIsOther(this, this);
                    } else {
                        bigImageFile(tradeLicensePhoto.getFilePath());
                    }
                } else {
                    pressImageBtn = doCondition;
                    GetPhotoDialog.getImageDialogIsOther(this, this);

                }
                break;
            // Entering edit mode clears all three local photos, so createDriver keeps the stored
            // picture for any slot that is not re-taken. The phone field stays non-focusable in
            // both states, so it cannot be changed.
            case R.id.tv_edit:
                if (tvEdit.getText().toString().trim().equals("编辑")) {
                    tvEdit.setText("取消");
                    etDriverName.setFocusable(true);
                    etDriverPhone.setFocusable(false);
                    etDriverIdcard.setFocusable(true);
                    etDriverName.setFocusableInTouchMode(true);
                    etDriverPhone.setFocusableInTouchMode(false);
                    etDriverIdcard.setFocusableInTouchMode(true);
                    btnAdd.setVisibility(View.VISIBLE);
                    vehLisePhoto = null;
                    cardPhoto = null;
                    tradeLicensePhoto = null;
                } else {
                    // Leaving edit mode drops any photos picked while editing and hides the
                    // re-take links. The typed text is not restored.
                    vehLisePhoto = null;
                    cardPhoto = null;
                    tradeLicensePhoto = null;
                    tvReCard.setVisibility(View.GONE);
                    tvReVehLise.setVisibility(View.GONE);
                    tvReDoCondition.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    // Only setFocusable(false) is called here; on Android that also clears
                    // focusable-in-touch-mode, so the fields lock again.
                    etDriverName.setFocusable(false);
                    etDriverPhone.setFocusable(false);
                    etDriverIdcard.setFocusable(false);
                    btnAdd.setVisibility(View.GONE);
                    tvAddBank.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_add:
                checkMsg();
                break;
            // If both vehicle and driver are set, the driver extra put second replaces the first.
            case R.id.tv_add_bank:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (!MyTextUtil.isNullOrEmpty(vehicle)) {
                    bundle.putSerializable("driver", vehicle.getDriver());
                    intent.putExtras(bundle);
                }
                if (!MyTextUtil.isNullOrEmpty(driver)) {
                    bundle.putSerializable("driver", driver);
                    intent.putExtras(bundle);
                }
                // Reset so that the card coming back is appended rather than replacing a row.
                changeSize = 9999;
                intent.setClass(this, AddBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_finish:
                finish();
                break;
        }
    }

    /**
     * Passes a local file path under showFile, whereas bigImage passes a stored name under url.
     * Null or empty paths do nothing.
     */
    private void bigImageFile(String uri) {
        if (!MyTextUtil.isNullOrEmpty(uri)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, ImageViewBigActivity.class);
            bundle.putString("showFile", uri);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 检查信息
     */
    private void checkMsg() {
        // Checks run in order and stop at the first failure with a toast. The upload chain starts
        // only when every check passes.
        if (MyTextUtil.isNullOrEmpty(etDriverName.getText().toString().trim())) {
            ToastUtils.showToast("请输入司机姓名");
            return;
        }

        // Uses the trimmed length, so leading and trailing spaces do not count.
        if (etDriverName.getText().toString().trim().length() > 8) {
            ToastUtils.showToast("姓名太长了...请重新输入");
            return;
        }
        if (MyTextUtil.isNullOrEmpty(etDriverPhone.getText().toString().trim())) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        if (MyTextUtil.isNullOrEmpty(etDriverIdcard.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的身份证号码");
            return;
        }
        if (!MyTextUtil.isNullOrEmpty(etDriverIdcard.getText().toString().trim())) {
            if (!CheckUtils.isLegalId(etDriverIdcard.getText().toString().trim())) {
                ToastUtils.showToast("请输入正确的身份证号码");
                return;
            }
            // Rejects any length other than 16 or 18.
            if (etDriverIdcard.getText().toString().trim().length() != 16 & etDriverIdcard.getText().toString().trim().length() != 18) {
                ToastUtils.showToast("请输入正确的身份证号码");
                return;
            }

            // Every character except the last must be a digit, so an 18-character number ending in
            // X passes. For 18 characters the first 17 are checked, and the toast says 17.
            String substring = etDriverIdcard.getText().toString().trim().substring(0, etDriverIdcard.getText().toString().trim().length() - 1);
            if (!StringUtils.isNumeric(substring)) {
                ToastUtils.showToast("身份证号前" + substring.length() + "位只能是数字，请重新输入");
                return;
            }
        }
        // Starts the chain by posting. The subscriber uses ThreadMode.MAIN and the post comes from
        // the main thread, so EventBus(String) runs inside this call.
        EventBus.getDefault().post(BeginJia);
    }

    /**
     * 依次上传驾驶证、身份证、从业资格照片，然后提交信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String event) {
        // Licence step. In edit state (tvEdit shows 取消) a new photo is optional and the chain
        // skips to BeginShen. Otherwise a photo is required, and without one the chain stops with
        // a toast.
        if (event.equals(BeginJia)) {
            if (tvEdit.getText().toString().trim().equals("取消")) {
                if (MyTextUtil.isNullOrEmpty(vehLisePhoto)) {
                    EventBus.getDefault().post(BeginShen);
                } else {
                    startLoadingStatus(BeginJia);
                    // Type 0 makes the success callback post BeginShen, so the next step waits
                    // until this upload finishes.
                    upImageToOss(vehLisePhoto, 0);
                }


            } else {
                if (MyTextUtil.isNullOrEmpty(vehLisePhoto)) {
                    ToastUtils.showToast("请选择驾驶证照片");
                    return;
                } else {
                    startLoadingStatus(BeginJia);
                    upImageToOss(vehLisePhoto, 0);
                }
            }
        }
        // ID photo step. The photo is optional in both states, and the chain moves on to BeginCong
        // without it.
        if (event.equals(BeginShen)) {
            if (!MyTextUtil.isNullOrEmpty(cardPhoto)) {
                startLoadingStatus(BeginShen);
                upImageToOss(cardPhoto, 1);
            } else {
                EventBus.getDefault().post(BeginCong);
            }

        }
        // Trade licence step, also optional. PostData then triggers createDriver.
        if (event.equals(BeginCong)) {
            if (!MyTextUtil.isNullOrEmpty(tradeLicensePhoto)) {
                startLoadingStatus(BeginCong);
                upImageToOss(tradeLicensePhoto, 2);
            } else {
                EventBus.getDefault().post(PostData);
            }

        }
        if (event.equals(PostData)) {
            createDriver();
        }
        // Reloads the card list for the vehicle's driver when there is one; otherwise driver is
        // used and must be non-null.
        if (event.equals("添加银行卡成功")) {
            if (vehicle != null && vehicle.getDriver() != null) {
                presenter.getBankList(vehicle.getDriver().getId() + "");
            } else {
                presenter.getBankList(driver.getId() + "");
            }
        }
        // The remaining fixed strings only show their text as a toast.
        if (event.equals("上传驾驶证照片失败")) {
            ToastUtils.showToast("上传驾驶证照片失败");
        }
        if (event.equals("上传身份证照片失败")) {
            ToastUtils.showToast("上传身份证照片失败");
        }
        if (event.equals("上传驾驶证照片成功")) {
            ToastUtils.showToast("上传驾驶证照片成功");
        }
        if (event.equals("上传身份证照片成功")) {
            ToastUtils.showToast("上传身份证照片成功");
        }
    }

    /**
     * 接收新添加的银行卡信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Map bankMap) {
        // The map must carry "bankUserName", "bankIdCard" and "bankCardNo". Each card in the list
        // is added by addBank once the driver exists.
        this.bankMap = bankMap;
        // Each map received becomes one BankCard, read from the three keys.
        BankCard bankCard = new BankCard();
        bankCard.setBankUserName((String) bankMap.get("bankUserName"));
        bankCard.setBankIdCard((String) bankMap.get("bankIdCard"));
        bankCard.setBankCard((String) bankMap.get("bankCardNo"));
        if (bankMap != null) {
            btnAdd.setVisibility(View.VISIBLE);
            // A changeSize other than 9999 is the position of the tapped row, which gets
            // overwritten; otherwise the card is appended. btnAdd is shown so the card can be
            // submitted.
            if (changeSize != 9999) {
                bankCardList.set(changeSize, bankCard);
            } else {
                bankCardList.add(bankCard);
            }
            isAddBankForNewDriver = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Like EventBus(String) and EventBusStr, this receives every String event; only MyProgressBar
     * is handled. With no upload ever started, task is null and the event is ignored. Otherwise
     * the upload is cancelled and the loading state ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String event) {
        if (event.equals("MyProgressBar")) {
            if (task == null) {
                return;
            }
            MyProgressBar.isSendCancle = false;
            task.cancel();
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");

            stopLoadingStatus();
        }
    }

    /**
     * @param file 上传身份证照片/司机照片到OSS
     */
    private void upImageToOss(PhotoFile file, int type) {
        // Shared static flag, raised for the duration of the upload and lowered in both callbacks
        // and in onDestroy.
        MyProgressBar.isSendCancle = true;
        // The object name is the PhotoFile's file name, which is the same name createDriver sends
        // to the server, so the two stay matched.
        task = UploadFieToOssUtils.uploadFile(file.getFile(), new IUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // type picks the next step: 0 posts BeginShen, 1 posts BeginCong, 2 posts
                // PostData, and any other value only lowers the flag. Posting lets the MAIN-mode
                // subscriber run the next step on the main thread, whatever thread this callback
                // uses.
                if (type == 0) {
                    stopLoadingStatus();
                    EventBus.getDefault().post(BeginShen);
                } else if (type == 1) {
                    stopLoadingStatus();
                    EventBus.getDefault().post(BeginCong);
                } else if (type == 2) {
                    stopLoadingStatus();
                    EventBus.getDefault().post(PostData);
                }
                MyProgressBar.isSendCancle = false;
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure ends the chain: no further event is posted, so the user has to submit
                // again.
                stopLoadingStatus();
                MyProgressBar.isSendCancle = false;
            }
        }, file.getFileName());
    }

    /**
     * 创建或修改司机信息
     **/
    private void createDriver() {
        startLoadingStatus(PostData);
        Map<String, String> map = new HashMap<>();

        // Edit state. Each photo key takes the new upload's name if one exists, else the stored
        // name from driver, else the stored name from vehicle's driver. The key is left out when
        // none of these apply. tradeLicense is sent as an empty string rather than null.
        if (tvEdit.getText().toString().trim().equals("取消")) {
            if (vehLisePhoto != null) {
                map.put("licensePic", vehLisePhoto.getFileName());
            } else if (driver != null) {
                map.put("licensePic", driver.getLicensePic());
            } else {
                if (vehicle.getDriver() != null) {
                    map.put("licensePic", vehicle.getDriver().getLicensePic());
                }
            }
            if (cardPhoto != null) {
                map.put("cardPic", cardPhoto.getFileName());
            } else if (driver != null) {
                map.put("cardPic", driver.getCardPic());
            } else {
                if (vehicle.getDriver() != null) {
                    map.put("cardPic", vehicle.getDriver().getCardPic());
                }
            }
            if (tradeLicensePhoto != null) {
                map.put("tradeLicense", tradeLicensePhoto.getFileName());
            } else if (driver != null) {
                map.put("tradeLicense", driver.getTradeLicense() == null ? "" : driver.getTradeLicense());
            } else {
                if (vehicle.getDriver() != null) {
                    map.put("tradeLicense", vehicle.getDriver().getTradeLicense() == null ? "" : vehicle.getDriver().getTradeLicense());
                }
            }
            if (vehicle != null && vehicle.getDriver() != null) {
                map.put("id", vehicle.getDriver().getId() + "");
            }
            // Put after the vehicle driver's id, so driver's id wins when both are set.
            if (driver != null) {
                map.put("id", driver.getId() + "");
            }
        } else {
            // New-driver path. BeginJia only reaches here with a licence photo; the other two
            // photo keys default to empty strings.
            map.put("licensePic", vehLisePhoto.getFileName());
            map.put("cardPic", cardPhoto == null ? "" : cardPhoto.getFileName());
            map.put("tradeLicense", tradeLicensePhoto == null ? "" : tradeLicensePhoto.getFileName());
        }
        map.put("auName", etDriverName.getText().toString().trim());
        map.put("phone", etDriverPhone.getText().toString().trim());
        // idCard is left out when empty.
        if (!MyTextUtil.isNullOrEmpty(etDriverIdcard.getText().toString().trim())) {
            map.put("idCard", etDriverIdcard.getText().toString().trim());
        }
        presenter.creadDriver(map);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }

    /**
     * 拍照
     */
    @Override
    public void takePhoto() {
        // pressImageBtn serves as the request code, which onActivityResult matches against
        // doVehLise, doCrd or doCondition.
        TakePhotoActivity.takePhoto(this, pressImageBtn);
    }

    /**
     * 相册
     */
    @Override
    public void fromPhotoAlbum() {
        TakePhotoActivity.photoAlbum(this, pressImageBtn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or an empty path means nothing was picked. If both extras are present,
        // image_path wins because it is read second.
        if (data == null) {
            return;
        }
        String path = "";
        if (data.hasExtra("data")) {
            path = data.getStringExtra("data");
        }
        if (data.hasExtra("image_path")) {
            path = IDCardCamera.getImagePath(data);
        }

        if ("".equals(path)) {
            return;
        }
        // One timestamp names the compressed copy, for example card_pic_<millis>.png under
        // IMAGE_CACHE_DIR, so each pick gets a new file. The same name is used both to compress
        // and to reopen the result.
        long time = new Date().getTime();
        // RESULT_OK results are matched on requestCode. IDCardCamera's own result code is matched
        // on pressImageBtn instead.
        if (resultCode == RESULT_OK) {
            if (requestCode == doVehLise) {
                vehLisePhoto = new PhotoFile(new File(path));
                try {
                    ImageUtils.compressAndGenImage(vehLisePhoto.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                vehLisePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png"));
                setImage(ivVehLise, vehLisePhoto.getUri());
                tvReVehLise.setVisibility(View.VISIBLE);
                // The licence and ID photos are also passed to
                // GetMsgFromPhotoToOther.unloadImageFile with their ShuJuBaoKey; the trade licence
                // photo is not.
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.JIA.getKey(), vehLisePhoto.getFile(), this);
            } else if (requestCode == doCrd) {
                cardPhoto = new PhotoFile(new File(path));
                try {
                    ImageUtils.compressAndGenImage(cardPhoto.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                cardPhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png"));
                setImage(ivCard, cardPhoto.getUri());
                tvReCard.setVisibility(View.VISIBLE);
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.ID.getKey(), cardPhoto.getFile(), this);
            } else if (requestCode == doCondition) {
                tradeLicensePhoto = new PhotoFile(new File(path));
                try {
                    ImageUtils.compressAndGenImage(tradeLicensePhoto.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/trade_license" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                tradeLicensePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/trade_license" + time + ".png"));
                setImage(ivDoCondition, tradeLicensePhoto.getUri());
                tvReDoCondition.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {
            if (pressImageBtn == doVehLise) {
                vehLisePhoto = new PhotoFile(new File(path));
                try {
                    ImageUtils.compressAndGenImage(vehLisePhoto.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                vehLisePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png"));
                setImage(ivVehLise, vehLisePhoto.getUri());
                tvReVehLise.setVisibility(View.VISIBLE);
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.JIA.getKey(), vehLisePhoto.getFile(), this);
            } else if (pressImageBtn == doCrd) {
                cardPhoto = new PhotoFile(new File(path));
                try {
                    ImageUtils.compressAndGenImage(cardPhoto.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                cardPhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png"));
                setImage(ivCard, cardPhoto.getUri());
                tvReCard.setVisibility(View.VISIBLE);
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.ID.getKey(), cardPhoto.getFile(), this);
            } else if (pressImageBtn == doCondition) {
                tradeLicensePhoto = new PhotoFile(new File(path));
                try {
                    ImageUtils.compressAndGenImage(tradeLicensePhoto.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/trade_license" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                tradeLicensePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/trade_license" + time + ".png"));
                setImage(ivDoCondition, tradeLicensePhoto.getUri());
                tvReDoCondition.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * True only between onStop and the next onRestart or onResume; onPause also clears it. It
     * makes ShuJuBaoIdData results that arrive while the activity is stopped get dropped.
     */
    private boolean isOnStop = false;

    @Override
    protected void onStop() {
        super.onStop();
        isOnStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnStop = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isOnStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnStop = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShuJuBaoIdData idData) {
        // Ignored while stopped. Otherwise it overwrites the typed ID number and name, and that
        // setText runs through the length-capping watchers.
        if (isOnStop) {
            return;
        }
        etDriverIdcard.setText(idData.getIdcard());
        etDriverName.setText(idData.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShuJuBaoJiaData jiaData) {
        // Unlike the ID handler, this one applies its values even while the activity is stopped.
        etDriverIdcard.setText(jiaData.getInfo_Positive().getIdcard());
        etDriverName.setText(jiaData.getInfo_Positive().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusStr(String data) {
        // Also receives every String event, but only this exact text opens the dialog.
        if ("照片信息识别失败,请手动输入".equals(data)) {
            showdialog();
        }
    }

    private void showdialog() {

        // Both buttons only dismiss the dialog; nothing else changes.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")
                .setContent("照片信息识别失败,请手动输入")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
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
    }


    private void setImage(ImageView imageView, Uri uri) {
        // Loads a local Uri with corner radius 0, whereas initDriver loads stored names with
        // radius 5.
        ImageLoader.loadRoundCornerUrl(this, uri, imageView, 0);
    }

    /**
     * Driver returned by creadDriver on the bind path, set in onSuccessAddDriver. onSuccessBind
     * and onSuccessAddBank add cards against it.
     */
    LybDriver addNewDriver;

    @Override
    public void onSuccessBind() {
        // With no pending card the flow ends here. Otherwise the pending cards are added for the new
        // driver, one after another, and onSuccessAddBank finishes the activity after the last.
        if (bankCardList.isEmpty()) {
            // No String handler in this class reacts to these two strings.
            EventBus.getDefault().post("AddMyVehicleActivity");
            EventBus.getDefault().post("绑定司机成功");
            stopLoadingStatus();
            finish();
        } else {
            addBank(addNewDriver);
        }

    }

    @Override
    public void onSuccessAddDriver(LybDriver addNewDriver) {

        if (vehicle != null) {
            vehicle.setDriver(addNewDriver);
            tvEdit.setText("编辑");
            stopLoadingStatus();
            ToastUtils.showToast("修改司机信息成功");
            initDriver(vehicle.getDriver());
            // Posts the LybDriver object itself, so subscribers to that type receive the edited
            // driver.
            EventBus.getDefault().post(vehicle.getDriver());

        } else {
            if (addVehicle != null) {
                EventBus.getDefault().post("DriverListActivity");
                Map<String, String> map = new HashMap<>();
                startLoadingStatus("正在绑定司机中，请稍后");
                map.put("userId", addNewDriver.getId() + "");
                // type is 2 when addVehicle already has a driver and 1 when it has none. vehicleId
                // is addVehicle's vehicle in both cases.
                if (addVehicle != null && addVehicle.getDriver() != null) {
                    map.put("vehicleId", addVehicle.getVehicle().getId() + "");
                    map.put("type", 2 + "");
                } else {
                    if (addVehicle != null) {
                        map.put("type", 1 + "");
                        map.put("vehicleId", addVehicle.getVehicle().getId() + "");
                    }
                }
                presenter.bindDriverToOwner(map);
                this.addNewDriver = addNewDriver;
                return;
            }
            if (driver != null) {
                driver = addNewDriver;
                tvEdit.setText("编辑");
                stopLoadingStatus();
                ToastUtils.showToast("修改司机信息成功");
                initDriver(addNewDriver);
            }

        }
    }

    private void addBank(LybDriver driver) {
        // Does nothing when no card was entered. Otherwise it adds the card at bankAdded.
        if (bankCardList.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // bankAdded is the index of the card to send, so onSuccessAddBank increments it before
        // calling again. With 3 cards the calls use indices 0, 1 and 2.
        map.put("bankCard", bankCardList.get(bankAdded).getBankCard());
        map.put("bankUserName", bankCardList.get(bankAdded).getBankUserName());
        map.put("bankIdCard", bankCardList.get(bankAdded).getBankIdCard());
        // phone and userId come from the driver passed in, not from the card.
        map.put("phone", driver.getPhone());
        map.put("userId", driver.getId() + "");
        presenter.addBnak(map);
    }

    @Override
    public void onSuccessAddBank() {
        // The pre-increment counts the card just added. With 2 cards, the first success makes it
        // 1, which is less than 2, so index 1 is sent; the second success makes it 2 and the
        // activity finishes.
        if (++bankAdded < bankCardList.size()) {
            addBank(addNewDriver);
            return;
        }
        stopLoadingStatus();
        ToastUtils.showToast("银行卡绑定成功");
        finish();
    }

    @Override
    public void onfailBankList() {
        // Only ends the loading state; the list keeps its previous contents.
        stopLoadingStatus();
    }

    @Override
    public void onSuccessUnBindBank() {
        stopLoadingStatus();
        ToastUtils.showToast("解绑银行卡成功");
        // Reloads the list from the server instead of removing the row locally. When vehicle has
        // no driver, driver must be non-null.
        if (vehicle != null && vehicle.getDriver() != null) {
            presenter.getBankList(vehicle.getDriver().getId() + "");
        } else {
            presenter.getBankList(driver.getId() + "");
        }
    }

    /**
     * @param driver 初始化司机身份证数据
     */

    @Override
    public void onSuccessGetDriver(LybDriver driver) {
        // The server's copy of the driver refills the form and returns it to read-only through
        // initDriver.
        stopLoadingStatus();
        initDriver(driver);
    }

    @Override
    public void onSuccessGetStar(String star) {

    }

    @Override
    public void onSuccessBankList(List<BankCard> bankCards) {
        // Replaces the contents in place, because the adapter holds this same list object and
        // reassigning bankCardList would detach it.
        bankCardList.clear();
        bankCardList.addAll(bankCards);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the form from a stored driver and switches it to read-only: fields unfocusable, submit
     * button and re-take links hidden. A null or empty driver skips all of that.
     */
    public void initDriver(LybDriver driver) {
        if (!MyTextUtil.isNullOrEmpty(driver)) {
            tvShow1.setText("司机信息");
            etDriverName.setText(driver.getAuName());
            etDriverPhone.setText(driver.getPhone());
            if (!MyTextUtil.isNullOrEmpty(driver.getIdCard())) {
                etDriverIdcard.setText(driver.getIdCard());
            } else {
                // Placeholder text used when the driver has no ID number.
                etDriverIdcard.setText("未填写身份证号");
            }

            // The licence picture is always loaded, but the other two load only when present, so
            // an empty slot keeps whatever image it had.
            ImageLoader.loadRoundCornerImageOss(this, driver.getLicensePic(), ivVehLise, 5);
            if (!MyTextUtil.isNullOrEmpty(driver.getCardPic())) {
                ImageLoader.loadRoundCornerImageOss(this, driver.getCardPic(), ivCard, 5);
            }
            if (!MyTextUtil.isNullOrEmpty(driver.getTradeLicense())) {
                ImageLoader.loadRoundCornerImageOss(this, driver.getTradeLicense(), ivDoCondition, 5);
            }
            tvEdit.setVisibility(View.VISIBLE);
            // btnAdd is relabelled and hidden here; tv_edit shows it again for submitting the
            // edit.
            btnAdd.setText("完成");
            etDriverName.setFocusable(false);
            etDriverPhone.setFocusable(false);
            etDriverIdcard.setFocusable(false);
            tvReDoCondition.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            tvReCard.setVisibility(View.GONE);
            tvReVehLise.setVisibility(View.GONE);
            tvReDoCondition.setVisibility(View.GONE);
        }
        // Checked again here because the block above makes tvEdit visible; this runs even when
        // driver is null or empty.
        if (UserAccount.getInstance().isManageMoney()) {
            tvEdit.setVisibility(View.GONE);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retry() {

    }

    @Override
    public void showErr() {

    }

    /**
     * Shows bankCardList rows, each with a tap-to-edit action and a delete action. It reads and
     * writes the activity's changeSize, bankMap and isAddBankForNewDriver.
     */
    private class Myadpter extends BaseAdapter<BankCard> {

        public Myadpter(List<BankCard> data) {
            super(R.layout.item_add_bank_new, data);
        }

        @Override
        protected void convert(BaseHolder holder, final BankCard item) {
            super.convert(holder, item);

            holder.setOnClick(R.id.cl_bank_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it is still correct after earlier
                    // removals. EventBus(Map) later replaces the row at that index.
                    changeSize = holder.getAdapterPosition();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Bankcard", item);
                    // The driver extra ends up as driver if set, else vehicle's driver, else null.
                    if (vehicle == null) {
                        bundle.putSerializable("driver", null);
                    } else {
                        bundle.putSerializable("driver", vehicle.getDriver());
                    }
                    if (driver != null) {
                        bundle.putSerializable("driver", driver);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(AddDriverActivity.this, AddBankActivity.class);
                    startActivity(intent);
                }
            });

            holder.setOnClick(R.id.bt_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once a card has come back from AddBankActivity, deletion only drops the row,
                    // and bankMap is cleared if it holds the same card number. Before that, each
                    // row is a server card: unbindBank removes it there and onSuccessUnBindBank
                    // reloads the list.
                    if (isAddBankForNewDriver) {
                        if (item.getBankCard() != null && item.getBankCard().equals(bankMap.get("bankCardNo"))) {
                            bankMap = new HashMap<>();
                        }
                        bankCardList.remove(item);
                        adapter.notifyDataSetChanged();
                    } else {
                        startLoadingStatus("正在解绑银行卡");
                        presenter.unbindBank(item.getId() + "");
                        ((SwipeMenuLayout) holder.getMyView(R.id.swipeLa)).quickClose();
                    }

                }
            });
            holder.setText(R.id.tv_name, item.getBankUserName());

            // The card number and ID are shown through the CheckUtils formatters; setBankName
            // fills in the bank name off the main thread.
            String showCard = item.getBankCard();
            holder.setText(R.id.tv_bank_num, CheckUtils.getShowBankIdCard(showCard));
            holder.setText(R.id.tv_id_card, CheckUtils.getShowPIDCard(item.getBankIdCard()));
            TextView view = (TextView) holder.getView(R.id.tv_bank_type);
            setBankName(view, showCard);
        }
    }

    /**
     * Looks up the card's bank name on a new thread. getCardDetail gives a key, loadJson reads
     * bank_list_new.json from assets, and the name under that key is posted back to the view on
     * the UI thread. Each bound row starts its own thread and rereads the file.
     */
    private void setBankName(final TextView view, final String cardNo) {
        new Thread() {
            @Override
            public void run() {
                String cardDetail = CheckUtils.getCardDetail(cardNo);
                String json = loadJson();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final String name = (String) jsonObject.get(cardDetail);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setText(name);
                        }
                    });
                } catch (Exception e) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setText("");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Joins the lines without separators, which does not change the JSON. On IOException it
     * returns what was read so far, and setBankName's catch then clears the text.
     */
    private String loadJson() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager mAssetManager = getResources().getAssets();//获得assets资源管理器
            InputStream inputStream = mAssetManager.open("bank_list_new.json");//使用IO流读取json文件内容
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader br = new BufferedReader(inputStreamReader);
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            br.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * Passes a stored picture name under url. A null or empty name does nothing, so tapping a slot
     * with no stored picture opens nothing.
     */
    private void bigImage(String file) {
        if (!MyTextUtil.isNullOrEmpty(file)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, ImageViewBigActivity.class);
            bundle.putString("url", file);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_driver;
    }

    @Override
    public View getReplaceView() {
        return null;
    }
}
