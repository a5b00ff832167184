/* Stand-in for a part of the Getui push SDK (com.igexin.download), which no registry here serves: the download manager that the app's own DownloadService drives, fetching the rows of the SDK's download table over HTTP. */
package com.igexin.download;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the download table and asks the service for a new pass whenever a row changes.
 */
class DownloadObserver extends ContentObserver {

    private final DownloadService service;

    DownloadObserver(DownloadService service) {
        super(new Handler(Looper.getMainLooper()));
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        service.startDispatcher();
    }
}
