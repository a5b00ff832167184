/*
 * Registration screen with the same fields and rules as MyRegisterActivity. It finds its own views
 * and acts as their click, checked-change and text listener, and it posts the registration
 * directly with Xutils instead of through a presenter. findViews needs the layout set in
 * setContentView, and toAuth needs the timer created in getData. After any edit or checkbox
 * change, the register button is enabled only when phone, code and password are set and the
 * agreement is checked. A response with code 0 logs the user in; otherwise the server's message is
 * shown.
 */
package com.talvelio.owner.ui.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.ui.usercenter.UserAgreementActivity;
import com.talvelio.owner.utils.PhoneUtils;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {
    EditText et_register_activity_phone;
    EditText et_register_activity_auth;
    EditText et_register_activity_password;
    Button bt_regiester_activity_regist;
    CheckBox cb_register_activity_agreement;
    CountDownTimer countDownTimer;
    Resources resources;
    Button bt_regiester_activity_back;
    Button bt_register_activity_get_auth;
    TextView xieyi;
    EditText et_register_activity_commend;
    ImageView iv_back;
    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void setContentView() {
        // The layout must be set before findViews looks up any id in it.
        setContentView(R.layout.activity_register);
            resources=this.getResources();

    }

    @Override
    public void findViews() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        et_register_activity_phone = findViewById(R.id.et_register_activity_phone);
        et_register_activity_auth = findViewById(R.id.et_register_activity_auth);
        et_register_activity_password = findViewById(R.id.et_register_activity_password);
        bt_register_activity_get_auth = findViewById(R.id.bt_register_activity_get_auth);

        bt_regiester_activity_regist = findViewById(R.id.bt_regiester_activity_regist);
        cb_register_activity_agreement = findViewById(R.id.cb_register_activity_agreement);
        // The agreement starts checked. This is set before the listener is attached, so it does
        // not trigger onCheckedChanged.
        cb_register_activity_agreement.setChecked(true);
        cb_register_activity_agreement.setOnCheckedChangeListener(this);
        bt_register_activity_get_auth.setOnClickListener(this);
        bt_regiester_activity_regist.setOnClickListener(this);
        et_register_activity_phone.addTextChangedListener(this);
        et_register_activity_auth.addTextChangedListener(this);
        et_register_activity_password.addTextChangedListener(this);
        bt_regiester_activity_back = findViewById(R.id.bt_regiester_activity_back);
        bt_regiester_activity_back.setOnClickListener(this);

        xieyi = findViewById(R.id.ruanjianxuke);
        xieyi.setOnClickListener(this);

        // Turns the back button's text blue on ACTION_UP and white on every other action, such as
        // down, move or cancel.
        bt_regiester_activity_back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bt_regiester_activity_back.setTextColor(getResources().getColor(R.color.color_blue));
                } else {
                    bt_regiester_activity_back.setTextColor(getResources().getColor(android.R.color.white));
                }
                // Returning false leaves the event unconsumed, so the normal click still reaches
                // onClick and finishes the activity.
                return false;
            }
        });
        // Register starts disabled; only afterTextChanged and onCheckedChanged can enable it.
        bt_regiester_activity_regist.setEnabled(false);
        et_register_activity_commend = findViewById(R.id.et_register_activity_commend);
        // The commend field is watched but not required, so its edits only re-evaluate the button.
        et_register_activity_commend.addTextChangedListener(this);
    }

    @Override
    public void getData() {
        // Same 60-second countdown with one-second ticks as MyRegisterActivity; toAuth hands it to
        // GetAuthCodeMode together with the phone number.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                bt_register_activity_get_auth.setText("已发送(" + l / 1000 + ")");
                bt_register_activity_get_auth.setEnabled(false);
            }

            @Override
            public void onFinish() {
                bt_register_activity_get_auth.setEnabled(true);
                bt_register_activity_get_auth.setText("获取验证码");
            }
        };
    }


    @Override
    public void onClick(View view) {
        // Both iv_back and bt_regiester_activity_back simply finish the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_register_activity_get_auth:
                toAuth();
                break;
            case R.id.bt_regiester_activity_back:
                finish();
                break;
            case R.id.ruanjianxuke:
                Intent intent=new Intent();
                intent.setClass(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_regiester_activity_regist:
                toRegist();
                break;
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after an edit in any of the four watched fields and applies the same rule as
        // onCheckedChanged, so both paths agree on the button state.
        if (isViewSet(et_register_activity_phone)
                && isViewSet(et_register_activity_auth)
                && isViewSet(et_register_activity_password)
                && cb_register_activity_agreement.isChecked()) {
            bt_regiester_activity_regist.setEnabled(true);
        } else {
            bt_regiester_activity_regist.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the new checked state from compoundButton, which is the same checkbox as
        // cb_register_activity_agreement.
        if (isViewSet(et_register_activity_phone)
                && isViewSet(et_register_activity_auth)
                && isViewSet(et_register_activity_password)
                && compoundButton.isChecked()) {
            bt_regiester_activity_regist.setEnabled(true);
        } else {
            bt_regiester_activity_regist.setEnabled(false);
        }
    }

    /**
     * Shows two different messages: phone_length when the field is not set, and is_phone_length
     * when it is set but its trimmed text is not 11 characters. trim removes spaces only at the
     * ends, so "13800138000 " passes, while a space inside the number still counts toward the
     * length.
     */
    private void toAuth() {
        if (isViewSet(et_register_activity_phone)) {
            if (et_register_activity_phone.getText().toString().trim().length() != 11) {
                ToastUtils.showToast(R.string.is_phone_length);
            } else {
                new GetAuthCodeMode(countDownTimer, et_register_activity_phone.getText().toString().trim(), "1");
            }
        } else {
            ToastUtils.showToast(R.string.phone_length);
        }
    }

    private void toRegist() {
        // Only the password range, 6 to 12 characters inclusive, is checked before sending.
        if (et_register_activity_password.getText().length() < 6 || et_register_activity_password.getText().length() > 12) {
            ToastUtils.showToast(R.string.user_ps_length);
            return;
        }

        // The same parameter names as MyRegisterActivity, sent as a POST to
        // KamoInterface.URL_REGIST.
        Map<String, String> map = new HashMap<>();
        map.put("code", et_register_activity_commend.getText().toString());
        map.put("phone", et_register_activity_phone.getText().toString());
        map.put("password", et_register_activity_password.getText().toString());
        map.put("verify_code", et_register_activity_auth.getText().toString());
        map.put("imei", PhoneUtils.getInstance().getImei());

        startLoadingStatus("欢迎您使用示例应用！", true);

        Xutils.Post(KamoInterface.URL_REGIST, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Loading stops before parsing, so the indicator closes even when the JSON cannot
                // be read.
                stopLoadingStatus();
                try {
                    // A code of 0 means success; any other code shows the server's msg text.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast(R.string.zhuce_success);
                        // Logs in with the trimmed phone and password still in the fields when the
                        // response arrives.
                        LogInSuccessMode.StartLogIn(false, et_register_activity_phone.getText().toString().trim(), et_register_activity_password.getText().toString().trim(), RegisterActivity.this);
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.json_exception);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request also ends the loading state before the base callback handles
                // the error.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * retry and showContent have nothing to do on this screen.
     */
    @Override
    public void retry() {
    }

    @Override
    public void showContent() {
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks do not update the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
