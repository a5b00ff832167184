/*
 * Shows the owner's person-center page: a header whose title and name line come from UserAccount's
 * company, a checkbox that stores a push-notification flag and stops or resumes JPush, and a list
 * of rows that open other screens or dialogs. The view fields are filled by the ViewBinder before
 * initEventAndData and onResume use them. The header is rebuilt on every onResume and again when
 * EventBus posts the login class name as a String. The net-account row builds a dialog with bank
 * transfer details picked by the company's pay channel, and its copy button puts those details on
 * the clipboard.
 */
package com.talvelio.owner.ui.fragment;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.mvp.mybase.SimpleFragment;
import com.talvelio.owner.ui.address.AddressActivity;
import com.talvelio.owner.ui.goods.OwnerPayOilListActivity;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.mywallet.MorePayRecordListActivity;
import com.talvelio.owner.ui.mywallet.MyWalletActivity;
import com.talvelio.owner.ui.mywallet.SuerOrderListActivity;
import com.talvelio.owner.ui.ownermsgdriver.EvaComListActivity;
import com.talvelio.owner.ui.subaccount.SubAccountActivity;
import com.talvelio.owner.ui.taxbill.TaxBillActivity;
import com.talvelio.owner.ui.userinfo.SettingActivity;
import com.talvelio.owner.ui.userinfo.UserInfoDetailActivity;
import com.talvelio.owner.ui.vehicle.VehicleManageActivity;
import com.talvelio.owner.ui.ya_money.YaMoneyActivity;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PhoneDialog;
import com.wildma.idcardcamera.utils.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All click targets share the single handler onViewClicked; the ViewBinder routes every row there.
 */
public class PersonCenterFragment extends SimpleFragment {

    // Bound by PersonCenterFragment$$ViewBinder
    TextView tvTitle;
    TextView tvRight;
    TextView tvName;
    /**
     * Checked means JPush is stopped; the state is stored under the CAN_RECEIVE_MSG key.
     */
    CheckBox cbNotTrouble;

    /**
     * The stored state is applied before the listener is attached, so restoring it does not fire
     * onCheckedChanged and call stopPush or resumePush again.
     */
    @Override
    protected void initEventAndData() {
        tvRight.setText("设置");
        // SPUtils.get returns an Object, so it is cast; with no stored value the default false
        // leaves the box unchecked.
        boolean canReceiveMsg = (boolean) SPUtils.get(LybApp.lybApp, "CAN_RECEIVE_MSG", false);
        cbNotTrouble.setChecked(canReceiveMsg);
        cbNotTrouble.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved first, so the stored flag matches the box even if the
                // push call that follows fails.
                SPUtils.put(LybApp.getKamoApp(), "CAN_RECEIVE_MSG", isChecked);
                if (isChecked) {
                    // Checked stops JPush and unchecked resumes it; each path shows a toast
                    // telling the user whether pushes will arrive.
                    JPushInterface.stopPush(mContext);
                    ToastUtils.showToast("不能接收到消息推送");
                } else {
                    JPushInterface.resumePush(mContext);
                    ToastUtils.showToast("可以接收到消息推送");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String msg) {
        // Only the message equal to MyLoginActivity's fully qualified class name is acted on; any
        // other String is ignored. The branches below must stay the same as in onResume.
        if (msg.equals(MyLoginActivity.class.getName())) {
            // Three outcomes: no company gives the default title and "未认证"; a company with an
            // empty auName gives the default title and "未设置公司名称"; a named company shows that name
            // as the title and the user's phone as the name line.
            if (UserAccount.getInstance().getCompany() != null) {
                if (MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getAuName())) {
                    tvTitle.setText("个人中心");
                    tvName.setText("未设置公司名称");
                } else {
                    tvTitle.setText(UserAccount.getInstance().getCompany().getAuName());
                    tvName.setText(UserAccount.getInstance().getUser().getPhone());
                }
            } else {
                tvTitle.setText("个人中心");
                tvName.setText("未认证");
            }
        }
    }

    /**
     * Runs each time the fragment returns to the foreground, so the header always reflects the
     * current UserAccount state; the logic matches EventBus1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserAccount.getInstance().getCompany() != null) {
            if (MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getAuName())) {
                tvTitle.setText("个人中心");
                tvName.setText("未设置公司名称");
            } else {
                tvTitle.setText(UserAccount.getInstance().getCompany().getAuName());
                tvName.setText(UserAccount.getInstance().getUser().getPhone());
            }
        } else {
            tvTitle.setText("个人中心");
            tvName.setText("未认证");
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the ViewBinder requires, or binding fails.
        return R.layout.fragment_person_center;
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * Chooses the action from the clicked view's id; an id with no case does nothing.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // This row and ll_company_msg both open UserInfoDetailActivity.
            case R.id.ll_user_avatar:
                //个人头像
                startActivity(new Intent(getActivity(), UserInfoDetailActivity.class));
                break;
            case R.id.tv_right:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_my_wallet:
                //我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.ll_net_account:
                //网银转账
                showAccount();
                break;
            case R.id.ll_sign_order:
                //签单
                IntentBuilder.launch(new IntentBuilder.Builder(YaMoneyActivity.class).setContext(getContext()));
                break;
            case R.id.ll_pays_record:
                //支付记录
                startActivity(new Intent(getActivity(), MorePayRecordListActivity.class));
                break;
            case R.id.ll_car_list:
                //车辆管理
                startActivity(new Intent(getActivity(), VehicleManageActivity.class));
                break;
            case R.id.ll_use_address:
                //常用地址
                startActivity(new Intent(getActivity(), AddressActivity.class));
                break;
            case R.id.ll_oil_list:
                //加油列表
                IntentBuilder.launch(new IntentBuilder.Builder(OwnerPayOilListActivity.class).setContext(getActivity()));
                break;
            case R.id.ll_company_partner:
                //子账户管理
                startActivity(new Intent(getActivity(), SubAccountActivity.class));
                break;
            case R.id.ll_company_msg:
                //企业信息录入
                startActivity(new Intent(getActivity(), UserInfoDetailActivity.class));
                break;
            case R.id.ll_open_bill:
                //开票列表
                intent = new Intent();
                Bundle bundle = new Bundle();
                // TaxBillActivity receives a boolean extra "state" set to true through the bundle.
                bundle.putBoolean("state", true);
                intent.setClass(getActivity(), TaxBillActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_eve_com:
                //评价
                startActivity(new Intent(getActivity(), EvaComListActivity.class));
                break;
            case R.id.ll_contact_customer_service:
                //拨打客服电话
                PhoneDialog dialog = new PhoneDialog(getActivity());
                dialog.show();
                // The width is changed after show(), using the dialog's live window attributes; a
                // 1080-pixel-wide screen, for example, gives 1080 - 150 = 930.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = ScreenUtils.getScreenWidth(mContext) - 150;
                dialog.getWindow().setAttributes(params);
                break;
            case R.id.ll_sure_order:
                //确认订单列表
                IntentBuilder.launch(new IntentBuilder.Builder(SuerOrderListActivity.class).setContext(getActivity()));
                break;
        }
    }

    /**
     * Holds the dialog last built by showAccount, so the tv_sure handler can dismiss it; each call
     * replaces it.
     */
    private SYDialog syDialog;

    /**
     * Shows the transfer account for the company's pay channel. Channel 2 uses the Ws fields,
     * channel 1 the Gd fields, and every other value the Xa fields. Shows a toast instead when no
     * company is set.
     */
    private void showAccount() {
        // Without a company there are no bank details to show, so only a toast appears.
        if (UserAccount.getInstance().getCompany() == null) {
            ToastUtils.showToast("未认证");
            return;
        }
        // A fresh view is inflated on every call, so no state carries over from an earlier dialog.
        View inflate = View.inflate(mContext, R.layout.dialog_account, null);
        TextView tvCopy = inflate.findViewById(R.id.tv_copy);
        // The copy button stays hidden unless a channel's details are found below, so it is never
        // shown with an empty string to copy.
        tvCopy.setVisibility(View.GONE);
        TextView tvCompanyName = inflate.findViewById(R.id.tv_name);
        TextView tvBankName = inflate.findViewById(R.id.tv_bank_name);
        TextView tvBankAcc = inflate.findViewById(R.id.tv_bank_acc);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        LinearLayout llContent = inflate.findViewById(R.id.ll_content);
        // Stays empty when the chosen channel has no details, which leaves tvContent's layout text
        // in place.
        String copyStr = "";
        // Channel 2 checks the account for presence, while the other branches check the company
        // name. For example, payChannel 2 with an empty WsAccount shows tvContent and hides
        // llContent.
        if (UserAccount.getInstance().getCompany().getPayChannel() == 2) {
            if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getWsAccount())) {
                tvCompanyName.setText(UserAccount.getInstance().getCompany().getWsCompanyName());
                tvBankName.setText(UserAccount.getInstance().getCompany().getWsBankName());
                tvBankAcc.setText(UserAccount.getInstance().getCompany().getWsAccount());
                // The three values are joined with newlines, giving a name line, a bank line and
                // an account line for both the dialog and the clipboard.
                copyStr =
                        UserAccount.getInstance().getCompany().getWsCompanyName() + "\n"
                                + UserAccount.getInstance().getCompany().getWsBankName() + "\n"
                                + UserAccount.getInstance().getCompany().getWsAccount();
                tvCopy.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            }
        } else if (UserAccount.getInstance().getCompany().getPayChannel() == 1) {
            if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getGdCompanyName())) {
                tvCompanyName.setText(UserAccount.getInstance().getCompany().getGdCompanyName());
                tvBankName.setText(UserAccount.getInstance().getCompany().getGdBankName());
                tvBankAcc.setText(UserAccount.getInstance().getCompany().getGdAccount());
                copyStr =
                        UserAccount.getInstance().getCompany().getGdCompanyName() + "\n"
                                + UserAccount.getInstance().getCompany().getGdBankName() + "\n"
                                + UserAccount.getInstance().getCompany().getGdAccount();
                llContent.setVisibility(View.VISIBLE);
                tvCopy.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            }
        } else {
            if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getXaCompanyName())) {
                tvCompanyName.setText(UserAccount.getInstance().getCompany().getXaCompanyName());
                tvBankName.setText(UserAccount.getInstance().getCompany().getXaBankName());
                tvBankAcc.setText(UserAccount.getInstance().getCompany().getXaAccount());
                copyStr =
                        UserAccount.getInstance().getCompany().getXaCompanyName() + "\n"
                                + UserAccount.getInstance().getCompany().getXaBankName() + "\n"
                                + UserAccount.getInstance().getCompany().getXaAccount();
                tvCopy.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            }
        }
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        // Set after the branches so it carries whichever channel's text was built; when no details
        // were found the text is left as is, keeping the layout's message.
        if (!MyTextUtil.isNullOrEmpty(copyStr))
            tvContent.setText(copyStr);
        // copyStr is reassigned above, so the anonymous listener needs this effectively final copy
        // to capture it.
        String finalCopyStr = copyStr;
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(finalCopyStr);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // syDialog is assigned only when the builder's show() returns, so the null check
                // covers a click that arrives before that.
                if (syDialog != null)
                    syDialog.dismiss();
            }
        });
        // show() returns the dialog, which is kept in syDialog for the tv_sure handler.
        syDialog = new SYDialog.Builder(getContext())
                /**标题*/
                .setTitle("打款信息")
                /**屏幕宽度比例 0-1 */
                .setScreenWidthP(0.85f)
                /**屏幕背景透明系数 0-1*/
                .setWindowBackgroundP(0.2f)
                /**是否可以点击返回键取消*/
                .setCancelable(true)
                /**是否可以点击外部取消*/
                .setCancelableOutSide(true)

                .setDialogView(inflate)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        // The built-in positive button just closes the dialog, the same as
                        // tv_sure.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 复制
     */
    private boolean copy(String copyStr) {
        // Any exception, including one from getActivity() being null after the fragment is
        // detached, gives false without a toast; the success toast appears only after the clip is
        // set.
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's description; the copied text is copyStr, with its
            // newlines kept.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", copyStr));
            ToastUtils.showToast("复制成功");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
