/* Stand-in for a part of the Getui push SDK (com.igexin.download), which no registry here serves: the download manager that the app's own DownloadService drives, fetching the rows of the SDK's download table over HTTP. */
package com.igexin.download;

import android.net.Uri;

/**
 * Contract of the download table the service works from: its URI and the status, visibility,
 * control and destination values stored in its rows (the same numbering as the platform's
 * download provider).
 */
public final class Downloads {

    public static final Uri CONTENT_URI = Uri.parse("content://com.igexin.download.DownloadProvider/download");

    /** Not started yet. */
    public static final int STATUS_PENDING = 190;
    /** Transferring. */
    public static final int STATUS_RUNNING = 192;
    /** Stopped for now (paused, waiting for a network or for a retry). */
    public static final int STATUS_RUNNING_PAUSED = 193;
    public static final int STATUS_SUCCESS = 200;
    /** The server answered with a code the worker cannot handle. */
    public static final int STATUS_UNHANDLED_HTTP_CODE = 494;
    public static final int STATUS_CANCELED = 490;
    /** The file could not be written. */
    public static final int STATUS_FILE_ERROR = 492;
    /** The transfer kept failing. */
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    public static final int CONTROL_PAUSED = 1;

    public static final int VISIBILITY_VISIBLE_NOTIFY_COMPLETED = 1;
    public static final int VISIBILITY_HIDDEN = 2;

    /** Saved to shared storage (the Download folder). Any other value: the app's own storage. */
    public static final int DESTINATION_EXTERNAL = 0;

    private Downloads() {
    }

    /** 2xx. */
    public static boolean isStatusSuccess(int status) {
        return status >= 200 && status < 300;
    }

    /** Finished, well or not: 2xx, 4xx or 5xx. */
    public static boolean isStatusCompleted(int status) {
        return isStatusSuccess(status) || status >= 400 && status < 600;
    }
}
