/*
 * Shows read-only company and user details taken from the UserAccount singleton: the company name,
 * the user's name and phone, and two images loaded with rounded corners. Everything is filled once
 * in initEventAndData, and the screen has no listeners.
 */
package com.talvelio.owner.ui.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;

//企业信息详情
public class UserInfoDetailActivity extends MyBaseActivity {


    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.iv_business)
    ImageView iv_business;
    @Bind(R.id.iv_id)
    ImageView iv_id;
    @Bind(R.id.tv_company_name)
    TextView tv_company_name;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.user_info_detail_activity;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "企业信息", ivBack);
        // The fallback text is used both when no company is stored and when its name is null or
        // empty, so this branch never leaves the label unset.
        if (UserAccount.getInstance().getCompany() != null) {
            if (MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getAuName())) {
                tv_company_name.setText("公司名未设置");
            } else {
                tv_company_name.setText(UserAccount.getInstance().getCompany().getAuName());
            }
        } else {
            tv_company_name.setText("公司名未设置");
        }
        tv_name.setText(UserAccount.getInstance().getUser().getAuName());
        tv_phone.setText(UserAccount.getInstance().getUser().getPhone());
        // The license picture goes into iv_business and the card picture into iv_id, through the
        // same loader call with the same last argument of 2.
        ImageLoader.loadRoundCornerImageOss(this, UserAccount.getInstance().getUser().getLicensePic(), iv_business, 2);
        ImageLoader.loadRoundCornerImageOss(this, UserAccount.getInstance().getUser().getCardPic(), iv_id, 2);
    }

    @Override
    public void retry() {
    }
}
