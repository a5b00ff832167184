/*
 * Lets the user change the login password by entering the current password and the new one twice.
 * After binding, initEventAndData sets up the top bar and adds a text watcher to each field. Each
 * watcher shows or hides that field's clear icon and calls checkView, and the two new-password
 * watchers also cap their field at 18 characters. onClick runs submit, empties a field from its
 * clear icon, or toggles a field between masked and plain text using one flag per field. submit
 * validates the input, posts the old and new password with the headers from LybUrl.header(), and
 * closes the screen shortly after a zero result code.
 */
package com.talvelio.owner.ui.userinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.PasswordChecker;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click target for all six clickable views wired by the binder.
 */
public class ModifyLogInPsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * These must stay non-private because the binder in this package assigns them directly; they
     * are null before bind and after unbind.
     */
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    EditText etOriginalPassword;
    EditText etFirstPassword;
    EditText etSecondPassword;
    Button btnSubmit;
    ImageView ivDeletePassword1;
    ImageView ivShow1;
    ImageView ivDeletePassword2;
    ImageView ivShow2;
    ImageView ivDeletePassword3;
    ImageView ivShow3;
    /**
     * True while the matching field shows plain text; all three start false, so the first tap on a
     * show icon switches that field to plain text.
     */
    private boolean isshowing1;
    private boolean isshowing2;
    private boolean isshowing3;
    /**
     * Shared framework instances fetched once in initEventAndData; the show toggles swap each
     * field between them.
     */
    private TransformationMethod passwordMethod;
    private HideReturnsTransformationMethod hideMethod;
    /**
     * Used only in submit to validate both new-password entries.
     */
    PasswordChecker checker;

    @Override
    protected int getLayout() {
        return R.layout.activity_changepassword;
    }

    /**
     * Uses the bound view fields directly, so it must run after binding.
     */
    @Override
    protected void initEventAndData() {
        setWhiteTopBar();
        setToolBar(tvTitle, "修改密码", ivBack);
        passwordMethod = PasswordTransformationMethod.getInstance();
        hideMethod = HideReturnsTransformationMethod.getInstance();
        checker = new PasswordChecker();
        etOriginalPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The current-password field has no length cap; its watcher only toggles the clear
            // icon and rechecks the button.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {

                    ivDeletePassword1.setVisibility(View.VISIBLE);

                } else {

                    ivDeletePassword1.setVisibility(View.GONE);
                }
                checkView();
            }
        });
        etFirstPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    ivDeletePassword2.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePassword2.setVisibility(View.GONE);
                }
                String s = editable.toString();

                // Cut the input down to at most 18 characters
                if (editable.length() > 18) {

                    // setText inside afterTextChanged fires this watcher again with the cut text,
                    // which is no longer over 18 and skips this branch; e.g. pasting 20 characters
                    // keeps the first 18, and checkView runs twice.
                    etFirstPassword.setText(s.substring(0, 18));
                    // Places the cursor after the kept text so typing continues at the end.
                    etFirstPassword.setSelection(etFirstPassword.getText().length());
                }
                // Runs after any cut so the button state reflects the final text.
                checkView();
            }
        });

        etSecondPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    ivDeletePassword3.setVisibility(View.VISIBLE);

                } else {

                    ivDeletePassword3.setVisibility(View.GONE);
                }
                String s = editable.toString();

                // Cut the input down to at most 18 characters
                if (editable.length() > 18) {

                    // Same cap and re-entry as the first new-password field.
                    etSecondPassword.setText(s.substring(0, 18));
                    etSecondPassword.setSelection(etSecondPassword.getText().length());
                }
                checkView();
            }
        });
    }

    /**
     * The submit button is enabled only when all three fields are non-empty. This runs from all
     * three field watchers.
     */
    private void checkView() {
        if (!MyTextUtil.isNullOrEmpty(etOriginalPassword) && !MyTextUtil.isNullOrEmpty(etFirstPassword) && !MyTextUtil.isNullOrEmpty(etSecondPassword)) {
            btnSubmit.setEnabled(true);
            // Text colour is set only in this branch; the disabled branch leaves it unchanged.
            btnSubmit.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            btnSubmit.setEnabled(false);
        }
    }


    @Override
    public void onClick(View view) {
        // IDs that are not listed fall through and do nothing.
        switch (view.getId()) {

            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_delete_password1:
                // Emptying the field fires its watcher, which hides this icon and disables submit.
                etOriginalPassword.setText("");
                break;

            case R.id.iv_show1:
                // A true flag means plain text is showing, so this branch masks the field again
                // and clears the flag.
                if (isshowing1) {
                    etOriginalPassword.setTransformationMethod(passwordMethod);
                    // Puts the cursor at the end after the switch, using the trimmed length; e.g.
                    // "abc" followed by two spaces (5 characters) gets the cursor at 3, before the
                    // spaces.
                    etOriginalPassword.setSelection(etOriginalPassword.getText().toString().trim().length());
                    ivShow1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_form_hide_0));
                    isshowing1 = false;
                } else {
                    // HideReturnsTransformationMethod shows the characters as typed.
                    etOriginalPassword.setTransformationMethod(hideMethod);
                    etOriginalPassword.setSelection(etOriginalPassword.getText().toString().trim().length());
                    ivShow1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_form_hide_1));
                    isshowing1 = true;
                }
                break;
            case R.id.iv_delete_password2:
                etFirstPassword.setText("");
                break;
            case R.id.iv_show2:
                // Same toggle for the first new-password field, with its own flag and icon.
                if (isshowing2) {
                    etFirstPassword.setTransformationMethod(passwordMethod);
                    etFirstPassword.setSelection(etFirstPassword.getText().toString().trim().length());
                    ivShow2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_form_hide_1));
                    isshowing2 = false;
                } else {
                    etFirstPassword.setTransformationMethod(hideMethod);
                    etFirstPassword.setSelection(etFirstPassword.getText().toString().trim().length());
                    ivShow2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_form_hide_0));
                    isshowing2 = true;
                }
                break;
            case R.id.iv_delete_password3:
                etSecondPassword.setText("");
                break;
            case R.id.iv_show3:
                // Same toggle for the confirmation field.
                if (isshowing3) {
                    etSecondPassword.setTransformationMethod(passwordMethod);
                    etSecondPassword.setSelection(etSecondPassword.getText().toString().trim().length());
                    ivShow3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_form_hide_1));
                    isshowing3 = false;
                } else {
                    etSecondPassword.setTransformationMethod(hideMethod);
                    etSecondPassword.setSelection(etSecondPassword.getText().toString().trim().length());
                    ivShow3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_form_hide_0));
                    isshowing3 = true;
                }
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: current password empty, new
     * empty, new rejected by the checker, confirmation empty, confirmation rejected, the two
     * differ; only then is the request sent.
     */
    private void submit() {
        if (MyTextUtil.isNullOrEmpty(etOriginalPassword.getText().toString().trim())) {
            ToastUtils.showToast("当前密码不能为空");

            return;
        }
        if (MyTextUtil.isNullOrEmpty(etFirstPassword.getText().toString().trim())) {
            ToastUtils.showToast("请输入新密码...");
            return;
        }
        if (!checker.check(etFirstPassword.getText().toString().trim())) {
            // When the checker rejects the entry, the first new-password field's hint text is
            // shown as the message.
            ToastUtils.showToast(etFirstPassword.getHint().toString().trim());
            return;
        }
        if (MyTextUtil.isNullOrEmpty(etSecondPassword.getText().toString().trim())) {
            ToastUtils.showToast("请再次输入新密码...");
            return;
        }
        if (!checker.check(etSecondPassword.getText().toString().trim())) {
            ToastUtils.showToast(etFirstPassword.getHint().toString().trim());
            return;
        }
        // This compares untrimmed text while the earlier checks trim it, so entries that differ
        // only in leading or trailing spaces pass those checks and are rejected here.
        if (!etFirstPassword.getText().toString().equals(etSecondPassword.getText().toString())) {
            ToastUtils.showToast("两次新密码输入不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The old password is sent trimmed and the new one as typed; the equality check above
        // means both new fields hold this same text.
        map.put("oldPassword", etOriginalPassword.getText().toString().trim());
        map.put("password", etFirstPassword.getText().toString());
        // The loading state stays up until a callback ends it, and onSuccess and onError each stop
        // it.
        startLoadingStatus("正在修改中...");
        Xutils.PostAndHeader(LybUrl.URL_RESET_PASSWORD, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                ModifyLogInPsActivity.this.stopLoadingStatus();
                try {
                    // Only a code of zero counts as success; any other code shows the response's
                    // msg string.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("修改密码成功");
                        // A background thread waits 500 ms before finish, so the success toast
                        // appears before the screen closes.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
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
                    // A response without a readable code or msg lands here and shows a generic
                    // string resource.
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Stops the loading state first, then hands the error to the base callback.
                ModifyLogInPsActivity.this.stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * retry does nothing on this screen.
     */
    @Override
    public void retry() {

    }
}
