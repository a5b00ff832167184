/*
 * Refreshes the cached login of the current user by logging in again with the stored password. On
 * Android O and above, each start goes foreground with a notification chosen by the type extra,
 * including a start with a null intent. Every start then calls updateUserInfo. A code 0 reply
 * replaces the cached login state through UserAccount.cacheLoginStatus. A non-zero code shows the
 * server msg and logs the user out. Every reply and error path then calls stopSelf().
 */
package com.talvelio.owner.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.talvelio.owner.R;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUpDateUserService extends Service {
    public static final String TAG = "GetCompanyService";
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // a restarted sticky service gets a null intent
            int type = intent != null ? intent.getIntExtra("type", 1) : 1;
            if (type == 1) {

                createNotificationChannel();
            } else {
                createErrorNotification();
            }
        }
        // The login is sent on every start, so two quick starts send two login requests.
        updateUserInfo();
        return super.onStartCommand(intent, flags, startId);
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //用来stop特定的某个服务
            stopSelf(msg.what);
        }
    }

    /**
     * 前台服务通知栏
     */
    private void createNotificationChannel() {


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        String channelId = "my_channel_01";
        String channelName = getString(R.string.app_name);
        String channelDescription = getString(R.string.ling_dan);

        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        mNotificationManager.createNotificationChannel(channel);
        int icon_msg = Constant.isLyb() ? R.drawable.bg_msg : R.drawable.icon_hgd_app_circle;
        if (Constant.isHhd()) {
            icon_msg = R.drawable.icon_hgd_app_circle;
        }
        // Uses the same channel id and foreground id 1 as the company service, but this
        // notification does not set auto-cancel.
        startForeground(1,
                new Notification.Builder(this)
                        .setContentTitle("提示")
                        .setContentText("同步信息中")
                        .setSmallIcon(icon_msg)
                        .setChannelId(channelId)
                        .build());
    }

    private void createErrorNotification() {
        // Building the channel first already starts foreground with the full notification, which
        // the minimal one then replaces under id 1.
        createNotificationChannel();
        startForeground(1,
                new Notification.Builder(this)
                        .setSmallIcon(R.drawable.icon_hgd_app_circle)
                        .setChannelId("my_channel_01")
                        .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    private void updateUserInfo() {
        // The PASSWORD preference is read with an empty default, and an empty value returns before
        // any request is made.
        String password = (String) SPUtils.get(this, "PASSWORD", "");
        if (password.equals(""))
            return;
        Map<String, String> map = new HashMap<>();
        // The user's phone is sent as the name field of the login.
        map.put("name", UserAccount.getInstance().getUser().getPhone());
        map.put("password", password);
        Xutils.Post("https://server.example/open/v1/doLoginSeller/APP_OWNER", map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        UserAccount.getInstance().cacheLoginStatus(getApplicationContext(), result);
                    } else {
                        ToastUtils.showToast("更新用户信息失败：" + result.getString("msg"));
                        // A rejected login toasts the server msg and logs the user out with the
                        // base context.
                        UserAccount.getInstance().loginOut(getBaseContext());
                    }
                    // stopSelf() without a start id stops the service even if a newer start is
                    // pending, unlike the start-id form in GetCompanyService.
                    stopSelf();
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopSelf();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and callback errors only toast a re-login prompt and stop; the cached
                // login is left as it was.
                ToastUtils.showToast("更新信息失败，请重新登录...");
                stopSelf();
            }
        });
    }

}
