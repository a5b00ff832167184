/*
 * Collects a message of up to 500 characters and posts it, together with the parameter map passed
 * in the intent extras, to the vehicle dispatch endpoint. The base class hooks build the screen.
 * findViews wires the back and submit clicks, and adds a text watcher that enables the submit
 * button only while the text is non-empty and shows how many characters remain. getData swaps the
 * default empty map for the "map" extra when extras exist. feedback adds the message and a fixed
 * type to that same map before posting. A response code of 0 closes the screen, and any other code
 * shows the server's msg.
 */
package com.talvelio.owner.ui.vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuntActivity extends BaseActivity implements View.OnClickListener {

    EditText content;
    Button submit;
    ImageView back;
    /**
     * Starts empty so that feedback can still put into it when the intent carries no extras at
     * all.
     */
    Map<String, String> map=new HashMap<>();
    TextView feedback_remaind;

    @Override
    public void setContentView() {
            setContentView(R.layout.activity_shunt);
    }

    @Override
    public void findViews() {
        content = (EditText) findViewById(R.id.feedback_content);
        submit = (Button) findViewById(R.id.feedback_submit);
        submit.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        feedback_remaind = (TextView) findViewById(R.id.feedback_remaind);
        content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置
            // The same limit drives the remaining-count label and the trimming of over-long input.
            private final int charMaxNum = 500;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field disables the button and switches it to the grey background, so an
                // empty message cannot be submitted through it.
                if (s.length() > 0) {
                    submit.setClickable(true);
                    submit.setEnabled(true);
                    submit.setTextColor(Color.parseColor("#ffffff"));
                    submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_sign_up));
                } else {
                    submit.setClickable(false);
                    submit.setEnabled(false);
                    submit.setTextColor(Color.parseColor("#ffffff"));
                    submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_sign_up_gr));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Holds the text as it stands before the edit, for the length check in
                // afterTextChanged.
                temp = s;
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Remaining equals 500 minus the current length, so 120 typed characters show 380.
                feedback_remaind.setText(""+(charMaxNum - content.getText().toString().length()));
                editStart = content.getSelectionStart();
                editEnd = content.getSelectionEnd();
                // Over the limit, a toast is shown and the character just before the cursor is
                // removed, along with any selection. With the cursor at 501 and no selection, the
                // range 500..501 is deleted.
                if (temp.length() > charMaxNum) {
                    Toast.makeText(ShuntActivity.this,
                            "你输入的字数已经超过了限制！",
                            Toast.LENGTH_SHORT).show();
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Setting the text again moves the cursor, so the start position saved above
                    // is restored afterwards.
                    content.setText(s);
                    content.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void getData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            map = (Map<String, String>) b.getSerializable("map");
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onClick(View v) {
        // The position of the default label does not affect matching, and only the back and submit
        // ids trigger an action.
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.feedback_submit:
                // Only a filled content field is sent; otherwise a toast asks for input and no
                // request is made.
                if (isViewSet(content)) {
                    feedback();
                } else {
                    ToastUtils.showToast("请输入您要编辑的内容...");
                }
                break;
        }
    }



    private void feedback() {
        // The loading indicator started here is stopped in both the success and the error
        // callback.
        startLoadingStatus("发送中...");
        // Writes into the intent-supplied map, so the extra's entries are sent along with the
        // message.
        map.put("message",content.getText().toString());
        map.put("type","1");
        Xutils.Post(KamoInterface.URL_DISPATCH_VEHICLE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                stopLoadingStatus();
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        finish();
                    } else {
                        ToastUtils.showToast("发送失败：" + jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("发送失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A request error only hides the loading indicator, and the screen stays open with
                // the typed text intact.
                stopLoadingStatus();
            }
        });
    }
}
