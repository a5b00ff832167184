/*
 * Collects a cardholder name, ID number and bank card number, checks them, and submits them with
 * the phone and user id of an order passed in the intent extras. Text watchers cap each field's
 * length while typing. Tapping the ID-card or bank-card image records which one in pressImageBtn
 * and opens a photo dialog; its callbacks start the camera or album with request code 107 or 103.
 * onActivityResult compresses the returned image into the cache folder and uploads it under the
 * matching key, and recognized numbers come back through the EventBus method to fill the fields. A
 * successful submit posts TAG on EventBus and closes the screen.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.PhotoFile;
import com.talvelio.owner.beans.ShuJuBaoBankData;
import com.talvelio.owner.beans.ShuJuBaoIdData;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.AddBankView;
import com.talvelio.owner.mvp.presenter.AddBankPressenter;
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

/**
 * 添加银行卡界面(司机)
 */

public class AddOrderBankActivity extends BaseMvpActivity<AddBankPressenter> implements AddBankView, View.OnClickListener, GetPhotoDialog.OnClick {
    /**
     * Also used as the EventBus event posted after a card is added.
     */
    public static final String TAG = "AddOrderBankActivity";

    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_bank_id_num)
    EditText etBankIdNum;
    @Bind(R.id.et_bank_num)
    EditText etBankNum;
    @Bind(R.id.btn_add_bank)
    Button btnAddBank;
    @Bind(R.id.ib_finish)
    ImageView ibFinish;
    @Bind(R.id.iv_idcard)
    ImageView ivIdcard;
    @Bind(R.id.iv_bankcard)
    ImageView ivBankcard;

    /**
     * Supplies the phone and user id for the submit request; without it the activity finishes in
     * initEventAndData.
     */
    LybOrder item;//主界面获取的数据

    //按下的是哪一个拍照按钮 身份证/银行卡
    int pressImageBtn = -1;

    @Override
    protected AddBankPressenter createPresenter() {
        // The presenter gets this activity as its AddBankView, so results come back through
        // onSuccessAddBank.
        return new AddBankPressenter(this);
    }

    @Override
    protected void initEventAndData() {
        setBlueTopBar();
        // Must run before any bound field is used; the listeners below dereference them.
        ButterKnife.bind(this);
        ibFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Caps the card number at 19 characters: pasting 21 digits keeps the first 19, moves the
        // cursor to the end and shows a toast. The setText call fires this watcher again, but 19
        // no longer exceeds the cap, so it stops.
        etBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                int length = string.length();

                if (length > 19) {
                    etBankNum.setText(string.substring(0, 19));
                    etBankNum.setSelection(etBankNum.getText().length());
                    ToastUtils.showToast("您输入银行卡位数太长了");
                }
            }
        });

        // Caps the ID number at 18 characters; setSelection(18) is in range because the text was
        // just cut to 18.
        etBankIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 18) {
                    ToastUtils.showToast("最多输入十八位身份证号");
                    etBankIdNum.setText(s.subSequence(0, 18));
                    etBankIdNum.setSelection(18);
                }
            }
        });

        // Caps the name at 8 characters, with the same re-entry behaviour as the card number
        // watcher.
        etBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                int length = string.length();

                if (length > 8) {
                    etBankName.setText(string.substring(0, 8));
                    etBankName.setSelection(etBankName.getText().length());
                    ToastUtils.showToast("输入姓名太长了");
                }
            }
        });


        // Checks run in this order and the first failure shows a toast and returns: name present,
        // name Chinese, ID present, ID 15 or 18 long, ID digits before the last character, last
        // character a digit or X/x, card number present and at least 16 long.
        btnAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MyTextUtil.isNullOrEmpty(etBankName.getText().toString().trim())) {
                    ToastUtils.showToast("请输入持卡人姓名");
                    return;
                }

                boolean isChinese = CommonUsedUtils.isChinese(etBankName.getText().toString().trim());
                if (!isChinese) {
                    ToastUtils.showToast("请输入正确的姓名");
                    return;
                }

                if (MyTextUtil.isNullOrEmpty(etBankIdNum.getText().toString().trim())) {
                    ToastUtils.showToast("请输入身份证号");
                    return;
                }else{
                    boolean is15or18 = CommonUsedUtils.is15or18(etBankIdNum.getText().toString().trim());
                    if(!is15or18){
                        ToastUtils.showToast("请输入15位或18位身份证号");
                        return;
                    }else{

                        // Everything but the last character must be numeric: for
                        // "12345678901234567X" the 17 leading digits pass, and the message would
                        // read "前17位".
                        String substring = etBankIdNum.getText().toString().trim().substring(0, etBankIdNum.getText().toString().trim().length() - 1);
                        boolean numeric = Constant.isNumeric(substring);
                        int length = etBankIdNum.getText().toString().trim().length() - 1;
                        if (!numeric) {
                            ToastUtils.showToast("前"+length+"位身份证号请输入纯数字");
                            return ;
                        }
                        // The last character alone, e.g. "X" for the example above, is checked by
                        // isNnumberOrXOrx.
                        String substring1 = etBankIdNum.getText().toString().trim().substring(etBankIdNum.getText().toString().trim().length() - 1, etBankIdNum.getText().toString().trim().length());
                        boolean numberOrXOrx = isNnumberOrXOrx(substring1);
                        if(!numberOrXOrx){
                            ToastUtils.showToast("身份证号最后一位请输入数字或X或x");
                            return;
                        }
                    }
                }

                if (MyTextUtil.isNullOrEmpty(etBankNum.getText().toString().trim())) {
                    ToastUtils.showToast("请输入您的银行卡号");
                    return;
                }

                // Reads the trimmed text, as the empty check above does.
                if (etBankNum.getText().toString().trim().length() < 16) {
                    ToastUtils.showToast("请检查您的银行卡号码，重新输入");
                    return;
                }

                // The name is sent as typed, and the card number and ID number are trimmed.
                Map<String, String> map = new HashMap<>();
                map.put("bankCard", etBankNum.getText().toString().trim());
                map.put("bankUserName", etBankName.getText().toString());
                map.put("bankIdCard", etBankIdNum.getText().toString().trim());
                // userId is turned into a string by concatenating it with an empty string.
                map.put("phone", item.getDriverPhone());
                map.put("userId", item.getUserId() + "");

                // Success is reported through onSuccessAddBank.
                presenter.addBnak(map);
            }
        });

        //接受前一个界面传递过来的数据
        if (!MyTextUtil.isNullOrEmpty(getIntent().getExtras())) {
            // The order is read from the extras under the key "SingleOrderPayActivity" and cast to
            // LybOrder.
            item = (LybOrder) getIntent().getExtras().get("SingleOrderPayActivity");
        }

        //校验所需的数据 避免空指针异常
        if (item == null) {
            // Finishes when no order arrived, because the submit handler reads phone and user id
            // from item.
            finish();
        }
    }

    /**
     * True when Constant.isNumeric accepts the text, or when the trimmed text is "X" or "x"; "7"
     * and "x" pass, "Y" fails.
     */
    private boolean isNnumberOrXOrx(String substring1) {
        boolean numeric = Constant.isNumeric(substring1);
        if (numeric) {
            return true;
        }else{
            if(substring1.trim().equals("X")){
                return true;
            }
            if(substring1.trim().equals("x")){
                return true;
            }
        }
        return false;
    }


    //事件通知
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Object obj) {
        //身份证获取成功
        if (obj instanceof ShuJuBaoIdData) {
            // Runs on the main thread, so setText is allowed here; a recognized ID replaces the
            // whole field, and the length watcher still trims it to 18.
            ShuJuBaoIdData idData = (ShuJuBaoIdData) obj;
            etBankIdNum.setText(idData.getIdcard());
        } else if (obj instanceof ShuJuBaoBankData) {
            ShuJuBaoBankData bankData = (ShuJuBaoBankData) obj;
            // The recognized card number replaces the field and is still trimmed to 19 by its
            // watcher.
            etBankNum.setText(bankData.getAcc_no());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering recognition results to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void retry() {

    }

    @Override
    public void showErr() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_bank;
    }

    //================================添加成功==========================
    @Override
    public void onSuccessAddBank() {
        // Posts the TAG string so subscribers learn a card was added, then closes this screen.
        ToastUtils.showToast("添加银行卡成功.");
        EventBus.getDefault().post(AddOrderBankActivity.TAG);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Called from the view binder for both image views.
        switch (v.getId()) {
            // Remembers which button was pressed, because the dialog callbacks and the result code
            // IDCardCamera.RESULT_CODE branch only know the button through pressImageBtn.
            case R.id.iv_idcard://身份证
                pressImageBtn = R.id.iv_idcard;
                GetPhotoDialog.getImageDialogWithLogo(this, this);
                break;

            case R.id.iv_bankcard://银行卡
                pressImageBtn = R.id.iv_bankcard;
                GetPhotoDialog.getImageDialogWithLogo(this, this);
                break;

            default:
                break;
        }
    }

    //==================================以下是关于拍照等相关操作==================

    @Override
    public void takePhoto() {
        // Request code 103 means bank card; any other value of pressImageBtn, including the
        // initial -1, uses 107 for the ID card.
        if (pressImageBtn == R.id.iv_bankcard) {
            TakePhotoActivity.takePhoto(this, 103);
        } else {
            TakePhotoActivity.takePhoto(this, 107);
        }
    }

    @Override
    public void fromPhotoAlbum() {
        // Uses the same request code mapping as takePhoto.
        if (pressImageBtn == R.id.iv_bankcard) {
            TakePhotoActivity.photoAlbum(this, 103);
        } else {
            TakePhotoActivity.photoAlbum(this, 107);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means no photo was chosen or taken.
        if (data == null) {//没选照片
            return;
        }

        // The "image_path" extra is read second, so it overrides a path from "data"; an empty path
        // means neither extra was present and the method returns.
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

        // The millisecond time makes the output name unique per result, e.g.
        // "/card_pic_<time>.png", so an earlier compressed image is not overwritten.
        Date date = new Date();
        long time = date.getTime();
        // With RESULT_OK the target is chosen by requestCode. With result code
        // IDCardCamera.RESULT_CODE it is chosen by pressImageBtn.
        if (resultCode == Activity.RESULT_OK) {//选照片了
            // 103 is a bank card image and is uploaded under the BANK key; request codes other
            // than 103 and 107 are ignored.
            if (requestCode == 103) {//银行卡
                PhotoFile bankImage = new PhotoFile(new File(imagePath));
                // If compression fails, the exception is printed and nothing is uploaded.
                try {
                    ImageUtils.compressAndGenImage(bankImage.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The compressed copy in the cache folder is uploaded, not the original file.
                PhotoFile bankImage1 = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png"));
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.BANK.getKey(), bankImage1.getFile(), this);//上传
            } else if (requestCode == 107) {//身份证
                // 107 is an ID card image and is uploaded under the ID key.
                PhotoFile idImage = new PhotoFile(new File(imagePath));
                try {
                    ImageUtils.compressAndGenImage(idImage.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                PhotoFile idImage1 = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png"));
                GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.ID.getKey(), idImage1.getFile(), this);//上传
            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {//拍照了
            // With the camera result code the request code is not consulted; if pressImageBtn
            // matches neither image, nothing is uploaded.
            switch (pressImageBtn) {
                case R.id.iv_bankcard://银行卡
                    PhotoFile bankImage = new PhotoFile(new File(imagePath));
                    try {
                        ImageUtils.compressAndGenImage(bankImage.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png");
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    PhotoFile bankImage1 = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/vehlise_image_" + time + ".png"));
                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.BANK.getKey(), bankImage1.getFile(), this);//上传
                    break;

                case R.id.iv_idcard://身份证
                    // Same compress-then-upload steps as the request code 107 branch, named
                    // card_pic and uploaded under the ID key.
                    PhotoFile idImage = new PhotoFile(new File(imagePath));
                    try {
                        ImageUtils.compressAndGenImage(idImage.getFile().getAbsolutePath(), LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png");
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    PhotoFile idImage1 = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR + "/card_pic_" + time + ".png"));
                    GetMsgFromPhotoToOther.unloadImageFile(ShuJuBaoKey.ID.getKey(), idImage1.getFile(), this);//上传
                    break;
            }
        }
    }
}
