/*
 * Screen for adding a vehicle, or for showing one read-only when a VehicleAndDriver arrives in the
 * "Vehicle" extra. In add mode the user types the plate on a custom plate keyboard and can look it
 * up through the presenter's checkVehicle. The user also picks photos for six document slots; each
 * photo goes through onActivityResult, optional compression in yasu, and upImageToOss, which flips
 * the slot's success flag. Submit runs onlyCar, which checks the form field by field and then
 * either starts an upload still pending and stops, or sends a map of field names to values to
 * presenter.newVehicle. Shared state links these steps: pressImageBtn names the slot being filled,
 * pressText the date field the single picker writes to, cleckEd the plate field the keyboard
 * writes to, and isCheckVehicle with checkLybVehicle switches onlyCar and the image taps over to a
 * looked-up record.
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
 * 增加车辆
 */
public class NewVechicleActivity extends BaseMvpActivity<NewVechiclePresenter> implements GetPhotoDialog.OnClick, NewVechicleView {
    public static final String POSTMAPTAG = "POSTMAPTAG";
    public static final String TAG = "NewVechicleActivity";

    TextView tvTitle;
    ImageView ivBack;
    ImageView ivDriveFront;
    EditText etPlateNo;
    EditText etVehicleMode;
    EditText etVehicleOwn;
    EditText etVin;
    EditText etAuthOrgan;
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
    EditText etGuaPlateNo;
    ImageView ivGuaBackXing;
    /**
     * View id of the photo slot whose picker dialog was opened last. onActivityResult and the
     * compression callback in yasu both route the new picture by this value; -1 means no slot has
     * been chosen yet.
     */
    int pressImageBtn = -1;//点击了哪个Image
    /**
     * View id of the date field that opened the shared time picker. onTimeSelect writes only to
     * the field whose id matches, so -1 leaves both date fields untouched.
     */
    int pressText = -1;//点击了哪个text
    /**
     * Id of the plate field (main or trailer) tapped last. The plate keyboard's returnString
     * writes its text into that field; any other value, including -1, makes it drop the text.
     */
    int cleckEd = -1;
    RadioGroup rg_type;
    RadioButton rb_cai_you;
    RadioButton rb_lng;
    RadioButton rb_cng;
    RadioButton rb_other;

    /**
     * One picker serves both the registration date and the issue date. Which field it fills is
     * decided by pressText at the moment a date is selected.
     */
    private TimePickerView registTimeView;

    /**
     * Non-null only when the screen was opened with a "Vehicle" extra. It then marks detail mode:
     * onClick shows stored pictures instead of picking new ones, and it returns early on plate
     * taps.
     */
    VehicleAndDriver item;

    @Override
    protected NewVechiclePresenter createPresenter() {
        return new NewVechiclePresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind needs the activity's content view already set, so it follows
        // super.onCreate. Until it runs, every view field above is null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {

        // A missing extra gives null here, which selects add mode for the rest of the screen's
        // life.
        item = (VehicleAndDriver) getIntent().getSerializableExtra("Vehicle");

        // The add-mode title is set first and then overwritten with the detail title when item is
        // present.
        setToolBar(tvTitle, "车辆认证", ivBack);
        if (item != null) {
            setToolBar(tvTitle, "车辆详情", ivBack);
            setVehicle(item.getVehicle());
            tvCheckVehicle.setVisibility(View.GONE);
            btSubmit.setVisibility(View.GONE);
            rb_cai_you.setEnabled(false);
            rb_lng.setEnabled(false);
            rb_cng.setEnabled(false);
            rb_other.setEnabled(false);
            // Energy codes map 1 to rb_cai_you, 2 to rb_lng, 3 to rb_cng and 4 to rb_other. Any
            // other code leaves no button checked. setVehicle repeats the same mapping.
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
            // Only add mode tracks the radio group. The listener turns the checked button back
            // into the same 1 to 4 code in energyType, which onlyCar sends when no looked-up
            // record is in use. The setChecked calls in setVehicle also fire this listener.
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

        // Both helpers run in either mode. In detail mode, onClick returns before the plate
        // keyboard opens, and setVehicle disables the date fields.
        initCarNum();
        initTimeChoose();
    }

    /**
     * Fills the form from a server record and locks the fields; it is used both for detail mode
     * and for the record returned by a plate lookup. It reads isCheckVehicle, so a caller must set
     * that flag first for the plate to stay editable.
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

        // Strips the midnight time from the issue date before it is shown: "yyyy-MM-dd 00:00:00"
        // becomes "yyyy-MM-dd " with a trailing space, which the trim in onlyCar removes. The
        // change is written back into the vehicle object itself.
        if (vehicle.getIssuedTime() != null && vehicle.getIssuedTime().contains("00:00:00")) {
            vehicle.setIssuedTime(vehicle.getIssuedTime().replace("00:00:00", ""));
        }
        etVehicleUseMode.setText(vehicle.getUseCharacter());
        etDateIssue.setText(vehicle.getIssuedTime());
        etWeight.setText(vehicle.getVehicleTonnage());
        etTon.setText(vehicle.getTonnage());
        etTransNo.setText(vehicle.getRoadTransportCertificateNumber());
        etGuaPlateNo.setText(vehicle.getTrailerNumber());
        // The licence front picture is loaded without an emptiness check. The five pictures below
        // are skipped when the record has no path for them.
        ImageLoader.loadRoundCornerImageOss(this, vehicle.getLicensePic(), ivDriveFront, 1);
        if (!TextUtils.isEmpty(vehicle.getDrivingLicenseBackPic()))
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getDrivingLicenseBackPic(), ivDriveBack, 1);
        if (!TextUtils.isEmpty(vehicle.getBusinessPic()))
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getBusinessPic(), ivBusinessCard, 1);
        if (!TextUtils.isEmpty(vehicle.getRoadTransportCertificatePic()))
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getRoadTransportCertificatePic(), ivRoadRun, 1);
        if (!TextUtils.isEmpty(vehicle.getTrailerLicenseFrontPic()))
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getTrailerLicenseFrontPic(), ivGuaXing, 1);
        if (!TextUtils.isEmpty(vehicle.getTrailerLicenseBackPic()))
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getTrailerLicenseBackPic(), ivGuaBackXing, 1);

        // After a lookup the plate stays editable, so the user can correct it and look up again.
        // onlyCar rejects a submit whose plate no longer matches the looked-up record.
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

    private void initTimeChoose() {

        //时间选择器
        registTimeView = PickerViewSelect.centerTimePicker(this, new CustomListener() {
            // Wires the picker's own title and buttons. The confirm button hands the wheel's
            // current date to the select listener and then closes; the cancel button and the close
            // icon only dismiss.
            @Override
            public void customLayout(View v) {

                ((TextView) (v.findViewById(R.id.tv_my_title))).setText("选择时间");
                TextView mTv_sure = (TextView) v.findViewById(R.id.btn_sure);
                TextView mbtn_cancle = (TextView) v.findViewById(R.id.btn_cancel1);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                mTv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                mbtn_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        registTimeView.dismiss();

                    }
                });
            }
        }, new TimePickerView.OnTimeSelectListener() {
            // Writes the chosen date in DateUtils.FORMAT_yyyy_MM_dd. onlyCar later validates the
            // text by parsing it with " 00:00:00" appended.
            @Override
            public void onTimeSelect(Date date, View v) {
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
     * Shared by the seven ordinary text fields. Any focus change hides the plate keyboard, and
     * gaining focus records the field in inputIng, so a later plate tap can clear that focus and
     * close the system keyboard.
     */
    View.OnFocusChangeListener onFocusChangeListener;

    /**
     * 选择车牌
     */
    private void initCarNum() {
        onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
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
        // The plate keyboard delivers text through returnString and closes through ok. Each piece
        // of text goes to whichever plate field cleckEd names.
        keyboardUtil = new LicenseKeyboardUtil(this, new LicenseKeyboardUtil.LicenseKeyClick() {
            @Override
            public void returnString(String str) {

                if (str != null && str.length() > 0) {
                    // "其他" is a control key rather than plate text: it empties the keyboard's list
                    // and switches back to the province view.
                    if (str.equals("其他")) {
                        keyboardUtil.list.clear();
                        keyboardUtil.provinceView.setVisibility(View.VISIBLE);
                        keyboardUtil.letterView.setVisibility(View.GONE);
                    } else {
                        switch (cleckEd) {
                            case R.id.et_plate_no:
                                etPlateNo.setText(str);
                                // The cursor is placed at the trimmed text length, that is, after
                                // the last non-space character.
                                etPlateNo.setSelection(etPlateNo.getText().toString().trim().length());
                                break;
                            case R.id.et_gua_plate_no:
                                etGuaPlateNo.setText(str);
                                etGuaPlateNo.setSelection(etGuaPlateNo.getText().toString().trim().length());
                                break;
                        }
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

    /**
     * Custom keyboard for plate input. It is created in initCarNum and hidden on every onClick and
     * on every focus change of the ordinary fields.
     */
    private LicenseKeyboardUtil keyboardUtil;
    /**
     * The ordinary text field that gained focus last; it stays null until one does.
     */
    EditText inputIng;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies each non-empty value of an incoming ShuJuBaoXingData into the form on the main
     * thread. A field whose value in the event is empty keeps its current text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShuJuBaoXingData event) {
        if (!TextUtils.isEmpty(event.getInfo_negative().getCarNumber())) {
            etPlateNo.setText(event.getInfo_negative().getCarNumber());
        }
        // The plate is taken from info_negative first and then from info_Positive, so when both
        // carry one, the info_Positive plate wins.
        if (!TextUtils.isEmpty(event.getInfo_Positive().getCarNumber())) {
            etPlateNo.setText(event.getInfo_Positive().getCarNumber());
        }
        if (!TextUtils.isEmpty(event.getInfo_Positive().getCarType())) {
            etVehicleMode.setText(event.getInfo_Positive().getCarType());
        }
        if (!TextUtils.isEmpty(event.getInfo_Positive().getOwner())) {
            etVehicleOwn.setText(event.getInfo_Positive().getOwner());
        }
        if (!TextUtils.isEmpty(event.getInfo_Positive().getVin())) {
            etVin.setText(event.getInfo_Positive().getVin());
        }
        if (!TextUtils.isEmpty(event.getInfo_Positive().getRegister_date())) {
            etDateReg.setText(event.getInfo_Positive().getRegister_date());
        }
        if (!TextUtils.isEmpty(event.getInfo_Positive().getIssue_date())) {
            etDateIssue.setText(event.getInfo_Positive().getIssue_date());
        }
        // Both weights come from info_negative: load_weight fills etWeight and curb_weight fills
        // etTon.
        if (!TextUtils.isEmpty(event.getInfo_negative().getLoad_weight())) {
            etWeight.setText(event.getInfo_negative().getLoad_weight());
        }
        if (!TextUtils.isEmpty(event.getInfo_negative().getCurb_weight())) {
            etTon.setText(event.getInfo_negative().getCurb_weight());
        }
        if (!TextUtils.isEmpty(event.getInfo_Positive().getUse_Property())) {
            etVehicleUseMode.setText(event.getInfo_Positive().getUse_Property());
        }
    }

    /**
     * Each picture file pairs with the success flag below. A flag turns true only in the OSS
     * upload onSuccess, and false again when a new picture is picked for the slot; onlyCar puts a
     * file's name in the request only while its flag is true.
     */
    File roadRunFile, driveFrontFile, businessCarFile, driveBackFile, guaBackFile, guaFrontFile;
    boolean isSuccessRoadRunFile, isSuccessDriveFront, isSuccessBusinessCarFile, isSuccessDriveBackFile,
            isSuccessGuaBack, isSuccessGuaFront;
    /**
     * -1111 marks that no energy type has been chosen. onlyCar refuses to submit in add mode while
     * it holds this value, and the radio listener replaces it with 1 to 4.
     */
    private int energyType = -1111;

    /**
     * Takes the picture path from the result and copies the picture into a PNG in the cache
     * directory, named after the slot in pressImageBtn plus the current time. It then resets that
     * slot's success flag and either previews and uploads the copy at once or hands it to yasu
     * first. requestCode and resultCode are not consulted, so the slot comes only from
     * pressImageBtn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        String path = "";
        // When both extras are present, the ID-card camera's image_path wins because it is read
        // second.
        if (intent.hasExtra("data")) {
            path = intent.getStringExtra("data");
        }
        if (intent.hasExtra("image_path")) {//身份证照片路径
            path = IDCardCamera.getImagePath(intent);
        }

        // An empty path means neither extra was present, so nothing is saved or uploaded.
        if ("".equals(path)) {
            return;
        }

        File file = new File(path);
        // The timestamp gives every saved copy a new file name. That name also becomes the object
        // name in upImageToOss and the value onlyCar sends for the slot.
        long time = System.currentTimeMillis();

        String fileName;
        Bitmap bitmap;
        switch (pressImageBtn) {
            case R.id.iv_road_run:
                fileName = "/roadRun" + time + ".PNG";
                bitmap = ImageUtils.FileToBitmap(file);
                roadRunFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, bitmap);
                isSuccessRoadRunFile = false;
                // 2 * 1024 * 1024 is 2,097,152 bytes. A 2,050,000-byte picture is uploaded as it
                // is, while a 3,000,000-byte one goes to yasu, whose own loop stops only at
                // 2,000,000 bytes or less.
                if (roadRunFile.length() > 2 * 1024 * 1024) {
                    yasu(getBaseContext(), roadRunFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, roadRunFile, ivRoadRun, 1);
                    upImageToOss(roadRunFile, R.id.iv_road_run);

                }
                break;
            case R.id.iv_drive_front:
                fileName = "/driver_front" + time + ".PNG";
                bitmap = ImageUtils.FileToBitmap(file);
                driveFrontFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, bitmap);
                isSuccessDriveFront = false;
                // The licence front is previewed before the size check as well, so the picture
                // shows while compression runs.
                ImageLoader.loadRoundCornerImageFromFile(getBaseContext(), driveFrontFile, ivDriveFront, 1);
                if (driveFrontFile.length() > 2 * 1024 * 1024) {
                    yasu(getBaseContext(), driveFrontFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(getBaseContext(), driveFrontFile, ivDriveFront, 1);
                    // Both sides of the driving licence, unlike the other slots, are also passed
                    // to GetMsgFromPhotoToOther.unloadImageFile with the ShuJuBaoKey.XING key.
                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), driveFrontFile, this);
                    upImageToOss(driveFrontFile, R.id.iv_drive_front);
                }
                break;
            case R.id.iv_business_card:
                fileName = "/businessCard" + time + ".PNG";
                bitmap = ImageUtils.FileToBitmap(file);
                businessCarFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, bitmap);
                isSuccessBusinessCarFile = false;
                if (businessCarFile.length() > 2 * 1024 * 1024) {
                    yasu(getBaseContext(), businessCarFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, businessCarFile, ivBusinessCard, 1);
                    upImageToOss(businessCarFile, R.id.iv_business_card);
                }
                break;
            case R.id.iv_drive_back:
                fileName = "/driveBack" + time + ".PNG";
                bitmap = ImageUtils.FileToBitmap(file);
                driveBackFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, bitmap);
                isSuccessDriveBackFile = false;
                if (driveBackFile.length() > 2 * 1024 * 1024) {
                    yasu(getBaseContext(), driveBackFile);
                } else {
                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), driveBackFile, this);
                    ImageLoader.loadRoundCornerImageFromFile(this, driveBackFile, ivDriveBack, 1);
                    upImageToOss(driveBackFile, R.id.iv_drive_back);
                }
                break;
            case R.id.iv_gua_back_xing:
                fileName = "/guaXingBack" + time + ".PNG";
                bitmap = ImageUtils.FileToBitmap(file);
                guaBackFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, bitmap);
                isSuccessGuaBack = false;
                if (guaBackFile.length() > 2 * 1024 * 1024) {
                    yasu(getBaseContext(), guaBackFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, guaBackFile, ivGuaBackXing, 1);
                    upImageToOss(guaBackFile, R.id.iv_gua_back_xing);
                }
                break;
            case R.id.iv_gua_xing:
                fileName = "/guaXingFront" + time + ".PNG";
                bitmap = ImageUtils.FileToBitmap(file);
                guaFrontFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, bitmap);
                isSuccessGuaFront = false;
                if (guaFrontFile.length() > 2 * 1024 * 1024) {
                    yasu(getBaseContext(), guaFrontFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, guaFrontFile, ivGuaXing, 1);
                    upImageToOss(guaFrontFile, R.id.iv_gua_xing);
                }
                break;
        }
    }


    /**
     * GetPhotoDialog calls back into these two methods. Both results return through
     * onActivityResult, which handles them alike.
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
        return R.layout.activity_new_vehicle;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }

    /**
     * Single click handler for every view wired by the binder, branching on the view id. It hides
     * the plate keyboard first, so a tap on any other wired view closes it.
     */
    public void onClick(View v) {
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboard();
        }
        switch (v.getId()) {
            // cleckEd is set before the detail-mode return, so the keyboard target is always the
            // plate field tapped last. Before the custom keyboard shows, the focused text field
            // loses focus and the system soft keyboard is hidden.
            case R.id.et_plate_no://输入车牌
                cleckEd = R.id.et_plate_no;
                if (item != null) {
                    return;
                }
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                if (inputIng != null) {
                    inputIng.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputIng.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (keyboardUtil != null) {
                    keyboardUtil.showKeyboard();
                }
                break;
            // Three slots (licence front, business licence, road transport) check the looked-up
            // record first and only show its stored picture. The licence back and both trailer
            // slots have no such branch and open the picker even after a lookup, which lets
            // onlyCar use a newly picked licence back when the record has none.
            case R.id.iv_drive_front://行驶证正面
                if (isCheckVehicle) {
                    if (!TextUtils.isEmpty(checkLybVehicle.getLicensePic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, checkLybVehicle.getLicensePic());
                    }
                    return;
                }
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getVehicle().getLicensePic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getLicensePic());
                    }
                    return;
                }
                // pressImageBtn must be set before the dialog opens, because onActivityResult
                // routes the returned picture by it.
                pressImageBtn = R.id.iv_drive_front;
                GetPhotoDialog.getImageDialogIsOther(this, this);
                break;
            case R.id.iv_drive_back://行驶证反面
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getVehicle().getDrivingLicenseBackPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getDrivingLicenseBackPic());
                    }
                    return;
                }
                pressImageBtn = R.id.iv_drive_back;
                GetPhotoDialog.getImageDialogIsOther(this, this);
                break;
            case R.id.iv_business_card://营运执照
                if (isCheckVehicle) {
                    if (!TextUtils.isEmpty(checkLybVehicle.getBusinessPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, checkLybVehicle.getBusinessPic());
                    }
                    return;
                }
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getVehicle().getBusinessPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getBusinessPic());
                    }
                    return;
                }
                pressImageBtn = R.id.iv_business_card;
                GetPhotoDialog.getImageDialogIsOther(this, this);
                break;
            case R.id.iv_road_run://道路运输证照片
                if (isCheckVehicle) {
                    if (!TextUtils.isEmpty(checkLybVehicle.getRoadTransportCertificatePic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, checkLybVehicle.getRoadTransportCertificatePic());
                    }
                    return;
                }
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getVehicle().getRoadTransportCertificatePic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getRoadTransportCertificatePic());
                    }
                    return;
                }
                pressImageBtn = R.id.iv_road_run;
                GetPhotoDialog.getImageDialogIsOther(this, this);
                break;
            case R.id.iv_gua_back_xing://挂车反面
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getVehicle().getTrailerLicenseBackPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getTrailerLicenseBackPic());
                    }
                    return;
                }
                pressImageBtn = R.id.iv_gua_back_xing;
                GetPhotoDialog.getImageDialogIsOther(this, this);
                break;
            case R.id.iv_gua_xing://挂车正面
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getVehicle().getTrailerLicenseFrontPic())) {
                        ImageViewBigActivity.bigNetUrlImage(this, item.getVehicle().getTrailerLicenseFrontPic());
                    }
                    return;
                }
                pressImageBtn = R.id.iv_gua_xing;
                GetPhotoDialog.getImageDialogIsOther(this, this);
                break;
            // An empty plate stops here with a prompt. Otherwise the lookup result arrives later
            // in onSuccessCheckVehicle.
            case R.id.tv_check_vehicle://验证车辆
                if (TextUtils.isEmpty(etPlateNo.getText().toString().trim())) {
                    ToastUtils.showToast("请输入车牌号");
                    return;
                }
                presenter.checkVehicle(etPlateNo.getText().toString().trim());
                break;
            case R.id.et_gua_plate_no://输入挂车车牌
                cleckEd = R.id.et_gua_plate_no;
                if (item != null) {
                    return;
                }
                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                if (inputIng != null) {
                    inputIng.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputIng.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (keyboardUtil != null) {
                    keyboardUtil.showKeyboard();
                }
                break;
            case R.id.bt_submit://提交数据
                onlyCar();
                break;
            // The tip icons only show toasts naming the page, row and column of the driving
            // licence where the neighbouring value is printed.
            case R.id.iv_tip_date_reg:
                ToastUtils.showToast("请在行驶证主页，第七行第一列查看");
                break;
            case R.id.iv_tip_date_issue:
                ToastUtils.showToast("请在行驶证主页，第七行第二列查看");
                break;
            case R.id.iv_tip_vehicle_mode:
                ToastUtils.showToast("请在行驶证主页，第一行第二列查看");
                break;
            case R.id.iv_tip_weight:
                ToastUtils.showToast("请在行驶证副页，第四行第二列查看");
                break;
            case R.id.iv_tip_ton:
                ToastUtils.showToast("请在行驶证副页，第三行第一列查看");
                break;
            // pressText is set just before show(), so onTimeSelect writes to the field that opened
            // the picker. If the picker was never created, the tap does nothing.
            case R.id.et_date_reg://选择注册时间
                if (registTimeView != null) {
                    pressText = R.id.et_date_reg;
                    registTimeView.show();
                }

                break;
            case R.id.et_date_issue://选择发证时间
                if (registTimeView != null) {
                    pressText = R.id.et_date_issue;
                    registTimeView.show();
                }
                break;
        }
    }

    /**
     * 车辆认证
     */
    private void onlyCar() {
        // Builds the request map for presenter.newVehicle through a fixed order of checks, and any
        // failed check returns with a toast so nothing is sent. A check that finds a picked
        // picture not yet uploaded starts its upload and also returns. The user then has to tap
        // submit again once that upload has finished.
        Map<String, String> map = new HashMap<>();
        if (isCheckVehicle) {
            // The checked record is what is sent, so the plate must still be the one checked.
            if (!etPlateNo.getText().toString().trim().equals(checkLybVehicle.getNumber())) {
                ToastUtils.showToast("请重新查询车辆");
                return;
            }
            map.put("id", "" + checkLybVehicle.getId());
            map.put("licensePic", checkLybVehicle.getLicensePic());
            // A checked vehicle with no back-page picture on the server takes the one picked
            // here, once it has uploaded.
            if (TextUtils.isEmpty(checkLybVehicle.getDrivingLicenseBackPic())) {
                if (driveBackFile == null) {
                    ToastUtils.showToast("没有行驶证副业，请拍照添加");
                    return;
                } else if (!isSuccessDriveBackFile) {
                    upImageToOss(driveBackFile, R.id.iv_drive_back);
                    return;
                }
                map.put("drivingLicenseBackPic", driveBackFile.getName());
            } else {
                map.put("drivingLicenseBackPic", checkLybVehicle.getDrivingLicenseBackPic());
            }
            // A looked-up record keeps its own energy type; its radio buttons are locked, so
            // energyType is not used on this path.
            map.put("energyType", "" + checkLybVehicle.getEnergyType());
        } else {

            // In add mode both licence sides are required and must have finished uploading. A
            // missing side gives the same prompt for either side.
            if (driveFrontFile == null) {
                ToastUtils.showToast("请行驶证正副业一起上传");
                return;
            } else if (!isSuccessDriveFront) {
                upImageToOss(driveFrontFile, R.id.iv_drive_front);
                return;
            } else {
                map.put("licensePic", driveFrontFile.getName());
            }
            if (driveBackFile == null) {
                ToastUtils.showToast("请行驶证正副业一起上传");
                return;
            } else if (!isSuccessDriveBackFile) {
                upImageToOss(driveBackFile, R.id.iv_drive_back);
                return;
            } else {
                map.put("drivingLicenseBackPic", driveBackFile.getName());
            }
        }

        if (TextUtils.isEmpty(etPlateNo.getText().toString().trim())) {
            ToastUtils.showToast(etPlateNo.getHint().toString().trim());
            return;
        }
        map.put("number", etPlateNo.getText().toString().trim());//车牌号

        // Only add mode needs a chosen energy type; while energyType is still -1111 the submit
        // stops here.
        if (!isCheckVehicle) {
            if (energyType == -1111) {
                ToastUtils.showToast("请选择能源类型");
                return;
            } else {
                map.put("energyType", "" + energyType);
            }
        }

        // The plain text fields are optional. Each key is added only when its trimmed text is
        // non-empty, so an empty field is left out of the map rather than sent blank.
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
        // The registration date is checked by parsing "yyyy-MM-dd" text as "yyyy-MM-dd 00:00:00".
        // A parse failure stops the submit, while a valid value is sent without the time part.
        if (!TextUtils.isEmpty(etDateReg.getText().toString().trim())) {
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
            // These five terms of validity (six years, ten years, 10 years, 6 years, long-term)
            // skip date parsing and are sent as typed. Any other text must parse as a date, the
            // same way as the registration date.
            if (etDateIssue.getText().toString().trim().equals("六年")
                    || etDateIssue.getText().toString().trim().equals("十年")
                    || etDateIssue.getText().toString().trim().equals("10年")
                    || etDateIssue.getText().toString().trim().equals("6年")
                    || etDateIssue.getText().toString().trim().equals("长期")) {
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
        // A looked-up record sends its stored business and road-transport pictures and needs no
        // transport number. Add mode requires an uploaded road-transport picture and a transport
        // number, and adds the trailer plate and trailer pictures only when given.
        if (isCheckVehicle) {
            map.put("businessPic", checkLybVehicle.getBusinessPic());
            map.put("roadTransportCertificatePic", checkLybVehicle.getRoadTransportCertificatePic());
        } else {
            if (roadRunFile == null) {
                ToastUtils.showToast("请选择道路运输证照片");
                return;
            } else if (!isSuccessRoadRunFile) {
                upImageToOss(roadRunFile, R.id.iv_road_run);
                return;
            } else {
                map.put("roadTransportCertificatePic", roadRunFile.getName());
            }
            if (TextUtils.isEmpty(etTransNo.getText().toString().trim())) {
                ToastUtils.showToast(etTransNo.getHint().toString().trim());
                return;
            }
            map.put("roadTransportCertificateNumber", etTransNo.getText().toString().trim());
            if (!TextUtils.isEmpty(etGuaPlateNo.getText().toString().trim())) {
                map.put("trailerNumber", etGuaPlateNo.getText().toString().trim());
            }
            // Trailer pictures are optional, but one that was picked must have finished uploading
            // before the submit can go through.
            if (guaFrontFile != null) {
                if (!isSuccessGuaFront) {
                    upImageToOss(guaFrontFile, R.id.iv_gua_xing);
                    return;
                } else {
                    map.put("trailerLicenseFrontPic", guaFrontFile.getName());
                }
            }
            if (guaBackFile != null) {
                if (!isSuccessGuaBack) {
                    upImageToOss(guaBackFile, R.id.iv_gua_back_xing);
                    return;
                } else {
                    map.put("trailerLicenseBackPic", guaBackFile.getName());
                }
            }
        }

        // The map is sent only after every check above has passed; the loading state started here
        // is cleared in onSuccessnewVehicle.
        presenter.newVehicle(map);
        startLoadingStatus("提交信息中");

    }

    /**
     * Compresses a picture with Luban, and when the result is still over 2,000,000 bytes,
     * compresses that result again until it fits. The finished file replaces the slot's file, then
     * is previewed and uploaded. The slot is read from pressImageBtn when compression ends, not
     * when it started.
     */
    private void yasu(final Context context, File file) {
        Luban.with(context).load(file).
                ignoreBy(100) //不压缩大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // For example, 5,000,000 bytes compressing to 2,400,000 triggers a second
                        // pass, while a pass ending at 1,800,000 goes on to preview and upload.
                        if (file.length() > 2000000) {
                            yasu(context, file);
                        } else {
                            switch (pressImageBtn) {
                                case R.id.iv_business_card:
                                    businessCarFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(NewVechicleActivity.this, businessCarFile, ivBusinessCard, 1);
                                    upImageToOss(businessCarFile, R.id.iv_business_card);
                                    break;
                                case R.id.iv_drive_front:
                                    driveFrontFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(NewVechicleActivity.this, driveFrontFile, ivDriveFront, 1);
                                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), driveFrontFile, NewVechicleActivity.this);
                                    upImageToOss(driveFrontFile, R.id.iv_drive_front);
                                    break;
                                case R.id.iv_drive_back:
                                    driveBackFile = file;
                                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.XING.getKey(), driveBackFile, NewVechicleActivity.this);
                                    ImageLoader.loadRoundCornerImageFromFile(NewVechicleActivity.this, driveBackFile, ivDriveBack, 1);
                                    upImageToOss(driveBackFile, R.id.iv_drive_back);
                                    break;
                                case R.id.iv_road_run:
                                    roadRunFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(NewVechicleActivity.this, roadRunFile, ivRoadRun, 1);
                                    upImageToOss(roadRunFile, R.id.iv_road_run);
                                    break;
                                case R.id.iv_gua_back_xing:
                                    guaBackFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(NewVechicleActivity.this, guaBackFile, ivGuaBackXing, 1);
                                    upImageToOss(guaBackFile, R.id.iv_gua_back_xing);
                                    break;
                                case R.id.iv_gua_xing:
                                    guaFrontFile = file;
                                    ImageLoader.loadRoundCornerImageFromFile(NewVechicleActivity.this, guaFrontFile, ivGuaXing, 1);
                                    upImageToOss(guaFrontFile, R.id.iv_gua_xing);
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error the slot keeps its uncompressed file with its
                        // flag false, so the next submit in onlyCar starts an upload of that file.
                        ToastUtils.showToast("图片处理出错");
                    }
                }).launch();
    }

    /**
     * 上传id图片到oss
     *
     * @param file
     */
    private void upImageToOss(final File file, final int type) {

        // The file name serves as the object name, and onlyCar sends the same name for the slot.
        // Only onSuccess changes state, setting the flag picked by type. A failure leaves the flag
        // false, so the next submit starts the upload again.
        UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                switch (type) {
                    case R.id.iv_business_card:
                        isSuccessBusinessCarFile = true;
                        break;
                    case R.id.iv_drive_front:
                        isSuccessDriveFront = true;
                        break;
                    case R.id.iv_drive_back:
                        isSuccessDriveBackFile = true;
                        break;
                    case R.id.iv_road_run:
                        isSuccessRoadRunFile = true;
                        break;
                    case R.id.iv_gua_back_xing:
                        isSuccessGuaBack = true;
                        break;
                    case R.id.iv_gua_xing:
                        isSuccessGuaFront = true;
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        }, file.getName());
    }

    /**
     * Only clears the loading state; nothing is written into the form here.
     */
    @Override
    public void onSuccessGetVehicle() {
        stopLoadingStatus();
    }

    /**
     * After a successful submit, the plain string "AddMyVehicleActivity" is posted on the default
     * EventBus before the screen closes.
     */
    @Override
    public void onSuccessnewVehicle() {
        stopLoadingStatus();
        ToastUtils.showToast("添加成功");
        EventBus.getDefault().post("AddMyVehicleActivity");
        finish();
    }

    /**
     * Set only by a successful lookup and never cleared. Once a plate has been looked up, every
     * later submit follows the looked-up branch, with checkLybVehicle as its source.
     */
    boolean isCheckVehicle = false;
    LybVehicle checkLybVehicle;

    @Override
    public void onSuccessCheckVehicle(LybVehicle checkLybVehicle) {
        // The flag is set before setVehicle, because setVehicle reads it to keep the plate
        // editable. The check button stays visible so the user can look up again after changing
        // the plate.
        isCheckVehicle = true;
        this.checkLybVehicle = checkLybVehicle;
        setVehicle(checkLybVehicle);
        tvCheckVehicle.setVisibility(View.VISIBLE);
    }

}
