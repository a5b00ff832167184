/*
 * Lets a user register a vehicle from licence data and photos, or shows an already registered
 * vehicle read-only. initEventAndData picks the mode from the "Vehicle" intent extra. In the
 * adding mode, the user can first check a plate number through the presenter;
 * onSuccessCheckVehicle then fills the form from the returned record. For each photo, onClick
 * records which image was tapped, the dialog opens the camera or album, and onActivityResult saves
 * the picture, compresses it through yasu if it is over 2 MB, shows it and uploads it.
 * upImageToOss marks each upload done with a per-photo flag. onlyCar checks the form and those
 * flags, builds the field map and passes it to the presenter; on success the screen posts an event
 * and closes.
 */
package com.talvelio.owner.ui.vehicle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.ShuJuBaoXingData;
import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.NewVechicleView;
import com.talvelio.owner.mvp.presenter.NewVechiclePresenter;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GetMsgFromPhotoToOther;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.ShuJuBaoKey;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.LicenseKeyboardUtil;
import com.talvelio.owner.views.PickerViewSelect;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Receives the photo-source choices from GetPhotoDialog through takePhoto and fromPhotoAlbum, and
 * the presenter's results through the NewVechicleView callbacks.
 */
public class VehicleDetailActivity extends BaseMvpActivity<NewVechiclePresenter> implements GetPhotoDialog.OnClick, NewVechicleView {
    public static final String TAG = "VehicleDetailActivity";
    public static final String POSTMAPTAG = "POSTMAPTAG";
    /**
     * These view fields are filled by the generated binder when ButterKnife.bind runs. They are
     * package-private so that class can assign them.
     */
    TextView tvTitle;
    ImageView ivBack;
    ImageView ivDriveFront;
    EditText etPlateNo;
    EditText etVehicleMode;
    EditText etVehicleOwn;
    EditText etVin;
    EditText etAuthOrgan;
    /**
     * The two date fields are TextViews, so they are filled by the date picker or a recognition
     * result rather than by typing.
     */
    TextView etDateReg;
    TextView etDateIssue;
    TextView tvWeight;
    EditText etWeight;
    TextView tvTon;
    EditText etTon;
    EditText etTransNo;
    Button btSubmit;
    ImageView ivBusinessCard;
    ImageView ivRoadRun;
    EditText etVehicleUseMode;
    TextView tvCheckVehicle;
    ImageView ivDriveBack;
    ImageView ivGuaXing;
    ImageView ivGuaBackXing;
    EditText etGuaPlateNo;
    RadioGroup rg_type;
    RadioButton rb_cai_you;
    RadioButton rb_lng;
    RadioButton rb_cng;
    RadioButton rb_other;

    /**
     * Local copies of the chosen photos. Each file's name is used both as the upload object name
     * and as the value sent in the submit map.
     */
    File driveFrontFile;
    File driveBackFile;
    File businessCarFile;
    File roadRunFile;
    File guaFrontFile;

    /**
     * A single picker serves both date fields; pressText tells onTimeSelect which field gets the
     * chosen date.
     */
    private TimePickerView registTimeView;


    File guaBackFile;
    /**
     * Holds the id of the image view whose photo is being picked, or -1 before any pick. It is
     * read again when the picker result or the compression finishes, so it routes the file to the
     * right slot.
     */
    int pressImageBtn = -1;
    /**
     * Holds the id of the date field that opened the picker, or -1 before either was tapped.
     */
    int pressText = -1;
    /**
     * Holds the last ordinary text field that gained focus. Tapping a plate field clears its focus
     * and hides the system keyboard before the plate keyboard opens.
     */
    EditText inputIng;
    /**
     * Holds the record returned by a plate check. It is set together with isCheckVehicle, and the
     * code reads it only while that flag is true.
     */
    LybVehicle checkLybVehicle;
    /**
     * Holds the vehicle passed in the intent. When non-null the screen is a read-only detail view:
     * submit is hidden and image taps only enlarge stored pictures.
     */
    VehicleAndDriver item;
    /**
     * Each upload flag is reset to false when a new photo is picked and set to true in the upload
     * success callback. onlyCar refuses to put a file name in the map until its flag is true.
     */
    boolean isSuccessDriveFront;
    boolean isSuccessDriveBackFile;
    boolean isSuccessBusinessCarFile;
    boolean isSuccessRoadRunFile;
    boolean isSuccessGuaFront;
    boolean isSuccessGuaBack;

    private LicenseKeyboardUtil keyboardUtil;

    /**
     * Holds the id of the plate field the plate keyboard writes into. It stays -1 until a plate
     * field is tapped, and until then keyboard output is dropped.
     */
    int cleckEd = -1;
    View.OnFocusChangeListener onFocusChangeListener;
    /**
     * Becomes true after a successful plate check. From then on, submit builds an update of the
     * checked record instead of a new registration.
     */
    boolean isCheckVehicle = false;
    /**
     * -1111 means no energy type has been chosen yet. Codes 1 to 4 match the four radio buttons in
     * order.
     */
    private int energyType = -1111;

    @Override
    protected NewVechiclePresenter createPresenter() {
        return new NewVechiclePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every view field and click listener through the generated binder. Until this runs,
        // all of those fields are null.
        ButterKnife.bind(this);

    }

    @Override
    protected void initEventAndData() {
        // The presence of this extra decides the mode. A missing extra or a null value gives the
        // adding mode.
        item = (VehicleAndDriver) getIntent().getSerializableExtra("Vehicle");
        setToolBar(tvTitle, "车辆认证", ivBack);
        if (item != null) {
            setToolBar(tvTitle, "车辆详情", ivBack);
            setVehicle(item.getVehicle());
            // Hiding the check and submit buttons leaves the detail mode with nothing that can
            // send data.
            tvCheckVehicle.setVisibility(View.GONE);
            btSubmit.setVisibility(View.GONE);
            rb_cai_you.setEnabled(false);
            rb_lng.setEnabled(false);
            rb_cng.setEnabled(false);
            rb_other.setEnabled(false);
            // Only codes 1 to 4 check a button; any other code leaves all four unchecked.
            switch (item.getVehicle().getEnergyType()) {
                case 1:
                    rb_cai_you.setChecked(true);
                    break;
                case 2:
                    rb_lng.setChecked(true);
                    break;
                case 3:
                    rb_cng.setChecked(true);
                    break;
                case 4:
                    rb_other.setChecked(true);
                    break;
            }
        } else {
            setToolBar(tvTitle, "车辆认证", ivBack);
            tvCheckVehicle.setVisibility(View.VISIBLE);
            // Only the adding mode listens for selections. The listener turns the checked button
            // id into the energy code that onlyCar sends; for example, tapping rb_lng sets
            // energyType to 2.
            rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_cai_you:
                            energyType = 1;
                            break;
                        case R.id.rb_lng:
                            energyType = 2;
                            break;
                        case R.id.rb_cng:
                            energyType = 3;
                            break;
                        case R.id.rb_other:
                            energyType = 4;
                            break;
                    }
                }
            });
        }
        // Both modes build the plate keyboard and the date picker. In detail mode onClick returns
        // before either plate keyboard can open, and the date fields are disabled by setVehicle.
        initCarNum();
        initTimeChoose();

    }

    /**
     * Shared by the detail mode and a successful plate check. It fills every text field and loads
     * the stored pictures, then disables the fields and the energy buttons so the record's values
     * are shown as they are.
     */
    private void setVehicle(LybVehicle vehicle) {

        rb_cai_you.setEnabled(false);
        rb_lng.setEnabled(false);
        rb_cng.setEnabled(false);
        rb_other.setEnabled(false);
        etPlateNo.setText(vehicle.getNumber());
        etVehicleMode.setText(vehicle.getType());
        etVehicleOwn.setText(vehicle.getOwner());
        etVin.setText(vehicle.getVin());
        etAuthOrgan.setText(vehicle.getCertificationUnit());
        etDateReg.setText(vehicle.getRegisterTime());
        // A trailing midnight time is stripped from the issue date, and the change is written back
        // into the vehicle object. For example, "yyyy-MM-dd 00:00:00" becomes "yyyy-MM-dd " with a
        // trailing space, which the trim in onlyCar later drops.
        if (vehicle.getIssuedTime() != null) {
            if (vehicle.getIssuedTime().contains("00:00:00")) {
                vehicle.setIssuedTime(vehicle.getIssuedTime().replace("00:00:00", ""));

            }
        }
        etVehicleUseMode.setText(vehicle.getUseCharacter());
        etDateIssue.setText(vehicle.getIssuedTime());
        etWeight.setText(vehicle.getVehicleTonnage());
        etTon.setText(vehicle.getTonnage());
        etTransNo.setText(vehicle.getRoadTransportCertificateNumber());
        etGuaPlateNo.setText(vehicle.getTrailerNumber());
        // The front licence picture is always requested. The other pictures are loaded only when
        // their names are non-empty, so empty slots keep their layout image.
        ImageLoader.loadRoundCornerImageOss(this, vehicle.getLicensePic(), ivDriveFront, 1);
        if (!TextUtils.isEmpty(vehicle.getDrivingLicenseBackPic())) {
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getDrivingLicenseBackPic(), ivDriveBack, 1);
        }
        if (!TextUtils.isEmpty(vehicle.getBusinessPic())) {
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getBusinessPic(), ivBusinessCard, 1);
        }
        if (!TextUtils.isEmpty(vehicle.getRoadTransportCertificatePic())) {
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getRoadTransportCertificatePic(), ivRoadRun, 1);
        }
        if (!TextUtils.isEmpty(vehicle.getTrailerLicenseFrontPic())) {
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getTrailerLicenseFrontPic(), ivGuaXing, 1);
        }
        if (!TextUtils.isEmpty(vehicle.getTrailerLicenseBackPic())) {
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getTrailerLicenseBackPic(), ivGuaBackXing, 1);
        }

        // After a plate check the plate field stays editable. onlyCar then refuses to submit
        // unless it still equals the checked record's number.
        if (!isCheckVehicle) {
            etPlateNo.setEnabled(false);
        }

        etVehicleMode.setEnabled(false);
        etVehicleUseMode.setEnabled(false);
        etVehicleOwn.setEnabled(false);
        etVin.setEnabled(false);
        etAuthOrgan.setEnabled(false);
        etDateReg.setEnabled(false);
        etDateIssue.setEnabled(false);
        etWeight.setEnabled(false);
        etTon.setEnabled(false);
        etTransNo.setEnabled(false);
        // Same code-to-button mapping as initEventAndData. This copy is what sets the energy
        // button after a plate check.
        switch (vehicle.getEnergyType()) {
            case 1:
                rb_cai_you.setChecked(true);
                break;
            case 2:
                rb_lng.setChecked(true);
                break;
            case 3:
                rb_cng.setChecked(true);
                break;
            case 4:
                rb_other.setChecked(true);
                break;
        }
    }

    /**
     * Builds a centred date picker with a custom layout. Only the confirm button passes the wheel
     * selection on to onTimeSelect; both cancel controls just close the picker.
     */
    private void initTimeChoose() {

        registTimeView = PickerViewSelect.centerTimePicker(this, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ((TextView) v.findViewById(R.id.tv_my_title)).setText("选择时间");
                TextView btn_sure = (TextView) v.findViewById(R.id.btn_sure);
                TextView btn_cancel1 = (TextView) v.findViewById(R.id.btn_cancel1);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel values to the OnTimeSelectListener.
                        // It has to run before dismiss, or the choice is lost.
                        registTimeView.returnData();
                        registTimeView.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        registTimeView.dismiss();
                    }
                });
                btn_cancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        registTimeView.dismiss();
                    }
                });

            }
        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is written only to the field named by pressText, in yyyy-MM-dd form,
                // which is the form onlyCar's date check expects.
                if (pressText == R.id.et_date_reg) {
                    etDateReg.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                }
                if (pressText == R.id.et_date_issue) {
                    etDateIssue.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                }
            }
        });
    }


    /**
     * Sets up two input paths. Ordinary text fields use the system keyboard, and focusing any of
     * them closes the plate keyboard. Plate text comes from LicenseKeyboardUtil and goes to the
     * field named by cleckEd.
     */
    private void initCarNum() {
        onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                // Only gaining focus is recorded, so inputIng always refers to the last field the
                // user entered.
                if (hasFocus) {
                    inputIng = (EditText) v;
                }
            }
        };
        etVehicleMode.setOnFocusChangeListener(onFocusChangeListener);
        etVehicleOwn.setOnFocusChangeListener(onFocusChangeListener);
        etVin.setOnFocusChangeListener(onFocusChangeListener);
        etAuthOrgan.setOnFocusChangeListener(onFocusChangeListener);
        etWeight.setOnFocusChangeListener(onFocusChangeListener);
        etTon.setOnFocusChangeListener(onFocusChangeListener);
        etTransNo.setOnFocusChangeListener(onFocusChangeListener);
        keyboardUtil = new LicenseKeyboardUtil(this, new LicenseKeyboardUtil.LicenseKeyClick() {

            @Override
            public void returnString(String plateNo) {
                // Null or empty key output is ignored, so a field is never cleared from here.
                if (plateNo != null && plateNo.length() > 0) {
                    // The "其他" key writes nothing. It clears the keyboard's collected characters
                    // and switches back from the letter panel to the province panel.
                    if (plateNo.equals("其他")) {
                        keyboardUtil.list.clear();
                        keyboardUtil.provinceView.setVisibility(View.VISIBLE);
                        keyboardUtil.letterView.setVisibility(View.GONE);
                        return;
                    }
                    switch (cleckEd) {
                        case R.id.et_gua_plate_no:
                            etGuaPlateNo.setText(plateNo);
                            // Moves the cursor to the end of the new text. The trimmed length is
                            // never longer than the text, so the position is always within bounds.
                            etGuaPlateNo.setSelection(etGuaPlateNo.getText().toString().trim().length());
                            break;
                        case R.id.et_plate_no:
                            etPlateNo.setText(plateNo);
                            etPlateNo.setSelection(etPlateNo.getText().toString().trim().length());
                            break;
                    }
                }
            }

            @Override
            public void ok() {
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of ShuJuBaoXingData results once the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views. The plate comes from the back page and
     * is then replaced by the front page's value when that is non-empty. The other fields are
     * overwritten even with empty values, replacing anything typed before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShuJuBaoXingData xingData) {
        if (!TextUtils.isEmpty(xingData.getInfo_negative().getCarNumber())) {
            etPlateNo.setText(xingData.getInfo_negative().getCarNumber());
        }
        if (!TextUtils.isEmpty(xingData.getInfo_Positive().getCarNumber())) {
            etPlateNo.setText(xingData.getInfo_Positive().getCarNumber());
        }
        etVehicleMode.setText(xingData.getInfo_Positive().getCarType());
        etVehicleOwn.setText(xingData.getInfo_Positive().getOwner());
        etVin.setText(xingData.getInfo_Positive().getVin());
        etDateReg.setText(xingData.getInfo_Positive().getRegister_date());
        etDateIssue.setText(xingData.getInfo_Positive().getIssue_date());
        etWeight.setText(xingData.getInfo_negative().getLoad_weight());
        etVehicleUseMode.setText(xingData.getInfo_Positive().getUse_Property());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no intent, so nothing changes.
        if (data == null) {
            return;
        }
        // Two result shapes are accepted: a path under "data", or an "image_path" result read
        // through IDCardCamera. If both are present the second wins, and if neither is present the
        // method stops.
        String imagePath = "";
        if (data.hasExtra("data")) {
            imagePath = data.getStringExtra("data");
        }
        if (data.hasExtra("image_path")) {
            imagePath = IDCardCamera.getImagePath(data);
        }
        if ("".equals(imagePath)) {
            return;
        }
        File file = new File(imagePath);
        Bitmap smallBitmap;
        String fileName;
        // The timestamp makes each saved copy, and therefore its upload object name, distinct. For
        // example, a front-licence pick becomes "/driver_front" followed by the milliseconds and
        // ".PNG" inside the image cache directory.
        long timeMillis = System.currentTimeMillis();
        // The branch is chosen by the image last tapped, not by the request code, so both the
        // camera and the album results take the same path.
        switch (pressImageBtn) {
            case R.id.iv_drive_front:
                fileName = "/driver_front" + timeMillis + ".PNG";
                smallBitmap = ImageUtils.FileToBitmap(file);
                driveFrontFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, smallBitmap);
                // The flag is cleared before any upload starts, so a submit made during the upload
                // cannot send the new name early.
                isSuccessDriveFront = false;
                ImageLoader.loadRoundCornerImageFromFile(getBaseContext(), driveFrontFile, ivDriveFront, 1);
                // The limit is 1024 * 1024 * 2 = 2,097,152 bytes. A larger file goes to yasu,
                // which shows and uploads it itself once it is small enough, so this branch stops
                // here.
                if (driveFrontFile.length() > 1024 * 1024 * 2) {
                    yasu(getBaseContext(), driveFrontFile);
                    break;
                }
                ImageLoader.loadRoundCornerImageFromFile(getBaseContext(), driveFrontFile, ivDriveFront, 1);
                // Only the front licence photo is sent for recognition. Its fields come back later
                // through the EventBus subscriber.
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), driveFrontFile, VehicleDetailActivity.this);
                upImageToOss(driveFrontFile, R.id.iv_drive_front);
                break;
            case R.id.iv_drive_back:
                fileName = "/driveBack" + timeMillis + ".PNG";
                smallBitmap = ImageUtils.FileToBitmap(file);
                driveBackFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, smallBitmap);
                isSuccessDriveBackFile = false;
                // Same size rule as the front photo. The preview is shown only after the size
                // check, so an oversized picture appears once yasu finishes.
                if (driveBackFile.length() > 1024 * 1024 * 2) {
                    yasu(getBaseContext(), driveBackFile);
                    break;
                }
                ImageLoader.loadRoundCornerImageFromFile(this, driveBackFile, ivDriveBack, 1);
                upImageToOss(driveBackFile, R.id.iv_drive_back);

                break;
            case R.id.iv_business_card:
                fileName = "/businessCard" + timeMillis + ".PNG";
                smallBitmap = ImageUtils.FileToBitmap(file);
                businessCarFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, smallBitmap);
                isSuccessBusinessCarFile = false;
                if (businessCarFile.length() > 1024 * 1024 * 2) {
                    yasu(getBaseContext(), businessCarFile);
                    break;
                }
                ImageLoader.loadRoundCornerImageFromFile(this, businessCarFile, ivBusinessCard, 1);
                upImageToOss(businessCarFile, R.id.iv_business_card);
                break;
            case R.id.iv_road_run:
                fileName = "/roadRun" + timeMillis + ".PNG";
                smallBitmap = ImageUtils.FileToBitmap(file);
                roadRunFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, smallBitmap);
                isSuccessRoadRunFile = false;
                if (roadRunFile.length() > 1024 * 1024 * 2) {
                    yasu(getBaseContext(), roadRunFile);
                    break;
                }
                ImageLoader.loadRoundCornerImageFromFile(this, roadRunFile, ivRoadRun, 1);
                upImageToOss(roadRunFile, R.id.iv_road_run);

                break;
            case R.id.iv_gua_xing:
                fileName = "/guaXingFront" + timeMillis + ".PNG";
                smallBitmap = ImageUtils.FileToBitmap(file);
                guaFrontFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, smallBitmap);
                isSuccessGuaFront = false;
                if (guaFrontFile.length() > 1024 * 1024 * 2) {
                    yasu(getBaseContext(), guaFrontFile);
                    break;
                }
                ImageLoader.loadRoundCornerImageFromFile(this, guaFrontFile, ivGuaXing, 1);
                upImageToOss(guaFrontFile, R.id.iv_gua_xing);

                break;
            case R.id.iv_gua_back_xing:
                fileName = "/guaXingBack" + timeMillis + ".PNG";
                smallBitmap = ImageUtils.FileToBitmap(file);
                guaBackFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, smallBitmap);
                isSuccessGuaBack = false;

                if (guaBackFile.length() > 1024 * 1024 * 2) {
                    yasu(getBaseContext(), guaBackFile);
                    break;
                }
                ImageLoader.loadRoundCornerImageFromFile(this, guaBackFile, ivGuaBackXing, 1);
                upImageToOss(guaBackFile, R.id.iv_gua_back_xing);


                break;
        }
    }


    /**
     * The two request codes differ, but onActivityResult does not check them.
     */
    @Override
    public void takePhoto() {
        TakePhotoActivity.takePhoto(this, 9527);
    }

    @Override
    public void fromPhotoAlbum() {
        TakePhotoActivity.photoAlbum(this, 7295);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vehicle_detail;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }


    /**
     * Single click handler for all bound views. It closes the plate keyboard first, so tapping
     * anything else dismisses it.
     */
    public void onClick(View view) {
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboard();
        }
        switch (view.getId()) {
            case R.id.iv_tip_vehicle_mode:
                ToastUtils.showToast("请在行驶证主页，第一行第二列查看");
                break;
            case R.id.iv_tip_date_reg:
                ToastUtils.showToast("请在行驶证主页，第七行第一列查看");
                break;
            case R.id.iv_tip_date_issue:
                ToastUtils.showToast("请在行驶证主页，第七行第二列查看");
                break;
            case R.id.iv_tip_weight:
                ToastUtils.showToast("请在行驶证副页，第四行第二列查看");
                break;
            case R.id.iv_tip_ton:
                ToastUtils.showToast("请在行驶证副页，第三行第一列查看");
                break;
            // cleckEd is set before the detail-mode return. The focused text field is then cleared
            // and the system keyboard hidden, so the two keyboards never show together.
            case R.id.et_plate_no:
                cleckEd = R.id.et_plate_no;
                if (item != null) {
                    return;
                }
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                if (inputIng != null) {
                    inputIng.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputIng.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (keyboardUtil != null) {
                    keyboardUtil.showKeyboard();
                }
                break;
            case R.id.et_gua_plate_no:
                cleckEd = R.id.et_gua_plate_no;
                if (item != null) {
                    return;
                }
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                if (inputIng != null) {
                    inputIng.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputIng.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (keyboardUtil != null) {
                    keyboardUtil.showKeyboard();
                }
                break;
            // After a plate check, this image and the road and business images only enlarge the
            // record's pictures. The back licence and trailer images can still be replaced.
            case R.id.iv_drive_front:
                if (isCheckVehicle) {
                    if (!TextUtils.isEmpty(checkLybVehicle.getLicensePic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, checkLybVehicle.getLicensePic());
                    }
                    return;
                }
                // In the adding mode the tapped id is remembered and the photo-source dialog
                // opens. In detail mode the stored picture opens enlarged when there is one.
                if (item == null) {
                    pressImageBtn = R.id.iv_drive_front;
                    GetPhotoDialog.getImageDialogIsOther(VehicleDetailActivity.this, this);
                } else {
                    if (!TextUtils.isEmpty(item.getVehicle().getLicensePic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getLicensePic());
                    }
                }
                break;
            case R.id.iv_drive_back:
                if (item == null) {
                    pressImageBtn = R.id.iv_drive_back;
                    GetPhotoDialog.getImageDialogIsOther(VehicleDetailActivity.this, this);
                } else {
                    if (!TextUtils.isEmpty(item.getVehicle().getDrivingLicenseBackPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getDrivingLicenseBackPic());
                    }
                }
                break;

            case R.id.iv_gua_xing:
                if (item == null) {
                    pressImageBtn = R.id.iv_gua_xing;
                    GetPhotoDialog.getImageDialogIsOther(VehicleDetailActivity.this, this);
                } else {
                    if (!TextUtils.isEmpty(item.getVehicle().getTrailerLicenseFrontPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getTrailerLicenseFrontPic());
                    }
                }
                break;
            case R.id.iv_gua_back_xing:
                if (item == null) {
                    pressImageBtn = R.id.iv_gua_back_xing;
                    GetPhotoDialog.getImageDialogIsOther(VehicleDetailActivity.this, this);
                } else {
                    if (!TextUtils.isEmpty(item.getVehicle().getTrailerLicenseBackPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getTrailerLicenseBackPic());
                    }
                }
                break;
            case R.id.iv_road_run:
                if (isCheckVehicle) {
                    if (!TextUtils.isEmpty(checkLybVehicle.getRoadTransportCertificatePic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, checkLybVehicle.getRoadTransportCertificatePic());
                    }
                    return;
                }
                if (item == null) {
                    pressImageBtn = R.id.iv_road_run;
                    GetPhotoDialog.getImageDialogIsOther(VehicleDetailActivity.this, this);
                } else {
                    if (!TextUtils.isEmpty(item.getVehicle().getRoadTransportCertificatePic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getRoadTransportCertificatePic());
                    }
                }

                break;
            case R.id.iv_business_card:
                if (isCheckVehicle) {
                    if (!TextUtils.isEmpty(checkLybVehicle.getBusinessPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, checkLybVehicle.getBusinessPic());
                    }
                    return;
                }
                if (item == null) {
                    pressImageBtn = R.id.iv_business_card;
                    GetPhotoDialog.getImageDialogIsOther(VehicleDetailActivity.this, this);
                } else {
                    if (!TextUtils.isEmpty(item.getVehicle().getBusinessPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getBusinessPic());
                    }
                }

                break;
            // The field is remembered before the picker is shown so that onTimeSelect knows where
            // to write.
            case R.id.et_date_reg:
                if (registTimeView != null) {
                    pressText = R.id.et_date_reg;
                    registTimeView.show();
                }
                break;
            case R.id.et_date_issue:
                if (registTimeView != null) {
                    pressText = R.id.et_date_issue;
                    registTimeView.show();
                }
                break;
            // An empty or blank plate is rejected locally. Otherwise the trimmed plate goes to the
            // presenter, and the answer arrives in onSuccessCheckVehicle.
            case R.id.tv_check_vehicle:
                if (TextUtils.isEmpty(etPlateNo.getText().toString().trim())) {
                    ToastUtils.showToast("请输入车牌号");
                    return;
                }
                presenter.checkVehicle(etPlateNo.getText().toString().trim());
                break;
            case R.id.bt_submit:
                onlyCar();
                break;

        }
    }

    /**
     * Checks the form in a fixed order and fills a map for presenter.newVehicle. Every early
     * return either shows a message or starts a missing upload. The upload callback does not
     * resubmit, so the user must press submit again once the upload finishes.
     */
    private void onlyCar() {
        Map<String, String> map = new HashMap<>();
        // After a plate check, the picture names come from the server record, so no local files
        // are needed, and the plate must still be the one checked. A record with no
        // back-of-licence picture takes the one picked here, once it has uploaded.
        if (isCheckVehicle) {
            // The comparison is exact after trimming, so any edit to the plate after a check, even
            // a case change, blocks the submit.
            if (!etPlateNo.getText().toString().trim().equals(checkLybVehicle.getNumber())) {
                ToastUtils.showToast("请重新查询车辆");
                return;
            }
            // The record id is sent in this branch only, alongside the record's own picture names.
            map.put("id", checkLybVehicle.getId() + "");
            map.put("licensePic", checkLybVehicle.getLicensePic());
            if (TextUtils.isEmpty(checkLybVehicle.getDrivingLicenseBackPic())) {
                if (driveBackFile == null) {
                    ToastUtils.showToast("没有行驶证副业，请拍照添加");
                    return;
                }
                if (!isSuccessDriveBackFile) {
                    upImageToOss(driveBackFile, R.id.iv_drive_back);
                    return;
                }
                map.put("drivingLicenseBackPic", driveBackFile.getName());
            } else {
                map.put("drivingLicenseBackPic", checkLybVehicle.getDrivingLicenseBackPic());
            }
            // In this branch the energy code comes from the record, and the radio buttons are
            // ignored.
            map.put("energyType",  checkLybVehicle.getEnergyType()+"");

        } else {
            // Both licence sides are required in the adding mode. The front is checked and
            // uploaded first, so a missing back is reported only after the front has uploaded.
            if (driveFrontFile == null) {
                ToastUtils.showToast("请行驶证正副业一起上传");
                return;
            }
            if (!isSuccessDriveFront) {
                upImageToOss(driveFrontFile, R.id.iv_drive_front);
                return;
            }
            map.put("licensePic", driveFrontFile.getName());
            if (driveBackFile == null) {
                ToastUtils.showToast("请行驶证正副业一起上传");
                return;
            }
            if (!isSuccessDriveBackFile) {
                upImageToOss(driveBackFile, R.id.iv_drive_back);
                return;
            }
            map.put("drivingLicenseBackPic", driveBackFile.getName());
        }

        // The field's hint text is reused as the message, so the hint must be set in the layout.
        if (TextUtils.isEmpty(etPlateNo.getText().toString().trim())) {
            ToastUtils.showToast(etPlateNo.getHint().toString().trim());
            return;
        }
        map.put("number", etPlateNo.getText().toString().trim());
        // -1111 is the unchosen marker. A code of 1 to 4 from the radio listener is sent as text,
        // for example "2".
        if (!isCheckVehicle) {
            if (energyType == -1111) {
                ToastUtils.showToast("请选择能源类型");
                return;
            } else {
                map.put("energyType", energyType + "");
            }
        }
        // Optional text fields are added only when non-empty after trimming, so blank fields leave
        // their key out of the map.
        if (!TextUtils.isEmpty(etVehicleMode.getText().toString().trim())) {
            map.put("type", etVehicleMode.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etVehicleOwn.getText().toString().trim())) {
            map.put("owner", etVehicleOwn.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etVin.getText().toString().trim())) {
            map.put("vin", etVin.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAuthOrgan.getText().toString().trim())) {
            map.put("certificationUnit", etAuthOrgan.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etDateReg.getText().toString().trim())) {

            // The date is tested by parsing it with " 00:00:00" appended; the parsed value is
            // thrown away. Any exception counts as a bad date and stops the submit.
            try {
                DateUtils.convertTimeToLong(etDateReg.getText().toString().trim() + " 00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("请选择正确的时间");
                return;
            }
            map.put("registerTime", etDateReg.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etVehicleUseMode.getText().toString().trim())) {
            map.put("useCharacter", etVehicleUseMode.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etDateIssue.getText().toString().trim())) {
            // These five fixed words are accepted as the issue date without parsing. Any other
            // text must parse as a date, and either way the trimmed text is what is sent.
            if (etDateIssue.getText().toString().trim().equals("长期")
                    || etDateIssue.getText().toString().trim().equals("十年")
                    || etDateIssue.getText().toString().trim().equals("六年")
                    || etDateIssue.getText().toString().trim().equals("10年")
                    || etDateIssue.getText().toString().trim().equals("6年")) {
                map.put("issuedTime", etDateIssue.getText().toString().trim());
            } else {
                try {
                    DateUtils.convertTimeToLong(etDateIssue.getText().toString().trim() + " 00:00:00");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("请选择正确的时间");
                    return;
                }
            }
            map.put("issuedTime", etDateIssue.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etWeight.getText().toString().trim())) {
            map.put("vehicleTonnage", etWeight.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etTon.getText().toString().trim())) {
            map.put("tonnage", etTon.getText().toString().trim());
        }

        // A checked record keeps its own business and road-transport picture names. The adding
        // branch below requires a road-transport photo and number, while trailer photos are
        // optional but, once chosen, must finish uploading.
        if (isCheckVehicle) {
            map.put("businessPic", checkLybVehicle.getBusinessPic());
            map.put("roadTransportCertificatePic", checkLybVehicle.getRoadTransportCertificatePic());
        } else {
            if (roadRunFile == null) {
                ToastUtils.showToast("请选择道路运输证照片");
                return;
            }
            if (!isSuccessRoadRunFile) {
                upImageToOss(roadRunFile, R.id.iv_road_run);
                return;
            }
            map.put("roadTransportCertificatePic", roadRunFile.getName());
            if (TextUtils.isEmpty(etTransNo.getText().toString().trim())) {
                ToastUtils.showToast(etTransNo.getHint().toString().trim());
                return;
            }
            map.put("roadTransportCertificateNumber", etTransNo.getText().toString().trim());
            if (!TextUtils.isEmpty(etGuaPlateNo.getText().toString().trim())) {
                map.put("trailerNumber", etGuaPlateNo.getText().toString().trim());
            }
            if (guaFrontFile != null) {
                if (!isSuccessGuaFront) {
                    upImageToOss(guaFrontFile, R.id.iv_gua_xing);
                    return;
                }
                map.put("trailerLicenseFrontPic", guaFrontFile.getName());
            }
            if (guaBackFile != null) {
                if (!isSuccessGuaBack) {
                    upImageToOss(guaBackFile, R.id.iv_gua_back_xing);
                    return;
                }
                map.put("trailerLicenseBackPic", guaBackFile.getName());
            }

        }
        // The loading state started here is ended in onSuccessnewVehicle.
        presenter.newVehicle(map);
        startLoadingStatus("提交信息中");
    }

    // Compresses again until the file is small enough, then shows and uploads it
    private void yasu(final Context context, final File imagePath) {


        // Luban compresses the file; ignoreBy(100) leaves files under 100 KB as they are. The
        // result is routed by pressImageBtn as it stands when compression finishes, so a pick
        // started in the meantime receives it.
        Luban.with(context)
                .load(imagePath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        // This limit is 2,000,000 bytes, slightly below the 2,097,152 used in
                        // onActivityResult. For example, a 2,050,000-byte file skips compression
                        // there but would be compressed again here, with each pass feeding the
                        // previous result back in.
                        if (file.length() > 2000000L) {
                            yasu(context, file);
                        } else {
                            switch (pressImageBtn) {
                                case R.id.iv_drive_front:

                                    driveFrontFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(VehicleDetailActivity.this, driveFrontFile, ivDriveFront, 1);
                                    // As in onActivityResult, only the front licence is sent for
                                    // recognition, now using the compressed file.
                                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), driveFrontFile, VehicleDetailActivity.this);
                                    upImageToOss(driveFrontFile, R.id.iv_drive_front);

                                    break;
                                case R.id.iv_drive_back:
                                    driveBackFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(VehicleDetailActivity.this, driveBackFile, ivDriveBack, 1);
                                    upImageToOss(driveBackFile, R.id.iv_drive_back);
                                    break;
                                case R.id.iv_business_card:
                                    businessCarFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(VehicleDetailActivity.this, businessCarFile, ivBusinessCard, 1);
                                    upImageToOss(businessCarFile, R.id.iv_business_card);
                                    break;
                                case R.id.iv_road_run:
                                    roadRunFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(VehicleDetailActivity.this, roadRunFile, ivRoadRun, 1);
                                    upImageToOss(roadRunFile, R.id.iv_road_run);
                                    break;
                                case R.id.iv_gua_xing:
                                    guaFrontFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(VehicleDetailActivity.this, guaFrontFile, ivGuaXing, 1);
                                    upImageToOss(guaFrontFile, R.id.iv_gua_xing);
                                    break;
                                case R.id.iv_gua_back_xing:
                                    guaBackFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(VehicleDetailActivity.this, guaBackFile, ivGuaBackXing, 1);
                                    upImageToOss(guaBackFile, R.id.iv_gua_back_xing);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a message is shown. The field still holds the uncompressed copy
                        // with its flag false, so the next submit uploads that copy.
                        ToastUtils.showToast("图片处理出错");
                    }
                }).launch();
    }


    /**
     * Uploads under the file's own name, which is the name onlyCar later sends. Success sets the
     * flag for the given view id. On failure the flag stays false, so the next submit starts the
     * upload again.
     */
    private void upImageToOss(File file, final int type) {
        UploadFieToOssUtils.uploadFile(file, new IUploadListener() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                switch (type) {
                    case R.id.iv_drive_front:
                        isSuccessDriveFront = true;
                        break;
                    case R.id.iv_drive_back:
                        isSuccessDriveBackFile = true;
                        break;
                    case R.id.iv_business_card:
                        isSuccessBusinessCarFile = true;
                        break;
                    case R.id.iv_road_run:
                        isSuccessRoadRunFile = true;
                        break;
                    case R.id.iv_gua_xing:
                        isSuccessGuaFront = true;
                        break;
                    case R.id.iv_gua_back_xing:
                        isSuccessGuaBack = true;
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        }, file.getName());
    }


    @Override
    public void showErr() {

    }

    @Override
    public void onSuccessGetVehicle() {
        stopLoadingStatus();
    }

    /**
     * Posts the plain string "AddMyVehicleActivity" for any String subscriber to react to, then
     * closes the screen.
     */
    @Override
    public void onSuccessnewVehicle() {
        stopLoadingStatus();
        ToastUtils.showToast("添加成功");
        EventBus.getDefault().post("AddMyVehicleActivity");
        finish();
    }

    /**
     * The flag is set before setVehicle runs so the plate field stays editable. The check button
     * stays visible so that another plate can be checked.
     */
    @Override
    public void onSuccessCheckVehicle(LybVehicle checkedVehicle) {
        isCheckVehicle = true;
        this.checkLybVehicle = checkedVehicle;
        setVehicle(checkedVehicle);
        tvCheckVehicle.setVisibility(View.VISIBLE);
    }
}
