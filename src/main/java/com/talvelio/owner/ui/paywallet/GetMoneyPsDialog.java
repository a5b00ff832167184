/*
 * A withdrawal confirmation dialog that shows the amount and collects a payment password. As soon
 * as six characters are typed it dismisses itself and posts a transfer request with the card,
 * amount, remark and password passed to the constructor. A progress bar covers the request. A zero
 * result code fires the caller's callback; otherwise the password field is cleared and the server
 * message is shown.
 */
package com.talvelio.owner.ui.paywallet;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.MyProgressBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyPsDialog extends Dialog implements View.OnClickListener{
    private LinearLayout linearLayout;
    private View view;
    private Activity mActivity;
    private String mRemark;
    private String mMoney;
    private String mPassword;
    private String mBankCard;
    private TextView at_et_money;
    private EditText at_password;
    /**
     * Receives onSuccess only after the server answers with code 0.
     */
    TiXianClick tiXianClick;
    /**
     * Field initializers run after super(activity), so getContext() already returns the dialog's
     * context here.
     */
    MyProgressBar myProgressBar = new MyProgressBar(getContext(), "提现中，请勿重复操作...");

    public GetMoneyPsDialog(Activity activity, String bankCard, String money, String remark, TiXianClick tiXianClick) {
        super(activity);
        mActivity = activity;
        mMoney = money;
        mBankCard = bankCard;
        mRemark = remark;
        this.tiXianClick = tiXianClick;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout supply its own shape instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.tixian_ps_dialog, null);
        setContentView(view);
        setVeiw();
    }
    private void setVeiw() {
        at_et_money = findViewById(R.id.at_et_money);
        at_password = findViewById(R.id.at_et_password);
        linearLayout = findViewById(R.id.linearLayout);
        // The amount is shown as passed in, prefixed with a yen sign, for example "¥ 100".
        at_et_money.setText("¥ "+mMoney);
        linearLayout.setOnClickListener(this);
        at_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, but it acts only when the length is exactly 6. Typing
                // the sixth digit of "123456" submits, and a seventh character does not submit
                // again.
                if (s.length() == 6){
                    mPassword=s.toString().trim();
                    dismiss();
                    submit();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // A tap on the layout's root container closes the dialog without submitting.
            case R.id.linearLayout:
                dismiss();
                break;
        }
    }
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        map.put("remark",mRemark);
        map.put("money",mMoney);
        map.put("bankCard",mBankCard);
        map.put("password",mPassword);
        // Type is always sent as "1"; every other value comes from the constructor, the typed
        // password or the logged-in user's phone.
        map.put("type", String.valueOf(1));
        startLoadingStatus("提现中，请勿重复操作...");
        // The callback runs asynchronously after the POST; the loading bar stays up until one of
        // the two handlers below hides it.
        Xutils.Post(KamoInterface.URL_BANK_TRANSFER_APPLY, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Only code 0 counts as success; any other code shows the server's "msg" text.
                    if (result.getInt("code") == 0) {
                        dismiss();
                        tiXianClick.onSuccess();
                    } else {
                        at_password.setText("");
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A response missing "code" or "msg" lands here and shows a generic JSON error
                    // toast.
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the password is cleared so the next six characters start a
                // fresh attempt.
                stopLoadingStatus();
                at_password.setText("");
                super.onError(ex, isOnCallback);
            }
        });
    }
    /**
     * 加载中
     */
    public void startLoadingStatus(String msg) {
        //加载中的进度条
        if (myProgressBar != null) {
            myProgressBar.dismiss();
        }
        // The bar cannot be dismissed with Back, so the user waits for a response instead of
        // resubmitting.
        myProgressBar.setCancelable(false);
        myProgressBar.show();
    }

    /**
     * 加载中-隐藏
     */
    public void stopLoadingStatus() {
        //隐藏加载中的进度条
        if (myProgressBar != null && myProgressBar.isShowing()) {
            myProgressBar.cancel();
        }
    }
    /**
     * Implemented by the caller to react to a successful withdrawal.
     */
    interface TiXianClick{
        void onSuccess();
    }
}
