/*
 * Collects a new driver's ID card, driving licence and qualification photos and details, uploads
 * each photo to OSS once picked, and submits the values through the presenter; when opened with an
 * existing driver, it fills and locks the form instead. A photo tap stores its slot id in
 * pressImageBtn and opens GetPhotoDialog. onActivityResult saves a timestamped copy, compresses it
 * via yasu when it is over 2 MiB, and calls upImageToOss, whose success sets that slot's isSuccess
 * flag. The btn_next branch of onClick checks those files and flags, validates the text fields and
 * calls creadDriver. EventBus handlers fill fields from photo recognition results.
 */
package com.talvelio.owner.ui.vehicle;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.ShuJuBaoIdData;
import com.talvelio.owner.beans.ShuJuBaoJiaData;
import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.AddDriverView;
import com.talvelio.owner.mvp.presenter.AddDriverPresenter;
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
import com.talvelio.owner.views.PickerViewSelect;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts both as the presenter's view (AddDriverView) and as the photo dialog's callback target
 * (GetPhotoDialog.OnClick), so the results of both arrive on this activity.
 */
public class DriverDetailActivity extends BaseMvpActivity<AddDriverPresenter> implements AddDriverView, GetPhotoDialog.OnClick {

    TextView tvTitle;
    ImageView ivBack;
    ImageView ivIdcard;

    EditText etDriverName;
    EditText etIdCardNum;
    ImageView ivJia;

    TextView etJiaStartTime;
    TextView etJiaEndTime;
    EditText etCarType;

    EditText etCreateCardPart;
    ImageView ivCanDoCard;
    EditText edCanDoCardNum;

    EditText etPhoneNum;
    Button btnNext;
    ImageView ivIdcardBack;
    ImageView ivJiaBcak;
    ImageView ivGuaXing;
    ImageView ivGuaXingBack;
    TextView tvStar;


    /**
     * Each photo slot pairs a File with an isSuccess flag. The file is set when a photo is saved,
     * the flag is reset to false in onActivityResult, and the flag becomes true only when
     * upImageToOss reports success for that slot. btn_next submits a slot's file name only while
     * its flag is true.
     */
    File idCardFile;
    File jiaCardFile;
    /**
     * Id of the photo slot whose picture is awaited; it is -1 until a slot is tapped, and a result
     * whose id matches no case is dropped by the default branch. yasu reads it again when
     * compression ends, so it must still name the same slot then.
     */
    int pressImageBtn = -1;
    /**
     * Id of the date view the time picker writes into; a selection is ignored while it is -1.
     */
    int pressText = -1;
    File idCardFileBcak;
    File jiaCardFileBcak;
    boolean isSuccessId;
    boolean isSuccessIdBack;
    boolean isSuccessJia;
    boolean isSuccessJiaBcak;
    File canDoCardFile;
    boolean isSuccesscanDoCard;
    File guaXingFile;
    boolean isSuccessGuaXing;
    boolean isSuccessGuaXingBcak;
    File guaXingFileBcak;

    private TimePickerView chooseTime;
    /**
     * vehicle and driver come from the launching intent and switch the screen to read-only
     * display. addVehicle, when present, makes a newly created driver get bound to that vehicle in
     * onSuccessAddDriver.
     */
    VehicleAndDriver vehicle;
    LybDriver driver;
    VehicleAndDriver addVehicle;

    @Override
    protected void initEventAndData() {
        ButterKnife.bind(this);
        // getExtras returns null for an intent with no extras, and these reads would then throw.
        // The screen must therefore be started with a bundle, even if every key in it is absent.
        Bundle extras = getIntent().getExtras();
        vehicle = (VehicleAndDriver) extras.getSerializable("Vehicle");
        driver = (LybDriver) extras.getSerializable("Driver");
        addVehicle = (VehicleAndDriver) extras.getSerializable("AddVehicle");
        setToolBar(tvTitle, "添加司机", ivBack);

        // If both a vehicle and a driver are passed, initDriver runs twice and the driver's values
        // win because they are written last. onClick chooses between viewing and picking photos by
        // the driver field alone.
        if (vehicle != null) {
            initDriver(vehicle.getDriver());
        }
        if (driver != null) {
            initDriver(driver);
        }
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the phone number at 11 characters: pasting "123456789012" leaves
                // "12345678901" with the cursor at the end. setText fires this watcher again, but
                // a length of 11 no longer passes the check, so it stops after one extra pass.
                if (etPhoneNum.length() != 0 && s.length() > 11) {
                    etPhoneNum.setText(s.toString().substring(0, 11));
                    etPhoneNum.setSelection(etPhoneNum.length());
                }
            }
        });
        // The picker must exist before a date view is tapped; until then, onClick's null check
        // makes date taps do nothing.
        initTimeChoose();
    }

    private void initTimeChoose() {
        // Builds a centred date picker with a custom layout whose own sure, cancel and close
        // controls replace the library's buttons; the chosen date reaches the second listener
        // below.
        chooseTime = PickerViewSelect.centerTimePicker(this, new CustomListener() {
                    @Override
                    public void customLayout(View v) {  //自定义布局中的控件初始化及事件处理
                        TextView titleText = (TextView) v.findViewById(R.id.tv_my_title);
                        //监听确认和取消按钮
                        TextView btnSubmit = (TextView) v.findViewById(R.id.btn_sure);
                        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel1);
                        ImageView cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        titleText.setText("选择时间");
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current selection to onTimeSelect. The
                                // cancel and close controls only dismiss, so they leave both date
                                // views unchanged.
                                chooseTime.returnData();
                                chooseTime.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseTime.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseTime.dismiss();
                            }
                        });
                    }
                }, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // One picker serves both dates, so pressText, set by onClick just before
                        // show, decides which view gets the yyyy-MM-dd text.
                        if (pressText == R.id.et_jia_start_time)
                            etJiaStartTime.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                        if (pressText == R.id.et_jia_end_time)
                            etJiaEndTime.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                    }
                }

        );

    }

    /**
     * Fills the form from an existing driver and locks it: text fields are disabled, btnNext is
     * hidden so nothing can be submitted, and the title changes. The licence front picture is
     * loaded unconditionally, the other stored pictures only when their key is non-empty, and the
     * trailer pictures are not loaded here.
     */
    public void initDriver(LybDriver driver) {
        //需要填写的
        etPhoneNum.setText(driver.getPhone());
        etDriverName.setText(driver.getAuName());
        etIdCardNum.setText(driver.getIdCard());
        etCarType.setText(driver.getQuasiDrivingType());
        etJiaStartTime.setText(driver.getLicenseTimeFrom());
        etJiaEndTime.setText(driver.getLicenseTimeTo());
        etCreateCardPart.setText(driver.getIssuingAuthority());
        edCanDoCardNum.setText(driver.getQualificationCertificateNumber());
        //图片加载
        ImageLoader.loadRoundCornerImageOss(this, driver.getLicensePic(), ivJia, 1);
        if (!TextUtils.isEmpty(driver.getLicenseBackPic()))
            ImageLoader.loadRoundCornerImageOss(this, driver.getLicenseBackPic(), ivJiaBcak, 1);
        if (!TextUtils.isEmpty(driver.getCardPic()))
            ImageLoader.loadRoundCornerImageOss(this, driver.getCardPic(), ivIdcard, 1);
        if (!TextUtils.isEmpty(driver.getCardBackPic()))
            ImageLoader.loadRoundCornerImageOss(this, driver.getCardBackPic(), ivIdcardBack, 1);
        if (!TextUtils.isEmpty(driver.getTradeLicense()))
            ImageLoader.loadRoundCornerImageOss(this, driver.getTradeLicense(), ivCanDoCard, 1);

        etPhoneNum.setEnabled(false);
        etDriverName.setEnabled(false);
        etIdCardNum.setEnabled(false);
        etCarType.setEnabled(false);
        etJiaStartTime.setEnabled(false);
        etJiaEndTime.setEnabled(false);
        etCreateCardPart.setEnabled(false);
        edCanDoCardNum.setEnabled(false);
        btnNext.setVisibility(View.GONE);
        setToolBar(tvTitle, "司机信息", ivBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind is called here and again in initEventAndData; each call looks up the
        // same ids and reassigns the same fields and listeners.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_detail;
    }

    @Override
    protected AddDriverPresenter createPresenter() {
        return new AddDriverPresenter(this);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from the default bus stops the three subscriber methods below from
        // receiving posts after the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Two result shapes are accepted: a path in the "data" extra, or an IDCardCamera result
        // carrying "image_path", which wins when both are present. If neither yields a path, the
        // result is ignored.
        String cropImagePath = "";
        if (data.hasExtra("data")) {
            cropImagePath = data.getStringExtra("data");
        }
        if (data.hasExtra("image_path")) {
            cropImagePath = IDCardCamera.getImagePath(data);
        }
        if ("".equals(cropImagePath))
            return;
        File file = new File(cropImagePath);
        // The millisecond timestamp makes each saved copy's name unique, for example "/idcard"
        // followed by the current millis and ".PNG". That file name is used for the upload and as
        // the value sent in the submit map.
        long timeMillis = System.currentTimeMillis();
        String dataName;
        // The picked image is decoded and re-saved as a new file under the app's image cache, so
        // later steps work on that copy rather than on the camera or album file.
        Bitmap bitmap = ImageUtils.FileToBitmap(file);
        switch (pressImageBtn) {
            case R.id.iv_idcard:
                dataName = "/idcard" + timeMillis + ".PNG";
                idCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                // Clearing the flag stops btn_next from submitting this new file's name on the
                // strength of an earlier upload.
                isSuccessId = false;
                ImageLoader.loadRoundCornerImageFromFile(this, idCardFile, ivIdcard, 1);
                // Files over 2 MiB (2,097,152 bytes) go to yasu, which previews and uploads after
                // compressing; smaller files upload at once. The preview above is shown before the
                // size check, so a large photo still appears while compression runs.
                if (idCardFile.length() > 1024 * 1024 * 2) {
                    yasu(this, idCardFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, idCardFile, ivIdcard, 1);
                    // On this direct path only the ID front is sent for text recognition; its
                    // results come back through the EventBus handler that fills the name and ID
                    // number.
                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.ID.getKey(), idCardFile, this);
                    upImageToOss(idCardFile, R.id.iv_idcard);
                }
                break;
            case R.id.iv_jia:
                dataName = "/jia" + timeMillis + ".PNG";
                jiaCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                isSuccessJia = false;
                ImageLoader.loadRoundCornerImageFromFile(this, jiaCardFile, ivJia, 1);
                if (jiaCardFile.length() > 1024 * 1024 * 2) {
                    yasu(this, jiaCardFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, jiaCardFile, ivJia, 1);
                    upImageToOss(jiaCardFile, R.id.iv_jia);
                }
                break;
            case R.id.iv_idcard_back:
                dataName = "/idcardBack" + timeMillis + ".PNG";
                idCardFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                isSuccessIdBack = false;
                ImageLoader.loadRoundCornerImageFromFile(this, idCardFileBcak, ivIdcardBack, 1);
                if (idCardFileBcak.length() > 1024 * 1024 * 2) {
                    yasu(this, idCardFileBcak);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, idCardFileBcak, ivIdcardBack, 1);
                    upImageToOss(idCardFileBcak, R.id.iv_idcard_back);
                }
                break;
            case R.id.iv_jia_bcak:
                dataName = "/jia_bcak" + timeMillis + ".PNG";
                jiaCardFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                isSuccessJiaBcak = false;
                ImageLoader.loadRoundCornerImageFromFile(this, jiaCardFileBcak, ivJiaBcak, 1);
                if (jiaCardFileBcak.length() > 1024 * 1024 * 2) {
                    yasu(this, jiaCardFileBcak);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, jiaCardFileBcak, ivJiaBcak, 1);
                    upImageToOss(jiaCardFileBcak, R.id.iv_jia_bcak);
                }
                break;
            case R.id.iv_can_do_card:
                dataName = "/canDoCard" + timeMillis + ".PNG";
                canDoCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                isSuccesscanDoCard = false;
                // Unlike the ID and licence slots, the qualification and trailer slots show no
                // preview until the file is small enough or compression has finished.
                if (canDoCardFile.length() > 1024 * 1024 * 2) {
                    yasu(this, canDoCardFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, canDoCardFile, ivCanDoCard, 1);
                    upImageToOss(canDoCardFile, R.id.iv_can_do_card);
                }
                break;
            case R.id.iv_gua_xing:
                dataName = "/gua_xing" + timeMillis + ".PNG";
                guaXingFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                isSuccessGuaXing = false;
                if (guaXingFile.length() > 1024 * 1024 * 2) {
                    yasu(this, guaXingFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, guaXingFile, ivGuaXing, 1);
                    upImageToOss(guaXingFile, R.id.iv_gua_xing);
                }
                break;
            case R.id.iv_gua_xing_back:
                dataName = "/gua_xing_back" + timeMillis + ".PNG";
                guaXingFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                isSuccessGuaXingBcak = false;
                if (guaXingFileBcak.length() > 1024 * 1024 * 2) {
                    yasu(this, guaXingFileBcak);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(this, guaXingFileBcak, ivGuaXingBack, 1);
                    upImageToOss(guaXingFileBcak, R.id.iv_gua_xing_back);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Compresses with Luban, skipping files under 100 KB, and repeats on its own output until the
     * result is at most 2,000,000 bytes. That limit is below onActivityResult's 2,097,152, so a
     * 2,050,000-byte result is compressed again. It then saves a renamed PNG copy for the slot
     * pressImageBtn names at that moment, previews it and uploads it.
     */
    private void yasu(Context context, File file) {
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.length() > 2000000) {
                            yasu(context, file);
                        } else {
                            switch (pressImageBtn) {
                                case R.id.iv_idcard:
                                    String dataName = "/icCard" + System.currentTimeMillis() + ".PNG";
                                    Bitmap bitmap = ImageUtils.FileToBitmap(file);
                                    idCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                                    ImageLoader.loadRoundCornerImageFromFile(DriverDetailActivity.this, idCardFile, ivIdcard, 1);
                                    // On the compressed path, both the ID front and the licence
                                    // front are sent for recognition; the licence results arrive
                                    // in the ShuJuBaoJiaData handler.
                                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.ID.getKey(), idCardFile, DriverDetailActivity.this);
                                    upImageToOss(idCardFile, R.id.iv_idcard);
                                    break;
                                case R.id.iv_jia:
                                    jiaCardFile = file;
                                    dataName = "/jiaCard" + System.currentTimeMillis() + ".PNG";
                                    bitmap = ImageUtils.FileToBitmap(file);
                                    jiaCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                                    ImageLoader.loadRoundCornerImageFromFile(DriverDetailActivity.this, jiaCardFile, ivJia, 1);
                                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.JIA.getKey(), jiaCardFile, DriverDetailActivity.this);
                                    upImageToOss(jiaCardFile, R.id.iv_jia);
                                    break;
                                case R.id.iv_idcard_back:
                                    dataName = "/icCardBack" + System.currentTimeMillis() + ".PNG";
                                    bitmap = ImageUtils.FileToBitmap(file);
                                    idCardFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                                    ImageLoader.loadRoundCornerImageFromFile(DriverDetailActivity.this, idCardFileBcak, ivIdcardBack, 1);
                                    upImageToOss(idCardFileBcak, R.id.iv_idcard_back);
                                    break;
                                case R.id.iv_jia_bcak:
                                    jiaCardFileBcak = file;
                                    dataName = "/jiaCardBack" + System.currentTimeMillis() + ".PNG";
                                    bitmap = ImageUtils.FileToBitmap(file);
                                    jiaCardFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                                    ImageLoader.loadRoundCornerImageFromFile(DriverDetailActivity.this, jiaCardFileBcak, ivJiaBcak, 1);
                                    upImageToOss(jiaCardFileBcak, R.id.iv_jia_bcak);

                                    break;
                                case R.id.iv_can_do_card:
                                    dataName = "/canDoCard" + System.currentTimeMillis() + ".PNG";
                                    bitmap = ImageUtils.FileToBitmap(file);
                                    canDoCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                                    ImageLoader.loadRoundCornerImageFromFile(DriverDetailActivity.this, canDoCardFile, ivCanDoCard, 1);
                                    upImageToOss(canDoCardFile, R.id.iv_can_do_card);
                                    break;
                                case R.id.iv_gua_xing:
                                    dataName = "/gua_xing" + System.currentTimeMillis() + ".PNG";
                                    bitmap = ImageUtils.FileToBitmap(file);
                                    guaXingFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                                    ImageLoader.loadRoundCornerImageFromFile(DriverDetailActivity.this, guaXingFile, ivGuaXing, 1);
                                    upImageToOss(guaXingFile, R.id.iv_gua_xing);
                                    break;
                                case R.id.iv_gua_xing_back:
                                    dataName = "/gua_xing_back" + System.currentTimeMillis() + ".PNG";
                                    bitmap = ImageUtils.FileToBitmap(file);
                                    guaXingFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, dataName, bitmap);
                                    ImageLoader.loadRoundCornerImageFromFile(DriverDetailActivity.this, guaXingFileBcak, ivGuaXingBack, 1);
                                    upImageToOss(guaXingFileBcak, R.id.iv_gua_xing_back);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast shows. The slot keeps the uncompressed file with
                        // its flag false, so btn_next will try to upload that file.
                        ToastUtils.showToast("图片处理出错");
                    }
                }).launch();
    }

    /**
     * Click target for every bound view; ids with no case here leave the switch with no effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Each date view records itself in pressText before opening the shared picker, so
            // onTimeSelect knows which view to fill.
            case R.id.et_jia_start_time:
                if (chooseTime != null) {
                    pressText = R.id.et_jia_start_time;
                    chooseTime.show();
                }
                break;
            case R.id.et_jia_end_time:
                if (chooseTime != null) {
                    pressText = R.id.et_jia_end_time;
                    chooseTime.show();
                }
                break;
            case R.id.iv_idcard:
                // Without a driver, the tap starts a photo pick for this slot. With one, it opens
                // the stored picture full size, or does nothing when that picture key is empty.
                if (driver == null) {
                    pressImageBtn = R.id.iv_idcard;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getCardPic()))
                        ImageViewBigActivity.bigNetUrlImage(this, driver.getCardPic());
                }
                break;
            case R.id.iv_jia:
                if (driver == null) {
                    pressImageBtn = R.id.iv_jia;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getLicensePic()))
                        ImageViewBigActivity.bigNetUrlImage(this, driver.getLicensePic());
                }
                break;
            case R.id.iv_idcard_back:
                if (driver == null) {
                    pressImageBtn = R.id.iv_idcard_back;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getCardBackPic()))
                        ImageViewBigActivity.bigNetUrlImage(this, driver.getCardBackPic());
                }
                break;
            case R.id.iv_jia_bcak:
                if (driver == null) {
                    pressImageBtn = R.id.iv_jia_bcak;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getLicenseBackPic()))
                        ImageViewBigActivity.bigNetUrlImage(this, driver.getLicenseBackPic());
                }
                break;
            case R.id.iv_can_do_card:
                if (driver == null) {
                    pressImageBtn = R.id.iv_can_do_card;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getTradeLicense()))
                        ImageViewBigActivity.bigNetUrlImage(this, driver.getTradeLicense());
                }
                break;
            // Checks run in a fixed order and stop at the first problem, so each tap reports at
            // most one thing. The order is ID photos, name, ID number, phone, licence photos, the
            // optional dates and fields, qualification photo and number, then the optional trailer
            // photos. Each image value in the map is the saved file's name.
            case R.id.btn_next:
                Map<String, String> map = new HashMap<>();
                // The ID front and back must be picked and uploaded. An upload that has not
                // succeeded is started again and this tap sends nothing, as for the trailer photos.
                if (idCardFile == null) {
                    ToastUtils.showToast("请选择身份证正面");
                    return;
                } else if (!isSuccessId) {
                    upImageToOss(idCardFile, R.id.iv_idcard);
                    return;
                } else {
                    map.put("cardPic", idCardFile.getName());
                }
                if (idCardFileBcak == null) {
                    ToastUtils.showToast("请选择身份证反面");
                    return;
                } else if (!isSuccessIdBack) {
                    upImageToOss(idCardFileBcak, R.id.iv_idcard_back);
                    return;
                } else {
                    map.put("cardBackPic", idCardFileBcak.getName());
                }
                // An empty required text field shows that field's own hint as the message, so the
                // hint must say what is missing.
                if (TextUtils.isEmpty(etDriverName.getText().toString().trim())) {
                    ToastUtils.showToast(etDriverName.getHint().toString().trim());
                    return;
                } else
                    map.put("auName", etDriverName.getText().toString().trim());

                if (TextUtils.isEmpty(etIdCardNum.getText().toString().trim())) {
                    ToastUtils.showToast(etIdCardNum.getHint().toString().trim());
                    return;
                } else
                    map.put("idCard", etIdCardNum.getText().toString().trim());

                if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                    ToastUtils.showToast(etPhoneNum.getHint().toString().trim());
                    return;
                } else if (etPhoneNum.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast("请输入11位手机号");
                    return;
                } else
                    map.put("phone", etPhoneNum.getText().toString().trim());
                // The licence photos follow the same rule as the ID photos: a missing one stops
                // with a toast, and one not yet uploaded starts the upload again and ends this
                // tap.
                if (jiaCardFile == null) {
                    ToastUtils.showToast("请选择驾驶证正面");
                    return;
                } else if (isSuccessJia) {
                    map.put("licensePic", jiaCardFile.getName());
                } else {
                    upImageToOss(jiaCardFile, R.id.iv_jia);
                    return;
                }
                if (jiaCardFileBcak == null) {
                    ToastUtils.showToast("请选择驾驶证反面");
                    return;
                } else if (isSuccessJiaBcak) {
                    map.put("licenseBackPic", jiaCardFileBcak.getName());
                } else {
                    upImageToOss(jiaCardFileBcak, R.id.iv_jia_bcak);
                    return;
                }
                // Dates are optional. A non-empty value is checked by appending " 00:00:00" and
                // converting it, and a conversion exception stops the submit with a toast. The
                // text itself, not the converted number, goes into the map.
                if (!TextUtils.isEmpty(etJiaStartTime.getText().toString().trim())) {
                    try {
                        DateUtils.convertTimeToLong(etJiaStartTime.getText().toString().trim() + " 00:00:00");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("请选择正确的时间");
                        return;
                    }
                    map.put("licenseTimeFrom", etJiaStartTime.getText().toString().trim());
                }

                if (!TextUtils.isEmpty(etJiaEndTime.getText().toString().trim())) {
                    // The end date also accepts five fixed words meaning six years, ten years or
                    // long-term, without conversion. Either branch ends with the same text stored
                    // under licenseTimeTo.
                    if (etJiaEndTime.getText().toString().trim().equals("六年") || etJiaEndTime.getText().toString().trim().equals("十年") || etJiaEndTime.getText().toString().trim().equals("10年") || etJiaEndTime.getText().toString().trim().equals("6年") || etJiaEndTime.getText().toString().trim().equals("长期"))
                        map.put("licenseTimeTo", etJiaEndTime.getText().toString().trim());
                    else {
                        try {
                            DateUtils.convertTimeToLong(etJiaEndTime.getText().toString().trim() + " 00:00:00");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("请选择正确的时间");
                            return;
                        }
                    }
                    map.put("licenseTimeTo", etJiaEndTime.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(etCarType.getText().toString().trim()))
                    map.put("quasiDrivingType", etCarType.getText().toString().trim());

                if (!TextUtils.isEmpty(etCreateCardPart.getText().toString().trim()))
                    map.put("issuingAuthority", etCreateCardPart.getText().toString().trim());

                // The qualification photo is required and must already be uploaded. Unlike the ID
                // and licence photos, one that is picked but not yet uploaded is not re-uploaded
                // here; it gets the same toast as no photo.
                if (canDoCardFile != null && isSuccesscanDoCard) {
                    map.put("tradeLicense", canDoCardFile.getName());
                    if (!TextUtils.isEmpty(edCanDoCardNum.getText().toString().trim())) {
                        map.put("qualificationCertificateNumber", edCanDoCardNum.getText().toString().trim());
                        // Trailer photos are optional; only a picked one must have finished
                        // uploading, and a pending one is uploaded again and ends this tap.
                        if (guaXingFile != null) {
                            if (!isSuccessGuaXing) {
                                upImageToOss(guaXingFile, R.id.iv_gua_xing);
                                return;
                            } else
                                map.put("trailerLicenseFrontPic", guaXingFile.getName());
                        }
                        if (guaXingFileBcak != null) {
                            if (!isSuccessGuaXingBcak) {
                                upImageToOss(guaXingFileBcak, R.id.iv_gua_xing_back);
                                return;
                            } else
                                map.put("trailerLicenseBackPic", guaXingFileBcak.getName());
                        }


                        // The loading status started here is stopped on the success paths in
                        // onSuccessAddDriver and onSuccessBind.
                        startLoadingStatus("添加司机中");
                        presenter.creadDriver(map);
                    } else {
                        ToastUtils.showToast(edCanDoCardNum.getHint().toString().trim());
                        return;
                    }
                } else {
                    ToastUtils.showToast("请选择从业资格证照片");
                    return;
                }
                break;
            // This tip view only shows, as a toast, where the permitted driving type is printed on
            // the licence.
            case R.id.iv_tip_drive_mode:
                ToastUtils.showToast("请在驾驶证主页，第五行查看");
                break;
        }
    }

    @Override
    public void takePhoto() {
        // onActivityResult does not check these request codes (9527 for camera, 7295 for album);
        // it routes the result by pressImageBtn.
        TakePhotoActivity.takePhoto(this, 9527);
    }

    @Override
    public void fromPhotoAlbum() {
        TakePhotoActivity.photoAlbum(this, 7295);
    }


    /**
     * Uploads a file under its own name, the same name btn_next later puts in the map. On success
     * it sets the isSuccess flag for the slot given by type; an unknown type changes nothing. The
     * slot is fixed when the upload starts, so a later tap on another slot cannot redirect it.
     */
    private void upImageToOss(File file, final int type) {
        UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                switch (type) {
                    case R.id.iv_idcard:
                        isSuccessId = true;
                        break;
                    case R.id.iv_jia:
                        isSuccessJia = true;
                        break;
                    case R.id.iv_idcard_back:
                        isSuccessIdBack = true;
                        break;
                    case R.id.iv_jia_bcak:
                        isSuccessJiaBcak = true;
                        break;
                    case R.id.iv_can_do_card:
                        isSuccesscanDoCard = true;
                        break;
                    case R.id.iv_gua_xing:
                        isSuccessGuaXing = true;
                        break;
                    case R.id.iv_gua_xing_back:
                        isSuccessGuaXingBcak = true;
                        break;
                }
            }

            // Failure leaves the slot's flag false, so btn_next retries the upload. The toast is
            // posted to the UI thread because this callback is not assumed to run there.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("图片上传失败，请您检查网络或网速");
                    }
                });
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        }, file.getName());

    }

    //身份证扫描数据回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShuJuBaoIdData idData) {
        // ThreadMode.MAIN delivers these events on the main thread, so the views are set directly;
        // recognised text overwrites whatever the user typed.
        etIdCardNum.setText(idData.getIdcard());
        etDriverName.setText(idData.getName());

    }

    //驾驶证扫描数据回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShuJuBaoJiaData jiaData) {
        // Fills both licence dates and the driving type from the recognised licence front,
        // replacing earlier input; btn_next still checks these dates before submitting.
        etJiaStartTime.setText(jiaData.getInfo_Positive().getBegin_date());
        etJiaEndTime.setText(jiaData.getInfo_Positive().getEnd_date());
        etCarType.setText(jiaData.getInfo_Positive().getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusStr(String msgString) {
        // Posted strings act as commands here: the recognition-failure message opens a dialog
        // asking for manual input, and "AddMyVehicleActivity" closes this screen. Any other string
        // is ignored.
        if ("照片信息识别失败,请手动输入".equals(msgString)) {
            showdialog();
        }
        if ("AddMyVehicleActivity".equals(msgString)) {
            finish();
        }
    }

    /**
     * Both buttons only dismiss, so the dialog is purely a notice.
     */
    private void showdialog() {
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
                }).show();
    }

    @Override
    public void onSuccessAddDriver(LybDriver data) {
        // The driver is only bound to a vehicle when the screen was opened with an "AddVehicle"
        // extra; without one the screen closes once the driver is created.
        if (addVehicle != null) {
            EventBus.getDefault().post("DriverListActivity");
            // Binding sends the new driver's id as userId along with the id of addVehicle's
            // vehicle. type is "2" when that vehicle already has a driver and "1" when it has
            // none.
            Map<String, String> map1 = new HashMap<>();
            startLoadingStatus("正在绑定司机中，请稍后");
            map1.put("userId", data.getId() + "");
            if (addVehicle != null && addVehicle.getDriver() != null) {
                map1.put("vehicleId", addVehicle.getVehicle().getId() + "");
                map1.put("type", "2");
            } else if (addVehicle != null) {
                map1.put("type", "1");
                map1.put("vehicleId", addVehicle.getVehicle().getId() + "");
            }
            presenter.bindDriverToOwner(map1);
        } else {
            // When binding is skipped, the loading status started by btn_next is stopped before
            // the screen closes.
            stopLoadingStatus();
            finish();
        }
    }

    /**
     * These bank and star callbacks come with AddDriverView and are left empty on this screen.
     */
    @Override
    public void onSuccessAddBank() {

    }

    @Override
    public void onSuccessUnBindBank() {

    }

    @Override
    public void onSuccessBankList(List<BankCard> data) {

    }

    @Override
    public void onfailBankList() {

    }


    @Override
    public void onSuccessBind() {
        // Posts "AddMyVehicleActivity", which EventBusStr also treats as a close request, and a
        // bind-success string, then stops the loading status and closes.
        EventBus.getDefault().post("AddMyVehicleActivity");
        EventBus.getDefault().post("绑定司机成功");
        stopLoadingStatus();
        finish();
    }

    @Override
    public void retry() {

    }

    @Override
    public void onSuccessGetStar(String star) {

    }

    @Override
    public void onSuccessGetDriver(LybDriver data) {

    }
}
