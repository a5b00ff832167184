/*
 * Screen for entering a bank card holder's name, ID number and card number, then either submitting
 * them through the presenter or handing them back to a caller via EventBus. initEventAndData wires
 * the length-capping text watchers and the submit validator. It then reads the "driver" and
 * "Bankcard" extras to prefill the fields, locking them when a driver is present or
 * AddMyVehicleActivity is on the activity stack. The two image buttons open GetPhotoDialog, and
 * pressImageBtn remembers which one was tapped. From it, takePhoto, fromPhotoAlbum and
 * onActivityResult choose request code 103 for a bank card or 107 for an ID card, compress the
 * image and upload it with the matching ShuJuBaoKey. The EventBus handler writes received ID and
 * bank data back into the fields.
 */
package com.talvelio.owner.ui.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.PhotoFile;
import com.talvelio.owner.beans.ShuJuBaoBankData;
import com.talvelio.owner.beans.ShuJuBaoIdData;
import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.AddBankView;
import com.talvelio.owner.mvp.presenter.AddBankPressenter;
import com.talvelio.owner.utils.CheckUtils;
import com.talvelio.owner.utils.CommonUsedUtils;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.GetMsgFromPhotoToOther;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.ShuJuBaoKey;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBankActivity extends BaseMvpActivity<AddBankPressenter> implements AddBankView, View.OnClickListener, GetPhotoDialog.OnClick{


    public static final String TAG = "AddBankActivity";
    EditText etBankName;
    EditText etBankIdNum;
    EditText etBankNum;
    Button btnAddBank;
    ImageView ibFinish;
    ImageView ivIdcard;
    ImageView ivBankcard;
    ImageView ivIdcardArrow;
    ImageView ivBankcardArrow;

    /**
     * Set from the "driver" intent extra; when non-null, submit goes to the presenter with the
     * driver's id and phone, otherwise the entered data is posted on EventBus and the screen
     * closes.
     */
    LybDriver driver = null;


    /**
     * Id of the last tapped image button (R.id.iv_idcard or R.id.iv_bankcard), -1 before any tap;
     * onActivityResult reads it again after the camera or album returns.
     */
    int pressImageBtn = -1;


    @Override
    protected AddBankPressenter createPresenter() {
        return new AddBankPressenter(this);
    }

    @Override
    protected void initEventAndData() {

        ibFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contents = editable.toString();
                int length = contents.length();
                // Caps the card number at 19 characters; setText re-enters this watcher, but the
                // second pass sees length 19 and stops. Pasting 21 digits keeps the first 19 and
                // moves the cursor to the end.
                if (length > 19) {
                    etBankNum.setText(contents.substring(0, 19));
                    etBankNum.setSelection(etBankNum.getText().length());
                    ToastUtils.showToast("您输入银行卡位数太长了");
                }
            }
        });

        etBankIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cap for the ID number at 18 characters; after truncation the text length is
                // exactly 18, so setSelection(18) stays in range.
                if (s.length() > 18) {
                    ToastUtils.showToast("最多输入十八位身份证号");
                    etBankIdNum.setText(s.subSequence(0, 18));
                    etBankIdNum.setSelection(18);
                }
            }
        });

        etBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contents = editable.toString();
                int length = contents.length();
                // Caps the holder name at 8 characters with the same truncate-and-reselect pattern
                // as the card number.
                if (length > 8) {
                    etBankName.setText(contents.substring(0, 8));
                    etBankName.setSelection(etBankName.getText().length());
                    ToastUtils.showToast("输入姓名太长了");
                }
            }
        });



        btnAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows a toast and returns, so nothing
                // is sent until all pass. The name must be present and accepted by
                // CommonUsedUtils.isChinese. The ID must be present, accepted by is15or18 and
                // CheckUtils.isLegalId, numeric before its last character, and end in a digit or
                // X/x. The card number must be present, at least 16 characters and accepted by
                // CheckUtils.checkBankCard.
                if (MyTextUtil.isNullOrEmpty(etBankName.getText().toString().trim())) {
                    ToastUtils.showToast("请输入持卡人姓名");
                    return;
                }
                if (!CommonUsedUtils.isChinese(etBankName.getText().toString().trim())) {
                    ToastUtils.showToast("请输入正确的姓名");
                    return;
                }
                if (MyTextUtil.isNullOrEmpty(etBankIdNum.getText().toString().trim())) {
                    ToastUtils.showToast("请输入身份证号");
                    return;
                }
                if (!CommonUsedUtils.is15or18(etBankIdNum.getText().toString().trim())) {
                    ToastUtils.showToast("请输入15位或18位身份证号");
                    return;
                }
                if (!CheckUtils.isLegalId(etBankIdNum.getText().toString())) {
                    ToastUtils.showToast("请输入正确的身份证号码");
                    return;
                }
                // Splits the trimmed ID at its last character: for "12345678901234567X" (18 chars)
                // the first 17 must satisfy Constant.isNumeric and the toast would mention 17,
                // then the final "X" is checked by isNnumberOrXOrx.
                if (!Constant.
                        isNumeric(etBankIdNum.getText().toString().trim().
                                substring(0,
                                        etBankIdNum.getText().toString().trim().length() - 1))) {

                    ToastUtils.showToast("前" +
                            (etBankIdNum.getText().toString().trim().length() - 1) + "位身份证号请输入纯数字");
                    return;
                }
                if (!isNnumberOrXOrx(etBankIdNum.getText().toString().trim().
                        substring(etBankIdNum.getText().toString().trim().length() - 1,
                                etBankIdNum.getText().toString().trim().length()))) {
                    ToastUtils.showToast("身份证号最后一位请输入数字或X或x");
                    return;
                }
                if (MyTextUtil.isNullOrEmpty(etBankNum.getText().toString().trim())) {
                    ToastUtils.showToast("请输入您的银行卡号");
                    return;
                }
                // Uses the trimmed length, as the empty check above does.
                if (etBankNum.getText().toString().trim().length() < 16) {
                    ToastUtils.showToast("请检查您的银行卡号码，重新输入");
                    return;
                }

                if (!CheckUtils.checkBankCard(etBankNum.getText().toString())) {
                    ToastUtils.showToast("请输入正确的银行卡号码");
                    return;
                }
                // userId and the "bankCard" key are used only with a driver; without one the card
                // number goes under "bankCardNo" for the EventBus subscriber. The name is sent
                // untrimmed, while the ID and card number are trimmed.
                Map<String, String> maps = new HashMap<>();
                if (driver != null) {
                    maps.put("userId", driver.getId() + "");
                }
                maps.put("bankUserName", etBankName.getText().toString());
                maps.put("bankIdCard", etBankIdNum.getText().toString().trim());
                if (driver != null) {
                    maps.put("bankCard", etBankNum.getText().toString().trim());
                } else {
                    maps.put("bankCardNo", etBankNum.getText().toString().trim());
                }
                // With no driver, the map goes to an EventBus subscriber and the screen closes at
                // once. With a driver, the phone is added and the presenter submits;
                // onSuccessAddBank closes the screen when it is called.
                if (MyTextUtil.isNullOrEmpty(driver)) {
                    EventBus.getDefault().post(maps);
                    finish();
                } else {
                    maps.put("phone", driver.getPhone());
                    presenter.addBnak(maps);
                }

            }
        });
        // Extras are read after the listeners are attached, so the prefilling setText calls below
        // also pass through the length caps.
        Bundle bundle = getIntent().getExtras();
        if (!MyTextUtil.isNullOrEmpty(bundle)) {
            driver = (LybDriver) getIntent()
                    .getExtras()
                    .get("driver");
        }
        if (bundle != null) {
            BankCard bankCard = (BankCard) bundle.getSerializable("Bankcard");
            // Without a "Bankcard" extra the form stays empty and editable.
            if (bankCard == null) {
                return;
            }
            // A driver makes the prefilled card read-only: the fields stop taking focus and the
            // submit and image buttons are hidden.
            if (driver != null) {
                etBankName.setFocusable(false);
                etBankIdNum.setFocusable(false);
                etBankNum.setFocusable(false);
                btnAddBank.setVisibility(View.GONE);

                ivIdcard.setVisibility(View.GONE);
                ivIdcardArrow.setVisibility(View.GONE);
                ivBankcard.setVisibility(View.GONE);
                ivBankcardArrow.setVisibility(View.GONE);
            } else {
                etBankName.setFocusable(true);
                etBankIdNum.setFocusable(true);
                etBankNum.setFocusable(true);
                btnAddBank.setVisibility(View.VISIBLE);
            }
            etBankName.setText(bankCard.getBankUserName());
            etBankIdNum.setText(bankCard.getBankIdCard());
            etBankNum.setText(bankCard.getBankCard());

            {
                // Runs after the branch above, so when AddMyVehicleActivity is anywhere on the
                // stack the form is locked even with no driver.
                for (Activity activity : LybApp.getActivitiesFormStack()) {
                    if (activity.getClass().equals(AddMyVehicleActivity.class)) {
                        etBankName.setFocusable(false);
                        etBankIdNum.setFocusable(false);
                        etBankNum.setFocusable(false);
                        btnAddBank.setVisibility(View.GONE);
                        ivIdcard.setVisibility(View.GONE);
                        ivIdcardArrow.setVisibility(View.GONE);
                        ivBankcard.setVisibility(View.GONE);
                        ivBankcardArrow.setVisibility(View.GONE);
                    }
                }
            }


        }
    }

    /**
     * True when Constant.isNumeric accepts s, or when s trimmed is exactly "X" or "x"; the caller
     * passes only the last ID character.
     */
    private boolean isNnumberOrXOrx(String s) {
        if (Constant.isNumeric(s)) {
            return true;
        } else {
            if (s.trim().equals("X")) {
                return true;
            }
            if (s.trim().equals("x")) {
                return true;
            }
            return false;
        }
    }


    /**
     * Main-thread subscriber that fills the ID field from ShuJuBaoIdData and the card field from
     * ShuJuBaoBankData; objects of other types are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Object object) {
        if (object instanceof ShuJuBaoIdData) {
            ShuJuBaoIdData data = (ShuJuBaoIdData) object;
            etBankIdNum.setText(data.getIdcard());
        } else if (object instanceof ShuJuBaoBankData) {
            ShuJuBaoBankData data = (ShuJuBaoBankData) object;
            etBankNum.setText(data.getAcc_no());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach this activity's views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_bank;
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


    @Override
    public void onSuccessAddBank() {
        // Posts a plain success string on EventBus so other subscribers can react, then closes the
        // screen.
        ToastUtils.showToast("添加银行卡成功.");
        EventBus.getDefault().post("添加银行卡成功");
        finish();
    }

    @Override

    public void onClick(View view) {
        // Only the two image buttons given this listener in the ViewBinder reach here; the tapped
        // id is stored before the dialog opens, because the later callbacks rely on it.
        switch (view.getId()) {
            case R.id.iv_idcard:
                pressImageBtn = R.id.iv_idcard;
                GetPhotoDialog.getImageDialogIsOther(AddBankActivity.this, AddBankActivity.this);
                break;
            case R.id.iv_bankcard:
                pressImageBtn = R.id.iv_bankcard;
                GetPhotoDialog.getImageDialogIsOther(AddBankActivity.this, AddBankActivity.this);
                break;
        }
    }


    @Override
    public void takePhoto() {
        // Any value other than R.id.iv_bankcard, including the initial -1, selects request code
        // 107, the ID-card path in onActivityResult.
        if (pressImageBtn == R.id.iv_bankcard) {
            TakePhotoActivity.takePhoto(AddBankActivity.this, 103);
        } else {
            TakePhotoActivity.takePhoto(AddBankActivity.this, 107);
        }
    }

    @Override
    public void fromPhotoAlbum() {
        // Same code choice as takePhoto, for picking from the album.
        if (pressImageBtn == R.id.iv_bankcard) {
            TakePhotoActivity.photoAlbum(AddBankActivity.this, 103);
        } else {
            TakePhotoActivity.photoAlbum(AddBankActivity.this, 107);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without an Intent carry no image path and are ignored.
        if (data == null) {
            return;
        }
        // The path comes from the "data" extra, or from IDCardCamera.getImagePath when
        // "image_path" is present; that one wins because it is read second. If neither yields a
        // path, the method stops.
        String result = "";
        if (data.hasExtra("data")) {
            result = data.getStringExtra("data");
        }
        if (data.hasExtra("image_path")) {
            result = IDCardCamera.getImagePath(data);
        }
        if (result.equals("")) {
            return;
        }
        // The millisecond timestamp gives each compressed copy its own file name in
        // IMAGE_CACHE_DIR. A compression IOException is printed and nothing is uploaded.
        long time = new Date().getTime();
        // RESULT_OK results are routed by request code (103 bank card, 107 ID card).
        // IDCardCamera.RESULT_CODE results are routed by pressImageBtn, since that branch never
        // looks at requestCode.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103) {
                PhotoFile file = new PhotoFile(new File(result));
                try {
                    ImageUtils.compressAndGenImage(file.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // Wraps the compressed copy, not the original, for upload under the BANK key; it
                // rebuilds the same path from the same time value passed to compressAndGenImage.
                PhotoFile file1 = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png"));

                GetMsgFromPhotoToOther.unloadImageFile(
                        ShuJuBaoKey.BANK.getKey(),
                        file1.getFile(), this);
            } else if (requestCode == 107) {
                PhotoFile file = new PhotoFile(new File(result));
                try {
                    ImageUtils.compressAndGenImage(file.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // Uploads the compressed copy under the ID key, rebuilding the card_pic path from
                // the same time value.
                PhotoFile file1 = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png"));
                GetMsgFromPhotoToOther.unloadImageFile(
                        ShuJuBaoKey.ID.getKey(),
                        file1.getFile(), this);

            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {
            // result returned by the ID card camera
            switch (pressImageBtn) {
                // Same compress-and-upload steps as request code 103, chosen here by the
                // remembered button; a pressImageBtn of -1 matches neither case and uploads
                // nothing.
                case R.id.iv_bankcard: {
                    PhotoFile file = new PhotoFile(new File(result));
                    try {
                        ImageUtils.compressAndGenImage(file.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png");
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    PhotoFile file1 = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png"));
                    GetMsgFromPhotoToOther.unloadImageFile(
                            ShuJuBaoKey.BANK.getKey(),
                            file1.getFile(), this);
                    break;
                }

                case R.id.iv_idcard: {
                    PhotoFile file = new PhotoFile(new File(result));
                    try {
                        ImageUtils.compressAndGenImage(file.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png");
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    PhotoFile file1 = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png"));
                    GetMsgFromPhotoToOther.unloadImageFile(
                            ShuJuBaoKey.ID.getKey(),
                            file1.getFile(), this);
                    break;
                }
            }

        }
    }
}
