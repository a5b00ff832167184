package com.talvelio.owner.ui.login;

import android.os.CountDownTimer;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to text an SMS code to a phone (KamoInterface.URL_GET_AUTH_CODE). Creating it
 * sends the request. type tells the server what the code is for: "1" registering, "2" resetting
 * a password. On success the caller's countdown starts (it locks the get-code button); otherwise
 * the server's message is shown.
 */
public class GetAuthCodeMode {

    public GetAuthCodeMode(final CountDownTimer countDownTimer, String phone, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        Xutils.Post(KamoInterface.URL_GET_AUTH_CODE, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast(R.string.yanzhengma_success);
                        countDownTimer.start();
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
                super.onError(ex, isOnCallback);
                ToastUtils.showToast("验证码获取失败");
            }
        });
    }
}
