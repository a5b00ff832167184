/*
 * Flow: initEventAndData fills the screen and requests the driver's cards. onSuccessBankList picks
 * a default card unless one was already chosen through the onBankChosen event. The pay button runs
 * check, which leads to presenter.payCheck. The presenter answers with onSuccessCheck, or with
 * onGetLeaderMsg when the vehicle belongs to a fleet owner. Either path then reaches askPassword,
 * then pay, ending in OnSuccessPay or showError. The static Constant.Pay_Time is shared with other
 * payment screens and holds back a second payment while one is in flight.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.ChecklLeaderResult;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.ShowMoneyBankView;
import com.talvelio.owner.mvp.presenter.ShowMoneyBankPresenter;
import com.talvelio.owner.ui.paywallet.PasswordSetting;
import com.talvelio.owner.utils.CheckUtils;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays the freight of one order (the LybOrder under the extra "SingleOrderPayActivity", with the
 * amount to pay already in its actual price). Shows the order and the driver's bank card the
 * money goes to (the first of the driver's cards, or the one picked in DriverBankListActivity).
 * Paying runs: payment password set? -> payCheck and the vehicle-owner check (if the vehicle
 * belongs to a fleet owner the user confirms that the owner is paid) -> six-digit payment
 * password -> finance pay (credit pay where the company's credit switch is on). On success it posts "SingleOrderPayActivity" (the order screens close),
 * this class's name (the pay lists reload), "ToPayFragment" and "AutoToPayFragment", and closes.
 */
public class SingleOrderPayActivity extends BaseMvpActivity<ShowMoneyBankPresenter> implements ShowMoneyBankView {

    /**
     * The same key is used to read the incoming order and to hand the order on to
     * DriverBankListActivity.
     */
    private static final String KEY_ORDER = "SingleOrderPayActivity";

    private LybOrder order;
    private BankCard bankCard;
    private TextView tvBankName;
    private TextView tvBankNumber;

    @Override
    protected ShowMoneyBankPresenter createPresenter() {
        return new ShowMoneyBankPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_single_order_pay;
    }

    @Override
    protected void initEventAndData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        setToolBar(tvTitle, "订单结算", ivBack);
        order = (LybOrder) getIntent().getSerializableExtra(KEY_ORDER);
        // Without an actual price, the suggested fee becomes the amount shown, checked and paid.
        if (order.getActuaPrice() == null) {
            order.setActuaPrice(order.getSuggestFee());
        }
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + order.getOrderNo());
        ((TextView) findViewById(R.id.tv_route)).setText(order.getFromAddress() + " → " + order.getTargetAddress());
        ((TextView) findViewById(R.id.tv_driver)).setText("司机：" + order.getDriverName() + "  " + order.getDriverPhone() + "  " + order.getVehicle());
        ((TextView) findViewById(R.id.tv_suggest_fee)).setText("建议运费：" + order.getSuggestFee() + "元");
        ((TextView) findViewById(R.id.tv_pay_money)).setText("实付运费：" + order.getActuaPrice() + "元");
        tvBankName = findViewById(R.id.tv_bank_name);
        tvBankNumber = findViewById(R.id.tv_bank_number);
        showBank();

        findViewById(R.id.ll_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SingleOrderPayActivity.this, DriverBankListActivity.class);
                // The card list screen gets the order; its choice comes back as a BankCard event
                // to onBankChosen.
                intent.putExtra(KEY_ORDER, order);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        // The driver's user id is turned into a string by concatenation; the reply arrives in
        // onSuccessBankList.
        presenter.getBankList(order.getUserId() + "");
    }

    private void showBank() {
        // Without a card, a placeholder is shown and the number field is emptied.
        if (bankCard == null) {
            tvBankName.setText("未选择银行卡");
            tvBankNumber.setText("");
            return;
        }
        tvBankName.setText(bankCard.getBank());
        // The card number is shown in the form CheckUtils.getShowBankIdCard returns.
        tvBankNumber.setText(CheckUtils.getShowBankIdCard(bankCard.getBankCard()));
    }

    /**
     * The card picked in DriverBankListActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankChosen(BankCard card) {
        bankCard = card;
        showBank();
    }

    @Override
    public void onSuccessBankList(List<BankCard> bankCards) {
        stopLoadingStatus();
        // A default is chosen only when the user has not picked a card yet, so an earlier pick is
        // not overwritten. It is the first card, replaced by the first one marked isChoose; an
        // empty or null list leaves no card.
        if (bankCard == null && bankCards != null && !bankCards.isEmpty()) {
            bankCard = bankCards.get(0);
            for (BankCard card : bankCards) {
                if (card.isChoose()) {
                    bankCard = card;
                    break;
                }
            }
            showBank();
        }
    }

    private String bankId() {
        // Returns null when no card is chosen; payCheck is then sent a null bank id.
        return bankCard == null ? null : bankCard.getId() + "";
    }

    private void check() {
        // Sub-role users skip the payment-password check; other users without a password are
        // offered the settings screen and payment stops there.
        if (!UserAccount.getInstance().getUser().isSonRole()
                && MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getPayPassword())) {
            new MyDialogOkAndCancel(this, "提示", "您没有设置支付密码，是否跳转设置？", "取消", "确定",
                    new MyDialogOkAndCancel.DialogClickListener() {
                        @Override
                        public void onOKClick() {
                            startActivity(new Intent(SingleOrderPayActivity.this, PasswordSetting.class));
                        }
                    }).show();
            return;
        }
        startLoadingStatus("校验中");
        // Sends order number, bank id and amount; the presenter answers with onSuccessCheck,
        // onGetLeaderMsg or an error.
        presenter.payCheck(order.getOrderNo(), bankId(), order.getActuaPrice());
    }

    @Override
    public void onSuccessCheck() {
        stopLoadingStatus();
        askPassword();
    }

    @Override
    public void onGetLeaderMsg(List<ChecklLeaderResult> list) {
        stopLoadingStatus();
        // The owner's name is taken from the first entry of the list; confirming leads to the same
        // password step as a passed check.
        DialogUtils.tipLeaderOrder(this, "该订单车辆已关联车老板" + list.get(0).getName() + ",运费将结算给车老板,是否进行结算?",
                new DialogUtils.doSomething() {
                    @Override
                    public void todo() {
                        askPassword();
                    }
                }, true, Gravity.CENTER);
    }

    /**
     * Six-box payment password dialog (layout dialog_more_pay): a hidden field mirrored into the
     * boxes; confirm pays with the six digits.
     */
    private void askPassword() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_more_pay)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        final TextView[] boxes = {
                                view.findViewById(R.id.et_1), view.findViewById(R.id.et_2),
                                view.findViewById(R.id.et_3), view.findViewById(R.id.et_4),
                                view.findViewById(R.id.et_5), view.findViewById(R.id.et_6)};
                        final EditText password = view.findViewById(R.id.et_password);
                        password.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Each box shows the digit at its position or nothing: after
                                // typing "123" boxes 1 to 3 show 1, 2, 3 and boxes 4 to 6 are
                                // blank, and deleting a digit blanks its box again.
                                for (int i = 0; i < boxes.length; i++) {
                                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                                }
                            }
                        });
                        View.OnClickListener close = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        };
                        view.findViewById(R.id.iv_dismiss).setOnClickListener(close);
                        view.findViewById(R.id.btn_diss).setOnClickListener(close);
                        view.findViewById(R.id.btn_ok_my).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pass = password.getText().toString().trim();
                                // The text is trimmed, then only emptiness and a length under six
                                // are refused; what characters it holds is not checked here.
                                if (pass.isEmpty()) {
                                    ToastUtils.showToast("请您输入支付密码");
                                } else if (pass.length() < 6) {
                                    ToastUtils.showToast("请您输入六位数字密码");
                                } else {
                                    // The dialog is closed before paying, so the loading status
                                    // shown by pay is not under it.
                                    dialog.dismiss();
                                    pay(pass);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    private void pay(String password) {
        // Pay_Time marks a payment in flight; the presenter puts it back to 0 when it ends.
        if (Constant.Pay_Time != 0 && !Constant.canPay()) {
            ToastUtils.showToast("您有单子在后台处理，请稍后再试");
            return;
        }
        // The stamp is set before the request; showError resets it to 0 so a failed payment does
        // not hold back the next one.
        Constant.Pay_Time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        // The bankId parameter is left out when no card is chosen.
        if (bankCard != null) {
            map.put("bankId", bankCard.getId() + "");
        }
        map.put("ownerId", UserAccount.getInstance().getUserId());
        map.put("orderNo", order.getOrderNo());
        map.put("pay", order.getActuaPrice());
        map.put("payPassword", password);
        map.put("remark", "");
        startLoadingStatus("支付中");
        // When isShowXin is true the payment goes through creditPay; otherwise it goes through
        // toPay, with the same parameters.
        if (UserAccount.getInstance().isShowXin()) {
            presenter.creditPay(order.getOrderNo(), map);
        } else {
            presenter.toPay(order.getOrderNo(), map);
        }
    }

    @Override
    public void OnSuccessPay() {
        stopLoadingStatus();
        ToastUtils.showToast("支付成功");
        // The simple name and the full name are separate events; NewOrderListActivity matches only
        // the full name.
        EventBus.getDefault().post(SingleOrderPayActivity.class.getSimpleName());
        EventBus.getDefault().post(SingleOrderPayActivity.class.getName());
        EventBus.getDefault().post("ToPayFragment");
        EventBus.getDefault().post("AutoToPayFragment");
        finish();
    }

    @Override
    public void showError(String err) {
        // Pay_Time is cleared before the base error handling runs, so a new payment can start
        // after a failure.
        Constant.Pay_Time = 0;
        super.showError(err);
    }

    @Override
    public void onError() {
        // onError only stops the loading status; unlike showError it leaves Pay_Time as it is.
        stopLoadingStatus();
    }

    @Override
    public void onSuccessUnLoadingPic() {
    }

    @Override
    public void onSuccessGetTip(String tip) {
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {
    }
}
