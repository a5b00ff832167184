/*
 * Shows an agreement screen whose fields are set by the generated view binder before any click can
 * arrive. The agree button moves on to login only when the checkbox is ticked, and it stores
 * IS_FIRST_OPEN as false first. The two text links open UserAgreementActivity, and the decline
 * button ends the process.
 */
package com.talvelio.owner.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.usercenter.UserAgreementActivity;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.toast.ToastUtils;

public class AgreeActivity extends MyBaseActivity {


    Button btnAgree;
    Button btnNoAgree;
    TextView tvAgree;
    TextView tvBook;
    CheckBox cbAgree;


    /**
     * A single handler serves all four clickable views and tells them apart by view id.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_agree:
                if (cbAgree.isChecked()){
                    intent.setClass(this, MyLoginActivity.class);
                    SPUtils.put(this, "IS_FIRST_OPEN", false);
                    startActivity(intent);
                    // Finishing removes this screen, so pressing Back on the login screen does not
                    // return here.
                    finish();

                }else {
                    // When the box is not ticked, a toast asks the user to tick it, and nothing
                    // else changes.
                    ToastUtils.showToast("请勾选同意后再操作");
                }


                break;
            case R.id.tv_agree:
                intent.setClass(this, UserAgreementActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_book:
                // The "book" extra is the only thing that tells this link apart from tv_agree,
                // which opens the same activity with no extras.
                intent.putExtra("UserAgreementActivity", "book");
                intent.setClass(this, UserAgreementActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_no_agree:
                // Exits at once without writing IS_FIRST_OPEN, so the stored flag stays as it was.
                System.exit(0);


                break;
            default:
                break;
        }

    }


    @Override
    protected int getLayout() {
        // This layout must contain all five ids that the binder looks up.
        return R.layout.activity_agree;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void retry() {

    }


}
