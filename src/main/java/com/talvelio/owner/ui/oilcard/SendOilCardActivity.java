/*
 * Screen for giving part of an oil card's balance to another person. onCreate reads the card from
 * the intent extras, fills the card face by type and caps the phone and remark inputs. Tapping
 * send checks the inputs and the amount against the card balance. Users without a pay password go
 * to PasswordAdministration; other users get a payment dialog, and entering a six-digit password
 * there calls the presenter's sendOilCard. An EventBus string event, posted right after the dialog
 * opens and received back here, shows the password keyboard after a short delay, and onSuccessSend
 * posts a completion event and closes the screen.
 */
package com.talvelio.owner.ui.oilcard;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.model.OilCard;
import com.talvelio.owner.mvp.mybase.BaseActivity;
import com.talvelio.owner.mvp.myview.SendOilCardView;
import com.talvelio.owner.mvp.presenter.SendOilCardPresenter;
import com.talvelio.owner.ui.paywallet.PasswordAdministration;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PasswordInputView;
import com.talvelio.owner.views.SYDialogWrapper;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赠送油卡
 */

public class SendOilCardActivity extends BaseActivity<SendOilCardPresenter> implements SendOilCardView {

    ImageView ivBack;
    TextView tvCardNo;
    TextView tvCardMoney;
    TextView tvCardNum;
    TextView tvCardMoneyTrue;
    EditText etName;
    EditText etPhone;
    EditText etMoney;
    EditText etRemark;
    Button btnSend;
    View viewBg;
    /**
     * Card passed in under the extra key "MyOildCard"; setMsg and the amount check read its type,
     * number and money.
     */
    OilCard oilCard;
    /**
     * Prefix for the event strings this screen posts, so the subscriber reacts only to the
     * keyboard event built from it.
     */
    private String myClassname = "SendOilCardActivity";
    /**
     * Set inside the payment dialog's build callback and read by the delayed keyboard task; it
     * stays null until a payment dialog has been built.
     */
    SYDialogWrapper syDialogWrapper;

    @Override
    protected SendOilCardPresenter createPresenter() {
        return new SendOilCardPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_oil_card);
        // Binding has to follow setContentView, because the binder looks the fields up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Registration happens before the null check below, so onDestroy also unregisters on the
        // early-finish path.
        EventBus.getDefault().register(this);


        oilCard = (OilCard) getIntent().getExtras().get("MyOildCard");

        // A missing card ends the screen at once; return skips setMsg, which reads oilCard.
        if (oilCard==null){
            finish();
            ToastUtils.showToast("油卡信息错误");
            return;
        }

        setMsg();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses the trimmed length, but the cut keeps the first 11 characters of
                // the untrimmed text. For example, a 12th digit typed after 13800138000 is
                // dropped. setText re-enters this watcher, which then sees 11 characters and does
                // nothing, and the cursor is moved to the end.
                if (editable.toString().trim().length()>11){
                    etPhone.setText(editable.toString().substring(0,11));
                    etPhone.setSelection(etPhone.getText().toString().trim().length());
                    ToastUtils.showToast("最多输入十一位号码");
                }
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the phone cap, the text is trimmed before it is cut to 20 characters, so
                // leading and trailing spaces also disappear when the cap applies.
                if (editable.toString().trim().length()>20){
                    etRemark.setText(editable.toString().trim().substring(0,20));
                    etRemark.setSelection(etRemark.getText().toString().trim().length());
                    ToastUtils.showToast("最多输入20个字");
                }
            }
        });
    }

    /**
     * Receives string events on the main thread. It handles only the keyboard event built from
     * myClassname and R.string.jump_kerboard, which onClick posts right after showing the payment
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String msg) {
        if (msg.equals(myClassname + getString(R.string.jump_kerboard))) {
            // 延时弹出支付密码键盘
            final Timer timer = new Timer();
            // The task runs on the Timer's own thread after 300 ms. It cancels the one-shot timer
            // so that thread ends, then shows the password keyboard held by syDialogWrapper.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    syDialogWrapper.showKeyboard();
                }
            },300);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Picks the card face by type. Type 0 shows "NO" plus the card number and the money. Types 1
     * and 2 hide those and show the number in 【】 and the money in tvCardMoneyTrue; the two types
     * differ only in background. For example, type 1 with number 3 and money 50 shows 【3】 and 50元.
     * Any other type leaves the layout's defaults.
     */
    private void setMsg() {
        if (oilCard.getType() == 0) {
            viewBg.setBackground(getResources().getDrawable(R.drawable.bg_oil_card_elec));
            tvCardNo.setVisibility(View.VISIBLE);
            tvCardNo.setText( "NO" + oilCard.getOilCardNo());
            tvCardMoney.setVisibility(View.VISIBLE);
            tvCardMoney.setText(oilCard.getMoney() + "元");
            tvCardNum.setVisibility(View.GONE);
            tvCardMoneyTrue.setVisibility(View.GONE);
        } else if (oilCard.getType() == 1) {
            viewBg.setBackground(getResources().getDrawable(R.drawable.layer_list_oil_card_ing));
            tvCardNo.setVisibility(View.GONE);
            tvCardMoney.setVisibility(View.GONE);
            tvCardNum.setVisibility(View.VISIBLE);
            tvCardNum.setText("【" + oilCard.getNumber() + "】");
            tvCardMoneyTrue.setVisibility(View.VISIBLE);
            tvCardMoneyTrue.setText(oilCard.getMoney() + "元");
        } else if (oilCard.getType() == 2) {
            viewBg.setBackground(getResources().getDrawable(R.drawable.layer_list_oil_card_receive));
            tvCardNo.setVisibility(View.GONE);
            tvCardMoney.setVisibility(View.GONE);
            tvCardNum.setVisibility(View.VISIBLE);
            tvCardNum.setText("【" + oilCard.getNumber() + "】");

            tvCardMoneyTrue.setVisibility(View.VISIBLE);
            tvCardMoneyTrue.setText(oilCard.getMoney() + "元");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send:
                // An empty field stops the send and shows that field's hint as the message. The
                // checks run name, phone, then amount, so only the first empty field is reported.
                if (MyTextUtil.isNullOrEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showToast(etName.getHint().toString().trim());
                    break;
                }
                if (MyTextUtil.isNullOrEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showToast(etPhone.getHint().toString().trim());
                    break;
                }

                if (MyTextUtil.isNullOrEmpty(etMoney.getText().toString().trim())) {
                    ToastUtils.showToast(etMoney.getHint().toString().trim());
                    break;
                }
                // Both amounts are compared as doubles, so an amount equal to the balance passes.
                // For example, 100 against a card of 100 is allowed, while 100.5 is rejected.
                if (Double.parseDouble(etMoney.getText().toString().trim()) > Double.parseDouble(oilCard.getMoney())){
                    ToastUtils.showToast("赠送金额超出油卡金额!!!");
                    break;
                }

                Intent intent=new Intent();
                // Users whose account has no pay password are sent to PasswordAdministration
                // instead of the payment dialog and must tap send again afterwards.
                if (MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getPayPassword())){
                    intent.setClass(this, PasswordAdministration.class);
                    startActivity(intent);
                    break;
                }

                // Centered payment dialog at 70% of the screen width, built with setCancelable
                // false and setCancelableOutSide true.
                new SYDialog.Builder(this)
                        .setDialogView(R.layout.dialog_pay_oil_card)
                        .setScreenWidthP(0.70f)
                        .setGravity(Gravity.CENTER)
                        .setAnimStyle(R.anim.push_bottom_in)
                        .setCancelable(false)
                        .setCancelableOutSide(true)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                TextView tvOilNum = ((TextView) view.findViewById(R.id.et_oil_num));
                                View dismiss = view.findViewById(R.id.v_dismiss);
                                dismiss.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                PasswordInputView pi_pre_oil_card = (PasswordInputView) view.findViewById(R.id.pi_pre_oil_card);
                                // Shows the amount being sent inside the dialog, read from etMoney
                                // when the dialog's view is built.
                                tvOilNum.setText(etMoney.getText().toString().trim());
                                // Kept on the activity so the delayed keyboard task in the
                                // EventBus handler can reach this password view.
                                syDialogWrapper = new SYDialogWrapper(pi_pre_oil_card);
                                pi_pre_oil_card.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                        if (!MyTextUtil.isNullOrEmpty(editable.toString()
                                                .trim())) {
                                            // Payment fires only when the trimmed password reaches
                                            // six characters. Loading starts first; then
                                            // sendOilCard receives name, amount, remark, phone and
                                            // password in that order, and the dialog closes.
                                            if (editable.toString().trim().length() == 6) {


                                                startLoadingStatus("支付中...");

                                                presenter.sendOilCard(etName.getText().toString().trim(),etMoney.getText().toString().trim(),
                                                        etRemark.getText().toString().trim(),etPhone.getText().toString().trim(),
                                                        editable.toString().trim());

                                                dialog.dismiss();
                                            }
                                        }

                                    }
                                });
                            }
                        })
                        .show();

                // Posted after show(); the handler waits 300 ms before using syDialogWrapper,
                // which the dialog's build callback sets.
                EventBus.getDefault().post(myClassname + getString(R.string.jump_kerboard));
                break;
        }
    }

    @Override
    public void showErr() {

    }

    @Override
    public void onSuccessSend() {
        // Announces the finished send to other subscribers with this class name joined to
        // R.string.creatOilCardSu, then closes the screen.
        EventBus.getDefault().post("SendOilCardActivity" + getString(R.string.creatOilCardSu));
        ToastUtils.showToast("赠送成功");
        finish();
    }
}
