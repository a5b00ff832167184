/*
 * Screen for adding a vehicle, binding an existing vehicle found by its plate, or viewing and
 * editing a saved vehicle; initData chooses the mode from the launching intent's extras. The plate
 * comes from a custom plate keyboard. The two document photos come from the camera, the album or a
 * card camera through onActivityResult, which compresses each picture into the app cache and shows
 * it. Saving runs as a chain of String events on EventBus: license upload to OSS, then certificate
 * upload, then creatVehicle, with each stage posting the next one from the upload callbacks. The
 * label of tvEditVehicle and the isCheckVehicle flag steer which branch each step takes, and the
 * presenter reports back through the view callbacks at the end of the file.
 */
package com.talvelio.owner.ui.vehicle;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.talvelio.owner.beans.PhotoFile;
import com.talvelio.owner.beans.ShuJuBaoXingData;
import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.beans.lyb.SelfCarNum;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.AddMyVehicleView;
import com.talvelio.owner.mvp.presenter.AddMyVehiclePressenter;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.DensityUtil;
import com.talvelio.owner.utils.GetMsgFromPhotoToOther;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.ShuJuBaoKey;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.LicenseKeyboardUtil;
import com.talvelio.owner.views.PickerViewSelect;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for the bound views and as the receiver of the photo source
 * dialog's choice.
 */
public class AddMyVehicleActivity extends BaseMvpActivity<AddMyVehiclePressenter> implements AddMyVehicleView, View.OnClickListener, GetPhotoDialog.OnClick {
    public static final String TAG = "AddMyVehicleActivity";

    /**
     * Its text doubles as mode state: '编辑' means the saved vehicle is shown read-only, and '取消'
     * means an edit is in progress. onClick, the event chain, creatVehicle and onSuccess all
     * branch on this label.
     */
    TextView tvEditVehicle;
    EditText etVehNum;
    EditText etPhoneNum;
    Button btnAdd;
    ImageView ivLicense;
    ImageView ivCertificate;
    TextView tvDriverName;
    TextView tvDriverPhone;
    TextView tvReplaceDriver;
    ConstraintLayout clDriverMsg;
    TextView tvShow1;
    TextView tvBg;
    TextView tvCheckVehicle;

    View vBigLicense;
    View vBigCertificate;
    TextView tvReLicensePic;
    TextView tvReCertificatePic;

    private LicenseKeyboardUtil keyboardUtil;
    /**
     * Remembers which photo slot (R.id.iv_license or R.id.iv_certificate) the pending photo dialog
     * is for. It is -1 before any choice, and takePhoto and fromPhotoAlbum treat any value other
     * than iv_license as the certificate slot.
     */
    int pressImageBtn = -1;

    /**
     * Saved vehicle with its driver, taken from the 'Vehicle' extra. It stays null in add mode,
     * which is how onClick tells adding apart from viewing or editing.
     */
    VehicleAndDriver vehicle;
    /**
     * Locally chosen photos after compression. Each is null until a picture is picked, and both
     * are reset to null when an edit is cancelled. Their file names are also the OSS object names
     * and the values sent as licensePic and businessPic.
     */
    PhotoFile licensePhoto, certificatePhoto;
    /**
     * Set once tv_check_vehicle finds an existing vehicle. From then on btn_add binds
     * lybVehicleChcek instead of running the upload chain.
     */
    boolean isCheckVehicle;
    LybVehicle lybVehicleChcek;
    OrderAllMsg msg;
    /**
     * Custom plate prefixes loaded by presenter.getCarNumSelf. While this is null, both the '其'
     * key and the prefix picker refuse to open and show a toast.
     */
    SelfCarNum carNum;
    /**
     * Prefix picked in the custom prefix dialog. Once it is set, the plate watcher swaps the
     * custom key text for it.
     */
    String selfNumCn;
    /**
     * Latest OSS upload, kept so that a 'MyProgressBar' event can cancel it.
     */
    OSSAsyncTask<PutObjectResult> task;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_my_vehicle;
    }

    @Override
    protected AddMyVehiclePressenter createPresenter() {
        return new AddMyVehiclePressenter(this);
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

    /**
     * The two text watchers are installed before initData fills the fields, so prefilled text
     * passes through the same rules as typed text.
     */
    @Override
    protected void initEventAndData() {
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, so typing a phone number also hides the plate keyboard and
                // brings btnAdd back.
                hideKeyBroad();
                String str = s.toString();
                if (str.length() > 11) {  //控制EditText只输入11位字符
                    // setText re-enters this watcher with exactly 11 characters, which passes the
                    // check, so the loop ends after one round. For example, pasting 13 digits
                    // keeps the first 11 and moves the cursor to the end.
                    etPhoneNum.setText(str.substring(0, 11));
                    etPhoneNum.setSelection(etPhoneNum.getText().length());
                    ToastUtils.showToast("最多输入11位手机号");
                }
            }
        });


        etVehNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString().trim();

                // Seven characters is the shortest plate that isVehicleNum accepts. The lookup
                // button is offered only when the screen was opened with no extras at all.
                if (str.length() >= 7)
                {
                    if(MyTextUtil.isNullOrEmpty(getIntent().getExtras())){
                        tvCheckVehicle.setVisibility(View.VISIBLE);
                    }else{
                        tvCheckVehicle.setVisibility(View.GONE);
                    }

                }else{
                    tvCheckVehicle.setVisibility(View.GONE);
                }

                // The custom key text on its own, as the only content of the field, opens the
                // prefix picker.
                if (str.equals(getString(R.string.car_key_qita)))
                {
                setGoodsCategoryDialog();
                }
                // After a prefix was picked, any occurrence of the custom key text is replaced by
                // it. The setText re-enters this watcher, which stops replacing once the key text
                // is gone.
                if (selfNumCn!=null)
                {
                    if (s.toString().contains(getString(R.string.car_key_qita)))
                    {
                        etVehNum.setText(str.replace(getString(R.string.car_key_qita),selfNumCn));
                    }
                }

            }
        });
        initData();
    }
    /**
     * Shows a picker over carNum's custom prefixes. Picking one fills the plate field and
     * remembers the prefix; cancelling resets the keyboard to its province page and clears the
     * plate.
     */
    private void setGoodsCategoryDialog() {
        if (carNum == null) {
            ToastUtils.showToast("自定义车牌信息获取异常");
            return;
        }
        PickerViewSelect.MyGoodsType(this, "", false,carNum.getCustomDefineVNumberPrefixes(), new PickerViewSelect.PickerViewTypeListener() {
            @Override
            public void ReturuString(String nameStr) {
                // An empty pick puts the literal '异常' in the field, while selfNumCn still takes
                // the raw picked value.
                etVehNum.setText(MyTextUtil.isNullOrEmpty(nameStr) ? "异常" : nameStr);
                selfNumCn=nameStr;
            }
        }, new PickerViewSelect.PickerViewTypeListenerCancle() {
            @Override
            public void Cancle() {
                // Same reset as the '其' branch in getVehicleNum: empty the key buffer, show the
                // province keys and hide the letter keys.
                keyboardUtil.list.clear();
                keyboardUtil.provinceView.setVisibility(View.VISIBLE);
                keyboardUtil.letterView.setVisibility(View.GONE);
                etVehNum.setText("");
            }
        });
    }

    /**
     * Chooses one of three modes from the extras. No extras means a fresh add. An OrderAllMsg
     * stored under this class's simple name means an add with the plate taken from that order and
     * locked. Anything else means a saved VehicleAndDriver under 'Vehicle', shown read-only. The
     * method is called again after a driver change, so every branch must tolerate being run twice.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (MyTextUtil.isNullOrEmpty(bundle)) {
            // Only in this mode does tapping the plate open the custom keyboard from the start.
            etVehNum.setOnClickListener(this);
            clDriverMsg.setVisibility(View.GONE);
            tvEditVehicle.setVisibility(View.GONE);
            tvShow1.setText("添加车辆");
            ivLicense.setBackground(getResources().getDrawable(R.drawable.bg_upload_driver_license));
            ivCertificate.setBackground(getResources().getDrawable(R.drawable.bg_upload_trade_card));
        } else {
            msg = (OrderAllMsg) bundle.getSerializable(AddMyVehicleActivity.class.getSimpleName());
            if (msg != null) {
                etVehNum.setText(msg.getOrder().getVehicle());
                etVehNum.setOnClickListener(null);
                clDriverMsg.setVisibility(View.GONE);
                tvEditVehicle.setVisibility(View.GONE);
                tvShow1.setText("添加车辆");
                ivLicense.setBackground(getResources().getDrawable(R.drawable.bg_upload_driver_license));
                ivCertificate.setBackground(getResources().getDrawable(R.drawable.bg_upload_trade_card));
            } else {
                ivLicense.setBackground(getResources().getDrawable(R.drawable.image_take_photo));
                ivCertificate.setBackground(getResources().getDrawable(R.drawable.image_take_photo));
                // Read from the extras only the first time, so a rerun after the LybDriver event
                // keeps the driver set on this object rather than the one in the intent.
                if (vehicle == null) {
                    vehicle = (VehicleAndDriver) bundle.getSerializable("Vehicle");
                }

                tvShow1.setText("车辆信息");

                etVehNum.setText(vehicle.getVehicle().getNumber());

                // Resizes the image view against tvBg before loading, so the remote picture fits
                // the same frame as locally chosen ones.
                DensityUtil.changeViewSize(ivLicense, tvBg);
                ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, vehicle.getVehicle().getLicensePic(), ivLicense, 5);
                if (!MyTextUtil.isNullOrEmpty(vehicle.getVehicle().getBusinessPic()) && !vehicle.getVehicle().getBusinessPic().equals("")) {
                    DensityUtil.changeViewSize(ivCertificate, tvBg);
                    ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, vehicle.getVehicle().getBusinessPic(), ivCertificate, 5);
                }
                // With no driver the driver block is hidden. Otherwise the phone is also copied
                // into the editable field, so a later save sends it again.
                if (vehicle.getDriver() == null) {
                    clDriverMsg.setVisibility(View.GONE);
                } else {
                    tvDriverName.setText(vehicle.getDriver().getAuName());
                    tvDriverPhone.setText(vehicle.getDriver().getPhone());
                    etPhoneNum.setText(vehicle.getDriver().getPhone());
                }
                // Read-only view: both fields lose focus and the save button is hidden until the
                // edit label is tapped. Setting the button's text here does not make it visible.
                etPhoneNum.setFocusable(false);
                etVehNum.setFocusable(false);
                btnAdd.setVisibility(View.GONE);
                btnAdd.setText("完成");
                etVehNum.setOnClickListener(null);
            }
        }
        // For accounts where isManageMoney is true, editing and driver replacement are hidden in
        // every mode.
        if (UserAccount.getInstance().isManageMoney()) {
            tvEditVehicle.setVisibility(View.GONE);
            tvReplaceDriver.setVisibility(View.GONE);
        }
        // Asynchronous; the result lands in onSuccessGetSelfCarNum, and until then the
        // custom-prefix paths refuse with a toast.
        presenter.getCarNumSelf();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_veh_num:
                // While editing ('取消'), the plate keyboard is not opened, even though the field
                // has this listener.
                if (!tvEditVehicle.getText().toString().equals("取消")) {
                    getVehicleNum();
                }
                break;
            case R.id.et_phone_num:
            case R.id.tv_add_driver:
                hideKeyBroad();
                break;
            case R.id.iv_license:
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                // With no saved vehicle, the first tap opens the photo source dialog and later
                // taps preview the local file. It also shows btnAdd, which the plate keyboard may
                // have hidden.
                if (MyTextUtil.isNullOrEmpty(vehicle)) {
                    if (licensePhoto == null) {
                        pressImageBtn = R.id.iv_license;
                        GetPhotoDialog.getImageDialogIsOther(AddMyVehicleActivity.this, AddMyVehicleActivity.this);
                        if (btnAdd.getVisibility() == View.GONE) {
                            btnAdd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bigImageFile(licensePhoto.getFilePath());
                    }


                } else {
                    // In read-only mode this previews the stored remote picture. While editing it
                    // behaves like add mode but leaves btnAdd alone.
                    if (tvEditVehicle.getText().toString().trim().equals("编辑")) {
                        if (!MyTextUtil.isNullOrEmpty(vehicle.getVehicle().getLicensePic())) {

                            bigImage(vehicle.getVehicle().getLicensePic());
                        }
                    } else {
                        if (licensePhoto == null) {
                            pressImageBtn = R.id.iv_license;
                            GetPhotoDialog.getImageDialogIsOther(AddMyVehicleActivity.this, AddMyVehicleActivity.this);
                        } else {
                            bigImageFile(licensePhoto.getFilePath());

                        }
                    }


                }

                break;
            case R.id.iv_certificate:
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                // Same three-way logic as the license slot, applied to the certificate photo and
                // its stored businessPic.
                if (MyTextUtil.isNullOrEmpty(vehicle)) {
                    if (certificatePhoto == null) {
                        pressImageBtn = R.id.iv_certificate;
                        GetPhotoDialog.getImageDialogIsOther(AddMyVehicleActivity.this, AddMyVehicleActivity.this);
                        if (btnAdd.getVisibility() == View.GONE) {
                            btnAdd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bigImageFile(certificatePhoto.getFilePath());

                    }

                } else {
                    if (tvEditVehicle.getText().toString().trim().equals("编辑")) {
                        if (!MyTextUtil.isNullOrEmpty(vehicle.getVehicle().getBusinessPic())) {
                            bigImage(vehicle.getVehicle().getBusinessPic());

                        }
                    } else {
                        if (certificatePhoto == null) {
                            pressImageBtn = R.id.iv_certificate;
                            GetPhotoDialog.getImageDialogIsOther(AddMyVehicleActivity.this, AddMyVehicleActivity.this);
                        } else {
                            bigImageFile(certificatePhoto.getFilePath());

                        }
                    }
                }

                break;
            case R.id.btn_add:
                hideKeyBroad();
                // Bind path: sends the looked-up vehicle's number, id and stored license picture.
                // A newly chosen certificate's file name takes precedence over the stored one, and
                // the phone is sent only if one was entered.
                if (isCheckVehicle) {
                    startLoadingStatus("正在绑定中");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("number", lybVehicleChcek.getNumber());
                    params.put("id", lybVehicleChcek.getId() + "");
                    params.put("licensePic", lybVehicleChcek.getLicensePic());
                    if (certificatePhoto == null) {
                        if (!MyTextUtil.isNullOrEmpty(lybVehicleChcek.getBusinessPic())) {
                            params.put("businessPic", lybVehicleChcek.getBusinessPic());
                        }
                    } else {
                        params.put("businessPic", certificatePhoto.getFileName());
                    }
                    if (!MyTextUtil.isNullOrEmpty(etPhoneNum.getText().toString().trim())) {
                        params.put("phone", etPhoneNum.getText().toString().trim());
                    }
                    presenter.creatVehicle(params);
                } else {
                    // With the label '编辑', the plate and phone are validated before the upload
                    // chain starts. While editing ('取消'), the chain starts directly.
                    if (tvEditVehicle.getText().toString().trim().equals("编辑")) {
                        checkMsgVechicle();
                    } else {
                        checkMsgVechicleChange();
                    }
                }

                break;
            case R.id.ib_finish:
                finish();
                break;
            // Previews the compressed local file by name through bigImageCer. The tap is ignored
            // while no photo has been chosen.
            case R.id.v_big_license:
                if (licensePhoto == null)
                    return;
                bigImageCer(licensePhoto.getFileName());
                break;
            case R.id.v_big_certificate:
                if (certificatePhoto == null)
                    return;
                bigImageCer(certificatePhoto.getFileName());
                break;
            // Retake buttons set the slot first, so the photo dialog callbacks and
            // onActivityResult know which image to replace.
            case R.id.tv_re_license_pic:
                pressImageBtn = R.id.iv_license;
                GetPhotoDialog.getImageDialogIsOther(AddMyVehicleActivity.this, AddMyVehicleActivity.this);
                break;
            case R.id.tv_re_certificate_pic:
                pressImageBtn = R.id.iv_certificate;
                GetPhotoDialog.getImageDialogIsOther(AddMyVehicleActivity.this, AddMyVehicleActivity.this);
                break;
            case R.id.tv_driver_name:
                startAdddrvier();
                break;
            case R.id.tv_driver_phone:
                startAdddrvier();
                break;
            // Looks up the typed plate. The answer arrives in onSuccessCheckVehicle or showError,
            // and both stop the loading state.
            case R.id.tv_check_vehicle:
                startLoadingStatus("正在查询中");
                presenter.checkVehicle(etVehNum.getText().toString().trim());
                break;
            // Hands the saved vehicle to DriverListActivity and closes this screen rather than
            // waiting for a result.
            case R.id.tv_replace_driver:
                Intent intent3 = new Intent();
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("Vehicle", vehicle);
                intent3.putExtras(bundle3);
                intent3.setClass(AddMyVehicleActivity.this, DriverListActivity.class);
                startActivity(intent3);
                finish();
                break;
            // Toggles between read-only and edit mode. '编辑' unlocks the phone, the plate tap and
            // the save button. '取消' restores the pictures from the looked-up vehicle if there is
            // one, otherwise from the saved vehicle, then drops local photos and locks everything
            // again.
            case R.id.tv_edit_vehicle:
                hideKeyBroad();
                if (tvEditVehicle.getText().toString().trim().equals("编辑")) {
                    tvEditVehicle.setText("取消");
                    etPhoneNum.setFocusable(true);
                    etPhoneNum.setFocusableInTouchMode(true);
                    etVehNum.setOnClickListener(this);
                    btnAdd.setVisibility(View.VISIBLE);
                } else {
                    if (lybVehicleChcek == null) {
                        ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, vehicle.getVehicle().getLicensePic(), ivLicense, 1);
                        if (!MyTextUtil.isNullOrEmpty(vehicle.getVehicle().getBusinessPic())) {
                            DensityUtil.changeViewSize(ivCertificate, tvBg);
                            ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, vehicle.getVehicle().getBusinessPic(), ivCertificate, 1);
                        }
                    } else {
                        ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, lybVehicleChcek.getLicensePic(), ivLicense, 1);
                        if (!MyTextUtil.isNullOrEmpty(lybVehicleChcek.getBusinessPic())) {
                            DensityUtil.changeViewSize(ivCertificate, tvBg);
                            ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, lybVehicleChcek.getBusinessPic(), ivCertificate, 1);
                        }
                    }
                    // Without clearing these, a later save would still upload the discarded
                    // pictures through the event chain.
                    licensePhoto = null;
                    certificatePhoto = null;
                    tvReLicensePic.setVisibility(View.GONE);
                    tvReCertificatePic.setVisibility(View.GONE);
                    etVehNum.setOnClickListener(null);
                    tvEditVehicle.setText("编辑");
                    etPhoneNum.setFocusable(false);
                    etVehNum.setFocusable(false);
                    btnAdd.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Accepts trimmed plates of exactly 7 or 8 characters; for example, 6 or 9 characters fail.
     */
    private boolean isVehicleNum() {
        if (etVehNum.getText().toString().trim().length() == 7) {
            return true;
        }
        if (etVehNum.getText().toString().trim().length() == 8) {
            return true;
        }
        return false;
    }

    /**
     * Validation before the upload chain: the plate is required and must be 7 to 8 characters, and
     * the phone is optional but must be exactly 11 characters when given. On success it posts the
     * first stage event instead of calling it, so the EventBus handler drives the rest.
     */
    private void checkMsgVechicle() {
        if (MyTextUtil.isNullOrEmpty(etVehNum.getText().toString().trim())) {
            ToastUtils.showToast("请输入车牌号");
            return;
        }
        if (!isVehicleNum()) {
            ToastUtils.showToast("请输入正确车牌号");
            return;
        }
        if (!MyTextUtil.isNullOrEmpty(etPhoneNum.getText().toString().trim())) {
            if (etPhoneNum.getText().toString().trim().length() != 11) {
                ToastUtils.showToast("请输入正确手机号");
                return;
            }
        }


        EventBus.getDefault().post("开始上传行驶证照片");

    }


    /**
     * The edit path skips validation. The first stage falls through to the certificate stage by
     * itself when no new license photo was chosen.
     */
    private void checkMsgVechicleChange() {
        EventBus.getDefault().post("开始上传行驶证照片");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String msg) {
        if (msg.equals("MyProgressBar")) {
            if (task == null) {
                return;
            }
            task.cancel();
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");
            stopLoadingStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(LybDriver lybDriver) {
        vehicle.setDriver(lybDriver);
        initData();
    }

    /**
     * Uploads the file under its own file name, which is the name creatVehicle later sends; type 0
     * is the license and type 1 the certificate. The task is kept for cancellation. Each outcome
     * is posted as a String event, so the MAIN-thread subscribers handle it on the UI thread
     * whatever thread the callback ran on.
     */
    private void upImageToOss(PhotoFile filrPath, final int type) {
        task = UploadFieToOssUtils.uploadFile(filrPath.getFile(),
                new IUploadListener() {

                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        // After the license upload, the chain continues with the certificate only
                        // if one was chosen, and otherwise creates the vehicle directly. For
                        // example, with a license only: a success toast, then '开始创建新车辆'.
                        if (type == 0) {
                            stopLoadingStatus();
                            //上传行照片成功
                            EventBus.getDefault().post("上传行驶证照片成功");
                            if (MyTextUtil.isNullOrEmpty(certificatePhoto)) {
                                EventBus.getDefault().post("开始创建新车辆");
                            } else {
                                EventBus.getDefault().post("开始上传营运证照片");
                            }
                        } else if (type == 1) {
                            EventBus.getDefault().post("开始创建新车辆");
                        }


                    }

                    @Override
                    public void onProgress(PutObjectRequest request,
                                           long currentSize, long totalSize) {
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion,
                                          ServiceException serviceException) {
                        stopLoadingStatus();
                        // A failure ends the chain. The posted event only shows a toast, so the
                        // user has to tap save again.
                        if (type == 0) {
                            EventBus.getDefault().post("上传行驶证照片失败");
                        } else if (type == 1) {
                            EventBus.getDefault().post("上传营运证照片失败");
                        }
                    }
                }, filrPath.getFileName());

    }

    /**
     * Opens NewDriverActivity with the looked-up vehicle in bind mode, and otherwise with the same
     * extras this screen was started with.
     */
    private void startAdddrvier() {
        Intent intent = new Intent();
        if (isCheckVehicle) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Vehicle", vehicle);
            intent.putExtras(bundle);
        } else {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setClass(AddMyVehicleActivity.this, NewDriverActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String strEventBus) {
        if (strEventBus.equals("开始上传行驶证照片")) {
            if (!MyTextUtil.isNullOrEmpty(licensePhoto)) {
                startLoadingStatus("开始上传行驶证照片");
                upImageToOss(licensePhoto, 0);
            } else {
                if (tvEditVehicle.getText().toString().trim().equals("编辑")) {
                    ToastUtils.showToast("请选择行驶证照片");
                } else {
                    EventBus.getDefault().post("开始上传营运证照片");
                }
            }

        }
        if (strEventBus.equals("开始上传营运证照片")) {
            if (!MyTextUtil.isNullOrEmpty(certificatePhoto)) {
                startLoadingStatus("开始上传营运证照片");
                upImageToOss(certificatePhoto, 1);
            } else {
                // The certificate is optional; with none chosen, the chain goes straight to
                // creation.
                EventBus.getDefault().post("开始创建新车辆");
            }

        }
        if (strEventBus.equals("开始创建新车辆")) {
            startLoadingStatus("开始创建新车辆");
            creatVehicle();
        }
        if (strEventBus.equals("上传行驶证照片成功")) {
            ToastUtils.showToast("上传行驶证照片成功");
        }
        if (strEventBus.equals("上传行驶证照片失败")) {
            ToastUtils.showToast("上传行驶证照片失败");
        }
        if (strEventBus.equals("上传营运证照片失败")) {
            ToastUtils.showToast("上传营运证照片失败");
        }


    }

    /**
     * Builds the save request from the plate field. While editing ('取消'), it sends the saved id
     * and falls back to the stored picture names for any photo not retaken. Otherwise it is a new
     * vehicle: licensePhoto must already be set, and businessPic is sent as an empty string when
     * no certificate was chosen.
     */
    private void creatVehicle() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("number", etVehNum.getText().toString().trim());
        if (tvEditVehicle.getText().toString().trim().equals("取消")) {
            params.put("id", vehicle.getVehicle().getId() + "");
            if (licensePhoto == null) {
                params.put("licensePic", vehicle.getVehicle().getLicensePic());
            } else {
                params.put("licensePic", licensePhoto.getFileName());
            }
            if (certificatePhoto == null) {
                if (!MyTextUtil.isNullOrEmpty(vehicle.getVehicle().getBusinessPic())) {
                    params.put("businessPic", vehicle.getVehicle().getBusinessPic());
                }

            } else {
                params.put("businessPic", certificatePhoto.getFileName());
            }
        } else {
            params.put("licensePic", licensePhoto.getFileName());
            params.put("businessPic", certificatePhoto == null ? "" : certificatePhoto.getFileName());
        }

        // The phone is optional, and an empty field leaves the key out rather than sending an
        // empty value.
        if (!MyTextUtil.isNullOrEmpty(etPhoneNum.getText().toString().trim())) {
            params.put("phone", etPhoneNum.getText().toString().trim());
        }

        presenter.creatVehicle(params);
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        stopLoadingStatus();
        ToastUtils.showToast(errorMsg);
        if (isCheckVehicle) {


        } else {
            if (!MyTextUtil.isNullOrEmpty(vehicle)) {
                ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, vehicle.getVehicle().getLicensePic(), ivLicense, 1);
                if (!MyTextUtil.isNullOrEmpty(vehicle.getVehicle().getBusinessPic())) {
                    DensityUtil.changeViewSize(ivCertificate, tvBg);
                    ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, vehicle.getVehicle().getBusinessPic(), ivCertificate, 1);
                }
            }


        }

    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        if (tvEditVehicle.getText().toString().trim().equals("取消")) {
            ToastUtils.showToast("修改车辆成功");
            tvEditVehicle.setText("编辑");
        } else {
            ToastUtils.showToast("添加车辆成功");
        }
        EventBus.getDefault().post("AddMyVehicleActivity");
        finish();
    }

    /**
     * Hides the plate keyboard and always makes btnAdd visible, whatever mode the screen is in.
     */
    private void hideKeyBroad() {
        btnAdd.setVisibility(View.VISIBLE);
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboard();
        }
    }

    /**
     * Hides btnAdd while the custom keyboard is shown, creating the keyboard on first use. Its ok
     * key hides it again and brings the button back.
     */
    private void getVehicleNum() {
        btnAdd.setVisibility(View.GONE);
        if (keyboardUtil != null) {
            keyboardUtil.showKeyboard();
        }
        if (keyboardUtil == null) {
            keyboardUtil = new LicenseKeyboardUtil(AddMyVehicleActivity.this, new LicenseKeyboardUtil.LicenseKeyClick() {

                @Override
                public void returnString(String str) {
                    if (str != null && str.length() > 0) {
                        // '其' starts the custom prefix flow. Without loaded prefixes, the keyboard
                        // is reset to its province page instead of writing the key into the field.
                        if (carNum==null&&str.equals("其")){
                            keyboardUtil.list.clear();
                            keyboardUtil.provinceView.setVisibility(View.VISIBLE);
                            keyboardUtil.letterView.setVisibility(View.GONE);
                            ToastUtils.showToast("自定义车牌信息获取异常");
                            return;
                        }
                        // Writing the text triggers the plate watcher, which shows the lookup
                        // button at 7 or more characters and opens the prefix picker for the
                        // custom key.
                        etVehNum.setText(str);

                        etVehNum.setSelection(etVehNum.getText().toString().trim().length());
                    }

                }

                @Override
                public void ok() {
                    if (keyboardUtil != null) {
                        keyboardUtil.hideKeyboard();
                        btnAdd.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (keyboardUtil != null) {
            keyboardUtil.showKeyboard();

        }

    }


    @Override
    public void takePhoto() {
        if (pressImageBtn == R.id.iv_license) {
            TakePhotoActivity.takePhoto(AddMyVehicleActivity.this, 104);
        } else {
            TakePhotoActivity.takePhoto(AddMyVehicleActivity.this, 108);
        }
    }

    @Override
    public void fromPhotoAlbum() {
        if (pressImageBtn == R.id.iv_license) {
            TakePhotoActivity.photoAlbum(AddMyVehicleActivity.this, 103);
        } else {
            TakePhotoActivity.photoAlbum(AddMyVehicleActivity.this, 107);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        String picturePath = null;
        if (data.hasExtra("data")) {
            picturePath = data.getStringExtra("data");
        }

        // An empty path means nothing was chosen.
        if ("".equals(picturePath)) {
            return;
        }
        // Computed once, so the path compressAndGenImage writes to and the path the PhotoFile is
        // then built from are the same. A new value for each result keeps earlier copies from
        // being overwritten.
        Long timeStamp = new Date().getTime();
        if (resultCode == RESULT_OK) {
            final File file = new File(picturePath);
            if (requestCode == 104) {
                licensePhoto = new PhotoFile(file);

                try {
                    ImageUtils.compressAndGenImage(licensePhoto.getFile().getAbsolutePath(),
                            LybApp.IMAGE_CACHE_DIR + "/license_image_" + timeStamp + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                licensePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/license_image_" + timeStamp + ".png"));
                setImage(ivLicense, licensePhoto.getUri());
                tvReLicensePic.setVisibility(View.VISIBLE);
                // Only license pictures are sent on for recognition under the XING key;
                // certificate pictures are only shown.
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), licensePhoto.getFile(), this);
            } else if (requestCode == 103) {
                licensePhoto = new PhotoFile(new File(picturePath));

                try {
                    ImageUtils.compressAndGenImage(licensePhoto.getFile().getAbsolutePath(),
                            LybApp.IMAGE_CACHE_DIR + "/license_image_" + timeStamp + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tvReLicensePic.setVisibility(View.VISIBLE);
                licensePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/license_image_" + timeStamp + ".png"));
                setImage(ivLicense, licensePhoto.getUri());
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), licensePhoto.getFile(), this);
            } else if (requestCode == 108) {
                certificatePhoto = new PhotoFile(file);

                try {
                    ImageUtils.compressAndGenImage(certificatePhoto.getFile().getAbsolutePath(),
                            LybApp.IMAGE_CACHE_DIR + "/user_business_pic_" + timeStamp + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tvReCertificatePic.setVisibility(View.VISIBLE);
                certificatePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/user_business_pic_" + timeStamp + ".png"));
                setImage(ivCertificate, certificatePhoto.getUri());
            } else if (requestCode == 107) {
                certificatePhoto = new PhotoFile(new File(picturePath));

                try {
                    ImageUtils.compressAndGenImage(certificatePhoto.getFile().getAbsolutePath(),
                            LybApp.IMAGE_CACHE_DIR + "/user_business_pic_" + timeStamp + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tvReCertificatePic.setVisibility(View.VISIBLE);
                certificatePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/user_business_pic_" + timeStamp + ".png"));
                setImage(ivCertificate, certificatePhoto.getUri());
            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {
            File file = null;
            if (data.hasExtra("image_path")) {
                file = new File(IDCardCamera.getImagePath(data));
            }
            // A missing or empty card-camera file is ignored, leaving the current photo in place.
            if (file == null || file.length() == 0) {
                return;
            }

            if (pressImageBtn == R.id.iv_certificate) {
                certificatePhoto = new PhotoFile(file);

                try {
                    ImageUtils.compressAndGenImage(certificatePhoto.getFile().getAbsolutePath(),
                            LybApp.IMAGE_CACHE_DIR + "/user_business_pic_" + timeStamp + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tvReCertificatePic.setVisibility(View.VISIBLE);
                certificatePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/user_business_pic_" + timeStamp + ".png"));
                setImage(ivCertificate, certificatePhoto.getUri());
            } else if (pressImageBtn == R.id.iv_license) {
                licensePhoto = new PhotoFile(file);

                try {
                    ImageUtils.compressAndGenImage(licensePhoto.getFile().getAbsolutePath(),
                            LybApp.IMAGE_CACHE_DIR + "/license_image_" + timeStamp + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                licensePhoto = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/license_image_" + timeStamp + ".png"));
                setImage(ivLicense, licensePhoto.getUri());
                tvReLicensePic.setVisibility(View.VISIBLE);
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), licensePhoto.getFile(), this);
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBasebean(ShuJuBaoXingData shuJuBaoXingData) {
        etVehNum.setText(shuJuBaoXingData.getInfo_Positive().getCarNumber());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusStr(String sting) {
        if ("照片信息识别失败,请手动输入".equals(sting)) {
            showdialog();
        }
    }

    /**
     * Both buttons only dismiss the dialog, so it informs and changes no state.
     */
    private void showdialog() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")//设置dialog标题
                .setContent("照片信息识别失败,请手动输入")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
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
     * Sizes the view against tvBg like the remote pictures, then loads the local Uri with a corner
     * value of 1.
     */
    private void setImage(ImageView imageView, Uri uriID) {
        DensityUtil.changeViewSize(imageView, tvBg);
        ImageLoader.loadRoundCornerUrl(AddMyVehicleActivity.this, uriID, imageView, 1);
    }

    /**
     * The three preview helpers open ImageViewBigActivity and differ only in the extra key:
     * 'showFile' for a local path, 'url' for a stored picture name and 'FileUrl' for a local file
     * name. Empty input opens nothing.
     */
    private void bigImageFile(String fil) {
        if (!MyTextUtil.isNullOrEmpty(fil)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(AddMyVehicleActivity.this, ImageViewBigActivity.class);
            bundle.putString("showFile", fil);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Used for pictures already stored with the saved vehicle, passed by their stored name.
     */
    private void bigImage(String fil) {
        if (!MyTextUtil.isNullOrEmpty(fil)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(AddMyVehicleActivity.this, ImageViewBigActivity.class);
            bundle.putString("url", fil);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Used by the v_big_* views with the compressed file's name rather than its full path.
     */
    private void bigImageCer(String fil) {
        if (!MyTextUtil.isNullOrEmpty(fil)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(AddMyVehicleActivity.this, ImageViewBigActivity.class);
            bundle.putString("FileUrl", fil);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void onSuccessCheckVehicle(LybVehicle lybVehicle) {
        stopLoadingStatus();
        if (lybVehicle.getId() != 0) {
            lybVehicleChcek = lybVehicle;
            tvShow1.setText("车辆信息");
            etVehNum.setText(lybVehicle.getNumber());
            DensityUtil.changeViewSize(ivLicense, tvBg);
            if (licensePhoto == null) {
                ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, lybVehicle.getLicensePic(), ivLicense, 1);
            }
            if (!MyTextUtil.isNullOrEmpty(lybVehicle.getBusinessPic())) {
                DensityUtil.changeViewSize(ivCertificate, tvBg);
                if (certificatePhoto == null) {
                    ImageLoader.loadRoundCornerImageOss(AddMyVehicleActivity.this, lybVehicle.getBusinessPic(), ivCertificate, 1);
                }
            }
            etPhoneNum.setFocusable(false);
            etVehNum.setFocusable(false);
            btnAdd.setText("添加");
            etVehNum.setOnClickListener(null);
            isCheckVehicle = true;
            hideKeyBroad();
            tvCheckVehicle.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast("没有查询到该车辆信息");
        }
    }

    @Override
    public void onSuccessBind() {
        stopLoadingStatus();
        ToastUtils.showToast("添加成功");
        finish();
    }

    @Override
    public void onSuccessGetSelfCarNum(SelfCarNum carNum) {
        this.carNum = carNum;
    }
}
