/*
 * Lets a vehicle owner check a licence plate and register a driver with that vehicle, or view a
 * vehicle's details and submit changes. The save button has two roles chosen by isClass: while
 * true it checks the plate with the server, and a plate with no record switches to the driver
 * form; while false it validates the driver form and asks for confirmation. Photos picked through
 * PhotoSelectortDialog come back in onActivityResult, are compressed into cache files named from
 * the phone and creat_time, and are held in four PhotoFile fields. After confirmation, myHandler
 * uploads those photos one step at a time, and the last step calls submit to post either the
 * change or the add request.
 */
package com.talvelio.owner.ui.vehicle;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.PhotoFile;
import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.newbase.NewBaseActivity;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.LicenseKeyboardUtil;
import com.talvelio.owner.views.PhotoSelectortDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVehicleActivity extends NewBaseActivity {
    EditText driverName;
    LinearLayout NameLayout;
    View NameView;
    View PhoneView;
    EditText driverPhone;
    LinearLayout PhoneLayout;
    EditText driverVehicle;
    LinearLayout vehicleLayout;
    ImageView VehicleLicense;
    ImageView DriverLicense;
    ImageView IdLicense;
    LinearLayout papersLayout;
    Button save;
    TextView title;
    TextView vehicleState;
    View idCardView;
    LinearLayout idCardLayout;
    EditText idCard;
    View idBankCardView;
    LinearLayout idBankCardLayout;
    EditText idBankCard;
    TextView BankTiShi;
    TextView EdBankCard;
    View idBankNameView;
    LinearLayout idBankNameLayout;
    EditText idBankName;
    TextView BankNameTishi;
    ImageView businessPic;
    TextView textView8;
    LinearLayout basisLayout;
    KeyboardView keyboardView;
    /**
     * Each is set in onActivityResult to the compressed cache file and is null when no new photo
     * was picked. driverLicensePhoto feeds the VehicleLicense view; userIdLicense and
     * businessPhoto feed IdLicense and businessPic.
     */
    PhotoFile userIdLicense, businessPhoto, driverLicensePhoto;
    /**
     * isClass picks what save does. isVState true lets the picture views open the photo picker;
     * false makes VehicleLicense and DriverLicense open the vehicle's licence picture full size
     * instead.
     */
    boolean isClass = true, isVState = true;
    boolean isUploadBank = false;
    Bundle bundle;
    TextView tvBankIdCard;
    EditText etBankIdCardNum;
    /**
     * The record shown in detail mode. VehicleDetail and bigImage read it without a null check, so
     * it must be assigned before either runs.
     */
    LybVehicle vehicle;
    /**
     * Photo shown in the DriverLicense view. register requires it, together with
     * driverLicensePhoto, before an add request can start.
     */
    PhotoFile driverphoto;
    InputMethodManager imm;
    /**
     * Filled only by the plate check in save when the server returns a non-empty object. init uses
     * it when it runs again without extras.
     */
    LybVehicle check_vehicle;
    LinearLayout llBankIdCard;
    /**
     * Set from the validated phone field. Every cached photo name contains it, so onActivityResult
     * refuses photos until the phone is valid.
     */
    private String strPhone;
    //用于上传时使用
    long creat_time = new Date().getTime();

    //-----判断是修改车辆还是添加车辆
    private boolean changeDriver = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_vehicle_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getData() {

    }

    /**
     * Runs again from the edit toggle in onViewClicked, so every step here must be safe to repeat.
     * Extras are re-read, listeners are replaced and etList is rebuilt each time.
     */
    @Override
    protected void init() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bundle = getIntent().getExtras();
        if (bundle == null) {
            // On the first run check_vehicle is still null, because only the plate-check callback
            // sets it. A launch without extras therefore goes straight to the form through
            // observVeah.
            if (!MyTextUtil.isNullOrEmpty(check_vehicle)) {
                vehicle = check_vehicle;
                vehicleState.setVisibility(View.VISIBLE);
                title.setText("车辆详情");
                EdBankCard.setText("编辑");
                // vehicle is assigned first because VehicleDetail reads it.
                VehicleDetail();
                observVeah();
            } else {
                observVeah();
            }
        } else {
            // The older list hands its Vehicle under "Vehicle": its fields are read into a LybVehicle.
            vehicle = JsonUitl.stringToObject(JsonUitl.objectToString(bundle.getSerializable("Vehicle")), LybVehicle.class);
            // This path does not call observVeah, so isClass keeps its default of true and the
            // first save tap runs the plate check.
            vehicleState.setVisibility(View.VISIBLE);
            title.setText("车辆详情");
            EdBankCard.setText("编辑");
            VehicleDetail();
        }
        driverPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                driverPhone.setCursorVisible(true);// 再次点击显示光标
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//隐藏
                //获取焦点
                driverPhone.setFocusableInTouchMode(true);
                driverPhone.requestFocus();

                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        });
        // The six text fields whose focus or tap must close the plate keyboard. getFocus also
        // hides all their cursors when the plate field is tapped.
        etList = new ArrayList<EditText>();
        etList.add(driverName);
        etList.add(driverPhone);
        etList.add(idCard);
        etList.add(idBankCard);
        etList.add(idBankName);
        etList.add(etBankIdCardNum);
        // Each field gets both listeners: focus hides the plate keyboard, and a tap also brings up
        // the system keyboard.
        for (EditText e : etList) {
            clearKeyboard(e);
            cancelkeyutils(e);
        }
        getFocus();

    }

    /**
     * Hides the plate keyboard as soon as the field gains focus, so it and the system keyboard are
     * not both open.
     */
    private void clearKeyboard(View v) {
        v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
    }

    /**
     * On tap, shows the cursor, closes any system keyboard, moves focus here, hides the plate
     * keyboard and then forces the system keyboard open for this field. Thread.sleep blocks the UI
     * thread for 200 ms between hiding the plate keyboard and opening the system one.
     */
    private void cancelkeyutils(final EditText et_input) {
        et_input.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et_input.setCursorVisible(true);// 再次点击显示光标
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//隐藏
                //获取焦点
                et_input.setFocusableInTouchMode(true);
                et_input.requestFocus();

                if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboard();
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    List<EditText> etList;

    /**
     * Installs the plate field's tap handler. The handler hides the cursors of all etList fields
     * and the system keyboard, creates LicenseKeyboardUtil on the first tap only, and then shows
     * the plate keyboard.
     */
    private void getFocus() {
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboard();
        }
        driverVehicle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (EditText e : etList) {
                    e.setCursorVisible(false);
                }
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//隐藏

                if (keyboardUtil == null) {
                    keyboardUtil = new LicenseKeyboardUtil(AddVehicleActivity.this, new LicenseKeyboardUtil.LicenseKeyClick() {

                        @Override
                        public void returnString(String result) {
                            // A null or empty result leaves the plate text unchanged, so this
                            // callback never clears the field. A non-empty result replaces the
                            // text, and the cursor is put at its end.
                            if (result != null && result.length() > 0) {
                                driverVehicle.setText(result);
                                driverVehicle.setSelection(result.length());
                            }

                        }

                        @Override
                        public void ok() {
                            //-----隐藏键盘
                            if (keyboardUtil != null) {
                                keyboardUtil.hideKeyboard();
                            }
                        }
                    });

                }
                if (keyboardUtil != null) {
                    keyboardUtil.showKeyboard();
                }

            }
        });
    }

    /**
     * Stays null until the plate field is first tapped, which is why every use checks for null.
     */
    private LicenseKeyboardUtil keyboardUtil;

    /**
     * Whenever the plate keyboard is showing, any key, not only back, just hides it. The method
     * then returns false without calling super, so super.onKeyDown does not handle that key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //-----按返回键把键盘隐藏
        if (keyboardUtil != null && keyboardUtil.iskeyboardShow()) {
            if (keyboardUtil != null) {
                keyboardUtil.hideKeyboard();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.VehicleLicense:
                // With isVState false, VehicleLicense and DriverLicense both open
                // vehicle.getLicensePic() full size. bigImage does nothing when that path is
                // empty.
                if (!isVState) {
                    bigImage(vehicle.getLicensePic());
                } else {
                    PhotoDialog(PhotoSelectortDialog.TYPE_BUSINESS);
                }
                break;
            case R.id.DriverLicense:
                if (!isVState) {
                    bigImage(vehicle.getLicensePic());
                } else {
                    PhotoDialog(PhotoSelectortDialog.TYPE_ID);
                }
                break;
            case R.id.IdLicense:
                // With isVState false, taps on IdLicense and business_pic do nothing.
                if (!isVState) {

                } else {
                    PhotoDialog(PhotoSelectortDialog.TYPE_USER_ID);
                }
                break;
            case R.id.business_pic:
                if (!isVState) {

                } else {
                    PhotoDialog(PhotoSelectortDialog.TYPE_BUS_PIC);
                }
                break;
            case R.id.save:
                // isClass true runs the plate check. Otherwise the form is checked field by field,
                // and the first failure shows a toast and returns.
                if (isClass) {
                    save();
                } else {
                    // The phone must be non-empty, differ from its hint and be exactly 11
                    // characters; a 10-character entry shows the wrong-length toast. strPhone is
                    // assigned before the length test, so it holds the typed value even when that
                    // test fails.
                    if (!MyTextUtil.isNullOrEmpty(driverPhone.getText().toString().trim()) && !driverPhone.getText().toString().trim().equals(driverPhone.getHint().toString().trim())) {
                        strPhone = driverPhone.getText().toString().trim();

                        if (strPhone.length() != 11) {
                            ToastUtils.showToast("您输入的手机号位数有误");
                            return;
                        }
                    } else {
                        ToastUtils.showToast("请输入司机手机号");
                        return;
                    }
                    // Name and ID number are only checked for being present and different from
                    // their hints, not for their format.
                    if (MyTextUtil.isNullOrEmpty(driverName.getText().toString().trim()) || driverName.getText().toString().trim().equals(driverName.getHint().toString().trim())) {
                        ToastUtils.showToast("请输入司机姓名");
                        return;
                    }
                    if (MyTextUtil.isNullOrEmpty(idCard.getText().toString().trim()) || idCard.getText().toString().trim().equals(idCard.getHint().toString().trim())) {
                        ToastUtils.showToast("请输入司机正确的身份证号");
                        return;
                    }
                    // The bank fields go all together or not at all. A card number needs both
                    // holder name and holder ID; without a card number, a name or a holder ID
                    // alone is rejected. For example, an empty card with a filled name asks for
                    // the card number.
                    if (!MyTextUtil.isNullOrEmpty(idBankCard.getText().toString().trim())) {
                        if (MyTextUtil.isNullOrEmpty(idBankName.getText().toString().trim())) {
                            ToastUtils.showToast("请输入开户人姓名");
                            return;
                        } else {
                            if (MyTextUtil.isNullOrEmpty(etBankIdCardNum.getText().toString().trim())) {
                                ToastUtils.showToast("请输入持卡人身份证号");
                                return;
                            }
                        }
                    } else {
                        if (!MyTextUtil.isNullOrEmpty(idBankName.getText().toString().trim())) {
                            ToastUtils.showToast("请输入司机收款的银行卡号");
                            return;
                        } else {
                            if (!MyTextUtil.isNullOrEmpty(etBankIdCardNum.getText().toString().trim())) {
                                ToastUtils.showToast("请输入持卡人身份证号和开户人姓名");
                                return;
                            }
                        }
                    }

                    // The bank fields are sent once a card number is entered.
                    isUploadBank = !MyTextUtil.isNullOrEmpty(idBankCard.getText().toString().trim());
                    // The prompt depends on changeDriver. The dialog's OK button runs register
                    // through dialoglistener.
                    String msg = "确定添加车辆？";
                    if (changeDriver) {
                        msg = "确定修改车辆？";
                    }
                    new MyDialogOkAndCancel(this, "提示", msg, "取消", "确定", dialoglistener).show();
                }
                break;
            case R.id.EdBankCard:
                // The label flips first and the branch below reads the new label. "编辑" (Edit)
                // becomes "取消" (Cancel) and enters edit mode; "取消" becomes "编辑" and leaves it.
                if ("编辑".equals(EdBankCard.getText().toString())) {
                    EdBankCard.setText("取消");
                } else {
                    EdBankCard.setText("编辑");
                }
                // Leaving edit mode resets the flags and then reruns init. Without extras, init
                // calls observVeah, which sets isClass back to false.
                if (!"取消".equals(EdBankCard.getText().toString())) {
                    DriverLicense.setEnabled(true);
                    VehicleLicense.setEnabled(true);

                    IdLicense.setEnabled(true);
                    businessPic.setEnabled(true);
                    changeDriver = false;
                    isClass = true;
                    isVState = false;
                    init();
                } else {
                    // Entering edit mode unlocks the fields and shows the bank rows and the save
                    // button. changeDriver true makes the dialog and submit take the change path.
                    // uploadSuccess clears all four photos, so only photos picked from now on are
                    // uploaded; the others are sent as empty strings.
                    driverName.setEnabled(true);
                    driverPhone.setEnabled(true);
                    idCard.setEnabled(true);
                    idBankCard.setEnabled(true);
                    idBankName.setEnabled(true);
                    idBankCardLayout.setVisibility(View.VISIBLE);
                    idBankNameLayout.setVisibility(View.VISIBLE);
                    save.setVisibility(View.VISIBLE);
                    llBankIdCard.setVisibility(View.VISIBLE);
                    vehicleState.setVisibility(View.GONE);
                    driverVehicle.setEnabled(true);
                    save.setEnabled(true);
                    changeDriver = true;
                    isClass = false;
                    isVState = true;
                    isUploadBank = false;
                    save.setText("提交");
                    uploadSuccess();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Opens the picker for the given photo type. The chosen image comes back through
     * onActivityResult, which sorts it by request code.
     */
    private void PhotoDialog(int i) {
        PhotoSelectortDialog dialog = new PhotoSelectortDialog(AddVehicleActivity.this, i);
        dialog.show();
    }

    /**
     * Passes the path to ImageViewBigActivity under the "url" key; a null or empty path opens
     * nothing.
     */
    private void bigImage(String path) {
        if (!MyTextUtil.isNullOrEmpty(path)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(AddVehicleActivity.this, ImageViewBigActivity.class);
            bundle.putString("url", path);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone is validated before anything else because strPhone is part of every cache file
        // name. An invalid phone returns before resultCode is even checked, so the picked photo is
        // dropped and has to be picked again.
        if (!MyTextUtil.isNullOrEmpty(driverPhone.getText().toString().trim()) && !driverPhone.getText().toString().trim().equals(driverPhone.getHint().toString().trim())) {
            strPhone = driverPhone.getText().toString().trim();

            if (strPhone.length() != 11) {
                ToastUtils.showToast("您输入的手机号位数有误");
                return;
            }
        } else {
            ToastUtils.showToast("请输入司机手机号");
            return;
        }
        if (resultCode == RESULT_OK) {
            // Camera results are read from a fixed cache file and compressed into a name built
            // from type, phone and creat_time. For example, phone P and time T give
            // IMAGE_CACHE_DIR/license_image_P_T.png. creat_time is fixed for this screen, so
            // picking the same type again overwrites the same file.
            if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_BUSINESS_FROM_CAMERA) {
                File file = new File(KamoApp.IMAGE_CACHE_DIR, PhotoSelectortDialog.CACHE_CAMERA_BUSINESS);
                driverLicensePhoto = new PhotoFile(file);
                // If compression throws, the exception is only printed and the field still points
                // at the target path, which may not exist. In that case setImage catches the
                // failed open and leaves the view as it was.
                try {
                    ImageUtils.compressAndGenImage(driverLicensePhoto.getFile().getAbsolutePath(), KamoApp.IMAGE_CACHE_DIR + "/license_image_" + strPhone + "_" + creat_time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                driverLicensePhoto = new PhotoFile(new File(KamoApp.IMAGE_CACHE_DIR + "/license_image_" + strPhone + "_" + creat_time + ".png"));
                setImage(VehicleLicense, driverLicensePhoto.getUri());
            } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_ID_FROM_CAMERA) {
                File file = new File(KamoApp.IMAGE_CACHE_DIR, PhotoSelectortDialog.CACHE_CAMERA_ID);
                driverphoto = new PhotoFile(file);
                try {
                    ImageUtils.compressAndGenImage(driverphoto.getFile().getAbsolutePath(), KamoApp.IMAGE_CACHE_DIR + "/driver_image_" + strPhone + "_" + creat_time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                driverphoto = new PhotoFile(new File(KamoApp.IMAGE_CACHE_DIR + "/driver_image_" + strPhone + "_" + creat_time + ".png"));
                setImage(DriverLicense, driverphoto.getUri());
            } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_USER_ID_FROM_CAMERA) {
                File file = new File(KamoApp.IMAGE_CACHE_DIR, PhotoSelectortDialog.CACHE_CAMERA_USER_ID);
                userIdLicense = new PhotoFile(file);
                try {
                    ImageUtils.compressAndGenImage(userIdLicense.getFile().getAbsolutePath(), KamoApp.IMAGE_CACHE_DIR + "/user_id_image_" + strPhone + "_" + creat_time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                userIdLicense = new PhotoFile(new File(KamoApp.IMAGE_CACHE_DIR + "/user_id_image_" + strPhone + "_" + creat_time + ".png"));
                setImage(IdLicense, userIdLicense.getUri());
            } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_CAMERA_UBUSINESS_PICFROM_CAMERA) {
                File file = new File(KamoApp.IMAGE_CACHE_DIR, PhotoSelectortDialog.CACHE_CAMERA_UBUSINESS_PIC);
                businessPhoto = new PhotoFile(file);
                try {
                    ImageUtils.compressAndGenImage(businessPhoto.getFile().getAbsolutePath(), KamoApp.IMAGE_CACHE_DIR + "/user_business_pic_" + strPhone + "_" + creat_time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                businessPhoto = new PhotoFile(new File(KamoApp.IMAGE_CACHE_DIR + "/user_business_pic_" + strPhone + "_" + creat_time + ".png"));
                setImage(businessPic, businessPhoto.getUri());
            } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_ID_FROM_PHOTOS) {
                driverphoto = new PhotoFile(this, data.getData());
                try {
                    ImageUtils.compressAndGenImage(driverphoto.getFile().getAbsolutePath(), KamoApp.IMAGE_CACHE_DIR + "/driver_image_" + strPhone + "_" + creat_time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                driverphoto = new PhotoFile(new File(KamoApp.IMAGE_CACHE_DIR + "/driver_image_" + strPhone + "_" + creat_time + ".png"));
                setImage(DriverLicense, driverphoto.getUri());
            } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_BUSINESS_FROM_PHOTOS) {
                driverLicensePhoto = new PhotoFile(this, data.getData());
                try {
                    ImageUtils.compressAndGenImage(driverLicensePhoto.getFile().getAbsolutePath(), KamoApp.IMAGE_CACHE_DIR + "/license_image_" + strPhone + "_" + creat_time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                driverLicensePhoto = new PhotoFile(new File(KamoApp.IMAGE_CACHE_DIR + "/license_image_" + strPhone + "_" + creat_time + ".png"));
                setImage(VehicleLicense, driverLicensePhoto.getUri());
            } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_USER_ID_FROM_PHOTOS) {
                userIdLicense = new PhotoFile(this, data.getData());
                try {
                    ImageUtils.compressAndGenImage(userIdLicense.getFile().getAbsolutePath(), KamoApp.IMAGE_CACHE_DIR + "/user_id_image_" + strPhone + "_" + creat_time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                userIdLicense = new PhotoFile(new File(KamoApp.IMAGE_CACHE_DIR + "/user_id_image_" + strPhone + "_" + creat_time + ".png"));
                setImage(IdLicense, userIdLicense.getUri());
            } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_CAMERA_UBUSINESS_PIC_FROM_PHOTOS) {
                businessPhoto = new PhotoFile(this, data.getData());
                try {
                    ImageUtils.compressAndGenImage(businessPhoto.getFile().getAbsolutePath(), KamoApp.IMAGE_CACHE_DIR + "/user_business_pic_" + strPhone + "_" + creat_time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                businessPhoto = new PhotoFile(new File(KamoApp.IMAGE_CACHE_DIR + "/user_business_pic_" + strPhone + "_" + creat_time + ".png"));
                setImage(businessPic, businessPhoto.getUri());
            }
        }
    }

    /**
     * The plate must be present, differ from its hint and be exactly 7 characters, so an
     * 8-character entry is rejected. The check posts the owner's phone and the plate number.
     */
    private void save() {
        if (MyTextUtil.isNullOrEmpty(driverVehicle.getText().toString().trim()) || driverVehicle.getText().toString().trim().equals(driverVehicle.getHint().toString().trim())) {
            ToastUtils.showToast("请输入车牌号");
            return;
        }
        if (driverVehicle.getText().toString().trim().length() != 7) {
            ToastUtils.showToast("请输入正确车牌号");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ownerPhone", UserAccount.getInstance().getUser().getPhone());
        params.put("number", driverVehicle.getText().toString().trim());
        startLoadingStatus("验证信息中...");
        Xutils.Post(KamoInterface.URL_ADDVEHICLE_VALIDATE_NEW, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                stopLoadingStatus();
                super.onSuccess(result);
                try {
                    // Code 0 with a non-empty object keeps the record in check_vehicle. An object
                    // that serialises to "{}" means no record was found, and newTwoVehicle opens
                    // the form. Any other code shows the server's msg.
                    if (result.getInt("code") == 0) {
                        if (!result.getJSONObject("object").toString().equals("{}")) {
                            check_vehicle = GsonBeanFactory.getBean(result.getJSONObject("object").toString(), LybVehicle.class);
                        } else {
                            ToastUtils.showToast("请继续完善信息！");
                            newTwoVehicle();
                        }
                    } else {//失败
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

    MyDialogOkAndCancel.DialogClickListener dialoglistener = new MyDialogOkAndCancel.DialogClickListener() {
        @Override
        public void onOKClick() {
            //-----------判断数据
            register();
        }
    };
    //-----------------------------判断是否是修改信息以便提交
    private void register() {
        // 添加车辆时必须先选择驾驶证和行驶证照片
        if (!changeDriver) {
            // addDriver reads driverphoto and driverLicensePhoto without null checks. These two
            // checks are what keep that safe in add mode.
            if (MyTextUtil.isNullOrEmpty(driverphoto)) {
                ToastUtils.showToast("请选择驾驶证照片");
                return;
            }
            if (MyTextUtil.isNullOrEmpty(driverLicensePhoto)) {
                ToastUtils.showToast("请选择行驶证照片");
                return;
            }
            // Both modes start the upload chain at step 0; submit runs only after the chain
            // reaches step 3.
            myHandler.sendEmptyMessage(0);
        } else {
            myHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Drops all four picked photos, so the upload chain and the submit parameters treat them as
     * absent.
     */
    private void uploadSuccess() {
        userIdLicense = null;
        driverLicensePhoto = null;
        businessPhoto = null;
        driverphoto = null;
    }

    /**
     * Reached only from handler step 3. changeDriver chooses between the change endpoint and the
     * add endpoint.
     */
    private void submit() {

        if (changeDriver) {
            changeDriver();
        } else {
            addDriver();
        }

    }

    private void changeDriver() {
        Map<String, String> params = new HashMap<>();
        params.put("operatePhone", UserAccount.getInstance().getUser().getPhone());
        params.put("number", driverVehicle.getText().toString().trim());
        // HashMap keeps the later value for "phone". After validation, strPhone equals this
        // trimmed text anyway.
        params.put("phone", strPhone);
        params.put("phone", driverPhone.getText().toString().trim());
        params.put("name", driverName.getText().toString().trim());
        params.put("idCard", idCard.getText().toString().trim());
        // Each picture parameter is the cached file's name, or "" when no new photo was picked. It
        // is the same name that uploadImage passed to uploadFile.
        if (!MyTextUtil.isNullOrEmpty(driverphoto) && !MyTextUtil.isNullOrEmpty(driverphoto.getFile()) && !MyTextUtil.isNullOrEmpty(driverphoto.getFile().getName())) {
            params.put("licensePic", driverphoto.getFile().getName());
        } else {
            params.put("licensePic", "");
        }
        if (!MyTextUtil.isNullOrEmpty(driverLicensePhoto) && !MyTextUtil.isNullOrEmpty(driverLicensePhoto.getFile()) && !MyTextUtil.isNullOrEmpty(driverLicensePhoto.getFile().getName())) {
            params.put("vehicleLicense", driverLicensePhoto.getFile().getName());
        } else {
            params.put("vehicleLicense", "");
        }
        if (!MyTextUtil.isNullOrEmpty(userIdLicense) && !MyTextUtil.isNullOrEmpty(userIdLicense.getFile()) && !MyTextUtil.isNullOrEmpty(userIdLicense.getFile().getName())) {
            params.put("cardPic", userIdLicense.getFile().getName());
        } else {
            params.put("cardPic", "");
        }
        if (!MyTextUtil.isNullOrEmpty(businessPhoto) && !MyTextUtil.isNullOrEmpty(businessPhoto.getFile()) && !MyTextUtil.isNullOrEmpty(businessPhoto.getFile().getName())) {
            params.put("businessPic", businessPhoto.getFile().getName());
        } else {
            params.put("businessPic", "");
        }

        // Bank fields are sent only when isUploadBank is true (a card number was entered); otherwise
        // all three go out as empty strings.
        if (isUploadBank) {
            params.put("bankCard", idBankCard.getText().toString().trim());
            params.put("bankName", idBankName.getText().toString().trim());
            params.put("bankIdCard", etBankIdCardNum.getText().toString().trim());
        } else {
            params.put("bankCard", "");
            params.put("bankName", "");
            params.put("bankIdCard", "");
        }
        startLoadingStatus("提交数据中...");
        // Code 0 returns RESULT_OK and closes the screen; any other code shows the server's msg. A
        // JSON parse error is only logged.
        Xutils.Post(KamoInterface.URL_CHANGE_VALIDATE, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                Rlog.d("--------result == " + result.toString());
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("信息提交成功，待审核通过后，可进行配单操作。");
                        setResult(RESULT_OK);
                        finish();
                    } else {//失败
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Rlog.d("----添加车辆，解析数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }
        });
    }

    /**
     * Uses other parameter names than the change request (auName, vehicle, bankCardNo,
     * bankUserName, xinshiPic, tradePic). The bank fields are sent whenever they are filled,
     * without looking at isUploadBank.
     */
    private void addDriver() {
        Map<String, String> params = new HashMap<>();
        params.put("auName", driverName.getText().toString().trim());
        params.put("phone", MyTextUtil.isNullOrEmpty(strPhone) ? "" : strPhone);
        params.put("vehicle", MyTextUtil.isNullOrEmpty(driverVehicle.getText().toString().trim()) ? "" : driverVehicle.getText().toString().trim());
        params.put("idCard", idCard.getText().toString().trim());

        params.put("bankCardNo", MyTextUtil.isNullOrEmpty(idBankCard.getText().toString().trim()) ? "" : idBankCard.getText().toString().trim());
        params.put("bankUserName", MyTextUtil.isNullOrEmpty(idBankName.getText().toString().trim()) ? "" : idBankName.getText().toString().trim());
        params.put("bankIdCard", MyTextUtil.isNullOrEmpty(etBankIdCardNum.getText().toString().trim()) ? "" : etBankIdCardNum.getText().toString().trim());

        params.put("xinshiPic", MyTextUtil.isNullOrEmpty(driverLicensePhoto.getFile().getName()) ? "" : driverLicensePhoto.getFile().getName());
        params.put("licensePic", MyTextUtil.isNullOrEmpty(driverphoto.getFile().getName()) ? "" : driverphoto.getFile().getName());
        if (!MyTextUtil.isNullOrEmpty(userIdLicense) && !MyTextUtil.isNullOrEmpty(userIdLicense.getFile()) && !MyTextUtil.isNullOrEmpty(userIdLicense.getFile().getName())) {
            params.put("cardPic", userIdLicense.getFile().getName());
        } else {
            params.put("cardPic", "");
        }
        if (!MyTextUtil.isNullOrEmpty(businessPhoto) && !MyTextUtil.isNullOrEmpty(businessPhoto.getFile()) && !MyTextUtil.isNullOrEmpty(businessPhoto.getFile().getName())) {
            params.put("tradePic", businessPhoto.getFile().getName());
        } else {
            params.put("tradePic", "");
        }
        startLoadingStatus("提交数据中...");
        // Unlike the change request, this goes to the LybUrl endpoint with the headers from
        // LybUrl.header().
        Xutils.PostAndHeader(LybUrl.URL_ADD_VALIDATE, LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                stopLoadingStatus();
                super.onSuccess(result);
                Rlog.d("--------result == " + result.toString());
                try {
                    // Success needs code 0 both at the top level and inside "data". For example,
                    // outer 0 with inner 1 shows the inner msg and the screen stays open.
                    if (result.getInt("code") == 0) {
                        if (result.getJSONObject("data").getInt("code") != 0) {
                            ToastUtils.showToast(result.getJSONObject("data").getString("msg"));
                        } else {
                            ToastUtils.showToast("信息提交成功，待审核通过后，可进行配单操作。");
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {//失败
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Rlog.d("----添加车辆，解析数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }
        });
    }

    /**
     * Fills the plate field and, when a licence picture path exists, loads it into VehicleLicense
     * with rounded corners of radius 5.
     */
    private void VehicleDetail() {
        driverVehicle.setText(vehicle.getNumber());
        if (!MyTextUtil.isNullOrEmpty(vehicle.getLicensePic())) {
            ImageLoader.loadRoundCornerImageOss(this, vehicle.getLicensePic(), VehicleLicense, 5);
        }
    }

    /**
     * Same sections as observVeah, but the button reads "提交", NameView and PhoneView are hidden
     * and vehicleLayout is hidden.
     */
    private void newTwoVehicle() {
        save.setText("提交");
        isClass = false;
        papersLayout.setVisibility(View.VISIBLE);
        NameLayout.setVisibility(View.VISIBLE);
        idCardView.setVisibility(View.VISIBLE);
        idCardLayout.setVisibility(View.VISIBLE);
        idBankCardView.setVisibility(View.VISIBLE);
        idBankCardLayout.setVisibility(View.VISIBLE);
        idBankNameView.setVisibility(View.VISIBLE);
        idBankNameLayout.setVisibility(View.VISIBLE);
        NameView.setVisibility(View.GONE);
        PhoneView.setVisibility(View.GONE);
        llBankIdCard.setVisibility(View.VISIBLE);
        PhoneLayout.setVisibility(View.VISIBLE);
        vehicleLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the full form with NameView, PhoneView and vehicleLayout visible and the button
     * labelled "完成". It clears isClass, so save validates the form.
     */
    private void observVeah() {
        save.setText("完成");
        isClass = false;
        papersLayout.setVisibility(View.VISIBLE);
        NameLayout.setVisibility(View.VISIBLE);
        idCardView.setVisibility(View.VISIBLE);
        idCardLayout.setVisibility(View.VISIBLE);
        idBankCardView.setVisibility(View.VISIBLE);
        idBankCardLayout.setVisibility(View.VISIBLE);
        idBankNameView.setVisibility(View.VISIBLE);
        idBankNameLayout.setVisibility(View.VISIBLE);
        NameView.setVisibility(View.VISIBLE);
        PhoneView.setVisibility(View.VISIBLE);
        llBankIdCard.setVisibility(View.VISIBLE);
        PhoneLayout.setVisibility(View.VISIBLE);
        vehicleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity. Upload
     * callbacks post step numbers here, and each step either uploads one photo or skips ahead. The
     * order is 0 (driverLicensePhoto), then 1 (driverphoto), 2 (userIdLicense), 10
     * (businessPhoto), 3 (submit); 5 reports a failed upload.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A successful type-2 upload posts step 1. In change mode a missing photo skips
                // straight to step 1; in add mode register has already made sure the photo exists.
                case 0://---上传行驶证照片
                    if (driverLicensePhoto != null) {
                        startLoadingStatus("上传行驶证照片中...");
                        uploadImage(driverLicensePhoto.getFile(), 2);
                    } else {
                        if (changeDriver) {
                            myHandler.sendEmptyMessage(1);
                        } else {
                            ToastUtils.showToast("请添加行驶证照片...");
                        }
                    }
                    break;
                // Its success toast assumes step 0 uploaded driverLicensePhoto. A successful
                // type-1 upload posts step 2, and a missing photo is skipped only in change mode.
                case 1://---上传驾驶证照片
                    if (driverLicensePhoto != null) {
                        ToastUtils.showToast("行驶证照片上传成功");
                    }
                    stopLoadingStatus();
                    if (driverphoto != null) {
                        startLoadingStatus("上传驾驶照片中...");
                        uploadImage(driverphoto.getFile(), 1);
                    } else {
                        if (changeDriver) {
                            myHandler.sendEmptyMessage(2);
                        } else {
                            ToastUtils.showToast("请添加驾驶证照片...");
                        }
                    }
                    break;
                // The ID photo is optional in both modes: when it is missing, the chain goes on to
                // step 10.
                case 2://---上传身份证照片
                    if (driverphoto != null) {
                        ToastUtils.showToast("驾驶证照片上传成功");
                    }
                    if (userIdLicense != null) {
                        startLoadingStatus("上传身份照片中...");
                        uploadImage(userIdLicense.getFile(), 3);
                    } else {
                        myHandler.sendEmptyMessage(10);
                    }
                    break;
                // Final step: the loading state is cleared and submit sends the form with the
                // uploaded file names.
                case 3://上传照片成功
                    if (businessPhoto != null) {
                        ToastUtils.showToast("营运证照片上传成功");
                    }
                    stopLoadingStatus();
                    submit();
                    break;
                case 4://上传照片失败
                    stopLoadingStatus();
                    ToastUtils.showToast("上传照片失败，请稍后再试...");
                    break;
                // The business photo is optional: it is uploaded as type 4, which posts step 3, or
                // the chain goes directly to step 3.
                case 10://---上传营运照片
                    if (userIdLicense != null) {
                        ToastUtils.showToast("身份证照片上传成功");
                    }
                    if (businessPhoto != null) {
                        startLoadingStatus("上传营运照片中...");
                        uploadImage(businessPhoto.getFile(), 4);
                    } else {
                        myHandler.sendEmptyMessage(3);
                    }
                    break;
                // Posted by uploadImage's failure callback. The chain stops here without reaching
                // submit.
                case 5:
                    stopLoadingStatus();
                    ToastUtils.showToast("上传照片失败，请稍后再试...");
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * type tells the success callback which step comes next: 1 goes to 2, 2 goes to 1, 3 goes to
     * 10 and 4 goes to 3. The file's own name is passed to uploadFile and later sent as the
     * picture parameter.
     */
    private void uploadImage(File file, final int type) {
        UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                switch (type) {
                    case 1:
                        myHandler.sendEmptyMessage(2);
                        break;
                    case 2:
                        myHandler.sendEmptyMessage(1);
                        break;
                    case 3:
                        myHandler.sendEmptyMessage(10);
                        break;
                    case 4:
                        myHandler.sendEmptyMessage(3);
                        break;
                }
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            // A failed upload posts the failure message and ends the chain without reaching
            // submit(); the user has to confirm again to retry.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                stopLoadingStatus();
                myHandler.sendEmptyMessage(5);
            }
        }, file.getName());
    }


    /**
     * 获取图片显示
     */
    private void setImage(ImageView v, Uri uri) {
        Uri imageUri = uri;
        ContentResolver cr = getContentResolver();
        InputStream in = null;
        try {
            //-----先不真正解析图片，仅仅是获取图片的尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the bounds, filling outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            in = cr.openInputStream(imageUri);
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass consumes the stream, so it is closed here and a fresh one is opened
            // for the real decode.
            in.close();
            in = null;

            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;

            // Integer ratios of image size to view size. A 4000×3000 image in a 400×300 view gives
            // 10 and 10, so inSampleSize is 10. A view not yet laid out has width 0, which throws
            // here; the catch below then leaves the view unchanged.
            int widthRatio = imageWidth / v.getWidth();
            int heightRatio = imageHeight / v.getHeight();
            //---此步骤为按比例做缩放  取较大的比例做缩小
            if (widthRatio > heightRatio) {
                // The larger ratio wins so that the decoded bitmap fits both dimensions. An image
                // smaller than the view gives 0, which BitmapFactory treats as 1 and decodes at
                // full size.
                options.inSampleSize = widthRatio;
            } else {
                options.inSampleSize = heightRatio;
            }
            options.inJustDecodeBounds = false;

            in = cr.openInputStream(imageUri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            v.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the second stream. The first was already closed and set to null after the
            // bounds pass.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
