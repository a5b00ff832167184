/*
 * Lets the user set or change the account email. When one exists, the field's hint shows the
 * current email, and the confirm tap submits the typed text or, if the field is empty, that hint.
 * The request also carries the stored phone. On reply code 0, the new email is written into the
 * in-memory user and returned to the caller under the key email with RESULT_OK.
 */
package com.talvelio.owner.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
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

/**
 *修改邮箱
 */

public class ModifyEmailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_bk;
    private TextView tv_ok,activity_received_code_layout_title;
    private EditText et;
    private boolean flag;
    private Bundle bundle;
    private Intent intent;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_modify_mailbox);
    }

    @Override
    public void getData() {

    }

    @Override
    public void findViews() {
        iv_bk = (ImageView) findViewById(R.id.activity_received_code_layout_iv_back);
        iv_bk.setOnClickListener(this);
        et = (EditText) findViewById(R.id.Modify_Mailbox_content);
        tv_ok = (TextView) findViewById(R.id.activity_received_code_layout_ok);
        tv_ok.setOnClickListener(this);
        activity_received_code_layout_title = (TextView) findViewById(R.id.activity_received_code_layout_title);
        // A null email selects the set-address title and keeps the layout's own hint; otherwise
        // the hint carries the current address.
        if (UserAccount.getInstance().getUser().getEmail() == null) {
            activity_received_code_layout_title.setText("邮箱地址");
        } else {
            activity_received_code_layout_title.setText("修改邮箱");
            et.setHint(UserAccount.getInstance().getUser().getEmail());
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_received_code_layout_iv_back:
                finish();
                break;
            case R.id.activity_received_code_layout_ok:

                String mail = et.getText().toString();
                // Empty input falls back to the hint, so confirming an untouched field resubmits
                // the current address.
                if (MyTextUtil.isNullOrEmpty(mail)) {
                    mail = et.getHint().toString();
                }
                // Still empty after the fallback means neither typed text nor a hint was
                // available, so nothing is sent.
                if (MyTextUtil.isNullOrEmpty(mail)) {
                    ToastUtils.showToast("请您输入正确的邮箱地址...");
                    return;
                }
                setDatas(mail);
                break;
        }
    }

    private void setDatas(final String mail) {
        Map<String, String> map = new HashMap<>();

        map.put("email", mail);
        // The phone check runs before the loading state starts, so this early return needs no
        // stopLoadingStatus.
        if (UserAccount.getInstance().getUser().getPhone() == null) {
            ToastUtils.showToast("您的手机号信息有误，请联系客服！");
            return;
        }
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        startLoadingStatus("绑定邮箱中...");
        Xutils.Post(KamoInterface.URL_USER_EMAIL, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("修改成功");
                        // Updates the cached user so code reading UserAccount sees the new address
                        // without reloading it.
                        UserAccount.getInstance().getUser().setEmail(mail);
                        intent=new Intent();
                        bundle=new Bundle();
                        // The address is stored as a Serializable extra under email, and callers
                        // read it from the result Intent's extras.
                        bundle.putSerializable("email",mail);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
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
                // Stops loading before delegating, as onSuccess does, so the loading state ends on
                // both outcomes.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }
}
