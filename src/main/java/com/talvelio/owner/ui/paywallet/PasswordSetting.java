/*
 * Menu screen for pay-password management that opens PasswordAdministration or
 * ResetPassWordActivity depending on whether the cached user has a pay password. initEventAndData
 * sets up the toolbar with the bound title and back views, then runs findViews. findViews reads
 * the password, shows the set-password row only when none exists, and installs both click
 * handlers. onRestart runs findViews again, so the row and the reset check follow the account's
 * current pay password after the user returns from another screen.
 */
package com.talvelio.owner.ui.paywallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

public class PasswordSetting extends MyBaseActivity {
    TextView tvTitle;
    ImageView ivBack;

    private TextView ModifyPassWord;
    private String zhiFuPassword;

    @Override
    protected void initEventAndData() {

        setWhiteTopBar();
        setToolBar(tvTitle, "密码管理", ivBack);

        findViews();
    }


    public void findViews() {

        ModifyPassWord = (TextView) findViewById(R.id.ModifyPassWord);

        if (UserAccount.getInstance().getUser() != null) {
            zhiFuPassword = UserAccount.getInstance().getUser().getPayPassword();
        }
        // With no password the row is shown and labelled for setting one; once a password exists
        // the row is hidden, leaving the reset entry.
        if (MyTextUtil.isNullOrEmpty(zhiFuPassword)) {
            ((TextView) (findViewById(R.id.ModifyPassWord))).setText("设置密码");
            findViewById(R.id.rl_ModifyPassWord).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_ModifyPassWord).setVisibility(View.GONE);
        }
        findViewById(R.id.rl_ModifyPassWord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PasswordSetting.this, PasswordAdministration.class));
            }
        });

        findViewById(R.id.ResetPassWord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Reset is refused with a toast until a pay password exists, judged by the value
                // read when findViews last ran.
                if (MyTextUtil.isNullOrEmpty(zhiFuPassword)) {
                    ToastUtils.showToast("您是新用户,请先设置支付密码");
                } else {
                    startActivity(new Intent(PasswordSetting.this, ResetPassWordActivity.class));
                }
            }
        });
    }

    /**
     * Each rerun also reattaches both listeners, and these replace the earlier ones rather than
     * adding to them.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        findViews();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_password_setting;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }
}
