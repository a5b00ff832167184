/*
 * Turns header row taps into navigation: the data-summary and wallet rows open their screens, the
 * fast-pay row sets the shared PayByCarListActivity.STATE to 1 before launching that list, and the
 * platform-account row opens a dialog with the company's payee name, bank and account. The
 * dialog's content is picked from the current account's company by its pay channel, and a copy
 * button puts those three lines on the clipboard. syDialog holds the last dialog shown so the
 * in-dialog sure button can close it.
 */
package com.talvelio.owner.ui.fragment;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.SimpleFragment;
import com.talvelio.owner.ui.analysis.SendCountActivity;
import com.talvelio.owner.ui.mywallet.MyWalletActivity;
import com.talvelio.owner.ui.paymoneydriver.PayByCarListActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

public class Head1Fragment extends SimpleFragment {
    /**
     * Assigned when showAccount builds and shows the dialog, and replaced by each later call. The
     * sure button reads it on click, which can only happen after the dialog is shown.
     */
    private SYDialog syDialog;


    @Override
    public void retry() {

    }

    /**
     * Reached through the view binder for the four bound rows; any other id falls through the
     * switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_data_sum:
                Intent intent = new Intent(getContext(), SendCountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wallet:
                Intent intent1 = new Intent(getContext(), MyWalletActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_platform_acc:
                showAccount();
                break;
            case R.id.ll_fast_pay:
                // STATE is a static field read by PayByCarListActivity, so it must be written
                // before startActivity. The second header writes 2 on the same path, and whichever
                // header ran last decides the value.
                PayByCarListActivity.STATE = 1;
                Intent intent2 = new Intent(getContext(), PayByCarListActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_head1;
    }

    @Override
    protected void initEventAndData() {

    }


    /**
     * After a toast, returns early when the account has no company, so the branches below can call
     * getCompany() without a null check. The pay channel picks the field set: 2 uses the Ws fields
     * and tests the account number, 1 uses the Gd fields and tests the company name, and any other
     * value uses the Xa fields and tests the company name.
     */
    private void showAccount() {
        if (UserAccount.getInstance().getCompany() == null) {
            ToastUtils.showToast("未认证");
            return;
        }
        View copyView= View.inflate(mContext, R.layout.dialog_account, null);

        final TextView tvCopy = copyView.findViewById(R.id.tv_copy);
        // The copy button starts hidden and is shown only in a branch that found payee details, so
        // with no details there is nothing to copy.
        tvCopy.setVisibility(View.GONE);
        final TextView tvName = copyView.findViewById(R.id.tv_name);
        final TextView tvBankName= copyView.findViewById(R.id.tv_bank_name);
        final TextView tvAccount= copyView.findViewById(R.id.tv_bank_acc);
        final TextView tvContent= copyView.findViewById(R.id.tv_content);
        LinearLayout llOrder = copyView.findViewById(R.id.ll_content);
        String copyStr = "";
        if (UserAccount.getInstance().getCompany().getPayChannel() == 2) {
            if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getWsAccount())) {
                tvName.setText(UserAccount.getInstance().getCompany().getWsCompanyName());
                tvBankName.setText(UserAccount.getInstance().getCompany().getWsBankName());
                tvAccount.setText(UserAccount.getInstance().getCompany().getWsAccount());
                // For example, name "A", bank "B" and account "C" give copyStr "A\nB\nC", the same
                // three values shown in the labels.
                copyStr = UserAccount.getInstance().getCompany().getWsCompanyName() + "\n" +
                        UserAccount.getInstance().getCompany().getWsBankName() + "\n" + UserAccount.getInstance().getCompany().getWsAccount();

                tvCopy.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            } else {
                // With no payee details the detail block is hidden and tvContent is shown; copyStr
                // stays empty, so the check further down leaves tvContent's text untouched.
                tvContent.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.GONE);
            }
        } else if (UserAccount.getInstance().getCompany().getPayChannel() == 1) {
            if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getGdCompanyName())) {
                tvName.setText(UserAccount.getInstance().getCompany().getGdCompanyName());
                tvBankName.setText(UserAccount.getInstance().getCompany().getGdBankName());
                tvAccount.setText(UserAccount.getInstance().getCompany().getGdAccount());

                copyStr = UserAccount.getInstance().getCompany().getGdCompanyName() + "\n" +
                        UserAccount.getInstance().getCompany().getGdBankName() + "\n" + UserAccount.getInstance().getCompany().getGdAccount();

                llOrder.setVisibility(View.VISIBLE);

                tvCopy.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.GONE);
            }
        } else {
            if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getXaCompanyName())) {

                tvName.setText(UserAccount.getInstance().getCompany().getXaCompanyName());
                tvBankName.setText(UserAccount.getInstance().getCompany().getXaBankName());
                tvAccount.setText(UserAccount.getInstance().getCompany().getXaAccount());
                copyStr = UserAccount.getInstance().getCompany().getXaCompanyName() + "\n" +
                        UserAccount.getInstance().getCompany().getXaBankName() + "\n" + UserAccount.getInstance().getCompany().getXaAccount();

                tvCopy.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.GONE);
            }
        }

        TextView tvSure = copyView.findViewById(R.id.tv_sure);

        if (!MyTextUtil.isNullOrEmpty(copyStr)) {
            tvContent.setText(copyStr);
        }
        final String finalCopyStr = copyStr;
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(finalCopyStr);
            }
        });
        // Closes the dialog through the saved field because this listener is attached before
        // syDialog is built below.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (syDialog != null) {
                    syDialog.dismiss();
                }
            }
        });


        // The dialog spans 85% of the screen width and dims the background at 0.2. It closes on
        // back press, on a tap outside it or on the positive button.
        syDialog = new SYDialog.Builder(getContext())
                .setTitle("打款信息")
                .setScreenWidthP(0.85f)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setDialogView(copyView)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Puts the text on the system clipboard as plain text, shows a success toast and returns true.
     * Any exception, including a NullPointerException when the fragment is detached and
     * getActivity() returns null, skips the toast and returns false.
     */
    private boolean copy(String content) {
        // 得到剪贴板管理器
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            ToastUtils.showToast("复制成功");
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public View getReplaceView() {
        return null;
    }
}
