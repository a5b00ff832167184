/*
 * Lets the user top up a wallet by entering an amount, choosing one of two payment ways and
 * confirming. findViews wires the listeners, onCheckedChanged keeps pay_way in step with the radio
 * choice, and onClick checks the amount before prePay posts the order to the server. A reply with
 * code 0 carries a charge string, which is handed to the com.pingplusplus PaymentActivity through
 * startActivityForResult. onActivityResult then reads the pay_result extra to report the outcome,
 * and on success it returns RESULT_OK to the caller. The amount field's text watcher keeps input
 * to two decimals and tidies leading dots and zeros.
 */
package com.talvelio.owner.ui.paywallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.main.AuthenticationActivity;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.pingplusplus.android.PaymentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener , View.OnClickListener {

    private ImageView iv_back;
    RadioGroup activity_pay_way;
    private Button activity_pay_sure;
    private EditText activity_pay_fee_detail;
    /**
     * Holds NO_PAY, WX_PAY or ALI_PAY, and its number goes to the server unchanged as the type
     * parameter.
     */
    int pay_way = 0;//支付方式
    /**
     * Matched in onActivityResult to recognise the reply from the payment screen.
     */
    int REQUEST_CODE_PAYMENT = 1000;
    /**
     * Copied from the field text just before prePay and sent as text, without numeric parsing.
     */
    private String money;//充值金额
    /**
     * NO_PAY is also pay_way's starting value, so confirming before picking a payment way only
     * shows a prompt.
     */
    final int NO_PAY = 0;
    final int WX_PAY = 1;
    final int ALI_PAY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void findViews() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        activity_pay_way = (RadioGroup) findViewById(R.id.activity_pay_way);

        activity_pay_way.setOnCheckedChangeListener(this);
        activity_pay_fee_detail = (EditText) findViewById(R.id.activity_pay_fee_detail);
        // The decimal-limiting watcher is attached here, before the keyboard is shown, so every
        // keystroke passes through it.
        setPricePoint(activity_pay_fee_detail);
        setKayBoard(activity_pay_fee_detail);
        activity_pay_sure = (Button) findViewById(R.id.activity_pay_sure);
        activity_pay_sure.setOnClickListener(this);
    }

    /**
     * 延时显示键盘
     */
    private void setKayBoard(final EditText et) {
        // Runs once after 500 ms and then cancels its own Timer, so the timer thread does not
        // outlive the single task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
                timer.cancel();
            }
        }, 500);

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void getData() {

    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked radio id to a payment way; any other id, including -1 when the group
        // has no selection, resets pay_way to NO_PAY.
        switch (i) {
            case R.id.activity_pay_way_wx:
                pay_way = WX_PAY;
                break;
            case R.id.activity_pay_way_ali:
                pay_way = ALI_PAY;
                break;
            default:
                pay_way = NO_PAY;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.activity_pay_sure:

                // The amount counts as missing when the field is empty or its text equals the hint
                // string; in that case a toast appears and nothing is sent.
                if (activity_pay_fee_detail.getText().toString() == null || activity_pay_fee_detail.getText().toString().isEmpty() || activity_pay_fee_detail.getText().toString().equals(activity_pay_fee_detail.getHint().toString())) {
                    ToastUtils.showToast("您没有输入要充值的金额");
                } else {
                    money = activity_pay_fee_detail.getText().toString();
                    // Both payment ways go through the same prePay; only pay_way, sent as type 1
                    // or 2, differs in the request.
                    switch (pay_way) {
                        case NO_PAY:
                            ToastUtils.showToast("请选择支付方式！");
                            break;
                        case ALI_PAY:
                            prePay();    //pingpp支付方式
                            break;
                        case WX_PAY:
                            prePay();//pingpp支付方式
                            break;
                    }
                }
                break;
        }
    }


    private void prePay() {

        // The parameters are the user's phone, the amount text, pay_way as type, the device's
        // local IP, and fixed values for goodsNo, style and role.
        Map<String, String> paramas = new HashMap<>();
        paramas.put("phone", UserAccount.getInstance().getUser().getPhone());
        paramas.put("goodsNo", "00000");
        paramas.put("money", String.valueOf(money));
        paramas.put("type", String.valueOf(pay_way));
        paramas.put("ip", UserAccount.getLocalIpAddress());
        paramas.put("style", String.valueOf(2));
        paramas.put("role   ", String.valueOf(2));

        // The loading indicator is stopped in both onSuccess and onError, so it ends whichever way
        // the request finishes.
        startLoadingStatus("系统正在为您充值，请稍后....");
        // 发起支付请求
        Xutils.Post(KamoInterface.URL_FETCH_GET_PAY_URL, paramas, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                stopLoadingStatus();
                try {
                    // Code 0 passes the "object" string under the extra key PaymentActivity reads.
                    // Code 131 opens a dialog whose OK button leads to AuthenticationActivity, and
                    // any other code shows the server's msg.
                    if (jsonObject.getInt("code") == 0) {
                        //ping++支付
                        Intent intent = new Intent(RechargeActivity.this, PaymentActivity.class);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", jsonObject.getString("object"));
                        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                    } else if (jsonObject.getInt("code") == 131) {
                        new MyDialogOkAndCancel(RechargeActivity.this, "提示", "请您先通过认证，就可以使用更多的功能", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
                            @Override
                            public void onOKClick() {
                                startActivity(new Intent(RechargeActivity.this, AuthenticationActivity.class));
                            }
                        }).show();
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Reached when the reply lacks the code, object or msg key, or holds it in an
                    // unexpected type.
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                stopLoadingStatus();
                super.onError(e, isOnCallback);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are examined, and the real outcome is in pay_result. "success"
        // closes this screen with RESULT_OK, "fail" appends error_msg to the toast, "cancel" only
        // notifies, and any other value is reported as the needed app being absent.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                switch (result) {
                    case "success":
                        ToastUtils.showToast("充值成功");
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case "fail":
                        ToastUtils.showToast("充值失败" + errorMsg);
                        break;
                    case "cancel":
                        ToastUtils.showToast("您已经取消充值");
                        break;
                    default:
                        ToastUtils.showToast("请安装相应软件后重新充值");

                }
            }
        }
    }

    /**
     * Keeps at most two decimals and tidies leading characters, with each rule seeing the text
     * left by the one before. For example, "12.345" has 3 digits after the dot at index 2, so it
     * is cut to "12.34". A lone "." becomes "0." with the cursor at 2, and "05" is reset to "0"
     * because it starts with 0 and its second character is not a dot. The setText calls re-enter
     * this watcher, but the rewritten text already meets every rule, so nothing changes a second
     * time.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }

                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
