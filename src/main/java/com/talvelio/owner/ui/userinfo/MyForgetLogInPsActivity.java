/*
 * Password-reset screen: the user enters an 11-character phone number, requests a verification
 * code, then types a new password of 6 to 12 characters and the code before submitting. One shared
 * TextWatcher keeps the submit button enabled only while all three fields hold text, and it cuts
 * the phone field back to 11 characters. onClick validates the input and hands phone, password and
 * code to the presenter, which reports back through the MyLoginView callbacks. On success the
 * screen closes after one second. A 60-second CountDownTimer locks the code button between
 * requests and is cancelled in onDestroy.
 */
package com.talvelio.owner.ui.userinfo;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.MyLoginView;
import com.talvelio.owner.mvp.presenter.MyForgetLogInPsPresenter;
import com.talvelio.owner.utils.toast.ToastUtils;

/**
 * 修改密码的界面
 */
public class MyForgetLogInPsActivity  extends BaseMvpActivity<MyForgetLogInPsPresenter> implements MyLoginView {
    ImageView ivBack;
    EditText etRegisterActivityPhone;
    ImageView deleteUsernameInput;
    EditText etRegisterActivityAuth;
    TextView btRegisterActivityGetAuth;
    EditText etRegisterActivityPassword;
    ImageView deletePasswordInput;
    Button btRegiesterActivityRegist;
    TextWatcher watcher;
    /**
     * Counts down 60000 ms in 1000 ms steps. Each tick shows the whole seconds left by integer
     * division, so 42700 ms shows 42. The code button stays unclickable until onFinish restores it
     * and its label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btRegisterActivityGetAuth.setClickable(false);
            btRegisterActivityGetAuth.setText("\u518d\u6b21\u83b7\u53d6(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            btRegisterActivityGetAuth.setClickable(true);
            btRegisterActivityGetAuth.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        }
    };
    /**
     * Written only by the watcher: it is true when the phone field has text and the password field
     * is not empty. The code field is checked separately afterwards.
     */
    private boolean isSubmit=false;

    @Override
    protected MyForgetLogInPsPresenter createPresenter() {
        return new MyForgetLogInPsPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initEventAndData() {
        // Submit starts disabled. The phone, password and code fields carry the watcher, so the
        // button state is recomputed whenever one of those three changes.
        btRegiesterActivityRegist.setEnabled(false);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty phone hides its clear icon and blocks submission. The later password
                // check can only clear isSubmit again and never sets it back to true.
                if (etRegisterActivityPhone.length() == 0) {
                    deleteUsernameInput.setVisibility(View.GONE);
                    isSubmit = false;
                } else {
                    deleteUsernameInput.setVisibility(View.VISIBLE);
                    isSubmit = true;
                    // Input longer than 11 characters is cut back, so a 12-digit entry keeps its
                    // first 11. setText fires this watcher again, and on that pass the length is
                    // at most 11, so the recursion stops. The cursor is then placed at the end of
                    // the shortened text.
                    if(etRegisterActivityPhone.length()>11){
                        String phone = etRegisterActivityPhone.getText().toString().trim();
                        etRegisterActivityPhone.setText(phone.substring(0, Math.min(11, phone.length())));
                        etRegisterActivityPhone.setSelection(etRegisterActivityPhone.getText().toString().trim().length());
                    }
                }


                if (etRegisterActivityPassword.length() == 0) {
                    deletePasswordInput.setVisibility(View.GONE);
                    isSubmit = false;
                } else {
                    deletePasswordInput.setVisibility(View.VISIBLE);
                }

                // After these checks the button ends up enabled only when phone, password and code
                // are all non-empty; every other combination disables it.
                if(isSubmit){
                    if(etRegisterActivityAuth.length()==0){
                        btRegiesterActivityRegist.setEnabled(false);
                    }else{
                        btRegiesterActivityRegist.setEnabled(true);
                    }
                }else{
                    btRegiesterActivityRegist.setEnabled(false);
                }



            }
        };
        // One watcher instance serves all three fields and always re-reads all three fields rather than
        // relying on s alone.
        etRegisterActivityPhone.addTextChangedListener(watcher);
        etRegisterActivityPassword.addTextChangedListener(watcher);
        etRegisterActivityAuth.addTextChangedListener(watcher);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register_activity_get_auth://获取验证码
                // The code request needs exactly 11 characters. The timer starts before the
                // request is sent, so the button locks for the full minute however the request
                // turns out.
                if (etRegisterActivityPhone.length() != 11) {
                    ToastUtils.showToast(R.string.is_phone_length);
                    return;
                }
                countDownTimer.start();//开启
                presenter.getCode(etRegisterActivityPhone.getText().toString().trim());
                break;
            case R.id.delete_password_input:
                etRegisterActivityPassword.setText("");
                break;
            case R.id.bt_regiester_activity_regist:
                // Submit checks what the enabled state cannot: the phone length must be exactly
                // 11, the password length must be 6 to 12 inclusive, measured before trimming, and
                // the code must be non-empty. Each failed check shows a toast and returns before
                // anything is sent.
                if (etRegisterActivityPhone.length() != 11) {
                    ToastUtils.showToast(R.string.is_phone_length);
                    return;
                }
                if (etRegisterActivityPassword.getText().length() < 6) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u957f\u5ea6\u4e3a6-12\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd\u7684\u5bc6\u7801");
                    return;
                }
                if (etRegisterActivityPassword.getText().length() > 12) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u957f\u5ea6\u4e3a6-12\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd\u7684\u5bc6\u7801");
                    return;
                }
                if (etRegisterActivityAuth.length() == 0) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    return;
                }
                // onSuccessLogin stops the loading indicator that starts here.
                startLoadingStatus("\u6b63\u5728\u63d0\u4ea4\u6570\u636e...");
                presenter.chanePassword(etRegisterActivityPhone.getText().toString().trim(),
                        etRegisterActivityPassword.getText().toString().trim(),
                        etRegisterActivityAuth.getText().toString().trim());
                break;
            case R.id.delete_username_input:
                etRegisterActivityPhone.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void onSuccessLogin() {
        stopLoadingStatus();
        ToastUtils.showToast("\u4fee\u6539\u5bc6\u7801\u6210\u529f");
        // finish runs on a background thread after a 1000 ms sleep, so the success toast shows for
        // about a second before the screen closes. If the sleep is interrupted, the screen stays
        // open.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void needGetCode() {

    }

    @Override
    public void onSuccessGetCode() {
        stopLoadingStatus();
        ToastUtils.showToast(R.string.yanzhengma_success);
    }

    @Override
    public void showErr() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from writing to the button after the activity
        // is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
