/*
 * Sets a first pay password, or changes an existing one, depending on whether the cached user from
 * UserAccount already has a pay password. findViews reads that password into zhiFuPassword, shows
 * or hides rlOrg and sets the title, and onClick later uses the same field to send the confirm
 * button to settingPassWord or modifyPasswore. showContent installs text watchers that show each
 * field's clear icon and cap the new-password fields at 18 characters, while onClick also handles
 * clearing and show/hide toggles. Both submit paths validate locally and then post to the server.
 * On code 0 they update the cached user's pay password and close the screen.
 */
package com.talvelio.owner.ui.paywallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybUser;
import com.talvelio.owner.service.GetUpDateUserService;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordAdministration extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;

    private EditText et_password;
    private EditText et_new_password_once;
    private EditText et_new_password_agin;
    private Button button;
    /**
     * Current pay password of the cached user, or null when there is no user; null or empty means
     * set mode, anything else means change mode.
     */
    private String zhiFuPassword;
    /**
     * Show-state of each of the three fields; all start false, so the first tap on an eye icon
     * reveals that field's text.
     */
    private boolean isshowing1;
    private boolean isshowing2;
    private boolean isshowing3;
    private HideReturnsTransformationMethod showMethod;
    private TransformationMethod hideMethod;
    private TextView titleText;
    /**
     * Not private because the generated ViewBinder assigns these fields directly.
     */
    ImageView ivDeletePassword1;
    ImageView ivShow1;
    ImageView ivDeletePassword2;
    ImageView ivShow2;
    ImageView ivDeletePassword3;
    ImageView ivShow3;
    RelativeLayout rlOrg;
    /**
     * In set mode this holds the new password; in change mode it holds the old one and newPassword
     * holds the replacement. The network callbacks read these fields after the request returns.
     */
    private String password;
    private String newPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * bind needs the content view already set so the binder can find the views; findViews
     * dereferences rlOrg, so it depends on this bind having run first.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_password_administration);
        ButterKnife.bind(this);
    }

    @Override
    public void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.titleText);
        // setOnClickListener replaces any listener already on the view, so whichever of this and
        // the ButterKnife binding runs later decides whether back and confirm clicks are
        // debounced.
        iv_back.setOnClickListener(this);

        button = (Button) findViewById(R.id.bt_confirm);
        button.setOnClickListener(this);
        et_password = (EditText) findViewById(R.id.et_password);
        et_new_password_once = (EditText) findViewById(R.id.et_new_password_layout_et_once);
        et_new_password_agin = (EditText) findViewById(R.id.et_new_password_layout_et_agin);

        // Without a cached user, zhiFuPassword stays null and the screen opens in set mode.
        if (UserAccount.getInstance().getUser() != null) {
            zhiFuPassword = UserAccount.getInstance().getUser().getPayPassword();
        }
        // Set mode hides rlOrg and titles the screen for setting a password; change mode shows
        // rlOrg and titles it for changing one.
        if (MyTextUtil.isNullOrEmpty(zhiFuPassword)) {
            rlOrg.setVisibility(View.GONE);
            titleText.setText("设置密码");
        } else {
            rlOrg.setVisibility(View.VISIBLE);
            titleText.setText("修改密码");
        }
    }

    @Override
    public void showContent() {
        // Both are shared singleton instances, reused by all three toggles in onClick.
        hideMethod = PasswordTransformationMethod.getInstance();
        showMethod = HideReturnsTransformationMethod.getInstance();

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field has text, including after the
                // clear icon itself empties it.
                if (editable.toString().length() > 0) {
                    ivDeletePassword1.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePassword1.setVisibility(View.GONE);
                }
            }
        });
        et_new_password_once.addTextChangedListener(new TextWatcher() {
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

                // Example: pasting 20 characters cuts the text to the first 18. setText fires this
                // watcher again with 18 characters, which fails the length test, so the recursion
                // ends after one extra pass, and setSelection puts the cursor at the end.
                String string = s.toString();
                if (s.length() > 18) {
                    et_new_password_once.setText(string.substring(0, 18));
                    et_new_password_once.setSelection(et_new_password_once.getText().length());
                }
            }
        });
        et_new_password_agin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ivDeletePassword3.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePassword3.setVisibility(View.GONE);
                }

                // Same 18-character cap as the first new-password field; the confirm step still
                // requires exactly 6.
                String string = s.toString();
                if (s.length() > 18) {
                    et_new_password_agin.setText(string.substring(0, 18));
                    et_new_password_agin.setSelection(et_new_password_agin.getText().length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from both the ButterKnife listeners and the ones findViews sets, so
        // every clickable ID on the screen is handled in this one switch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Uses the mode fixed when findViews ran; UserAccount is not read again here.
                if (MyTextUtil.isNullOrEmpty(zhiFuPassword)) {
                    settingPassWord();
                } else {
                    modifyPasswore();
                }

                break;
            case R.id.iv_delete_password1:
                et_password.setText("");
                break;
            case R.id.iv_show1:
                // Each toggle swaps the transformation, moves the cursor to the end of the trimmed
                // text and switches the icon: bg_ps_hide while the text is visible, bg_ps_show
                // while it is masked.
                if (isshowing1) {
                    et_password.setTransformationMethod(hideMethod);

                    et_password.setSelection(et_password.getText().toString().trim().length());
                    ivShow1.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_show));
                    isshowing1 = false;
                } else {
                    et_password.setTransformationMethod(showMethod);
                    et_password.setSelection(et_password.getText().toString().trim().length());
                    ivShow1.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_hide));
                    isshowing1 = true;
                }

                break;
            case R.id.iv_delete_password2:
                et_new_password_once.setText("");
                break;
            case R.id.iv_show2:
                if (isshowing2) {
                    et_new_password_once.setTransformationMethod(hideMethod);
                    et_new_password_once.setSelection(et_new_password_once.getText().toString().trim().length());
                    ivShow2.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_show));
                    isshowing2 = false;
                } else {
                    et_new_password_once.setTransformationMethod(showMethod);
                    et_new_password_once.setSelection(et_new_password_once.getText().toString().trim().length());
                    ivShow2.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_hide));
                    isshowing2 = true;
                }
                break;
            case R.id.iv_delete_password3:
                et_new_password_agin.setText("");
                break;
            case R.id.iv_show3:
                if (isshowing3) {
                    et_new_password_agin.setTransformationMethod(hideMethod);
                    et_new_password_agin.setSelection(et_new_password_agin.getText().toString().trim().length());
                    ivShow3.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_show));
                    isshowing3 = false;
                } else {
                    et_new_password_agin.setTransformationMethod(showMethod);
                    et_new_password_agin.setSelection(et_new_password_agin.getText().toString().trim().length());
                    ivShow3.setImageDrawable(getResources().getDrawable(R.drawable.bg_ps_hide));
                    isshowing3 = true;
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: first field
     * empty, second field empty, mismatch, then a length other than 6. Text equal to the field's
     * hint counts as empty.
     */
    private void settingPassWord() {

        if (MyTextUtil.isNullOrEmpty(et_new_password_once.getText()) || et_new_password_once.getText().toString().trim().equals(et_new_password_once.getHint().toString().trim())) {
            ToastUtils.showToast("请输入6位数字密码");
            return;
        }

        if (MyTextUtil.isNullOrEmpty(et_new_password_agin.getText()) || et_new_password_agin.getText().toString().trim().equals(et_new_password_agin.getHint().toString().trim())) {
            ToastUtils.showToast("请再次输入6位数字密码");
            return;
        }

        if (!et_new_password_once.getText().toString().trim().equals(et_new_password_agin.getText().toString().trim())) {
            ToastUtils.showToast("两次输入密码不一致，请重新输入");
            return;
        }

        // Example: 123456 typed twice passes; 12345 typed twice passes the match test but stops
        // here.
        if (!(et_new_password_once.getText().toString().trim().length() == 6 && et_new_password_agin.getText().toString().trim().length() == 6)) {
            ToastUtils.showToast("密码长度限制为6位数字，请重新输入");
            return;
        }

        password=et_new_password_once.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        // The new password goes into the URL itself; the form map is posted empty along with
        // LybUrl's headers.
        String url = LybUrl.URL_GET_PSA_SET+password;

        // Both callbacks call stopLoadingStatus, so the loading indicator closes on success, on a
        // server error code and on a network error alike.
        startLoadingStatus("正在设置密码...");
        Xutils.PostAndHeader(url, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("设置密码成功");

                        // Updates the cached user, starts GetUpDateUserService, then saves the
                        // user locally before closing. Android 8.0 and later restrict starting
                        // services from the background, hence the version check.
                        LybUser user=UserAccount.getInstance().getUser();
                        user.setPayPassword(password);
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                            startForegroundService(new Intent(PasswordAdministration.this, GetUpDateUserService.class));
                        } else {
                            startService(new Intent(PasswordAdministration.this, GetUpDateUserService.class));
                        }
                        UserAccount.getInstance().updateLocalUser(user);

                        finish();
                    } else {
                        // Any nonzero code shows the server's msg and leaves the screen open for
                        // another attempt.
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

    /**
     * Same validation order as settingPassWord, preceded by a check of the old-password field.
     */
    private void modifyPasswore() {// 修改密码
        if (MyTextUtil.isNullOrEmpty(et_password.getText()) || et_password.getText().toString().trim().equals(et_password.getHint().toString().trim())) {
            ToastUtils.showToast("请输入6位原始密码");
            return;
        }
         // The old password is kept as typed, without trimming, while the new one below is
         // trimmed.
         password = et_password.getText().toString();
        if (MyTextUtil.isNullOrEmpty(et_new_password_once.getText()) || et_new_password_once.getText().toString().trim().equals(et_new_password_once.getHint().toString().trim())) {
            ToastUtils.showToast("请输入6位数字新密码");
            return;
        }

        if (MyTextUtil.isNullOrEmpty(et_new_password_agin.getText()) || et_new_password_agin.getText().toString().trim().equals(et_new_password_agin.getHint().toString().trim())) {
            ToastUtils.showToast("请再次输入6位数字新密码");
            return;
        }

        if (!et_new_password_once.getText().toString().trim().equals(et_new_password_agin.getText().toString().trim())) {
            ToastUtils.showToast("两次输入密码不一致，请重新输入");
            return;
        }

        if (!(et_new_password_once.getText().toString().trim().length() == 6 && et_new_password_agin.getText().toString().trim().length() == 6)) {
            ToastUtils.showToast("密码长度限制为6位数字，请重新输入");
            return;
        }
        newPassword = et_new_password_once.getText().toString().trim();
        Map<String,String> map =new HashMap<>();
        // Identifies the account by the cached user's phone and sends the old and new passwords as
        // form fields.
        map.put("phone",UserAccount.getInstance().getUser().getPhone());
        map.put("password",password);
        map.put("newPassword",newPassword);

        startLoadingStatus("正在修改密码...");
        Xutils.Post(KamoInterface.URL_PAY_PSWORD_RESET, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("修改密码成功");
                        // Unlike the set path, only the in-memory user changes; neither
                        // updateLocalUser nor the update service is called here.
                        UserAccount.getInstance().getUser().setPayPassword(newPassword);
                        finish();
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

    /**
     * Empty, like retry below: nothing is loaded remotely before the user submits.
     */
    @Override
    public void getData() {

    }

    /**
     * Returns null, so the base class receives no replacement view.
     */
    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }
}
