/* Stand-in for a part of the Getui push SDK (com.igexin.download), which no registry here serves: the download manager that the app's own DownloadService drives, fetching the rows of the SDK's download table over HTTP. */
package com.igexin.download;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * The service's background pass: reads the download table, brings the service's list in line
 * with it (new rows are added and may start, changed rows are updated and may restart, rows gone
 * from the table are dropped), then refreshes the notifications. It runs again while new passes
 * are requested, waits for the earliest pending retry, and ends when nothing is left to do.
 */
class DispatchThread extends Thread {

    /** How often a thread waiting for a retry looks for new requests. */
    private static final long POLL_INTERVAL = 1000L;

    private final DownloadService service;

    DispatchThread(DownloadService service) {
        super("DownloadDispatchThread");
        this.service = service;
    }

    @Override
    public void run() {
        long wakeUp = Long.MAX_VALUE;
        while (true) {
            boolean pending;
            synchronized (service) {
                pending = service.mUpdatePending;
                if (pending) {
                    service.mUpdatePending = false;
                } else if (wakeUp == Long.MAX_VALUE) {
                    service.mDispatchThread = null;
                    return;
                }
            }
            if (!pending) {
                // Waiting for a retry; a new request (mUpdatePending) is noticed within a second.
                long wait = wakeUp - System.currentTimeMillis();
                if (wait > 0) {
                    try {
                        Thread.sleep(Math.min(wait, POLL_INTERVAL));
                    } catch (InterruptedException e) {
                        synchronized (service) {
                            service.mDispatchThread = null;
                        }
                        return;
                    }
                    continue;
                }
            }
            wakeUp = syncWithTable();
        }
    }

    /**
     * One pass over the table. Returns when the next paused download becomes due, or
     * Long.MAX_VALUE if none waits.
     */
    private long syncWithTable() {
        if (service.mDownloads == null) {
            service.mDownloads = new ArrayList();
        }
        long now = System.currentTimeMillis();
        // Off Wi-Fi a download may only run when some connection is up at all.
        boolean mobileAllowed = NetworkUtil.isNetworkConnected(service);
        boolean usingMobile = !NetworkUtil.isWifiConnected(service);

        Cursor cursor = service.getContentResolver().query(Downloads.CONTENT_URI, null, null, null, "_id");
        if (cursor == null) {
            return Long.MAX_VALUE;
        }
        try {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int index = 0;
            boolean hasRow = cursor.moveToFirst();
            while (hasRow || index < service.mDownloads.size()) {
                if (!hasRow) {
                    // Rows past the end of the table were deleted.
                    service.removeDownload(index);
                    continue;
                }
                int rowId = cursor.getInt(idColumn);
                if (index == service.mDownloads.size()) {
                    service.insertDownload(cursor, index, usingMobile, mobileAllowed, now);
                    index++;
                    hasRow = cursor.moveToNext();
                    continue;
                }
                int knownId = ((DownloadInfo) service.mDownloads.get(index)).mId;
                if (knownId == rowId) {
                    service.updateDownload(cursor, index, usingMobile, mobileAllowed, now);
                    index++;
                    hasRow = cursor.moveToNext();
                } else if (knownId < rowId) {
                    service.removeDownload(index);
                } else {
                    service.insertDownload(cursor, index, usingMobile, mobileAllowed, now);
                    index++;
                    hasRow = cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        service.mNotifier.updateNotification();
        return nextWakeUp(now);
    }

    private long nextWakeUp(long now) {
        long wakeUp = Long.MAX_VALUE;
        for (Object o : service.mDownloads) {
            DownloadInfo info = (DownloadInfo) o;
            if (info.mStatus == Downloads.STATUS_RUNNING_PAUSED && info.mNumFailed > 0
                    && !info.mHasActiveThread) {
                long at = info.restartTime();
                if (at > now && at < wakeUp) {
                    wakeUp = at;
                }
            }
        }
        return wakeUp;
    }
}
