/*
 * Collects a six-digit pay password for an order's prepayment and posts it to the prepay endpoint
 * as soon as the sixth character is typed. The constructor only stores the activity, order and
 * amount; onCreate inflates the layout and attaches a text watcher that fills mPassword, dismisses
 * this dialog and calls submit. submit shows a non-cancelable progress bar on the activity and
 * sends the owner id, password, amount and a fixed type. On every outcome it hides the progress
 * bar, shows a toast and dismisses, and a reply code of 0 also posts a string event on the default
 * EventBus.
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

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybOrder;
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

/**
 *预支付密码输入框
 *
 */

public class PrePayDialog extends Dialog implements View.OnClickListener {

    /**
     * Password field looked up in setVeiw; it stays null until onCreate has run, which is why
     * showKeyboard checks it.
     */
    private EditText at_password;
    /**
     * Field text captured at six characters and trimmed; it is sent as payPassword.
     */
    private String mPassword;
    /**
     * Activity the progress bar is built on, separate from this dialog's own window.
     */
    private Activity mActivity;
    private LybOrder order;
    /**
     * Amount sent unchanged as the pay parameter.
     */
    private String perpay;

    private LinearLayout linearLayout;
    private View view;

    /**
     * Views are not built here; they are created in onCreate when the dialog is first shown.
     */
    public PrePayDialog(Activity activity, LybOrder order, String perpay) {
        super(activity);
        this.mActivity = activity;
        this.order = order;
        this.perpay = perpay;
    }

    // 打开软键盘
    public void showKeyboard() {
        // Does nothing before onCreate, since the field is only looked up there.
        if (at_password != null) {
            //设置可获得焦点
            at_password.setFocusable(true);
            // The input method only opens for a focused view, so focus is enabled and requested
            // before showSoftInput.
            at_password.setFocusableInTouchMode(true);
            //请求获得焦点
            at_password.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) at_password
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(at_password, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background removes the default dialog frame around the inflated
        // layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.tixian_password_dialog, null);
        setContentView(view);
        setVeiw();
    }


    private void setVeiw() {
        at_password = (EditText) findViewById(R.id.at_et_password);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // The click handler, onClick, has an empty body, so taps on this container do nothing
        // else.
        linearLayout.setOnClickListener(this);

        at_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Rlog.d("输入的内容长度为" + s.length());
                // 输入满6位后自动提交
                if (s.length() == 6) {
                    // Trimmed, so surrounding spaces are removed before the password is sent.
                    mPassword = s.toString().trim();
                    // The dialog closes before the request starts; the progress bar from submit
                    // belongs to the activity, so it stays visible.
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
     * Current loading indicator; startLoadingStatus replaces it on each call.
     */
    protected MyProgressBar myProgressBar;

    private void submit() {

        // Form fields: owner id from the current account, the typed password, the prepay amount
        // and a type fixed at "1".
        Map<String, String> m = new HashMap();
        m.put("ownerId", UserAccount.getInstance().getUserId());
        m.put("payPassword", mPassword);
        m.put("pay", perpay);
        m.put("type", "1");

        startLoadingStatus("正在提交数据...");
        // The order number is appended as a path segment, giving the prepay URL, then "/", then
        // orderNo.
        Xutils.PostAndHeader(LybUrl.URL_PAY_PRE + "/" + order.getOrderNo(),
                LybUrl.header(), m, new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);

                        // Stopped before parsing, so the indicator goes away even when reading the
                        // reply throws.
                        stopLoadingStatus();
                        try {
                            // getInt throws JSONException when code is absent or not numeric,
                            // which leads to the catch below.
                            if (result.getInt("code") == 0) {
                                ToastUtils.showToast("支付成功");

                                // Only code 0 posts this event; any other code shows the server's
                                // msg text instead.
                                EventBus.getDefault().post("预支付，付完款刷新数据");

                            } else {
                                ToastUtils.showToast(result.getString("msg"));
                            }
                            dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("数据解析异常，请稍后再试...");
                            dismiss();

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // On a network or callback failure the indicator is stopped and a generic
                        // failure toast is shown.
                        stopLoadingStatus();
                        ToastUtils.showToast("网络连接失败");
                        dismiss();
                    }
                });
    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Any earlier indicator is dismissed and dropped first, so at most one is shown at a time.
     */
    protected void startLoadingStatus(String loadPage_loading) {
        if (myProgressBar != null) {
            myProgressBar.dismiss();
            myProgressBar = null;
        }
        myProgressBar = new MyProgressBar(mActivity, loadPage_loading);
        // Not cancelable, so the user cannot close it while the request runs.
        myProgressBar.setCancelable(false);
        myProgressBar.show();
    }

    protected void stopLoadingStatus() {
        // Does nothing when no indicator exists or it is already hidden.
        if (myProgressBar != null && myProgressBar.isShowing()) {
            myProgressBar.cancel();
        }
    }

}
