/*
 * Shows the shipper's personal-centre screen, whose views are filled by the matching ViewBinder
 * before initEventAndData styles them and restores saved values. onResume refreshes the company
 * name from UserAccount each time the screen returns to the front. Every row click arrives in
 * onViewClicked, which either starts another activity or, for the payment account and customer
 * service rows, builds and shows a dialog. The do-not-disturb checkbox writes its state to SPUtils
 * and stops or resumes JPush in the same step.
 */
package com.talvelio.owner.ui.main;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.address.AddressActivity;
import com.talvelio.owner.ui.mywallet.MyWalletActivity;
import com.talvelio.owner.ui.ownermsgdriver.EvaComListActivity;
import com.talvelio.owner.ui.runprice.CityPriceActivity;
import com.talvelio.owner.ui.sendgoods.SendGoodsHistoryActivity;
import com.talvelio.owner.ui.subaccount.SubAccountActivity;
import com.talvelio.owner.ui.taxbill.TaxBillActivity;
import com.talvelio.owner.ui.userinfo.SettingActivity;
import com.talvelio.owner.ui.userinfo.UserInfoDetailActivity;
import com.talvelio.owner.utils.KamoActivityManager;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PhoneDialog;
import com.wildma.idcardcamera.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are package-private so the ViewBinder can assign them; they are null before bind
 * and after unbind.
 */
public class UserCenterActivity extends MyBaseActivity {


    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    LinearLayout llUserAvatar;
    LinearLayout llMyWallet;
    LinearLayout llEnterpriseCertification;
    LinearLayout llCompanyPartner;
    LinearLayout llNetAccount;
    LinearLayout llSendHistory;
    LinearLayout llUseAddress;
    LinearLayout llContactCustomerService;
    LinearLayout llOpenBill;

    TextView tvName;
    RelativeLayout rlTool;
    LinearLayout llRunPrice;

    TextView tvStar;
    CheckBox cbNotTrouble;


    @Override
    protected void initEventAndData() {


        // Colours the status bar with the same colour as the toolbar background set below; with
        // automatic dark mode enabled and 0.2 as its alpha, the status bar icons are adjusted to
        // stay readable on that colour.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color1686DC)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();
        // Registers this screen with the shared activity manager so it can be reached when the app
        // closes or clears its activities.
        KamoActivityManager.getInstance().addActicity(this);
        // setToolBar is given the title view and back icon; the lines after it then restyle them
        // white on the blue bar and show the right-hand text as the settings entry.
        setToolBar(tvTitle, "个人中心", ivBack);
        rlTool.setBackground(this.getResources().getDrawable(R.color.color1686DC));
        tvRight.setText("设置");
        tvRight.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // The stored star rating is read as a String, with "4.8" shown when nothing has been saved
        // yet; a value stored under this key as another type would fail this cast.
        tvStar.setText((String) SPUtils.get(this, "STARSTARSTAR", "4.8"));
        // The checkbox is set before its listener is attached, so restoring the saved state does
        // not stop or resume push or show a toast.
        boolean canRecMsg = (boolean) SPUtils.get(LybApp.lybApp, "CAN_RECEIVE_MSG", false);
        cbNotTrouble.setChecked(canRecMsg);
        cbNotTrouble.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The saved value is the checkbox state itself: checked means push is stopped, so
                // a stored true is restored as checked on the next visit.
                SPUtils.put(LybApp.getKamoApp(), "CAN_RECEIVE_MSG", isChecked);
                if (isChecked) {
                    JPushInterface.stopPush(mContext);
                    ToastUtils.showToast("不能接收到消息推送");
                } else {
                    JPushInterface.resumePush(mContext);
                    ToastUtils.showToast("可以接收到消息推送");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_center;
    }

    @Override
    public void retry() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on every return to this screen, so a company name changed elsewhere shows up without
     * reopening it. There are three outcomes: no company gives the not-certified text, a company
     * with an empty name gives the name-not-set text, and otherwise the name itself is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserAccount.getInstance().getCompany() != null) {
            if (MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getAuName())) {
                tvName.setText("未设置公司名称");
            } else {
                tvName.setText(UserAccount.getInstance().getCompany().getAuName());
            }
        } else {
            tvName.setText("未认证");
        }
    }

    /**
     * Holds the most recent payment-account dialog so the inner confirm text can dismiss it; each
     * click on the account row replaces it.
     */
    private SYDialog syDialog;

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * Receives every click forwarded by the ViewBinder and dispatches on the view id; ids without
     * a case, such as the back icon, are ignored here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_avatar:
                startActivity(new Intent(this, UserInfoDetailActivity.class));
                break;
            case R.id.ll_my_wallet:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case R.id.ll_enterprise_certification://企业信息认证
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.ll_company_partner:
                startActivity(new Intent(this, SubAccountActivity.class));
                break;
            case R.id.ll_net_account:
                // A fresh dialog layout is inflated on each click, and its copy button starts
                // hidden until one of the branches below finds account details to show.
                View dialogView = View.inflate(mContext, R.layout.dialog_account, null);
                final TextView tvCopy = dialogView.findViewById(R.id.tv_copy);
                tvCopy.setVisibility(View.GONE);

                String str;
                // The message depends on the company's pay channel: no company gives a prompt to
                // open an account, 2 uses the Ws fields, 1 uses the Gd fields, and any other value
                // uses the Xa fields. For example, channel 2 with an empty Ws account shows the
                // open-account prompt and the copy button stays hidden.
                if (UserAccount.getInstance().getCompany() == null) {
                    str = "请您开通平台打款账号";
                } else if (UserAccount.getInstance().getCompany().getPayChannel() == 2) {
                    //平台网商
                    if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getWsAccount())) {
                        // Channel 2 requires only the account number to be non-empty, while
                        // channels 1 and 3 check the company name before building the three-line
                        // text.
                        str = "公司名称：" + UserAccount.getInstance().getCompany().getWsCompanyName() + "\n"
                                + "开户行：" + UserAccount.getInstance().getCompany().getWsBankName() + "\n"
                                + "打款账号：" + UserAccount.getInstance().getCompany().getWsAccount();

                        tvCopy.setVisibility(View.VISIBLE);
                    } else {
                        str = "请您开通平台网商打款账号";
                    }

                } else if (UserAccount.getInstance().getCompany().getPayChannel() == 1) {
                    //平台光大
                    if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getGdCompanyName())) {
                        str = "公司名称：" + UserAccount.getInstance().getCompany().getGdCompanyName() + "\n"
                                + "开户行：" + UserAccount.getInstance().getCompany().getGdBankName() + "\n"
                                + "打款账号：" + UserAccount.getInstance().getCompany().getGdAccount();


                        tvCopy.setVisibility(View.VISIBLE);
                    } else {
                        str = "请您开通平台光大打款账号";
                    }
                }else {
                    if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getXaCompanyName())) {
                        str = "公司名称：" + UserAccount.getInstance().getCompany().getXaCompanyName() + "\n"
                                + "开户行：" + UserAccount.getInstance().getCompany().getXaBankName() + "\n"
                                + "打款账号：" + UserAccount.getInstance().getCompany().getXaAccount();


                        tvCopy.setVisibility(View.VISIBLE);
                    } else {
                        str = "请您开通平台打款账号";
                    }
                }
                final TextView sure = dialogView.findViewById(R.id.tv_sure);
                final TextView tvContent = dialogView.findViewById(R.id.tv_content);
                tvContent.setText(str);
                // Copies the whole displayed text, including the labels and line breaks, not just
                // the account number.
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(tvContent.getText().toString().trim());
                    }
                });

                // The listener reads syDialog when clicked, after the assignment below has run, so
                // it dismisses the dialog shown for this click.
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (syDialog != null) {
                            syDialog.dismiss();
                        }
                    }
                });
                // The dialog takes 85% of the screen width, dims the window behind it with 0.2,
                // and closes on back, on an outside tap, on the positive button or on the inner
                // confirm text.
                syDialog = new SYDialog.Builder(this)
                        .setTitle("打款信息")
                        .setScreenWidthP(0.85f)
                        .setWindowBackgroundP(0.2f)
                        .setCancelable(true)
                        .setCancelableOutSide(true)
                        .setDialogView(dialogView)
                        .setPositiveButton(new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                dialog.dismiss();
                            }

                        })
                        .show();

                break;
            case R.id.ll_send_history:
                // The history screen receives "type" as the String "1", not an int, so it must
                // read it as a String.
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(this, SendGoodsHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_right:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_use_address:
                // Only user state User.STATE_AUTHED_SUCCESS (3) opens the address list. Every other
                // state, including 0, goes to checkAuthState instead.
                if (UserAccount.getInstance().getUser().getState() == User.STATE_AUTHED_SUCCESS) {
                    startActivity(new Intent(this, AddressActivity.class));
                } else {
                    UserAccount.getInstance().checkAuthState(this, true);
                }
                break;
            case R.id.ll_contact_customer_service://联系客服
                // The width is changed only after show(), on the window of the dialog already
                // displayed; it becomes the screen width minus 150 pixels, for example 1080 gives
                // 930.
                PhoneDialog dialog = new PhoneDialog(this);
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) - 150;
                dialog.getWindow().setAttributes(layoutParams);
                break;
            case R.id.ll_open_bill://开票信息
                // TaxBillActivity receives a Bundle with the boolean "state" set to true.
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("state", true);
                intent.setClass(this, TaxBillActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_run_price:
                startActivity(new Intent(this, CityPriceActivity.class));
                break;
            case R.id.ll_eve_com:
                startActivity(new Intent(this, EvaComListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true after placing the text on the clipboard as plain text and showing the copied
     * toast; if any exception is thrown, it returns false and shows no toast. The caller ignores
     * this result.
     */
    private boolean copy(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", content);
            cmb.setPrimaryClip(clipData);
            ToastUtils.showToast("复制成功");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
