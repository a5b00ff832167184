/*
 * Refreshes the stored company record of the logged-in user from a started service. On Android O
 * and above, each start first goes foreground, choosing the full or the minimal notification from
 * the type extra. It then sends an OkHttp GET with the user's companyId. A reply with code 0 and a
 * mappable data object is saved through UserAccount.updateLocalCompany, and the string
 * "GetCompanyService" is posted on EventBus. The callback ends with stopSelf(startId) on every
 * path, and onDestroy removes the foreground notification.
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
import android.util.Log;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybCompany;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.okhttp.CallBackUtil;
import com.talvelio.owner.utils.okhttp.OkhttpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCompanyService extends Service {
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
        // A null intent, as after a sticky restart, skips both the foreground step and the
        // request.
        if (intent != null) {
            // Notification channels need API 26, so older versions make the request without a
            // foreground notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A missing type extra counts as 1 and gets the full notification.
                int type = intent.getIntExtra("type", 1);
                if (type == 1) {
                    createNotificationChannel();
                } else {
                    createErrorNotification();
                }
            }
            final Map<String, String> map = new HashMap<>();
            map.put("id", "" + UserAccount.getInstance().getUser().getCompanyId());
            OkhttpUtil.okHttpGet("https://server.example/web/v1/zx/company/getCompanyById", map, LybUrl.header(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // stopSelf(startId) stops the service only if this is the latest start. With
                    // starts 1 and 2 in flight, the reply to start 1 leaves the service running
                    // and the reply to start 2 stops it.
                    stopSelf(startId);
                }

                @Override
                public void onResponse(String s) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        // getString("data") runs before the code is checked, so a reply without
                        // data throws here and falls through the catch to stopSelf.
                        Log.d("1111",jsonObject.getString("data"));
                        // Any other code, or a null mapped company, changes nothing and posts no
                        // event.
                        if (jsonObject.getInt("code") == 0) {
                            LybCompany lybCompany = JsonUitl.stringToObject(jsonObject.getString("data"), LybCompany.class);
                            //保存公司数据
                            if (lybCompany != null) {
                                UserAccount.getInstance().updateLocalCompany(lybCompany);
                                EventBus.getDefault().post(GetCompanyService.class.getSimpleName());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    stopSelf(startId);
                }
            });
        }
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
        // Picks the small icon: bg_msg when isLyb, otherwise the circle icon. isHhd forces the
        // circle icon even when isLyb is also true.
        int icon_msg = Constant.isLyb() ? R.drawable.bg_msg : R.drawable.icon_hgd_app_circle;
        if (Constant.isHhd()) {
            icon_msg = R.drawable.icon_hgd_app_circle;
        }
        // Foreground id 1 is shared with createErrorNotification, so a later call replaces the
        // shown notification rather than adding one.
        startForeground(1,
                new Notification.Builder(this)
                        .setContentTitle("提示")
                        .setContentText("同步信息中")
                        .setSmallIcon(icon_msg)
                        .setChannelId(channelId)
                        .setAutoCancel(true)
                        .build());
    }

    private void createErrorNotification() {
        // Building the channel here already starts foreground with the full notification; the next
        // call swaps it for a minimal one under the same id 1.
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
        // Passing true removes the notification together with the foreground state.
        stopForeground(true);
    }
}
