/*
 * Runs the identity submission in the background as a started service: it uploads the ID photo,
 * then the business photo, to OSS, then posts the company data to the auth endpoint. Each step is
 * a message to myHandler (0 ID photo, 1 business photo, 2 server post, 3 upload failure, 4
 * progress), and each upload's success callback posts the next step's number, so the steps run in
 * that order. Progress appears in one notification, id 10000, whose percent comes from count.
 * Outcomes go out as broadcasts of the action constants plus a separate result notification, and
 * the photos, flags and company name read in onStart are the state every step shares.
 */
package com.talvelio.owner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.beans.lyb.LybUser;
import com.talvelio.owner.ui.main.AuthenticationActivity;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadAuthService extends Service {

    /**
     * 发送广播
     */
    public static final String authOkAction = "authOkAction";
    /**
     * 发送广播
     */
    public static final String authFailAction = "authFailAction";
    /**
     * Broadcast once per upload progress callback, through message 4, so listeners learn an upload
     * is still running.
     */
    public static final String authingAction = "authingAction";
    /**
     * Action set on the intents that open AuthenticationActivity from both the progress and the
     * result notification.
     */
    public static final String intentAction = "UploadAuthService";
    private Context context;
    /**
     * Percent shown in the notification: 33 before the ID upload, 66 before the business upload
     * and 90 before the server post, when the flags lead there; it starts at 0.
     */
    private int count = 0;
    private RemoteViews contentView;
    private Notification note;
    private NotificationManager notiManage;
    /**
     * Shared by every broadcast; each send first replaces it with a fresh Intent, so no earlier
     * action carries over.
     */
    private Intent intent;
    /**
     * When true, step 0 skips to step 1 if there is no ID photo and shows progress before
     * uploading one; when false, a missing ID photo ends the chain with a toast.
     */
    private boolean isIdPhotoUploaded;
    private File id_photo;
    /**
     * Same role as isIdPhotoUploaded for step 1: when true a missing business photo goes straight
     * to the server post; when false it ends the chain with a toast.
     */
    private boolean isBusinessPhotoUploaded;
    private File business_photo;
    private String company_name;

    /**
     * Created with the thread that builds the service, the main thread, so upload callbacks from
     * any thread hand their work over by posting messages instead of acting directly.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Example: with the flag true and a photo present, count becomes 33 and the
                    // progress notification first appears at 33% just before the upload starts.
                    if (isIdPhotoUploaded) {
                        if (id_photo != null) {
                            count = 33;
                            showNotification();
                            uploadIDPictrue(id_photo);
                        } else {
                            // No ID photo to send: go on to step 1 after 10 ms without uploading.
                            myHandler.sendEmptyMessageDelayed(1, 10);
                        }
                    } else {
                        if (id_photo != null) {
                            // Uploads without setting count or posting the notification, so no
                            // progress is shown for this step.
                            uploadIDPictrue(id_photo);
                        } else {
                            ToastUtils.showToast("请添加身份证照片");
                        }
                    }
                    break;
                case 1:
                    if (isBusinessPhotoUploaded) {
                        if (business_photo != null) {
                            count = 66;
                            showNotification();
                            uploadBussinessPictrue(business_photo);
                        } else {
                            // No business photo to send: go straight to the server post.
                            myHandler.sendEmptyMessage(2);
                        }
                    } else {
                        if (business_photo != null) {
                            uploadBussinessPictrue(business_photo);
                        } else {
                            ToastUtils.showToast("请添加营业执照");
                        }
                    }
                    break;
                case 2:
                    // 90% stays on screen until the server reply or error cancels the
                    // notification.
                    count = 90;
                    showNotification();
                    ToastUtils.showToast("正在提交数据，请耐心等待...");
                    connectService();
                    break;
                case 3:
                    // Sent only from an upload onFailure; it tells listeners, removes the progress
                    // notification and stops the service, so no later step runs.
                    intent = new Intent();
                    intent.setAction(authFailAction);
                    sendBroadcast(intent);
                    notiManage.cancel(10000);
                    stopSelf();
                    break;
                case 4:
                    Rlog.d(authingAction);
                    intent = new Intent();
                    intent.setAction(authingAction);
                    sendBroadcast(intent);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public UploadAuthService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A null intent carries no extras to read, so the service stops at once.
        if (intent == null) {
            stopSelf();
            return;
        }

        // getExtras() must not be null here; a missing boolean key reads as false.
        isBusinessPhotoUploaded = intent.getExtras().getBoolean("isBusinessPhotoUploaded");
        isIdPhotoUploaded = intent.getExtras().getBoolean("isIdPhotoUploaded");
        // Photos arrive as serialized File objects; a missing key leaves the field as an earlier
        // start on this instance set it.
        if (intent.getExtras().containsKey("business_photo")) {
            business_photo = (File) intent.getExtras().getSerializable("business_photo");
        }
        if (intent.getExtras().containsKey("id_photo")) {
            id_photo = (File) intent.getExtras().getSerializable("id_photo");
        }
        // May be null when the key is absent; submit checks it only when both flags are false.
        company_name = intent.getExtras().getString("company_name");
        // The notification fields must exist before submit, since steps 0 to 2 call
        // showNotification and every end path cancels id 10000.
        initNotification();
        submit();
        super.onStart(intent, startId);
    }

    /**
     * Starts the chain at step 0. If either flag is set it starts without checking inputs;
     * otherwise it needs a non-empty company name and both photos, and returns without posting any
     * step when one is missing.
     */
    private void submit() {
        if (isBusinessPhotoUploaded || isIdPhotoUploaded) {
            myHandler.sendEmptyMessage(0);
        } else {
            if (MyTextUtil.isNullOrEmpty(company_name) || id_photo == null || business_photo == null) {
                return;
            } else {
                myHandler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * Builds the progress notification without posting it; showNotification posts it. The bar
     * starts with max 0 here, and showNotification sets max 100.
     */
    private void initNotification() {
        notiManage = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        note = new Notification();
        note.flags = android.app.Notification.FLAG_AUTO_CANCEL;
        contentView = new RemoteViews(this.getPackageName(), R.layout.noti);
        contentView.setTextViewText(R.id.notificationTitle, "正在上传");
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 0, count, false);
        note.contentView = contentView;
        note.tickerText = "正在提交";
        note.icon = R.drawable.bg_msg;
        Intent intent = new Intent();
        intent.setClass(context, AuthenticationActivity.class);
        intent.setAction(intentAction);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        note.contentIntent = contentIntent;
    }

    //更新进度、ui
    public void showNotification() {
        // Example: count 66 shows the text 66% and fills the bar to 66 of 100. Posting again under
        // id 10000 replaces the earlier progress notification.
        contentView.setTextViewText(R.id.notificationPercent, count + "%");
        contentView.setProgressBar(R.id.notificationProgress, 100, count, false);
        note.contentView = contentView;
        notiManage.notify(10000, note);
    }

    private void uploadBussinessPictrue(File file) {
        // On success this posts step 2, the server post.
        upload(file, LybApp.BL_PIC, 2);
    }

    private void uploadIDPictrue(File file) {
        // On success this posts step 1, the business photo upload.
        upload(file, LybApp.ID_PIC, 1);
    }

    /**
     * Uploads the photo to OSS under objectKey, as AuthenticationActivity does: success goes on
     * with step next, progress sends message 4 and a failure message 3.
     */
    private void upload(File file, String objectKey, final int next) {
        // objectKey is the storage key; connectService later sends the same LybApp keys as cardPic
        // and companyLicense.
        UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                myHandler.sendEmptyMessage(3);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                myHandler.sendEmptyMessage(next);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                myHandler.sendEmptyMessage(4);
            }
        }, objectKey);
    }

    private void connectService() {
        // Sends the user id, the company name and the two object keys the photos were uploaded
        // under.
        Map<String, String> parames = new HashMap<>();
        parames.put("user_id", UserAccount.getInstance().getUserId());
        parames.put("cardPic", LybApp.ID_PIC);
        parames.put("companyName", company_name);
        parames.put("companyLicense", LybApp.BL_PIC);
        Xutils.Post(KamoInterface.URL_AUTH, parames, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // getInt throws JSONException when code is missing or not numeric, which sends
                    // the reply to the catch block below.
                    int code = result.getInt("code");
                    // Only code 0 counts as success. It sets user state User.STATE_AUTHING (1),
                    // stores the card picture locally and in memory, cancels the progress
                    // notification and stops the service.
                    if (code == 0) {
                        intent = new Intent();
                        intent.setAction(authOkAction);
                        sendBroadcast(intent);
                        LybUser user = UserAccount.getInstance().getUser();
                        user.setState(User.STATE_AUTHING);
                        user.setCardPic(LybApp.ID_PIC);
                        UserAccount.getInstance().updateLocalUser(user);
                        UserAccount.getInstance().setUser(user);
                        ToastUtils.showToast("提交成功，请勿重复提交！");
                        notiManage.cancel(10000);
                        // The result notification uses id 10, so cancelling progress id 10000 just
                        // before does not remove it.
                        setNotifyCation(context, "认证消息", "认证提交成功");
                        stopSelf();
                    } else {
                        // On any other code, or on an unparseable reply, the user state is set to
                        // User.STATE_AUTHED_SUBMIT_FAIL (6). The progress notification is
                        // cancelled and the service stops.
                        LybUser user = UserAccount.getInstance().getUser();
                        user.setState(User.STATE_AUTHED_SUBMIT_FAIL);
                        UserAccount.getInstance().updateLocalUser(user);
                        UserAccount.getInstance().setUser(user);
                        // getString throws when msg is absent; control then goes to the catch
                        // block, which repeats the failure handling and shows the JSON error toast
                        // instead.
                        ToastUtils.showToast(result.getString("msg"));
                        intent = new Intent();
                        intent.setAction(authFailAction);
                        setNotifyCation(context, "认证消息", "认证提交失败，请重新提交");
                        sendBroadcast(intent);
                        notiManage.cancel(10000);
                        stopSelf();
                    }

                } catch (JSONException e) {
                    // Reached for a missing or malformed code, or a missing msg on a failed reply;
                    // the user is marked submit-failed just as for a non-zero code.
                    LybUser user = UserAccount.getInstance().getUser();
                    user.setState(User.STATE_AUTHED_SUBMIT_FAIL);
                    UserAccount.getInstance().updateLocalUser(user);
                    UserAccount.getInstance().setUser(user);
                    setNotifyCation(context, "认证消息", "认证提交失败，请重新提交");
                    intent = new Intent();
                    intent.setAction(authFailAction);
                    sendBroadcast(intent);
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                    notiManage.cancel(10000);
                    stopSelf();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A request error leaves the stored user state unchanged, unlike the reply paths
                // above, but still notifies, broadcasts failure and stops the service.
                setNotifyCation(context, "认证消息", "认证提交失败，请重新提交");
                intent = new Intent();
                intent.setAction(authFailAction);
                sendBroadcast(intent);
                notiManage.cancel(10000);
                stopSelf();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Posts a result notification with sound and vibration under id 10, so a later call replaces
     * the earlier one.
     */
    private void setNotifyCation(Context context, String title, String content) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) context.getSystemService(ns);
        Intent intent = new Intent();
        intent.setClass(context, AuthenticationActivity.class);
        intent.setAction(intentAction);

        Notification appNfc = new Notification.Builder(context).setSmallIcon(R.drawable.bg_msg)
                .setTicker("您有新的消息").setWhen(System.currentTimeMillis())
                .setContentTitle(title).setContentText(content).build();

        appNfc.flags = appNfc.flags | Notification.FLAG_AUTO_CANCEL;
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 100 and creates a
        // new one for this intent.
        appNfc.contentIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        appNfc.defaults = Notification.DEFAULT_SOUND;
        appNfc.defaults |= Notification.DEFAULT_VIBRATE;

        nMgr.notify(10, appNfc);
    }
}
