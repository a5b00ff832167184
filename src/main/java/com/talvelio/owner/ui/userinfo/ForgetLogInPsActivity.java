/*
 * Resets a forgotten password using the phone number and an SMS code. The get-code tap first sends
 * a request to the login endpoint for that phone. For most reply codes it then asks
 * GetAuthCodeMode to send a code and run the 60-second countdown on the get-code text. The submit
 * button stays disabled until all three fields are filled. Submitting checks the new password's
 * length, posts the phone, new password and code to the change-password endpoint, and closes the
 * screen a second after a successful reply.
 */
package com.talvelio.owner.ui.userinfo;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.ui.login.GetAuthCodeMode;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.PhoneUtils;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetLogInPsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        TextWatcher {


    EditText et_register_activity_phone;
    EditText et_register_activity_password;
    EditText et_register_activity_auth;
    //按钮
    Button bt_regiester_activity_regist;
    TextView bt_register_activity_get_auth;
    ImageView iv_back;
    TextView tv_title;
    ImageView delete_username_input;
    ImageView delete_password_input;
    Resources resources;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_forget_password);
        resources = getResources();
    }

    @Override
    public void getData() {

    }

    @Override
    public void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("找回密码");

        et_register_activity_phone = (EditText) findViewById(R.id.et_register_activity_phone);
        et_register_activity_auth = (EditText) findViewById(R.id.et_register_activity_auth);
        et_register_activity_password = (EditText) findViewById(R.id.et_register_activity_password);
        bt_register_activity_get_auth = (TextView) findViewById(R.id.bt_register_activity_get_auth);
        bt_regiester_activity_regist = (Button) findViewById(R.id.bt_regiester_activity_regist);
        bt_register_activity_get_auth.setOnClickListener(this);
        bt_regiester_activity_regist.setOnClickListener(this);
        et_register_activity_phone.addTextChangedListener(this);
        et_register_activity_auth.addTextChangedListener(this);
        et_register_activity_password.addTextChangedListener(this);
        // Starts disabled; afterTextChanged is the only place in this class that enables it.
        bt_regiester_activity_regist.setEnabled(false);
        delete_username_input = (ImageView) findViewById(R.id.delete_username_input);
        delete_password_input = (ImageView) findViewById(R.id.delete_password_input);
        delete_username_input.setOnClickListener(this);
        delete_password_input.setOnClickListener(this);
        // Both clear icons start hidden, and afterTextChanged shows each one only while its field
        // has content.
        delete_username_input.setVisibility(View.GONE);
        delete_password_input.setVisibility(View.GONE);

    }

    @Override
    public void showContent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_regiester_activity_regist:
                toRegist();
                break;
            case R.id.bt_register_activity_get_auth:
                // The get-code control routes to StartLogIn rather than straight to toAuth, so the
                // login check always runs first.
                StartLogIn();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.delete_username_input:
                et_register_activity_phone.setText("");
                break;
            case R.id.delete_password_input:
                et_register_activity_password.setText("");
                break;

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after any edit to any of the three fields and recomputes all three states. For
        // example, clearing the code field disables submit while the phone clear icon stays
        // visible.
        if (isViewSet(et_register_activity_phone) &&
                isViewSet(et_register_activity_auth) &&
                isViewSet(et_register_activity_password)) {
            bt_regiester_activity_regist.setEnabled(true);
        } else {
            bt_regiester_activity_regist.setEnabled(false);
        }
        if (isViewSet(et_register_activity_phone)) {
            delete_username_input.setVisibility(View.VISIBLE);
        } else {
            delete_username_input.setVisibility(View.GONE);
        }
        if (isViewSet(et_register_activity_password)) {
            delete_password_input.setVisibility(View.VISIBLE);
        } else {
            delete_password_input.setVisibility(View.GONE);
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks. A tick with 45,000 ms left shows 再次获取(45), and
     * onFinish restores the original label and clickability.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Set on every tick, so the control stays unclickable for the whole countdown.
            bt_register_activity_get_auth.setClickable(false);

            bt_register_activity_get_auth.setText("再次获取(" + l / 1000 + ")");
        }

        @Override
        public void onFinish() {
            bt_register_activity_get_auth.setClickable(true);
            bt_register_activity_get_auth.setText("获取验证码");
        }
    };



    /**
     * 获取验证码 修改密码
     */
    private void toAuth() {
        // The same phone check as in StartLogIn, repeated because this method is entered on its
        // own.
        if (!isViewSet(et_register_activity_phone)) {
            ToastUtils.showToast(R.string.is_phone_length);
            return;
        }
               // The countdown is handed to GetAuthCodeMode; nothing in this class calls start on
               // it.
               new GetAuthCodeMode(countDownTimer, et_register_activity_phone.getText().toString().trim(), "2"
        );
    }

    private void toRegist() {
        // A length of 5 fails the first check and 13 fails the second, while 6 through 12 pass.
        // Only the length is checked here, not the kinds of characters the message mentions.
        if (et_register_activity_password.getText().length() < 6 ) {
            ToastUtils.showToast("请输入长度为6-12位数字或字母的密码");
            return;
        } else if (et_register_activity_password.getText().length() > 12 ) {
            ToastUtils.showToast("请输入长度为6-12位数字或字母的密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The fields are sent untrimmed here, unlike the trimmed phone in toAuth.
        map.put("phone", et_register_activity_phone.getText().toString());
        map.put("newPassword", et_register_activity_password.getText().toString());
        map.put("verify_code", et_register_activity_auth.getText().toString());
        // Both callbacks stop the loading state: onSuccess stops it before parsing, and onError
        // before delegating.
        startLoadingStatus("正在提交数据...");

        Xutils.Post(KamoInterface.URL_CHANGE_PASSWORD, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();

                try {
                    // Code 0 means success; any other code shows the server's msg text.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("修改密码成功");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Waits one second on a separate thread so the success toast
                                    // stays visible before the screen closes.
                                    Thread.sleep(1000);
                                    finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoadingStatus();

                super.onError(ex, isOnCallback);

            }
        });

    }
    // 先用固定密码请求登录接口，返回 132 时提示信息，否则获取验证码
    public void StartLogIn() {
        if (!isViewSet(et_register_activity_phone)) {
            ToastUtils.showToast(R.string.is_phone_length);
            return;
        }
        else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", et_register_activity_phone.getText().toString());
            map.put("password", "sb4sb4");
            // Sends the phone, a fixed password and the device IMEI; only the reply's code and msg
            // are read.
            map.put("imei", PhoneUtils.getInstance().getImei());
            Xutils.Post(KamoInterface.URL_LOGIN, map, new MyCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    try {
                        int i = result.getInt("code");
                        if (i == 132) {
                            ToastUtils.showToast(result.getString("msg"));

                        } else {

                                // Any code other than 132, including 0, leads to requesting the
                                // code.
                                toAuth();
                        }
                    } catch (JSONException e) {
                        // A reply without a readable code shows the JSON error toast, and no code
                        // is requested.
                        e.printStackTrace();
                        ToastUtils.showToast(R.string.json_exception);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a network failure no code is requested and the countdown is not started.
                    super.onError(ex, isOnCallback);
                }
            });
        }
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops any pending ticks from writing to this activity's views
        // after it is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
