/*
 * Registration screen that collects a phone number, an SMS code, a password and an optional
 * commend code, then submits them through MyRegisterPreseenter. Clicks arrive in onClick through
 * the view binder, and edits in all four inputs go through one shared TextWatcher. Both paths
 * decide whether the register button is enabled by calling checkIsClickRegist. A 60-second
 * CountDownTimer locks the get-code button after a code request, and onDestroy cancels it. A
 * successful registration comes back through the MyLoginView callback onSuccessLogin, which logs
 * in with the phone and password still in the fields.
 */
package com.talvelio.owner.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.MyLoginView;
import com.talvelio.owner.mvp.presenter.MyRegisterPreseenter;
import com.talvelio.owner.ui.usercenter.UserAgreementActivity;
import com.talvelio.owner.utils.PhoneUtils;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MyRegisterActivity extends BaseMvpActivity<MyRegisterPreseenter> implements MyLoginView {
    /**
     * Package-private so MyRegisterActivity$$ViewBinder can assign these views directly.
     */
    EditText etRegisterActivityPhone;
    EditText etRegisterActivityAuth;
    Button btRegisterActivityGetAuth;
    EditText etRegisterActivityPassword;
    EditText etRegisterActivityCommend;
    CheckBox cbRegisterActivityAgreement;
    Button btRegiesterActivityRegist;


    private CountDownTimer countDownTimer;
    TextWatcher textWatcher;
    Button btRegiesterActivityBack;
    TextView ruanjianxuke;


    @Override
    protected MyRegisterPreseenter createPresenter() {
        return new MyRegisterPreseenter(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void initEventAndData() {

        // Runs for 60,000 ms and ticks every 1,000 ms; the label shows l / 1000, for example 59000
        // shows 59. Integer division truncates, so 58999 would show 58.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                btRegisterActivityGetAuth.setText("已发送(" + l / 1000 + ")");
                // Disabling on every tick keeps the button locked for the whole countdown;
                // onFinish is the only place that re-enables it.
                btRegisterActivityGetAuth.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btRegisterActivityGetAuth.setEnabled(true);
                btRegisterActivityGetAuth.setText("获取验证码");
            }
        };


        // One watcher instance serves all four fields, so afterTextChanged cannot tell which field
        // changed except by comparing the Editable.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keep the phone number at 11 digits
                if (etRegisterActivityPhone.length() != 0) {
                    // The identity comparison restricts truncation to the phone field's own
                    // Editable. For example, pasting 13 digits keeps the first 11. The setText
                    // call fires this watcher again with 11 characters, which skips this branch
                    // and only re-evaluates the button.
                    if (editable == etRegisterActivityPhone.getText() && editable.length() > 11) {
                        etRegisterActivityPhone.setText(editable.toString().substring(0, 11));
                        // setText moves the cursor, so it is placed back at the end of the
                        // shortened number.
                        etRegisterActivityPhone.setSelection(etRegisterActivityPhone.length());
                    }
                }

                // Re-evaluated after an edit in any of the four fields. The commend field is not
                // required by checkIsClickRegist, so its edits only trigger this re-evaluation.
                if (checkIsClickRegist()) {
                    btRegiesterActivityRegist.setEnabled(true);
                } else {
                    btRegiesterActivityRegist.setEnabled(false);
                }

            }
        };

        etRegisterActivityPhone.addTextChangedListener(textWatcher);
        etRegisterActivityPassword.addTextChangedListener(textWatcher);
        etRegisterActivityAuth.addTextChangedListener(textWatcher);
        etRegisterActivityCommend.addTextChangedListener(textWatcher);


    }

    /**
     * Returns true only when phone, code and password are non-empty and the agreement is checked.
     * It tests emptiness only; the exact phone length and the password range are checked later in
     * toRegist.
     */
    private boolean checkIsClickRegist() {
        if (etRegisterActivityPhone.length() == 0) {
            return false;
        }

        if (etRegisterActivityAuth.length() == 0) {
            return false;
        }

        if (etRegisterActivityPassword.length() == 0) {
            return false;
        }

        if (!cbRegisterActivityAgreement.isChecked()) {
            return false;
        }

        return true;
    }


    /**
     * Dispatches on the clicked view's id; ids without a case are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register_activity_get_auth:
                // Requires exactly 11 characters; the content itself is not checked here.
                if (etRegisterActivityPhone.length() != 11) {
                    ToastUtils.showToast(R.string.is_phone_length);
                } else {
                    presenter.getCode(etRegisterActivityPhone.getText().toString().trim());
                    // The countdown starts as soon as the request is sent, without waiting for its
                    // result.
                    countDownTimer.start();
                }
                break;
            // By the time the click arrives the checkbox has already toggled, so isChecked
            // reflects the new state.
            case R.id.cb_register_activity_agreement:
                if (checkIsClickRegist()) {
                    btRegiesterActivityRegist.setEnabled(true);
                } else {
                    btRegiesterActivityRegist.setEnabled(false);
                }
                break;
            case R.id.bt_regiester_activity_regist:
                toRegist();
                break;
            case R.id.bt_regiester_activity_back:
                finish();
                break;
            case R.id.ruanjianxuke:
                Intent intent = new Intent();
                intent.setClass(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void toRegist() {
        // The button only requires non-empty fields, so the phone length is enforced here.
        if (etRegisterActivityPhone.length() != 11) {
            ToastUtils.showToast(R.string.is_phone_length);
            return;
        }

        // Accepts 6 to 12 characters inclusive: 5 or 13 is rejected, while 6 and 12 pass.
        if (etRegisterActivityPassword.getText().length() < 6 || etRegisterActivityPassword.getText().length() > 12) {
            ToastUtils.showToast(R.string.user_ps_length);
            return;
        }

        // Keys are the request parameter names handed to toSellerRegister. The commend code is
        // sent even when it is empty.
        Map map = new HashMap<>();
        map.put("code", etRegisterActivityCommend.getText().toString());
        map.put("phone", etRegisterActivityPhone.getText().toString());
        map.put("password", etRegisterActivityPassword.getText().toString());
        map.put("verify_code", etRegisterActivityAuth.getText().toString());
        map.put("imei", PhoneUtils.getInstance().getImei());

        // The loading indicator is stopped in onSuccessLogin.
        startLoadingStatus("欢迎您使用示例应用！", true);

        presenter.toSellerRegister(map);


    }

    @Override
    public void onSuccessLogin() {
        stopLoadingStatus();
        ToastUtils.showToast(R.string.zhuce_success);
        // Uses the trimmed phone and password as they stand in the fields when the callback
        // arrives.
        LogInSuccessMode.StartLogIn(false, etRegisterActivityPhone.getText().toString().trim(), etRegisterActivityPassword.getText().toString().trim(), this);
    }

    /**
     * The remaining MyLoginView callbacks do nothing on this screen.
     */
    @Override
    public void needGetCode() {
    }

    @Override
    public void onSuccessGetCode() {
    }

    @Override
    public void retry() {
    }

    @Override
    public void showErr() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the button after the activity is gone. The null
        // check covers a teardown that happens before initEventAndData has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
