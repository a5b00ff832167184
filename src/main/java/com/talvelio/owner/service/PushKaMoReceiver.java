/*
 * Handles push broadcasts. For action 10001 it decodes the payload bytes as JSON and stores a
 * DBPushBean in the database. It then bumps the app's message count and launcher badge, shows a
 * notification that opens MessageActivity, and may start PlaySoundService to speak the message.
 * Types 4 and 8 also trigger a user data refresh through KamoStartService. The data, json and bean
 * fields are overwritten on every broadcast, so they only hold the latest message.
 */
package com.talvelio.owner.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.app.KamoStartService;
import com.talvelio.owner.beans.DBPushBean;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.message.MessageActivity;
import com.talvelio.owner.utils.DBUtils;
import com.talvelio.owner.utils.iconnum.AppShortCutUtil;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushKaMoReceiver extends BroadcastReceiver {
	String data;
	JSONObject json;
	DBPushBean bean;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		int action = bundle.getInt("action");
		// 10001: 透传消息
		if (action == 10001) {
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// Decoded with the platform default charset, which is UTF-8 on Android.
				data = new String(payload);
				if (Rlog.IS_SHOW_LOG) {
					Rlog.i(data);
				}
				DbUtils utils=DBUtils.newInstance();
				try {
					// A missing type or msg throws JSONException here, so that payload is not
					// saved, counted or notified.
					json = new JSONObject(data);
					bean=new DBPushBean();
					bean.setRead(false);
					bean.setRecieveTime(new Date(System.currentTimeMillis()));
					bean.setType(json.getInt("type"));
					bean.setContent(json.getString("msg"));
					if (json.has("playType")) {
						bean.setPlayType(json.getString("playType"));
					}
					if (json.getInt("type")==4||json.getInt("type")==8){
						//更新用户资料
						KamoStartService.GetUpDataUser(context);
					}
					// Database errors are caught on their own, so the notification and sound still
					// follow even when saving or the badge update fails.
					try {
						utils.createTableIfNotExist(DBPushBean.class);
						Rlog.i(bean.toString());
						utils.save(bean);
						KamoApp.addMessageCount();
						int num=KamoApp.getMessageCount();
						//在桌面显示通知数目,
						AppShortCutUtil.addNumShortCut(context, MianNewActivity.class, true, num+
								"", true);

					} catch (DbException e) {
						e.printStackTrace();
					}
					setNotifyCation(context);
					// Both PLAY and ORDER_SUCCESS_AND_PLAY start PlaySoundService with the message
					// text; any other or absent playType stays silent.
					if (bean.getPlayType() != null&& bean.getPlayType().equals(DBPushBean.PLAY) ) {
						Intent intent2 = new Intent(context,
								PlaySoundService.class);
						intent2.putExtra("PlaySound", bean.getContent());
						context.startService(intent2);
					}
					if (bean.getPlayType() != null&& bean.getPlayType().equals(DBPushBean.ORDER_SUCCESS_AND_PLAY) ) {
						Intent intent2 = new Intent(context,
								PlaySoundService.class);
						intent2.putExtra("PlaySound", bean.getContent());
						context.startService(intent2);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.showToast("收到透传信息！内容为空");
			}
		}
	}

	/**
	 * 程序是否在后台运行
	 */
	private boolean isApplicationBroughtToBackground() {
		Context context = KamoApp.getKamoApp();
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at the top task only. It returns true when that task's top activity belongs to
		// another package, and false when it is this app's or the list is empty.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 通知提醒栏
	 *
	 * @param context
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
	private void setNotifyCation(Context context) throws Exception {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intentfromsys = new Intent();
		intentfromsys.setClass(context, MessageActivity.class);

		Notification notification = new Notification(R.drawable.icon_auth,
				"您有新的消息", System.currentTimeMillis());
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
		// The fixed request code 100 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent
		// for MessageActivity.
		notification.contentIntent = PendingIntent.getActivity(context, 100,
				intentfromsys, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The fixed id 10 means each new push replaces the previous notification instead of adding
		// another.
		manager.notify(10, notification);
	}
}
