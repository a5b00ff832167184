/*
 * Decides whether a newer app version exists, offers it in a dialog, downloads the APK to external
 * storage with progress, and opens the system installer. setKamoVersion stores the version JSON in
 * ACache. StartTestVersion keeps the activity and calls showUpdateDialog when isNeedUpdate finds a
 * higher cached version code. Confirming the dialog registers PgyUpdateManager, whose
 * onUpdateAvailable result supplies the URL for downFile. downFile streams the file on a new
 * thread and then calls down, which closes the dialog and runs update. The static fields version,
 * mActivity and upDateVersionDialog carry state between these steps.
 */
package com.talvelio.owner.utils.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SDCardUtils;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import khandroid.ext.apache.http.client.ClientProtocolException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class KamoVersionInfo {
    /**
     * Set by getKamoVersion and read by showUpdateDialog for the dialog title and release notes.
     */
    public static AppUpdate version;
    /**
     * Set by StartTestVersion and used by showUpdateDialog and update, so StartTestVersion must
     * run before either of them.
     */
    public static Activity mActivity;
    public static UpDateVersionDialog upDateVersionDialog;
    public static String APK_NAME = "Example_owner.apk";

    /**
     * Returns true only when the stored preference is exactly "true". A missing, empty or any
     * other value, including the "false" written on cancel, gives false.
     */
    public static boolean isVersionInfo() {
        String result = (String) SPUtils.get(KamoApp.getKamoApp(), "isShowUpdateVersion", "");
        if (!MyTextUtil.isNullOrEmpty(result)) {
            if (result.equals("true")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void StartTestVersion(Activity activity) {
        mActivity = activity;
        if (KamoVersionInfo.isNeedUpdate()) {
            showUpdateDialog();
        }
    }

    //getVersionInfo
    public static AppUpdate getKamoVersion() {
        // Without a cached object, a blank AppUpdate is used. If the cached object lacks a "data"
        // member, the exception is logged and version keeps its previous value.
        JSONObject jsonObject = ACache.get(KamoApp.getKamoApp()).getAsJSONObject("versionJsonObject");
        try {
            if (jsonObject != null) {
                version = GsonBeanFactory.getBean(jsonObject.getJSONObject("data").toString(), AppUpdate.class);
            } else {
                version = new AppUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void setKamoVersion(JSONObject jsonObject) {
        ACache.get(KamoApp.getKamoApp()).put("versionJsonObject", jsonObject);
    }

    public static boolean isNeedUpdate() {
        AppUpdate version = KamoVersionInfo.getKamoVersion();
        // An update is needed only when a version code is present and greater than the installed
        // one from UserAccount. A cached 12 against an installed 11 asks for an update, while 11
        // against 11 does not.
        boolean result = !MyTextUtil.isNullOrEmpty(version.getVersionCode());
        return result && version.getVersionCode() > UserAccount.getInstance().getVersionCode();
    }

    public static void showUpdateDialog() {
        // Relies on the static version filled in by getKamoVersion, so isNeedUpdate must run
        // first.
        upDateVersionDialog = new UpDateVersionDialog(mActivity, "请升级APP至" + version.getVersionName() + "版本", version.getReleaseNote(), new UpDateVersionDialog.MyUpDateDialogCallBack() {
            @Override
            public void myDialogCallBackToDo() {
                //update apk and install
                String status = Environment.getExternalStorageState();
                // The update manager is registered only when external storage is mounted, because
                // the download is written there.
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    PgyUpdateManager.register(mActivity, "",
                            new UpdateManagerListener() {
                                @Override
                                public void onNoUpdateAvailable() {
                                    //没有可用更新
                                }


                                @Override
                                public void onUpdateAvailable(String result) {
                                    try {
                                        // The payload's data member supplies the download URL. A
                                        // parse failure is only logged, and nothing is downloaded.
                                        AppUpdate appUpdate = GsonBeanFactory.getBean(new JSONObject(result).getJSONObject("data").toString(), AppUpdate.class);
                                        KamoVersionInfo.downFile(upDateVersionDialog, appUpdate.getDownloadURL());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    ToastUtils.showToast("SD卡不可用，请插入SD卡");
                }
            }

            @Override
            public void myDialogcancelToDo() {
                // Cancelling stores "false", after which isVersionInfo returns false.
                SPUtils.put(KamoApp.getKamoApp(), "isShowUpdateVersion", "false");
            }
        });
        upDateVersionDialog.show();

    }

    //下载apk
    public static void downFile(final UpDateVersionDialog upDateVersionDialog, final String url) {
        Rlog.d("-----url", url);
        // Progress is reset before the background thread starts.
        upDateVersionDialog.setDProgress(0, 0);
        new Thread() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    long length = entity.getContentLength();
                    // The download fails when free space is not larger than the reported length.
                    // getContentLength returns a negative number when the length is unknown, so
                    // this check then passes.
                    if (SDCardUtils.getSDCardAvailableSize() <= length) {
                        upDateVersionDialog.downloadFailed("请检查sd卡剩余容量，清除无用数据后，重新更新");
                        return;
                    } else {
                        upDateVersionDialog.setDMax(length);
                        Log.d("--------length", String.valueOf(length));
                        InputStream is = entity.getContent();
                        FileOutputStream fileOutputStream = null;
                        if (is != null) {
                            File file = new File(
                                    Environment.getExternalStorageDirectory(),
                                    APK_NAME);
                            fileOutputStream = new FileOutputStream(file);
                            // Copies in 1024-byte chunks and reports the running byte total. A
                            // 3000-byte body read as 1024, 1024 and 952 bytes reports 1024, 2048
                            // and 3000.
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            int count = 0;
                            while ((ch = is.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, ch);
                                count += ch;
                                upDateVersionDialog.setDProgress(count, AppDownLoad.speed);
                            }
                        }
                        is.close();
                        fileOutputStream.flush();
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        // Installation starts only after the file has been fully written and
                        // closed.
                        down(upDateVersionDialog);
                    }
                } catch (ClientProtocolException e) {
                    // Either network exception leaves the dialog showing a retry message, and no
                    // install follows.
                    e.printStackTrace();
                    upDateVersionDialog.downloadFailed("下载失败，请检查网络后重试");
                } catch (IOException e) {
                    e.printStackTrace();
                    upDateVersionDialog.downloadFailed("下载失败，请检查网络后重试");
                }
            }
        }.start();
    }

    //更新版本
    public static void down(UpDateVersionDialog upDateVersionDialog) {
        upDateVersionDialog.dismiss();
        upDateVersionDialog.cancel();
        update();
    }

    public static void update() {
        // The same path that downFile writes to.
        String file = Environment.getExternalStorageDirectory() + "/" + APK_NAME;
        if (file != null && file.endsWith(".apk")) {
            // From Android 7.0 a file URI cannot be handed to another app. A content URI from the
            // FileProvider authority is used instead, with a read grant, while older versions take
            // the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
                File apk = new File(file);
                Uri uriForFile = FileProvider.getUriForFile(mActivity, "com.talvelio.owner.fileprovider",apk);
                Intent rootInstallIntent = new Intent(Intent.ACTION_VIEW);
                rootInstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rootInstallIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                rootInstallIntent.setDataAndType(uriForFile,"application/vnd.android.package-archive");

                mActivity.startActivity(rootInstallIntent);
            }else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(file)),"application/vnd.android.package-archive");
                // Needed because the installer is started with the static activity reference,
                // which may belong to a screen other than the current one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        }
    }
}
