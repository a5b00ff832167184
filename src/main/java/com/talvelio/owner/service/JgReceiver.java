/*
 * Receives JPush callbacks and mostly logs them. Opening a notification launches MessageActivity.
 * onMultiActionClicked sorts the intent by its action string and then posts the string
 * "PushMessageReceiver" on EventBus. Subscribers therefore get one event per call, or two when the
 * action is NOTIFICATION_RECEIVED. Custom messages and tag, alias and mobile-number results are
 * ignored.
 */
package com.talvelio.owner.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.JPushMessageReceiver;

import com.talvelio.owner.ui.message.MessageActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class JgReceiver extends JPushMessageReceiver {
    public static final String TAG = "PushMessageReceiver";


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Every opened notification leads to the same MessageActivity, whatever its content.
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        Intent intent = new Intent(context, MessageActivity.class);
        // NEW_TASK is needed because the receiver's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // The registration and custom-message branches only log values read from the extras
        // bundle.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            Log.d(TAG, "[MyReceiver] 接收 Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));


        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
            //这是自定义消息。。暂时不做处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // This post plus the one at the end of the method gives this action two events.
            EventBus.getDefault().post("PushMessageReceiver");
            Log.d(TAG, "收到了通知");
            //这是通知消息
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            //表示用户点了通知栏
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
        // Posted for every action, including unhandled ones.
        EventBus.getDefault().post("PushMessageReceiver");
    }

    /**
     * Logs the title, alert and extras from the bundle, then hands the bundle to openNotification,
     * whose body is empty.
     */
    private void receivingNotification(Context context, Bundle bundle) {
        Logger.d(TAG, " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Logger.d(TAG, "message : " + bundle.getString("cn.jpush.android.ALERT"));
        Logger.d(TAG, "extras : " + bundle.getString("cn.jpush.android.EXTRA"));
        openNotification(context, bundle);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {

        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {


        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String s) {

        Log.e(TAG, "[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {

        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    private void openNotification(Context context, Bundle bundle) {
    }
}
