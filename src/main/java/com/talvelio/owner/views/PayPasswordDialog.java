/*
 * Collects a six-character payment password and submits a payment for an order. The constructor
 * takes the amount, two optional card objects, a flag that chooses the endpoint, and the order
 * number. onCreate inflates the layout, attaches a text watcher and raises the soft keyboard. When
 * the field reaches six characters, the dialog closes and submit() builds the form, shows a
 * non-cancelable MyProgressBar on the host activity, and posts the form with headers. A code of 0
 * shows a toast, posts two EventBus refresh strings, records a statistics event and finishes the
 * host activity; any other code shows the server's msg in a toast.
 */
package com.talvelio.owner.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.mvp.model.MyBankCard;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayPasswordDialog extends Dialog implements View.OnClickListener {

    private View view;
    private EditText at_password;
    private Activity mActivity;
    private String mMoney;
    private LinearLayout linearLayout;
    /**
     * Set only when the field reaches six characters, just before submit() reads it.
     */
    private String mPassword;
    /**
     * Sent as the orderNo form field; on the non-pro path it is also appended to the pay URL.
     */
    String orderNo;
    private MyBankCard myBankCard;
    private BankCard bankCards;
    /**
     * A boxed Boolean that the if in submit() unboxes, so it must be non-null when a password is
     * completed.
     */
    private Boolean isPro;


    public PayPasswordDialog(Activity mActivity, String money,BankCard bankCards,MyBankCard myBankCard,Boolean isPro,String orderNo) {
        super(mActivity);
        this.mActivity = mActivity;
        this.mMoney = money;
        this.bankCards = bankCards;
        this.myBankCard = myBankCard;
        this.isPro = isPro;
        this.orderNo = orderNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.tixian_password_dialog, null);
        setContentView(view);
        setVeiw();
        showKeyboard();
    }

    private void setVeiw() {
        at_password = findViewById(R.id.at_et_password);

        linearLayout = findViewById(R.id.linearLayout);
        linearLayout.setOnClickListener(this);
        at_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               Rlog.d("输入的内容长度为"+s.length());
               // Fires on exactly six characters. For example, typing the sixth digit of 123456
               // stores "123456" and submits once; deleting back to five characters and typing
               // again submits again.
               if (s.length() == 6){
                   mPassword = s.toString().trim();
                   // The password dialog closes before the request; the progress dialog is built
                   // on mActivity, so it does not rely on this dialog staying open.
                   dismiss();

                   submit();
               }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * View点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the linearLayout view closes the dialog without submitting anything.
            case R.id.linearLayout:
                this.dismiss();
                break;
        }
    }

    /**
     * 展示软键盘
     */
    public void showKeyboard() {
        if (at_password != null) {
            //设置可获得焦点
            at_password.setFocusable(true);
            // Focusable in touch mode is needed for requestFocus to succeed while the device is in
            // touch mode.
            at_password.setFocusableInTouchMode(true);
            //请求获得焦点
            at_password.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager)
                    at_password.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(at_password, 0);
        }
    }

    protected MyProgressBar myProgressBar;

    /**
     * 提交信息
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        // If both card objects are non-empty, myBankCard's id wins, because it writes the same
        // bankId key second.
        if (!MyTextUtil.isNullOrEmpty(bankCards))
            map.put("bankId", bankCards.getId() + "");
        if (!MyTextUtil.isNullOrEmpty(myBankCard))
            map.put("bankId", myBankCard.getId() + "");
        map.put("ownerId", UserAccount.getInstance().getUserId());
        map.put("orderNo", orderNo);
        map.put("pay", mMoney);
        map.put("payPassword", mPassword);
        map.put("remark", "");
        String url = "";
        // The pro path appends the user id to a KamoInterface endpoint; the other path appends the
        // order number to URL_PAY_DRIVER.
        if (isPro){
            url = KamoInterface.URL_ORDER_CONFIRM_BYRECEIVER_PRO + "/"+ UserAccount.getInstance().getUserId();
        }else {
            url = LybUrl.URL_PAY_DRIVER + orderNo;
        }
        // Shown before the request starts, and it cannot be cancelled by the user, so it stays up
        // until a callback calls stopLoadingStatus.
        startLoadingStatus("正在提交数据...");

        Xutils.PostAndHeader(url, LybUrl.header(),map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();

                try {
                    // A missing code or msg field throws JSONException and ends in the generic
                    // JSON error toast.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("您的付款申请已成功处理...");
                        EventBus.getDefault().post("付完款刷新数据");
                        StatService.onEvent(mActivity.getApplicationContext(), "Android_payOrder", "安卓支付订单", 1);
                        EventBus.getDefault().post("改刷新异常订单了");
                        // Only a code of 0 finishes the host activity; for any other code the
                        // activity stays open.
                        mActivity.finish();
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoadingStatus();
                // The progress dialog is closed before the base class handles the error, so it
                // does not stay on screen after a failed request.
                super.onError(ex, isOnCallback);
            }
        });
    }

    protected void startLoadingStatus(String msg) {
        // Any earlier progress dialog is dismissed first, so this dialog keeps at most one of them
        // showing.
        if (myProgressBar != null) {
            myProgressBar.dismiss();
            myProgressBar = null;
        }
        myProgressBar = new MyProgressBar(mActivity, msg);
        myProgressBar.setCancelable(false);
        myProgressBar.show();
    }

    protected void stopLoadingStatus() {
        // Dialog.cancel ends in dismiss(), so MyProgressBar's countdown is also cancelled here.
        if (myProgressBar != null && myProgressBar.isShowing())
            myProgressBar.cancel();
    }
}
