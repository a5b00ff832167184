/*
 * Collects a cardholder name and card number, checks both are filled in, and posts them with the
 * signed-in user's phone to a card-check endpoint. A response code of 0 sets RESULT_OK and closes
 * the screen. The button beside the number field has two jobs, chosen by the numberEmpty flag that
 * the text watcher keeps in step with the field: with no number it opens BankNameListActivity,
 * otherwise it clears the field. A RESULT_OK arriving in onActivityResult is passed up the same
 * way.
 */
package com.talvelio.owner.ui.paywallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.talvelio.owner.R;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardFirstActivity extends BaseActivity {


    EditText name, number;
    ImageButton tip;
    ImageButton numberCancel;
    Button next;
    GetMoneyDialog dialog;
    Intent intent;
    Bundle bundle;
    //number栏为空时为true，此时点击按钮跳转到银行列表
    private boolean numberEmpty = true;

    private ImageView iv_back;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_card);
    }

    @Override
    public void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        name = (EditText) findViewById(R.id.aac_et_name);
        number = (EditText) findViewById(R.id.aac_et_number);
        tip = (ImageButton) findViewById(R.id.aac_ib_tip);
        numberCancel = (ImageButton) findViewById(R.id.aac_ib_number_cancel);

        numberCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag, not the field, decides the action, so it depends on afterTextChanged
                // having run for every edit. Clearing the text here fires that watcher, which
                // switches the button back to the info icon.
                if (numberEmpty) {
                    //首先跳转到指定的银行列表
                    intent = new Intent();
                    // Started with startActivity and no request code.
                    intent.setClass(AddCardFirstActivity.this, BankNameListActivity.class);
                    startActivity(intent);
                } else {
                    number.setText("");
                }
            }
        });
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the icon to match what a tap will now do: the delete icon while there is
                // text, the info icon when empty.
                if (s.length() > 0) {
                    numberEmpty = false;
                    numberCancel.setImageDrawable(getResources().getDrawable(R.drawable.icon_delete_input));
                } else {
                    numberEmpty = true;
                    numberCancel.setImageDrawable(getResources().getDrawable(R.drawable.ic_info_outline_black_18dp));
                }
            }
        });
        next = (Button) findViewById(R.id.aac_next);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success callback is empty, so the dialog only shows the cardholder note.
                dialog = new GetMoneyDialog(AddCardFirstActivity.this, "持卡人说明", "为了您的帐号资金安全，只能绑定持卡人本人的银行卡。\n获取更多帮助，请致电示例物流客服", new GetMoneyDialog.dialogSucceed() {
                    @Override
                    public void Succeed() {

                    }
                });
                dialog.show();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextStep();
            }
        });
    }

    private void gotoNextStep() {
        // A field counts as missing when it is empty or its text equals its hint. The name is
        // checked first, so each tap shows at most one message, and no request is sent until both
        // checks pass.
        if (MyTextUtil.isNullOrEmpty(name.getText()) || name.getText().toString().equals(name.getHint().toString())) {
            ToastUtils.showToast("请输入持卡人姓名");
        } else if (MyTextUtil.isNullOrEmpty(number.getText()) || number.getText().toString().equals(number.getHint().toString())) {
            ToastUtils.showToast("请输入正确的银行卡号");
        } else {
            addBankCard();
        }
    }

    private void addBankCard() {
        Map<String, String> params = new HashMap<>();
        // getUser() must return a user here, since its phone is read directly. idCard is sent
        // empty.
        params.put("phone", UserAccount.getInstance().getUser().getPhone());
        params.put("name", name.getText().toString());
        params.put("bankCard", number.getText().toString());
        params.put("idCard", "");
        // onSuccess and onError both stop the loading state, so every finished request ends it.
        startLoadingStatus("银行卡信息验证中...");
        Xutils.Post("https://api.freight.example/user/checkBankCard", params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Only code 0 counts as success. Any other code shows the server's msg and
                    // leaves the screen open for another try. A reply missing either key lands in
                    // the JSONException branch.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("银行卡添加成功...");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.json_exception);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Stops loading before the base handler does its own error handling.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that finishes with RESULT_OK, whatever the request code, ends this step
        // too and passes RESULT_OK to the caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }
}
