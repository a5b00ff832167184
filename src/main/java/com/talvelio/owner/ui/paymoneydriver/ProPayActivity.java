/*
 * Shows a bill-confirmation screen for prepaying a driver, built from a LybOrder passed in the
 * launching intent, and sends the entered amount on for payment. initEventAndData fills the labels
 * and caps the fee field at two decimals. onViewClicked uses the order's isPayCard and isPayRun
 * flags to choose a path. The card path runs checkDate, then tipOilCard, then a six-digit password
 * dialog that calls presenter.preOilCardNum. The run path opens a PrePayDialog. The success
 * callbacks show a tip, and on confirmation they post EventBus strings and finish. Every handler
 * reads the order field, which is set once at start.
 */
package com.talvelio.owner.ui.paymoneydriver;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.ProPayView;
import com.talvelio.owner.mvp.presenter.ProPayPresenter;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.ui.sendgoods.LoadDetailActivity;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.StringUtils;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PasswordInputView;
import com.talvelio.owner.views.PrePayDialog;
import com.talvelio.owner.views.SYDialogWrapper;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//预付款
public class ProPayActivity extends BaseMvpActivity<ProPayPresenter> implements ProPayView {


    /**
     * Filled by ProPayActivity$$ViewBinder before initEventAndData uses them, and set back to null
     * on unbind.
     */
    TextView tvTitle;
    ImageView ivBack;

    TextView tvVehNum;
    TextView tvDriveName;
    TextView tvDriverPhone;
    TextView tvSumRun;
    TextView tvSumCard;
    TextView tvShowResult;
    EditText etInputFee;
    Button btnToPay;
    /**
     * Besides tagging, this value is posted as an EventBus event after a successful prepayment.
     */
    public static final String TAG = "ProPayActivity";
    /**
     * Assigned in initEventAndData. Later handlers dereference it without a null check, which
     * holds only because the activity finishes when it is missing.
     */
    LybOrder order;

    @Override
    protected int getLayout() {
        // Layout that holds every id the view binder looks up.
        return R.layout.activity_pro_pay;
    }

    @Override
    public View getReplaceView() {
        return null;
    }


    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "确认账单", ivBack);
        // The extra key happens to equal TAG. If it is absent, the activity finishes and returns
        // before any label is filled or the watcher is attached.
        order= (LybOrder) getIntent().getSerializableExtra("ProPayActivity");
        if(order==null){
            finish();
            return;
        }
        tvDriveName.setText(order.getDriverName());
        tvDriverPhone.setText(order.getDriverPhone());
        tvVehNum.setText(order.getVehicle());
        tvSumCard.setText("已预付油卡合计：¥" + order.getPreOil());
        tvSumRun.setText("已预付运费合计：¥" + order.getPreFreight());
        // The prefill happens before the watcher is added, so this initial text is never cut to
        // two decimals.
        etInputFee.setText(order.getProPayMoney());
        etInputFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "12.345" gives index 2 and len 6 > 5, so the text becomes
                // "12.34". That setText fires this method again, and now len 5 is not above 5, so
                // the cycle stops. Text without a dot is never shortened.
                String str=s.toString();
                if (str.contains(".")) {
                    int index = str.indexOf(".");
                    int len = str.length();
                    if (len > index + 3) { //禁止输入3位小数
                        etInputFee.setText(str.substring(0, index + 3));
                        // Moves the cursor to the end of the shortened text. Otherwise setText
                        // would leave it at the start.
                        etInputFee.setSelection(etInputFee.getText().toString().trim().length());
                        ToastUtils.showToast("最多输入两位小数");
                    }
                }
            }
        });
    }

   @Override
   public void onSuccessProCard() {//成功
        // Ends the "支付中" loading state started in the password dialog.
        stopLoadingStatus();
       // Built with Html.fromHtml so the amount shows larger and bold. The isPayRun flag picks the
       // freight wording; otherwise this oil wording is shown.
       Spanned content = Html.fromHtml( "预支付油费：<big><strong>" + etInputFee.getText().toString().trim() + "</strong></big>元成功");
        if (order.isPayCard()) {
            content = Html.fromHtml( "预支付油费：<big><strong>" + etInputFee.getText().toString().trim() + "</strong></big>元成功");
        }
       DialogUtils.tipMsg(this, "提示", order.isPayRun() ? Html.fromHtml("预支付运费：<big><strong>" + etInputFee.getText().toString().trim() + "</strong></big>元成功") : content , new DialogUtils.doSomething() {
           @Override
           public void todo() {
               // Posts TAG and a second string for other subscribers, then closes this screen.
               // This runs only after the user dismisses the tip.
               EventBus.getDefault().post(TAG);
               EventBus.getDefault().post("FormDriverToStationActivity");
               finish();
           }
       },false);
    }


    @Override
    public void onSuccessProRun() {//成功
        stopLoadingStatus();
        // Stays empty unless isPayCard is set. If neither flag is set, the tip dialog shows an
        // empty message.
        String content = "";
        if (order.isPayCard()) {
            content = "预支付油费：" + etInputFee.getText().toString().trim() + "元成功";
        }
        DialogUtils.tipMsg(this, "提示", order.isPayRun() ? "预支付运费：" + etInputFee.getText().toString().trim() + "元成功" : content, new DialogUtils.doSomething() {
            @Override
            public void todo() {
                EventBus.getDefault().post(TAG);
                EventBus.getDefault().post("FormDriverToStationActivity");
                finish();
            }
        },false);
    }

    /**
     * POSTING delivers the event on the thread that posted it. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String event) {
        if (event.equals("预支付，付完款刷新数据")) {
            finish();
        }
    }



    @Override
    protected ProPayPresenter createPresenter() {
        // The presenter gets this activity as its view.
        return new ProPayPresenter(this);
    }

    @Override
    public void retry() {

    }


    /**
     * Both flags are checked independently. When both are true, the card flow and the run flow
     * both start from one tap.
     */
    public void onViewClicked() {//预支付
        if (order.isPayCard()) {
            checkDate();
        }
        if (order.isPayRun()) {
            if (MyTextUtil.isNullOrEmpty(etInputFee.getText().toString().trim())) {
                ToastUtils.showToast("请输入预支付费用");
                return;
            }
            if (!StringUtils.isNumeric(etInputFee.getText().toString().trim())) {
                ToastUtils.showToast("请输入正确的预支付费用");
                return;
            }
            // Reached only after isNumeric accepts the text, so parseFloat runs on vetted input.
            // It rejects zero values such as "0" or "0.00".
            if (Float.parseFloat(etInputFee.getText().toString().trim())<=0) {
                ToastUtils.showToast("请输入正确的预支付费用");
                return;
            }
            // Receives the order and the trimmed fee. After 300 ms the keyboard is requested for
            // it.
            PrePayDialog prePayDialog = new PrePayDialog(ProPayActivity.this, order, etInputFee.getText().toString().trim());
            prePayDialog.show();
            // Requests the keyboard for the dialog 300 ms later on the UI thread.
            // The TimerTask serves only as a Runnable here and is never scheduled on a timer.
            etInputFee.postDelayed(new TimerTask() {
                @Override
                public void run() {
                    prePayDialog.showKeyboard();
                }
            }, 300);
        }
    }


    private void tipOilCard() {
        String cardTip = "预付油费部分只能用于消费和转让，\n不可进行提现，且不参加平台赠送    \n活动，是否确认预付油费";

        String lingDanTip = "1.累计预付金额不可超过建议运费；\n2.预付部分金额只能加油或转让，不能提现，请确认无误后提交";

        String loadTip = "1.建议运费将按照35吨计算，累计预付金额不可超过建议运费，若实际运输中亏损过大，最终实结运费会有较大差别。\n2.预付部分金额只能加油或转让，不能提现，请确认无误后提交";

        String unloadTip = "1.建议运费将按照装货吨位计算，累计预付金额不可超过建议运费，若实际运输中亏损过大，最终实结运费会有较大差别。\n" +
                "2预付部分金额只能加油或转让，不能提现，请确认无误后提交";
        String payOrderTip = "1累计预付金额不可超过建议运费。\n2.预付部分金额只能加油或转让，不能提现，请确认无误后提交";
        // Picks the tip by comparing the order's starting screen name with four simple class
        // names. Any other name falls back to cardTip.
        String content = order.getStartActivityName().equals(LingDanDetailActivity.class.getSimpleName()) ?
                lingDanTip : order.getStartActivityName().equals(LoadDetailActivity.class.getSimpleName()) ?
                loadTip : order.getStartActivityName().equals(UnloadDetailActivity.class.getSimpleName()) ?
                unloadTip : order.getStartActivityName().equals(PayOrderActivity.class.getSimpleName()) ?
                payOrderTip : cardTip;
        // When the user confirms the tip, a second dialog opens to collect the payment password.
        DialogUtils.tipMsgDoubleChoose(this, content, new DialogUtils.doSomething() {
            @Override
            public void todo() {
                new SYDialog.Builder(ProPayActivity.this)
                        .setDialogView(R.layout.dialog_pro_oil_card)
                        .setScreenWidthP(0.95f)
                        .setGravity(Gravity.CENTER)
                        .setAnimStyle(R.anim.push_bottom_in)
                        .setCancelable(false)
                        .setCancelableOutSide(true)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                TextView tvOilLoad = view.findViewById(R.id.et_oil_num);
                                PasswordInputView piPreOilCard = view.findViewById(R.id.pi_pre_oil_card);
                                String content = etInputFee.getText().toString().trim();
                                content.replace("油卡:", "");
                                content.replace("运费:", "");
                                // The label shows the entered fee followed by the yuan unit.
                                tvOilLoad.setText(content + "元");
                                final SYDialogWrapper syDialogWrapper = new SYDialogWrapper(piPreOilCard);
                                //300毫秒后显示键盘
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {

                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        syDialogWrapper.showKeyboard();
                                    }
                                }, 300);
                
                                piPreOilCard.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
                                    }
                
                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                
                                    }
                
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Blank input is ignored. A password shorter than six
                                        // characters does nothing. Exactly six starts loading,
                                        // sends the order number, fee and password to
                                        // preOilCardNum, and closes the dialog.
                                        if (MyTextUtil.isNullOrEmpty(s.toString().trim())) {
                                            return;
                                        }
                                        if (s.toString().trim().length() == 6) {
                                            startLoadingStatus("支付中");
                                            presenter.preOilCardNum(order.getOrderNo(), etInputFee.getText().toString().trim(), s.toString().trim());
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }).show();
            }
        });

    }

    /**
     * Runs the same three checks as the run branch: empty, non-numeric, then not above zero. The
     * first failing check shows a toast and returns, so tipOilCard runs only for a positive
     * numeric fee.
     */
    private void checkDate() {//校验

        if (MyTextUtil.isNullOrEmpty(etInputFee.getText().toString().trim())) {
            ToastUtils.showToast("请输入预支付费用");
            return;
        }
        if (!StringUtils.isNumeric(etInputFee.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的预支付费用");
            return;
        }
        if (Float.parseFloat(etInputFee.getText().toString().trim())<=0) {
            ToastUtils.showToast("请输入正确的预支付费用");
            return;
        }
        tipOilCard();

    }
}
