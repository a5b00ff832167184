/* Stand-in for a part of the Getui push SDK (com.igexin.download), which no registry here serves: the download manager that the app's own DownloadService drives, fetching the rows of the SDK's download table over HTTP. */
package com.igexin.download;

/**
 * In-memory copy of one row of the download table, plus the service's own flags (a worker is
 * running, the completion notice was shown, the file was scanned).
 */
class DownloadInfo {

    /** First wait before retrying a failed transfer; doubles with every further failure. */
    private static final long BASE_RETRY_DELAY = 30 * 1000L;

    int mId;
    String mUri;
    boolean mNoIntegrity;
    String mHint;
    String mFileName;
    String mMimeType;
    int mDestination;
    int mVisibility;
    int mControl;
    int mStatus;
    int mNumFailed;
    /** Seconds the server asked to wait before retrying (Retry-After), 0 if none. */
    int mRetryAfter;
    int mRedirectCount;
    long mLastMod;
    long mCreateMod;
    String mExtras;
    String mCookies;
    String mUserAgent;
    String mReferer;
    int mTotalBytes;
    int mCurrentBytes;
    String mETag;
    /** "wifi" keeps the download waiting until Wi-Fi is connected. */
    String mData9;
    boolean mMediaScanned;

    volatile boolean mHasActiveThread;
    /** Set once the completion notification has been shown. */
    boolean mNotice;

    /**
     * Takes every column of the row; data1-data8, data10 and isWebIcon play no part in the
     * download and are not kept.
     */
    DownloadInfo(int id, String uri, boolean noIntegrity, String hint, String fileName, String mimeType,
                 int destination, int visibility, int control, int status, int numFailed, int retryAfter,
                 int redirectCount, long lastMod, long createMod, String extras, String cookies,
                 String userAgent, String referer, int totalBytes, int currentBytes, String eTag,
                 String data1, String data2, String data3, String data4, String data5, String data6,
                 String data7, String data8, String data9, long data10, int isWebIcon, boolean mediaScanned) {
        mId = id;
        mUri = uri;
        mNoIntegrity = noIntegrity;
        mHint = hint;
        mFileName = fileName;
        mMimeType = mimeType;
        mDestination = destination;
        mVisibility = visibility;
        mControl = control;
        mStatus = status;
        mNumFailed = numFailed;
        mRetryAfter = retryAfter;
        mRedirectCount = redirectCount;
        mLastMod = lastMod;
        mCreateMod = createMod;
        mExtras = extras;
        mCookies = cookies;
        mUserAgent = userAgent;
        mReferer = referer;
        mTotalBytes = totalBytes;
        mCurrentBytes = currentBytes;
        mETag = eTag;
        mData9 = data9;
        mMediaScanned = mediaScanned;
    }

    /**
     * When a failed download (mNumFailed > 0) may run again: lastmod plus the server's
     * Retry-After, or plus 30 s doubled per earlier failure (30 s, 60 s, 120 s ...).
     */
    long restartTime() {
        if (mRetryAfter > 0) {
            return mLastMod + mRetryAfter * 1000L;
        }
        return mLastMod + BASE_RETRY_DELAY * (1L << (mNumFailed - 1));
    }

    /**
     * Off Wi-Fi (usingMobile) the download may only run when mobileAllowed.
     */
    boolean canUseNetwork(boolean usingMobile, boolean mobileAllowed) {
        return !usingMobile || mobileAllowed;
    }

    /**
     * For a row seen for the first time: new, pending or left running (the process died), or
     * paused and due for a retry.
     */
    boolean isReadyToStart(long now) {
        synchronized (this) {
            if (mControl == Downloads.CONTROL_PAUSED) {
                return false;
            }
        }
        switch (mStatus) {
            case 0:
            case Downloads.STATUS_PENDING:
            case Downloads.STATUS_RUNNING:
                return true;
            case Downloads.STATUS_RUNNING_PAUSED:
                return mNumFailed == 0 || restartTime() <= now;
            default:
                return false;
        }
    }

    /**
     * For a known row: as isReadyToStart, but not when running: a running row already has its
     * worker.
     */
    boolean isReadyToRestart(long now) {
        return mStatus != Downloads.STATUS_RUNNING && isReadyToStart(now);
    }

    /**
     * Finished and asked to announce its completion.
     */
    boolean hasCompletionNotification() {
        return Downloads.isStatusCompleted(mStatus)
                && mVisibility == Downloads.VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
    }
}
