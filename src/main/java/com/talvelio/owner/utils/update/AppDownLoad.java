/*
 * Checks the Pgyer distribution service for a newer build, offers it in an UpDateVersionDialog,
 * downloads the APK and hands it to the system installer. The constructor starts the check, and a
 * found version opens the dialog, whose confirm button calls downFile. That method streams the
 * file to external storage on a background thread while pushing byte counts into the dialog. It
 * then calls down, which closes the dialog and runs update to install the same file. Cancelling a
 * forced update ends the process.
 */
package com.talvelio.owner.utils.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.utils.SDCardUtils;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import khandroid.ext.apache.http.HttpEntity;
import khandroid.ext.apache.http.HttpResponse;
import khandroid.ext.apache.http.client.ClientProtocolException;
import khandroid.ext.apache.http.client.HttpClient;
import khandroid.ext.apache.http.client.methods.HttpGet;
import khandroid.ext.apache.http.impl.client.DefaultHttpClient;

public class AppDownLoad {

    /**
     * Passed as the speed on every progress update; while it is 0 the dialog reports the remaining
     * time as unknown.
     */
    public static double speed; //全局变量

    private UpDateVersionDialog upDateVersionDialog;

    //记得根据项目修改项目名称
    private String APK_NAME="CargoHub_owner.apk";
    private Activity mActivity;


    /**
     * Builds a second instance with isShowTip false, and that instance runs the version check;
     * this object keeps no state of its own.
     */
    public AppDownLoad(Activity activity) {
        new AppDownLoad(activity, false);
    }



    public AppDownLoad(final Activity mActivity,final boolean isShowTip) {
        this.mActivity=mActivity;
        PgyerSDKManager.checkVersionUpdate(mActivity, new CheckoutCallBack() {
            @Override
            public void onNewVersionExist(CheckSoftModel model) {
                // A forced update opens a dialog whose cancel exits the app. Otherwise a newer
                // build opens a dismissable dialog, and the "already latest" toast appears only
                // when isShowTip asked for it.
                if(model.isNeedForceUpdate()){
                    showUpdateDialog(model,model.isNeedForceUpdate());
                 }else{
                    if(model.isBuildHaveNewVersion()){
                        showUpdateDialog(model,false);
                    }else{
                        if(isShowTip){
                            ToastUtils.showToast("该版本为最新版本，无需更新");
                        }
                    }
                }

            }

            @Override
            public void onNonentityVersionExist(String s) {
                ToastUtils.showToast("该版本为最新版本，无需更新");
            }

            @Override
            public void onFail(String s) {
                ToastUtils.showToast(s);
            }
        });
    }

    /**
     * The callbacks read the upDateVersionDialog field when a button is clicked, by which time the
     * assignment on this line has completed.
     */
    private void showUpdateDialog(final CheckSoftModel model, final boolean isNeedForceUpdate){
        upDateVersionDialog = new UpDateVersionDialog(mActivity, "请升级APP至" + model.getBuildVersion()+"版本", model.getBuildUpdateDescription(), new UpDateVersionDialog.MyUpDateDialogCallBack() {
            @Override
            public void myDialogCallBackToDo() {
                // Downloading is refused unless external storage is mounted, because the APK is
                // written there.
                if (android.os.Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED)) {
                    downFile(upDateVersionDialog,model.getDownloadURL());
                } else {
                    ToastUtils.showToast("SD卡不可用，请插入SD卡" );
                }
            }

            @Override
            public void myDialogcancelToDo() {
                // Cancelling a forced update terminates the process so an outdated build cannot
                // keep running.
                if(isNeedForceUpdate){
                    System.exit(0);
                }
            }
        });
        upDateVersionDialog.show();
    }
    /**
     * 下载apk
     * @param upDateVersionDialog
     * @param url
     */
    public void downFile(final UpDateVersionDialog upDateVersionDialog,
                         final String url) {

        Rlog.d("-----url",url);
        // Resets the bar before the thread starts. Because middle is still the default K here, the
        // real scale only applies once setDMax runs with the response length.
        upDateVersionDialog.setDProgress(0, 0);
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);

                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();

                    long length = entity.getContentLength();

                    // 是否大于sd卡剩余空间
                    if(SDCardUtils.getSDCardAvailableSize()<=length){
                        upDateVersionDialog.downloadFailed("请检查sd卡剩余容量，清除无用数据后，重新更新");
                        return;
                    }

                    // Must precede the progress updates, since it picks the unit that every later
                    // byte count is divided by.
                    upDateVersionDialog.setDMax(length);
                    Log.d("--------length",String.valueOf(length));
                    InputStream is = entity.getContent();

                    FileOutputStream fileOutputStream = null;
                    if (is != null) {

                        File file = new File(
                                android.os.Environment.getExternalStorageDirectory(),
                                APK_NAME);
                        fileOutputStream = new FileOutputStream(file);
                        byte[] b = new byte[1024];
                        int bytesRead = -1;
                        int count = 0;
                        // Reads in 1 KB chunks and reports the running total after each one. For a
                        // 5 MB (5,242,880-byte) file, 2,621,440 bytes shown means 2.5 of 5.0 M,
                        // which is 50%.
                        while ((bytesRead = is.read(b)) != -1) {
                            fileOutputStream.write(b, 0, bytesRead);
                            count += bytesRead;

                            upDateVersionDialog.setDProgress(count,speed);
                        }
                    }
                    is.close();
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }

                    // Only reached after the whole stream is written and closed, so the installer
                    // never sees a partial file.
                    down(upDateVersionDialog);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    upDateVersionDialog.downloadFailed("下载失败，请检查网络后重试");
                } catch (IOException e) {
                    e.printStackTrace();
                    upDateVersionDialog.downloadFailed("下载失败，请检查网络后重试");
                }
            }
        }.start();

    }

    public void down(UpDateVersionDialog upDateVersionDialog) {
        upDateVersionDialog.dismiss();
        upDateVersionDialog.cancel();
        update();
    }

    //安装应用
    private void update() {
        // Rebuilds the exact path that downFile wrote to.
        String fileName = Environment.getExternalStorageDirectory() + "/" + APK_NAME;
        String type = "application/vnd.android.package-archive";
        if (fileName != null && fileName.endsWith(".apk")) {


            // Android 7.0分享文件需要适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(fileName);
                Uri localUri = FileProvider.getUriForFile(mActivity,LybApp.getKamoApp().getPackageName()+".fileprovider",file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(localUri, "application/vnd.android.package-archive");
                mActivity.startActivity(intent);
            }else{
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(new File(fileName)), type);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(i);
            }

        }
    }
}
