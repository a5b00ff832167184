/*
 * Runs one form that creates a driver, or shows an existing driver read-only when the intent
 * carries one. In create mode, the user picks seven kinds of document photos. Each photo is saved
 * to the image cache as a PNG and shrunk with Luban when it is over 2 MiB. It is then uploaded to
 * OSS under its file name, and a per-slot flag records the upload's success. btn_next checks the
 * text fields and those flags in a fixed order, then sends a map of the values and photo names to
 * the presenter. If the screen was opened with an AddVehicle extra, a successful create is
 * followed by a bind request for that vehicle.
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
 * The activity is both the presenter's view, receiving create and bind results, and the photo
 * dialog's callback, choosing between camera and album.
 */
public class NewDriverActivity extends BaseMvpActivity<AddDriverPresenter> implements AddDriverView, GetPhotoDialog.OnClick {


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
     * The picker is built once in initTimeChoose and shared by both licence date fields. pressText
     * tells its callback which field to fill.
     */
    private TimePickerView chooseTime;
    /**
     * Each flag turns true only in the upload success callback for the matching image id, and false
     * again when a new picture is picked for that slot. btn_next reads them to decide whether a
     * file name goes into the request.
     */
    boolean isSuccessId;
    boolean isSuccessIdBack;
    boolean isSuccessJia;
    boolean isSuccessJiaBcak;
    boolean isSuccessGuaXing;
    boolean isSuccessGuaXingBcak;
    boolean isSuccesscanDoCard;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_driver;
    }

    /**
     * Called with recognised ID-card data. It overwrites the ID number and name fields, including
     * anything the user has typed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShuJuBaoIdData shuJuBaoIdData) {
        etIdCardNum.setText(shuJuBaoIdData.getIdcard());
        etDriverName.setText(shuJuBaoIdData.getName());
    }

    /**
     * Fills the licence start date, end date and class from recognised licence data. The end date
     * arrives as text here and is checked only later by btn_next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShuJuBaoJiaData shuJuBaoJiaData) {
        etJiaStartTime.setText(shuJuBaoJiaData.getInfo_Positive().getBegin_date());
        etJiaEndTime.setText(shuJuBaoJiaData.getInfo_Positive().getEnd_date());
        etCarType.setText(shuJuBaoJiaData.getInfo_Positive().getType());
    }
    /**
     * Reacts to only two string events. The recognition-failure text opens the hint dialog, and
     * "AddMyVehicleActivity" closes this screen; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusStr(String s) {
        if ("照片信息识别失败,请手动输入".equals(s)) {
            showdialog();
        }
        if ("AddMyVehicleActivity".equals(s)) {
            finish();
        }
    }

    /**
     * Both buttons only dismiss the dialog, so the user simply goes on to type the fields by hand.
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
                })
                .show();
    }

    /**
     * driver holds the Driver extra. It is the only thing the image-slot taps in onClick check to
     * decide between viewing the stored photo and picking a new one.
     */
    LybDriver driver;
    VehicleAndDriver vehicle;

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected AddDriverPresenter createPresenter() {
        return new AddDriverPresenter(this);
    }

    /**
     * Reads the intent extras before anything else, since the mode set by them decides what
     * initDriver locks.
     */
    @Override
    protected void initEventAndData() {

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Vehicle or Driver switches the screen to detail mode. AddVehicle makes a successful
        // create go on to bind the new driver to that vehicle; without it the screen closes.
        vehicle = (VehicleAndDriver) extras.getSerializable("Vehicle");
        driver = (LybDriver) extras.getSerializable("Driver");
        addVehicle = (VehicleAndDriver) extras.getSerializable("AddVehicle");

        // The create title is set first on purpose. initDriver, which runs next in detail mode,
        // replaces it with the details title.
        setToolBar(tvTitle, "添加司机", ivBack);
        if (vehicle != null)
            initDriver(vehicle.getDriver());
        if (driver != null)
            initDriver(driver);

        // Caps the phone number at 11 characters, the same length that btn_next later requires.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field is empty there is nothing to trim.
                if (etPhoneNum.length() == 0) {
                    return;
                } else {
                    // For example, pasting 13 digits keeps the first 11 and moves the cursor to
                    // the end. That setText fires this watcher again with length 11, which passes
                    // the check and stops.
                    if (s.length() > 11) {
                        etPhoneNum.setText(s.toString().substring(0, 11));
                        etPhoneNum.setSelection(etPhoneNum.length());
                    }
                }
            }
        });

        initTimeChoose();
    }

    /**
     * 初始化时间选择器
     */
    private void initTimeChoose() {
        // The custom layout provides its own title and three buttons. Only the confirm button
        // delivers a date; both close controls just dismiss the picker.
        chooseTime = PickerViewSelect.centerTimePicker(NewDriverActivity.this, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView titleTv = (TextView) v.findViewById(R.id.tv_my_title);
                titleTv.setText("选择时间");
                TextView btnSure = (TextView) v.findViewById(R.id.btn_sure);
                TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel1);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the date currently on the wheels to the
                        // OnTimeSelectListener below. It is called before dismiss so that the date
                        // is read from the still-open picker.
                        chooseTime.returnData();
                        chooseTime.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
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
            // Writes the date as text in the DateUtils.FORMAT_yyyy_MM_dd pattern into the field
            // last tapped. btn_next later parses that text back by appending " 00:00:00".
            @Override
            public void onTimeSelect(Date date, View v) {
                //时间选择的回调
                if (pressText == R.id.et_jia_start_time) {
                    etJiaStartTime.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                }
                if (pressText == R.id.et_jia_end_time) {
                    etJiaEndTime.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                }
            }
        });
    }

    /**
     * Copies a stored driver into the form and locks it for viewing. It disables every text field
     * and hides btn_next, so the create request cannot be sent from this mode.
     */
    public void initDriver(LybDriver driver) {
        etPhoneNum.setText(driver.getPhone());
        etDriverName.setText(driver.getAuName());
        etIdCardNum.setText(driver.getIdCard());
        etCarType.setText(driver.getQuasiDrivingType());
        etJiaStartTime.setText(driver.getLicenseTimeFrom());
        etJiaEndTime.setText(driver.getLicenseTimeTo());
        etCreateCardPart.setText(driver.getIssuingAuthority());
        edCanDoCardNum.setText(driver.getQualificationCertificateNumber());
        // The licence front is loaded without an emptiness check. Each of the other four stored
        // photos is loaded only when its value is non-empty.
        ImageLoader.loadRoundCornerImageOss(NewDriverActivity.this,driver.getLicensePic(), ivJia, 1);
        if (!TextUtils.isEmpty(driver.getLicenseBackPic()))
            ImageLoader.loadRoundCornerImageOss(NewDriverActivity.this,driver.getLicenseBackPic(), ivJiaBcak, 1);
        if (!TextUtils.isEmpty(driver.getCardPic()))
            ImageLoader.loadRoundCornerImageOss(NewDriverActivity.this,driver.getCardPic(), ivIdcard, 1);
        if (!TextUtils.isEmpty(driver.getCardBackPic()))
            ImageLoader.loadRoundCornerImageOss(NewDriverActivity.this,driver.getCardBackPic(), ivIdcardBack, 1);
        if (!TextUtils.isEmpty(driver.getTradeLicense()))
            ImageLoader.loadRoundCornerImageOss(NewDriverActivity.this,driver.getTradeLicense(), ivCanDoCard, 1);
        // Disabling the fields stops the phone watcher and the date picker from being used. The
        // image views stay clickable, and onClick shows large previews for them.
        etPhoneNum.setEnabled(false);
        etDriverName.setEnabled(false);
        etIdCardNum.setEnabled(false);
        etCarType.setEnabled(false);
        etJiaStartTime.setEnabled(false);
        etJiaEndTime.setEnabled(false);
        etCreateCardPart.setEnabled(false);
        edCanDoCardNum.setEnabled(false);
        btnNext.setVisibility(View.GONE);
        setToolBar(tvTitle, "司机详情", ivBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Unregisters from the default EventBus so that events posted after the screen closes no
     * longer reach its handlers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 反注册EventBus
    }


    /**
     * The requestCode is ignored, so camera (9527) and album (7295) results, as well as the ID
     * camera's result, are all handled the same way. The slot is chosen by pressImageBtn, which
     * was set by the last image tap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as on a cancelled pick, leaves the slot and its flag as they were.
        if (data == null) {
            return;
        }
        //压缩上传 或者OSS上传
        String imagePath = "";
        // The photo activity returns the path under "data" and the ID camera under "image_path".
        // If both are present, the ID camera path is used because it is read second.
        if (data.hasExtra("data")) {
            imagePath = data.getStringExtra("data");
        }
        if (data.hasExtra("image_path")) {
            imagePath = IDCardCamera.getImagePath(data);
        }
        // With no path, there is nothing to decode or upload.
        if ("".equals(imagePath)) {
            return;
        }
        File file = new File(imagePath);

        // The timestamp makes each saved name unique per pick. For example, time 123 in the
        // licence slot saves "/jia123.PNG", whose getName() value "jia123.PNG" is both the OSS
        // object name and the value btn_next sends.
        long time = System.currentTimeMillis();
        Bitmap bitmap = ImageUtils.FileToBitmap(file);

        // Every case follows the same pattern. It saves the bitmap under a slot prefix, clears
        // that slot's success flag, and then either uploads right away or hands over to yasu when
        // the saved file is larger than 2097152 bytes (2 × 1024 × 1024, i.e. 2 MiB).
        switch (pressImageBtn) {
            case R.id.iv_can_do_card:
                String fileName = "/canDoCard" + time + ".PNG";
                canDoCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, bitmap);
                // The flag is cleared before the new upload starts. This keeps btn_next from
                // sending the new file's name on the strength of an earlier photo's upload.
                isSuccesscanDoCard = false;
                // A 3,000,000-byte save goes to yasu, and the preview and upload happen in its
                // callback. A 1,500,000-byte save is previewed and uploaded right here.
                if (canDoCardFile.length() > 2097152) {
                    yasu(NewDriverActivity.this, canDoCardFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, canDoCardFile, ivCanDoCard, 1);
                    upImageToOss(canDoCardFile, R.id.iv_can_do_card);
                }
                break;
            case R.id.iv_gua_xing:
                String fileNameGuaXing = "/gua_xing" + time + ".PNG";
                guaXingFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameGuaXing, bitmap);
                isSuccessGuaXing = false;
                if (guaXingFile.length() > 2097152) {
                    yasu(NewDriverActivity.this, guaXingFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, guaXingFile, ivGuaXing, 1);
                    upImageToOss(guaXingFile, R.id.iv_gua_xing);
                }
                break;
            case R.id.iv_gua_xing_back:
                String fileNameGuaXingBack = "/gua_xing_back" + time + ".PNG";
                guaXingFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameGuaXingBack, bitmap);
                isSuccessGuaXingBcak = false;
                if (guaXingFileBcak.length() > 2097152) {
                    yasu(NewDriverActivity.this, guaXingFileBcak);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, guaXingFileBcak, ivGuaXingBack, 1);
                    upImageToOss(guaXingFileBcak, R.id.iv_gua_xing_back);
                }
                break;
            case R.id.iv_idcard:
                String fileNameId = "/idcard" + time + ".PNG";
                idCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameId, bitmap);
                isSuccessId = false;
                ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, idCardFile, ivIdcard, 1);

                // Only the ID front is also passed to GetMsgFromPhotoToOther with the ID key, in
                // both this direct path and yasu's callback.
                if (idCardFile.length() > 2097152) {
                    yasu(NewDriverActivity.this, idCardFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, idCardFile, ivIdcard, 1);
                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.ID.getKey(), idCardFile, NewDriverActivity.this);
                    upImageToOss(idCardFile, R.id.iv_idcard);
                }

                break;
            case R.id.iv_idcard_back:
                String fileNameIdBack = "/idcardBack" + time + ".PNG";
                idCardFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameIdBack, bitmap);
                isSuccessIdBack = false;
                ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, idCardFileBcak, ivIdcardBack, 1);
                if (idCardFileBcak.length() > 2097152) {
                    yasu(NewDriverActivity.this, idCardFileBcak);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, idCardFileBcak, ivIdcardBack, 1);
                    upImageToOss(idCardFileBcak, R.id.iv_idcard_back);
                }
                break;
            case R.id.iv_jia:
                String fileNameJiaId = "/jia" + time + ".PNG";
                jiaCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameJiaId, bitmap);
                isSuccessJia = false;
                ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, jiaCardFile, ivJia, 1);

                if (jiaCardFile.length() > 2097152) {
                    yasu(NewDriverActivity.this, jiaCardFile);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, jiaCardFile, ivJia, 1);
                    upImageToOss(jiaCardFile, R.id.iv_jia);
                }
                break;
            case R.id.iv_jia_bcak:
                String fileNameDrivingBk = "/jia_bcak" + time + ".PNG";
                jiaCardFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameDrivingBk, bitmap);
                isSuccessJiaBcak = false;
                ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, jiaCardFileBcak, ivJiaBcak, 1);
                if (jiaCardFileBcak.length() > 2097152) {
                    yasu(NewDriverActivity.this, jiaCardFileBcak);
                } else {
                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, jiaCardFileBcak, ivJiaBcak, 1);
                    upImageToOss(jiaCardFileBcak, R.id.iv_jia_bcak);
                }


                break;
            default:
                break;
        }


    }

    /**
     * Compresses the file with Luban, and calls itself again on the result until the output is
     * 2,000,000 bytes or less. The output is then re-saved under a fresh timestamped name in the
     * slot's field, previewed and uploaded. For example, a 2,500,000-byte output is compressed
     * once more, and a 900,000-byte one is uploaded.
     */
    private void yasu(Context context, File fl) {
        Luban.with(context)
                .load(fl)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The limit here is 2,000,000, while onActivityResult uses 2,097,152. So a
                        // result between those two sizes is compressed again.
                        if (file.length() > 2000000) {
                            yasu(context, file);
                        } else {
                            // pressImageBtn is read when compression finishes, not when it
                            // started. If another slot is tapped in between, the result is stored
                            // in that slot.
                            switch (pressImageBtn) {
                                case R.id.iv_can_do_card:
                                    Bitmap bitmap = ImageUtils.FileToBitmap(file);
                                    String fileName = "/canDoCard" + System.currentTimeMillis() + ".PNG";
                                    canDoCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileName, bitmap);
                                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, canDoCardFile, ivCanDoCard, 1);
                                    upImageToOss(canDoCardFile, R.id.iv_can_do_card);
                                    break;
                                case R.id.iv_gua_xing:
                                    Bitmap bitmapGuaXing = ImageUtils.FileToBitmap(file);
                                    String fileNameGuaXing = "/gua_xing" + System.currentTimeMillis() + ".PNG";
                                    guaXingFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameGuaXing, bitmapGuaXing);
                                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, guaXingFile, ivGuaXing, 1);
                                    upImageToOss(guaXingFile, R.id.iv_gua_xing);
                                    break;
                                case R.id.iv_gua_xing_back:
                                    Bitmap bitmapGuaXingBac = ImageUtils.FileToBitmap(file);
                                    String fileNameGuaXingBack = "/gua_xing_back" + System.currentTimeMillis() + ".PNG";
                                    guaXingFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameGuaXingBack, bitmapGuaXingBac);
                                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, guaXingFileBcak, ivGuaXingBack, 1);
                                    upImageToOss(guaXingFileBcak, R.id.iv_gua_xing_back);
                                    break;
                                case R.id.iv_idcard:
                                    Bitmap bitmapIdCard = ImageUtils.FileToBitmap(file);
                                    String fileNameIdCard = "/icCard" + System.currentTimeMillis() + ".PNG";
                                    idCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameIdCard, bitmapIdCard);
                                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, idCardFile, ivIdcard, 1);
                                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.ID.getKey(), idCardFile, NewDriverActivity.this);
                                    upImageToOss(idCardFile, R.id.iv_idcard);
                                    break;
                                case R.id.iv_idcard_back:
                                    Bitmap bitmapIdCardBack = ImageUtils.FileToBitmap(file);
                                    String fileNameIdCardbBack = "/icCardBack" + System.currentTimeMillis() + ".PNG";
                                    idCardFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameIdCardbBack, bitmapIdCardBack);
                                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, idCardFileBcak, ivIdcardBack, 1);
                                    upImageToOss(idCardFileBcak, R.id.iv_idcard_back);
                                    break;
                                case R.id.iv_jia:
                                    jiaCardFile = file;
                                    Bitmap bitmapjiaCard = ImageUtils.FileToBitmap(file);
                                    String fileNamejiaCard = "/jiaCard" + System.currentTimeMillis() + ".PNG";
                                    jiaCardFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNamejiaCard, bitmapjiaCard);
                                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, jiaCardFile, ivJia, 1);
                                    // The licence front is sent to GetMsgFromPhotoToOther with the
                                    // JIA key only in this compressed path. A licence photo of 2
                                    // MiB or less skips it in onActivityResult.
                                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.JIA.getKey(), jiaCardFile, NewDriverActivity.this);
                                    upImageToOss(jiaCardFile, R.id.iv_jia);
                                    break;
                                case R.id.iv_jia_bcak:
                                    jiaCardFileBcak = file;
                                    Bitmap bitmapjiaCardBack = ImageUtils.FileToBitmap(file);
                                    String fileNamejiaCardBack = "/jiaCardBack" + System.currentTimeMillis() + ".PNG";
                                    jiaCardFileBcak = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNamejiaCardBack, bitmapjiaCardBack);
                                    ImageLoader.loadRoundCornerImageFromFile(NewDriverActivity.this, jiaCardFileBcak, ivJiaBcak, 1);
                                    upImageToOss(jiaCardFileBcak, R.id.iv_jia_bcak);
                                    break;
                            }
                        }
                    }

                    // On a compression error the slot keeps the uncompressed file with its flag
                    // false. btn_next will then retry uploading that file.
                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                        ToastUtils.showToast("图片处理出错");
                    }
                }).launch();    //启动压缩
    }

    File jiaCardFile;//驾驶证
    File jiaCardFileBcak;//驾驶证
    File guaXingFile;//挂靠
    File guaXingFileBcak;//挂靠
    File canDoCardFile;//从业资格证
    File idCardFile;//身份证正面
    File idCardFileBcak;//身份证反面
    /**
     * -1 means no image slot has been tapped yet. onActivityResult then matches no case and
     * discards the picked photo.
     */
    int pressImageBtn = -1;
    /**
     * -1 means neither date field was tapped, so onTimeSelect writes nothing.
     */
    int pressText = -1;
    /**
     * This is set only from the AddVehicle extra. A non-null value makes onSuccessAddDriver go on
     * to bind the new driver instead of closing the screen.
     */
    VehicleAndDriver addVehicle;

    /**
     * In create mode, an image slot records itself in pressImageBtn and opens the photo source
     * dialog. When driver is set, the tap instead opens the stored photo full size, if there is
     * one.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tip_drive_mode:
                ToastUtils.showToast("请在驾驶证主页，第五行查看");
                break;
            case R.id.iv_idcard:
                if (driver == null) {
                    pressImageBtn = R.id.iv_idcard;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getCardPic()))
                        ImageViewBigActivity.bigNetUrlImage(NewDriverActivity.this, driver.getCardPic());
                }
                break;

            // Taps are ignored while chooseTime is still null. pressText is set before show so
            // that the later callback fills this field.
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
            case R.id.iv_can_do_card:
                if (driver == null) {
                    pressImageBtn = R.id.iv_can_do_card;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getTradeLicense()))
                        ImageViewBigActivity.bigNetUrlImage(NewDriverActivity.this, driver.getTradeLicense());
                }
                break;
            // Fields are checked in on-screen order, and the first problem ends the tap with a
            // toast or an upload retry. The presenter is called only when every required value is
            // present and every picked photo has uploaded.
            case R.id.btn_next:

                // Each key is put at most once per tap, except licenseTimeTo, which may be written
                // twice with the same value. Optional fields left empty are simply absent from the
                // map.
                Map<String, String> map = new HashMap<>();

                if (idCardFile == null) {
                    ToastUtils.showToast("请选择身份证正面");
                    return;
                } else {
                    // The ID photos must be picked, and their names go into the map only once the
                    // upload has succeeded. Otherwise the upload is started again and this tap
                    // sends nothing, as for the trailer photos below.
                    if (idCardFile != null && isSuccessId)
                        map.put("cardPic", idCardFile.getName());
                    else {
                        upImageToOss(idCardFile, R.id.iv_idcard);
                        return;
                    }
                }
                if (idCardFileBcak == null) {
                    ToastUtils.showToast("请选择身份证反面");
                    return;
                } else {
                    if (idCardFileBcak != null && isSuccessIdBack)
                        map.put("cardBackPic", idCardFileBcak.getName());
                    else {
                        upImageToOss(idCardFileBcak, R.id.iv_idcard_back);
                        return;
                    }
                }

                // The field's hint text doubles as the error toast, so changing a hint in the
                // layout changes this message too.
                if (TextUtils.isEmpty(etDriverName.getText().toString().trim())) {
                    ToastUtils.showToast(etDriverName.getHint().toString().trim());
                    return;
                } else {
                    map.put("auName", etDriverName.getText().toString().trim());
                }
                if (TextUtils.isEmpty(etIdCardNum.getText().toString().trim())) {
                    ToastUtils.showToast(etIdCardNum.getHint().toString().trim());
                    return;
                } else {
                    map.put("idCard", etIdCardNum.getText().toString().trim());
                }
                // The watcher already caps the phone at 11 characters. This check also rejects
                // shorter numbers, such as a 10-digit entry.
                if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                    ToastUtils.showToast(etPhoneNum.getHint().toString().trim());
                    return;
                } else {
                    if (etPhoneNum.getText().toString().trim().length() != 11) {
                        ToastUtils.showToast("请输入11位手机号");
                        return;
                    }
                    map.put("phone", etPhoneNum.getText().toString().trim());
                }

                if (jiaCardFile == null) {
                    ToastUtils.showToast("请选择驾驶证正面");
                    return;
                }else {
                    // If the licence upload has not succeeded yet, a new upload is started, and
                    // this tap sends nothing.
                    if (isSuccessJia)
                        map.put("licensePic", jiaCardFile.getName());
                    else {
                        upImageToOss(jiaCardFile, R.id.iv_jia);
                        return;
                    }
                }
                if (jiaCardFileBcak == null) {
                    ToastUtils.showToast("请选择驾驶证反面");
                    return;
                }else {
                    if (isSuccessJiaBcak)
                        map.put("licenseBackPic", jiaCardFileBcak.getName());
                    else {
                        upImageToOss(jiaCardFileBcak, R.id.iv_jia_bcak);
                        return;
                    }
                }
                // The start date is optional. When it is given, it must parse after " 00:00:00" is
                // appended; for example "2019-1-x" makes convertTimeToLong throw, so the tap stops
                // with a toast.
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
                    // Five fixed period words, such as 长期, are accepted as end dates without
                    // parsing. Any other text must parse as a date like the start date.
                    if (etJiaEndTime.getText().toString().trim().equals("六年") || etJiaEndTime.getText().toString().trim().equals("十年") || etJiaEndTime.getText().toString().trim().equals("10年") || etJiaEndTime.getText().toString().trim().equals("6年") || etJiaEndTime.getText().toString().trim().equals("长期")) {
                        map.put("licenseTimeTo", etJiaEndTime.getText().toString().trim());
                    } else {
                        //普通的一个时间需要判断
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
                if (!TextUtils.isEmpty(etCarType.getText().toString().trim())) {
                    map.put("quasiDrivingType", etCarType.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(etCreateCardPart.getText().toString().trim())) {
                    map.put("issuingAuthority", etCreateCardPart.getText().toString().trim());
                }
                // Unlike the ID and licence photos, a qualification photo that has not uploaded
                // yet is not re-sent here. The tap only shows the "select photo" toast.
                if (canDoCardFile == null || !isSuccesscanDoCard) {
                    ToastUtils.showToast("请选择从业资格证照片");
                    return;
                }
                if (canDoCardFile != null && isSuccesscanDoCard)
                    map.put("tradeLicense", canDoCardFile.getName());

                if (TextUtils.isEmpty(edCanDoCardNum.getText().toString().trim())) {
                    ToastUtils.showToast(edCanDoCardNum.getHint().toString().trim());
                    return;
                } else {
                    map.put("qualificationCertificateNumber", edCanDoCardNum.getText().toString().trim());
                }

                // The trailer photos are optional. Once one is picked it must upload, and a
                // pending upload is restarted and the tap stops.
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


                // The loading state stays on while the request is in flight. onSuccessAddDriver
                // either stops it or replaces it with the binding message.
                startLoadingStatus("添加司机中");
                presenter.creadDriver(map);
                break;
            case R.id.iv_jia:
                if (driver == null) {
                    pressImageBtn = R.id.iv_jia;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getLicensePic()))
                        ImageViewBigActivity.bigNetUrlImage(NewDriverActivity.this, driver.getLicensePic());
                }
                break;
            case R.id.iv_jia_bcak:
                if (driver == null) {
                    pressImageBtn = R.id.iv_jia_bcak;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getLicenseBackPic()))
                        ImageViewBigActivity.bigNetUrlImage(NewDriverActivity.this, driver.getLicenseBackPic());
                }
                break;
            case R.id.iv_idcard_back:
                if (driver == null) {
                    pressImageBtn = R.id.iv_idcard_back;
                    GetPhotoDialog.getImageDialogIsOther(this, this);
                } else {
                    if (!TextUtils.isEmpty(driver.getCardBackPic()))
                        ImageViewBigActivity.bigNetUrlImage(NewDriverActivity.this, driver.getCardBackPic());
                }
                break;
        }
    }


    /**
     * The request codes only tell camera and album apart for TakePhotoActivity. onActivityResult
     * treats them the same.
     */
    @Override
    public void takePhoto() {
        TakePhotoActivity.takePhoto(this, 9527);
    }

    @Override
    public void fromPhotoAlbum() {
        TakePhotoActivity.photoAlbum(this, 7295);
    }

    /**
     * Posts "AddMyVehicleActivity", which also matches this activity's own close event, and then a
     * success notice. It then stops loading and finishes.
     */
    @Override
    public void onSuccessBind() {
        EventBus.getDefault().post("AddMyVehicleActivity");
        EventBus.getDefault().post("绑定司机成功");
        stopLoadingStatus();
        finish();
    }

    /**
     * With addVehicle set, the new driver's id becomes userId and is bound to that vehicle. type
     * is "2" when the vehicle already has a driver and "1" otherwise. Without addVehicle, the
     * screen simply stops loading and closes.
     */
    @Override
    public void onSuccessAddDriver(LybDriver lybDriver) {
        /**
         * 绑定司机
         */
        if (addVehicle != null) {
            // This notice is posted before the bind request, so it goes out whether or not binding
            // later succeeds.
            EventBus.getDefault().post("DriverListActivity");
            Map<String, String> map = new HashMap<>();
            startLoadingStatus("正在绑定司机中，请稍后");
            map.put("userId", lybDriver.getId() + "");
            if (addVehicle != null && addVehicle.getDriver() != null) {
                map.put("vehicleId", addVehicle.getVehicle().getId() + "");
                map.put("type", "2");
            } else if (addVehicle != null) {
                map.put("type", "1");
                map.put("vehicleId", addVehicle.getVehicle().getId() + "");
            }
            presenter.bindDriverToOwner(map);
        } else {
            stopLoadingStatus();
            finish();
        }
    }

    /**
     * These presenter callbacks are left empty because this screen only acts on the create and
     * bind results.
     */
    @Override
    public void onSuccessGetDriver(LybDriver lybDriver) {

    }

    @Override
    public void onSuccessAddBank() {

    }

    @Override
    public void onSuccessBankList(List<BankCard> bankCards) {

    }

    @Override
    public void onfailBankList() {

    }

    @Override
    public void onSuccessUnBindBank() {

    }

    @Override
    public void onSuccessGetStar(String s) {

    }

    @Override
    public void retry() {

    }

    /**
     * The name given here is the same file.getName() that btn_next later puts into the request
     * map, so the two must stay in step. A failed upload leaves the slot's flag unchanged and tells
     * the user.
     */
    private void upImageToOss(File file, int type) {
        // Each call starts its own upload, so tapping btn_next repeatedly while a photo is pending
        // starts several uploads of the same file under the same name.
        UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            // Success only sets the slot's flag and gives no visible feedback. The user learns of
            // it when the next btn_next tap gets past that photo.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                switch (type) {
                    case R.id.iv_can_do_card:
                        isSuccesscanDoCard = true;
                        break;
                    case R.id.iv_gua_xing:
                        isSuccessGuaXing = true;
                        break;
                    case R.id.iv_gua_xing_back:
                        isSuccessGuaXingBcak = true;
                        break;
                    case R.id.iv_idcard:
                        isSuccessId = true;
                        break;
                    case R.id.iv_idcard_back:
                        isSuccessIdBack = true;
                        break;
                    case R.id.iv_jia:
                        isSuccessJia = true;
                        break;
                    case R.id.iv_jia_bcak:
                        isSuccessJiaBcak = true;
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure toast is posted to the UI thread because the listener may be called
                // on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("图片上传失败，请您检查网络或网速");
                    }
                });
            }
        }, file.getName());
    }

}
