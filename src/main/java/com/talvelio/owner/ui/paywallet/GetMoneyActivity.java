/*
 * Collects a withdrawal amount and an optional remark for one bank card, and validates them before
 * handing off to GetMoneyPsDialog. getData reads the card that BankCardListActivity passed under
 * KEY_CARD, and showContent shows the bank name with the card's last four digits. findViews reads
 * the withdrawable balance and the remaining free-withdrawal count from ACache. When the password
 * dialog reports success, the screen returns RESULT_OK and finishes.
 */
package com.talvelio.owner.ui.paywallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;

public class GetMoneyActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller puts a Serializable BankCard.
     */
    public static final String KEY_CARD = "KEY_CARD";
    Button submit;
    BankCard bankCard;
    TextView bankName ;
    TextView actual;
    EditText money;
    EditText password;
    EditText remark;
    /**
     * Cached withdrawable balance as text. It is set to "0" when missing or stored as the string
     * "null", so the later Double parse always has a value.
     */
    String actual_money;
    TextView actual_remaind;
    String remaind;
    String remarkText;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tixian);
    }

    @Override
    public void findViews() {
        actual = (TextView) findViewById(R.id.at_tv_actual_money);
        remark=(EditText)findViewById(R.id.at_et_remark);
        bankName = (TextView) findViewById(R.id.at_tv_bank_name);
        money = (EditText) findViewById(R.id.at_et_money);
        money.setFocusable(true);

        password = (EditText) findViewById(R.id.at_et_password);
        submit = (Button) findViewById(R.id.at_submit);
        actual_remaind = (TextView) findViewById(R.id.at_tv_actual_remaind);
        // Shown as the withdrawable balance and used as the upper limit for the amount checked on
        // submit.
        actual_money = ACache.get(getApplication()).getAsString("WalletActual");
        if (MyTextUtil.isNullOrEmpty(actual_money) || actual_money.equals("null")) {
            actual_money = "0";
        }
        actual.setText("当前可提现余额：" + actual_money + "（元）");

        // Remaining free withdrawals this month, with the same fallback to "0" as the balance.
        remaind = ACache.get(getApplication()).getAsString("WalletRemaind");
        if (MyTextUtil.isNullOrEmpty(remaind) || remaind.equals("null")) {
            remaind = "0";
        }
        actual_remaind.setText("您本月还剩（" + remaind + "次）免费提现次数，当月次数用完后每笔提现收取手续费2元");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both strings are parsed before any check. With a balance of 30: an amount of
                    // 50 shows the over-balance toast, 0 or a negative amount shows the
                    // invalid-amount toast, non-numeric text such as "abc" lands in the catch with
                    // the same toast, and 20 passes.
                    final double moneydouble = Double.valueOf(money.getText().toString());
                    final double acmoney = Double.valueOf(actual_money);
                    if (moneydouble > 0) {

                        if (moneydouble > acmoney) {
                            ToastUtils.showToast("您输入的提现金额超过账户钱包余额");
                            return;

                        }
                    } else {
                        ToastUtils.showToast("请输入正确的提现金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                        ToastUtils.showToast("请输入正确的提现金额");
                        return;
                }
                // A remark that is empty or equal to its hint text is sent as an empty string.
                if (MyTextUtil.isNullOrEmpty(remark.getText())||remark.getText().toString().trim().equals(remark.getHint().toString().trim()))
                {
                        remarkText="";
                }
                else {
                    remarkText=remark.getText().toString().trim();
                }
                // A card without a number cannot be withdrawn to, so only a toast is shown.
                if (bankCard.getBankCard() == null) {
                    ToastUtils.showToast("卡号丢失，请联系客服！");
                } else {

                    // The amount is passed as the raw entered text, not the parsed double. On
                    // success this screen returns RESULT_OK, and BankCardListActivity then closes
                    // itself too.
                    new GetMoneyPsDialog(GetMoneyActivity.this, bankCard.getBankCard(), money.getText().toString(),remarkText, new GetMoneyPsDialog.TiXianClick() {
                        @Override
                        public void onSuccess() {
                            setResult(RESULT_OK);
                            GetMoneyActivity.this.finish();
                        }
                    }).show();
                    // Toggles the keyboard after the password dialog is shown, in the same way as
                    // on the card list screen.
                    Message message = new Message();
                    message.what = 1001;
                    handler.sendMessage(message);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClose();
            }
        });

    }

    /**
     * 弹出输入法
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what ==1001)
            {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }

            return false;
        }
    });


    @Override
    public void getData() {
        // showContent and the submit handler both rely on bankCard being set here.
        bankCard = (BankCard) getIntent().getSerializableExtra(KEY_CARD);
    }

    @Override
    public void showContent() {
        String card = bankCard.getBankCard();
        // Appends the last four characters of the card number in parentheses, so a number ending
        // in 1234 shows as the bank name followed by (1234). A null number shows the bank name
        // alone.
        bankName.setText(bankCard.getBank() + (card == null ? "" : "(" + card.substring(card.length() - 4, card.length()) + ")"));
    }


    public void setClose() {
        finish();
    }


    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }
}
