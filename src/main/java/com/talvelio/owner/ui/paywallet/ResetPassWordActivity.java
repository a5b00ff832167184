/*
 * Resets the user's payment password: the user requests a verification code, enters it and the new
 * six-character password twice, then confirms. initEventAndData sets the toolbar, then findViews
 * looks up the inputs and builds the 60-second countdown and text watchers. showContent then wires
 * the code and confirm buttons, and findViews must run first because the code button hands
 * countdownTimer to GetAuthCodeMode. confirm checks the input locally and posts the code and new
 * password with LybUrl's header, and a success closes the screen. Each password field has a clear
 * icon shown only while it has text, and an eye icon that switches masking.
 */
package com.talvelio.owner.ui.paywallet;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.login.GetAuthCodeMode;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码重置
 */
public class ResetPassWordActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Assigned by ResetPassWordActivity$$ViewBinder, which is why these two fields are not
     * private.
     */
    TextView tvTitle;
    ImageView ivBack;
    EditText auth, passwordOnce, passwordAgin;
    /**
     * Filled in confirm from the trimmed field text, so leading or trailing spaces do not count
     * toward the six characters.
     */
    String passwordOne, passwordTwo, authStr;
    TextView getAuth;
    /**
     * Both start false, so the first tap on an eye icon switches its field to visible text.
     */
    private boolean isshowing1, isshowing2;
    /**
     * Built in findViews and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;
    private ImageView ivShow1, ivDeletePassword1;
    private ImageView ivShow2, ivDeletePassword2;
    /**
     * hideMethod masks the characters and showMethod shows them, for the show and hide toggles.
     */
    private TransformationMethod hideMethod;
    private HideReturnsTransformationMethod showMethod;

    @Override
    protected int getLayout() {
        return R.layout.activity_reset_pass_word;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(tvTitle, "支付密码重置", ivBack);
        setWhiteTopBar();
        findViews();
        showContent();
    }

    public void findViews() {

        ivShow1 = findViewById(R.id.iv_show1);
        ivDeletePassword1 = findViewById(R.id.iv_delete_password1);
        ivShow2 = findViewById(R.id.iv_show2);
        ivDeletePassword2 = findViewById(R.id.iv_delete_password2);
        getAuth = findViewById(R.id.get_auth);
        auth = findViewById(R.id.auth);
        passwordOnce = findViewById(R.id.password_once);
        passwordAgin = findViewById(R.id.password_agin);
        ivShow1.setOnClickListener(this);
        ivDeletePassword1.setOnClickListener(this);
        ivShow2.setOnClickListener(this);
        ivDeletePassword2.setOnClickListener(this);

        //倒计时计算器
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                getAuth.setClickable(false);
                getAuth.setText("获取验证码(" + l / 1000 + ")");
                getAuth.setTextColor(getResources().getColor(R.color.color8a8e9b));
            }

            @Override
            public void onFinish() {
                getAuth.setClickable(true);
                getAuth.setText("获取验证码");
                getAuth.setTextColor(getResources().getColor(R.color.color191B27));
            }
        };



        // Both are shared instances, and the eye toggles swap them on either password field.
        hideMethod = PasswordTransformationMethod.getInstance();
        showMethod = HideReturnsTransformationMethod.getInstance();

        //EditText输入框监听事件，用于设置删除密码隐藏、显示监听事件
        passwordOnce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible exactly while the field holds at least one character,
                // and it hides again when a clear or a failed check empties the field.
                if (s.toString().length() > 0) {
                    ivDeletePassword1.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePassword1.setVisibility(View.GONE);
                }
            }
        });

        //EditText输入框监听事件，用于设置删除密码隐藏、显示监听事件
        passwordAgin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ivDeletePassword2.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePassword2.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showContent() {

        findViewById(R.id.get_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //请求获取验证码，开始计时
                new GetAuthCodeMode(countDownTimer, UserAccount.getInstance().getUser().getPhone(), "2");
            }
        });

        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
    }

    private void confirm() {

        authStr = auth.getText().toString().trim();
        passwordOne = passwordOnce.getText().toString().trim();
        passwordTwo = passwordAgin.getText().toString().trim();

        // Each check shows a toast and returns in this order: code present, first password
        // present, first length 6, second present, second length 6, then both equal. A wrong
        // length clears only that field, while a mismatch clears both.
        if (MyTextUtil.isNullOrEmpty(authStr)) {
            ToastUtils.showToast("请获取验证码，并输入验证码");
            return;
        }
        //判断输入密码是否合法
        if (MyTextUtil.isNullOrEmpty(passwordOne)) {
            ToastUtils.showToast("请输入新支付密码");
            return;
        }

        //验证密码位数是否正确？
        if (passwordOne.length() != 6) {
            ToastUtils.showToast("您输入新支付密码位数有误，请重新输入6位数字密码");
            passwordOnce.setText("");
            return;
        }

        //再次输入密码是否合法
        if (MyTextUtil.isNullOrEmpty(passwordTwo)) {
            ToastUtils.showToast("请再次输入新支付密码");
            return;
        }

        //验证密码位数是否正确？
        if (passwordTwo.length() != 6) {
            ToastUtils.showToast("您再次输入的新支付密码位数有误，请重新输入6位数字密码");
            passwordAgin.setText("");
            return;
        }

        //两次输入密码是否一致？
        if (!passwordOne.equals(passwordTwo)) {
            ToastUtils.showToast("您两次输入的支付密码不一致，请重新输入...");
            passwordOnce.setText("");
            passwordAgin.setText("");
            return;
        }

        // Only the code and the new password go in the body, and the user is identified by
        // LybUrl.header().
        Map<String, String> map = new HashMap<>();
        map.put("code", authStr);   // 验证码
        map.put("newPassword", passwordOne);  // 新支付密码

        Xutils.PostAndHeader(LybUrl.URL_GET_PSA_SET, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                stopLoadingStatus();
                try {
                    // Code 0 closes the screen after a toast; any other code shows the server's
                    // msg and leaves the input in place.
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtils.showToast("恭喜您，支付密码重置成功。");
                        finish();
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                stopLoadingStatus();
                super.onError(e, isOnCallback);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_delete_password1:
                // Clearing the text also fires afterTextChanged, which hides the matching clear
                // icon.
                passwordOnce.setText("");
                break;

            case R.id.iv_delete_password2:
                passwordAgin.setText("");
                break;

            case R.id.iv_show1:
                // Focuses the field, swaps masking based on isshowing1 and moves the cursor to the
                // end of the trimmed text. bg_ps_show is shown while the field is masked and
                // bg_ps_hide while it is visible.
                passwordOnce.requestFocus();
                if (isshowing1) {
                    //隐藏密码
                    passwordOnce.setTransformationMethod(hideMethod);
                    passwordOnce.setSelection(passwordOnce.getText().toString().trim().length());
                    ivShow1.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_show));
                    isshowing1 = false;
                } else {
                    //显示密码
                    passwordOnce.setTransformationMethod(showMethod);
                    passwordOnce.setSelection(passwordOnce.getText().toString().trim().length());
                    ivShow1.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_hide));
                    isshowing1 = true;
                }
                break;

            case R.id.iv_show2:

                // Same toggle as iv_show1, applied to the second field with its own isshowing2
                // flag.
                passwordAgin.requestFocus();
                if (isshowing2) {
                    //隐藏密码
                    passwordAgin.setTransformationMethod(hideMethod);
                    passwordAgin.setSelection(passwordAgin.getText().toString().trim().length());
                    ivShow2.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_show));
                    isshowing2 = false;
                } else {
                    //显示密码
                    passwordAgin.setTransformationMethod(showMethod);
                    passwordAgin.setSelection(passwordAgin.getText().toString().trim().length());
                    ivShow2.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_hide));
                    isshowing2 = true;
                }
                break;
        }
    }
}
