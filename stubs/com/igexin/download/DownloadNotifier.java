/* Stand-in for a part of the Getui push SDK (com.igexin.download), which no registry here serves: the download manager that the app's own DownloadService drives, fetching the rows of the SDK's download table over HTTP. */
package com.igexin.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Status-bar notifications of the download manager: a progress notification for each visible
 * running download, and one completion notice for a finished download that asks for it. Each
 * download uses its row id as notification id.
 */
class DownloadNotifier {

    private static final String CHANNEL_ID = "igexin_download";

    private final DownloadService service;
    private final NotificationManager manager;

    DownloadNotifier(DownloadService service) {
        this.service = service;
        this.manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Brings the notifications in line with the service's list (called on the dispatch thread,
     * the only one that changes the list).
     */
    void updateNotification() {
        for (int i = 0; i < service.mDownloads.size(); i++) {
            DownloadInfo info = (DownloadInfo) service.mDownloads.get(i);
            if (info.mStatus == Downloads.STATUS_RUNNING && info.mVisibility != Downloads.VISIBILITY_HIDDEN) {
                manager.notify(info.mId, progress(info));
            } else if (service.needsCompletionNotice(i) && !info.mNotice) {
                manager.notify(info.mId, completed(info));
                info.mNotice = true;
            } else if (!Downloads.isStatusCompleted(info.mStatus)) {
                manager.cancel(info.mId);
            }
        }
    }

    /**
     * Refreshes the progress notification of one running download (called by its worker).
     */
    void updateProgress(DownloadInfo info) {
        if (info.mVisibility != Downloads.VISIBILITY_HIDDEN) {
            manager.notify(info.mId, progress(info));
        }
    }

    private Notification.Builder builder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(service, CHANNEL_ID);
        }
        return new Notification.Builder(service);
    }

    private static String title(DownloadInfo info) {
        if (info.mFileName != null) {
            return new File(info.mFileName).getName();
        }
        if (info.mUri != null) {
            String last = Uri.parse(info.mUri).getLastPathSegment();
            if (last != null) {
                return last;
            }
        }
        return "下载";
    }

    private Notification progress(DownloadInfo info) {
        Notification.Builder builder = builder()
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title(info))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (info.mTotalBytes > 0) {
            builder.setProgress(info.mTotalBytes, info.mCurrentBytes, false)
                    .setContentText(info.mCurrentBytes * 100L / info.mTotalBytes + "%");
        } else {
            builder.setProgress(0, 0, true).setContentText("正在下载");
        }
        return builder.build();
    }

    private Notification completed(DownloadInfo info) {
        boolean ok = Downloads.isStatusSuccess(info.mStatus);
        return builder()
                .setSmallIcon(ok ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_notify_error)
                .setContentTitle(title(info))
                .setContentText(ok ? "下载完成" : "下载失败")
                .setAutoCancel(true)
                .build();
    }
}
