/*
 * Keeps an in-memory list of download entries in step with the downloads content provider and
 * starts a worker thread for each entry that may run. onCreate registers a content observer on
 * Downloads.CONTENT_URI, and each onStart wakes a single dispatch thread. The package-level
 * methods take a cursor positioned on one provider row and an index into mDownloads, which they
 * use to add, refresh or remove the matching entry. insertDownload and updateDownload share one
 * gate: network rules, a wifi-only flag, a readiness check and a limit on concurrent downloads
 * counted from provider rows with status 192. The limit is checked against the provider, not the
 * list.
 */
package com.igexin.download;

import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.os.IBinder;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class DownloadService extends Service {
    static boolean sEnabled = false;
    /**
     * Scratch buffers kept between calls so readStringColumn can compare a column with the old
     * string without building a new String each time.
     */
    CharArrayBuffer mCompareBuffer;
    CharArrayBuffer mCopyBuffer;
    DispatchThread mDispatchThread;
    /**
     * Entries are addressed by position; the caller supplies indexes that line up with its cursor
     * rows.
     */
    ArrayList mDownloads;
    private DownloadObserver mObserver;
    /**
     * Reached only by reflection through a scanFile(String, String) method; it is null after
     * onCreate, and while null scanDownloadedFile returns false.
     */
    Object mMediaScanner;
    /**
     * Set under the service's lock each time startDispatcher runs.
     */
    boolean mUpdatePending;
    DownloadNotifier mNotifier;
    boolean mInitialized;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be driven through start requests.
        throw new UnsupportedOperationException("Cannot bind to Download Manager Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The list comes from a reflective call; if it fails, a plain ArrayList is used
            // instead.
            this.mDownloads = (ArrayList) Class.forName("com.google.android.collect.Lists").getMethod("newArrayList").invoke(null);
        } catch (ClassNotFoundException e) {
        } catch (SecurityException e2) {
        } catch (NoSuchMethodException e3) {
        } catch (IllegalArgumentException e4) {
        } catch (IllegalAccessException e5) {
        } catch (InvocationTargetException e6) {
        }
        // Also covers the reflective call returning null.
        if (this.mDownloads == null) {
            this.mDownloads = new ArrayList();
        }
        this.mObserver = new DownloadObserver(this);
        // notifyForDescendants is true, so changes to any row URI under CONTENT_URI reach the
        // observer.
        getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, this.mObserver);
        this.mMediaScanner = null;
        this.mInitialized = false;
        this.mNotifier = new DownloadNotifier(this);
    }

    @Override
    public void onDestroy() {
        // Stops observer callbacks once the service is gone.
        getContentResolver().unregisterContentObserver(this.mObserver);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        startDispatcher();
    }

    /**
     * Returns -1 for a completed status and 0 when the row can run now. Otherwise it returns the
     * milliseconds still to wait, e.g. restartTime 5000 and now 3000 give 2000. A wait is only
     * possible for status STATUS_RUNNING_PAUSED (193) with at least one failure.
     */
    private long getRetryDelay(int index, long now) {
        DownloadInfo info = (DownloadInfo) this.mDownloads.get(index);
        if (Downloads.isStatusCompleted(info.mStatus)) {
            return -1L;
        }
        if (info.mStatus != Downloads.STATUS_RUNNING_PAUSED) {
            return 0L;
        }
        if (info.mNumFailed == 0) {
            return 0L;
        }
        long retryAt = info.restartTime();
        if (retryAt <= now) {
            return 0L;
        }
        return retryAt - now;
    }

    /**
     * Returns oldValue itself when the column holds the same text, so an unchanged field keeps its
     * String instance; a null oldValue or a length mismatch falls back to getString. E.g. old
     * "abc" with column "abd": sizes match, and the scan finds index 2 differs, giving a new
     * String "abd".
     */
    private String readStringColumn(String oldValue, Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        if (oldValue == null) {
            return cursor.getString(index);
        } else {
            if (this.mCopyBuffer == null) {
                this.mCopyBuffer = new CharArrayBuffer(128);
            }
            cursor.copyStringToBuffer(index, this.mCopyBuffer);
            int size = this.mCopyBuffer.sizeCopied;
            if (size != oldValue.length()) {
                return cursor.getString(index);
            }
            if (this.mCompareBuffer == null || this.mCompareBuffer.sizeCopied < size) {
                this.mCompareBuffer = new CharArrayBuffer(size);
            }
            char[] oldArray = this.mCompareBuffer.data;
            char[] newArray = this.mCopyBuffer.data;
            // Copies the old text into a char array so it can be compared char by char with the
            // copied column data.
            oldValue.getChars(0, size, oldArray, 0);
            int i = size - 1;
            // Compares from the last character back, returning at the first difference; a full
            // match falls through to returning oldValue.
            while (i >= 0) {
                if (oldArray[i] != newArray[i]) {
                    return new String(newArray, 0, size);
                }
                i--;
            }
            return oldValue;
        }
    }

    final void startDispatcher() {
        // Locking on the service keeps two concurrent callers from each creating a dispatch
        // thread.
        synchronized (this) {
            this.mUpdatePending = true;
            // Only one dispatch thread exists at a time; while it is alive, later calls only raise
            // mUpdatePending.
            if (this.mDispatchThread == null) {
                this.mDispatchThread = new DispatchThread(this);
                this.mDispatchThread.start();
            }
        }
    }

    final void insertDownload(Cursor cursor, int index, boolean usingMobile, boolean mobileAllowed, long now) {
        int statusIndex = cursor.getColumnIndexOrThrow("status");
        int failedIndex = cursor.getColumnIndexOrThrow("numfailed");
        // The method column packs two values: the low 28 bits are passed as the retry-after value
        // and the bits from 28 up as the redirect count; e.g. (2 << 28) | 30 gives 30 and 2.
        int retryRedirect = cursor.getInt(cursor.getColumnIndexOrThrow("method"));
        // The scanned column becomes true only when it equals 1; the data_1 to data_9 columns are
        // read as strings and data_10 as a long.
        DownloadInfo info = new DownloadInfo(cursor.getInt(cursor.getColumnIndexOrThrow("_id")), cursor.getString(cursor.getColumnIndexOrThrow("uri")), cursor.getInt(cursor.getColumnIndexOrThrow("no_integrity")) == 1, cursor.getString(cursor.getColumnIndexOrThrow("hint")), cursor.getString(cursor.getColumnIndexOrThrow("_data")), cursor.getString(cursor.getColumnIndexOrThrow("mimetype")), cursor.getInt(cursor.getColumnIndexOrThrow("destination")), cursor.getInt(cursor.getColumnIndexOrThrow("visibility")), cursor.getInt(cursor.getColumnIndexOrThrow("control")), cursor.getInt(statusIndex), cursor.getInt(failedIndex), 268435455 & retryRedirect, retryRedirect >> 28, cursor.getLong(cursor.getColumnIndexOrThrow("lastmod")), cursor.getLong(cursor.getColumnIndexOrThrow("createmod")), cursor.getString(cursor.getColumnIndexOrThrow("extras")), cursor.getString(cursor.getColumnIndexOrThrow("cookiedata")), cursor.getString(cursor.getColumnIndexOrThrow("useragent")), cursor.getString(cursor.getColumnIndexOrThrow("referer")), cursor.getInt(cursor.getColumnIndexOrThrow("total_bytes")), cursor.getInt(cursor.getColumnIndexOrThrow("current_bytes")), cursor.getString(cursor.getColumnIndexOrThrow("etag")), cursor.getString(cursor.getColumnIndexOrThrow("data_1")), cursor.getString(cursor.getColumnIndexOrThrow("data_2")), cursor.getString(cursor.getColumnIndexOrThrow("data_3")), cursor.getString(cursor.getColumnIndexOrThrow("data_4")), cursor.getString(cursor.getColumnIndexOrThrow("data_5")), cursor.getString(cursor.getColumnIndexOrThrow("data_6")), cursor.getString(cursor.getColumnIndexOrThrow("data_7")), cursor.getString(cursor.getColumnIndexOrThrow("data_8")), cursor.getString(cursor.getColumnIndexOrThrow("data_9")), cursor.getLong(cursor.getColumnIndexOrThrow("data_10")), cursor.getInt(cursor.getColumnIndexOrThrow("iswebicon")), cursor.getInt(cursor.getColumnIndexOrThrow("scanned")) == 1);
        // The entry is inserted before any gate below, so the list stays aligned with the rows
        // even when no worker starts.
        this.mDownloads.add(index, info);
        // Entries not allowed on the current network stay in the list with their status untouched.
        if (!info.canUseNetwork(usingMobile, mobileAllowed)) {
            return;
        }
        // A data_9 value of "wifi" holds the entry back unless NetworkUtil reports a wifi
        // connection.
        if ("wifi".equals(info.mData9) && !NetworkUtil.isWifiConnected(this)) {
            return;
        }
        if (info.isReadyToStart(now)) {
            if (!canStartMoreDownloads(SdkDownLoader.maxConcurrentDownloads)) {
                // At the limit the row is set to STATUS_PENDING, and the provider is written only
                // when the status actually changes.
                if (info.mStatus != Downloads.STATUS_PENDING) {
                    info.mStatus = Downloads.STATUS_PENDING;
                    ContentValues values = new ContentValues();
                    values.put("status", Integer.valueOf(info.mStatus));
                    getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId), values, null, null);
                }
            } else if (!info.mHasActiveThread) {
                // STATUS_RUNNING is stored before the worker starts, so canStartMoreDownloads
                // counts this row on the next pass.
                if (info.mStatus != Downloads.STATUS_RUNNING) {
                    info.mStatus = Downloads.STATUS_RUNNING;
                    ContentValues values2 = new ContentValues();
                    values2.put("status", Integer.valueOf(info.mStatus));
                    getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId), values2, null, null);
                }
                // mHasActiveThread is set before start so a later pass over the same entry does
                // not launch a second worker.
                DownloadWorkerThread worker = new DownloadWorkerThread(this, info);
                info.mHasActiveThread = true;
                worker.start();
                info.mNotice = false;
            }
        }
    }

    /**
     * Counts provider rows with status 192 (STATUS_RUNNING). For example, a limit of 3 with 3 such
     * rows returns false. A null cursor also returns false.
     */
    private boolean canStartMoreDownloads(int count) {
        // The selection compares status with the string '192', the value of STATUS_RUNNING.
        Cursor cursor = getContentResolver().query(Downloads.CONTENT_URI, new String[]{"_id"}, "status == '192'", null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() < count;
        } finally {
            // The cursor is closed in finally, including when getCount throws.
            cursor.close();
        }
    }

    /**
     * Passes the entry's file name and MIME type to the scanner by reflection. On success it marks
     * the entry scanned and, when a cursor is given, writes scanned = 1 to the row with that
     * cursor's _id. Any exception from the lookup or call returns false.
     */
    private boolean scanDownloadedFile(Cursor cursor, int index) {
        DownloadInfo info = (DownloadInfo) this.mDownloads.get(index);
        // The scanner reference is read and used under the service's lock.
        synchronized (this) {
            if (this.mMediaScanner == null) {
                return false;
            }
            try {
                this.mMediaScanner.getClass().getMethod("scanFile", String.class, String.class).invoke(this.mMediaScanner, info.mFileName, info.mMimeType);
                info.mMediaScanned = true;
                if (cursor != null) {
                    ContentValues values = new ContentValues();
                    values.put("scanned", (Integer) 1);
                    getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), values, null, null);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    private boolean isMimeTypeSupported(String mimeType) {
        // Returns true for every MIME type, including null.
        return true;
    }

    final void removeDownload(int index) {
        DownloadInfo info = (DownloadInfo) this.mDownloads.get(index);
        // A running entry is only marked STATUS_CANCELED and its file is kept. Otherwise the file
        // is deleted when destination is not DESTINATION_EXTERNAL and a name is set. In both cases
        // the entry leaves the list.
        if (info.mStatus == Downloads.STATUS_RUNNING) {
            info.mStatus = Downloads.STATUS_CANCELED;
        } else if (info.mDestination != Downloads.DESTINATION_EXTERNAL && info.mFileName != null) {
            // The result of delete is not checked, and the entry is removed either way.
            new File(info.mFileName).delete();
        }
        // Removal shifts every later entry down one index, so a caller walking the list must not
        // advance past the next entry.
        this.mDownloads.remove(index);
    }

    /**
     * Refreshes an existing entry in place from the cursor row, passing string fields through
     * readStringColumn to keep unchanged instances. The data_* columns, iswebicon and scanned are
     * not read here. It then applies the same network, wifi and concurrency gates as
     * insertDownload, using isReadyToRestart instead of isReadyToStart.
     */
    final void updateDownload(Cursor cursor, int index, boolean usingMobile, boolean mobileAllowed, long now) {
        DownloadInfo info = (DownloadInfo) this.mDownloads.get(index);
        int statusIndex = cursor.getColumnIndexOrThrow("status");
        int failedIndex = cursor.getColumnIndexOrThrow("numfailed");
        info.mId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        info.mUri = readStringColumn(info.mUri, cursor, "uri");
        info.mNoIntegrity = cursor.getInt(cursor.getColumnIndexOrThrow("no_integrity")) == 1;
        info.mHint = readStringColumn(info.mHint, cursor, "hint");
        info.mFileName = readStringColumn(info.mFileName, cursor, "_data");
        info.mMimeType = readStringColumn(info.mMimeType, cursor, "mimetype");
        info.mDestination = cursor.getInt(cursor.getColumnIndexOrThrow("destination"));
        info.mVisibility = cursor.getInt(cursor.getColumnIndexOrThrow("visibility"));
        // mControl is written while holding the entry's own monitor, so code that synchronizes on
        // the entry sees a whole update.
        synchronized (info) {
            info.mControl = cursor.getInt(cursor.getColumnIndexOrThrow("control"));
        }
        info.mStatus = cursor.getInt(statusIndex);
        info.mNumFailed = cursor.getInt(failedIndex);
        int method = cursor.getInt(cursor.getColumnIndexOrThrow("method"));
        // Same split of the method column as in insertDownload.
        info.mRetryAfter = 268435455 & method;
        info.mRedirectCount = method >> 28;
        info.mLastMod = cursor.getLong(cursor.getColumnIndexOrThrow("lastmod"));
        info.mCreateMod = cursor.getLong(cursor.getColumnIndexOrThrow("createmod"));
        info.mCookies = readStringColumn(info.mCookies, cursor, "cookiedata");
        info.mExtras = readStringColumn(info.mExtras, cursor, "extras");
        info.mUserAgent = readStringColumn(info.mUserAgent, cursor, "useragent");
        info.mReferer = readStringColumn(info.mReferer, cursor, "referer");
        info.mTotalBytes = cursor.getInt(cursor.getColumnIndexOrThrow("total_bytes"));
        info.mCurrentBytes = cursor.getInt(cursor.getColumnIndexOrThrow("current_bytes"));
        info.mETag = readStringColumn(info.mETag, cursor, "etag");
        if (!info.canUseNetwork(usingMobile, mobileAllowed)) {
            return;
        }
        if ("wifi".equals(info.mData9) && !NetworkUtil.isWifiConnected(this)) {
            return;
        }
        if (info.isReadyToRestart(now)) {
            if (!canStartMoreDownloads(SdkDownLoader.maxConcurrentDownloads)) {
                if (info.mStatus != Downloads.STATUS_PENDING) {
                    info.mStatus = Downloads.STATUS_PENDING;
                    ContentValues values = new ContentValues();
                    values.put("status", Integer.valueOf(info.mStatus));
                    getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId), values, null, null);
                }
            } else if (!info.mHasActiveThread) {
                // Unlike insertDownload, STATUS_RUNNING is written here even when it is already
                // STATUS_RUNNING.
                info.mStatus = Downloads.STATUS_RUNNING;
                ContentValues values2 = new ContentValues();
                values2.put("status", Integer.valueOf(info.mStatus));
                getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId), values2, null, null);
                DownloadWorkerThread worker = new DownloadWorkerThread(this, info);
                info.mHasActiveThread = true;
                worker.start();
                info.mNotice = false;
            }
        }
    }

    final boolean hasMediaScanner() {
        // True only while the reflective scanner object is set.
        return this.mMediaScanner != null;
    }

    final boolean needsCompletionNotice(int index) {
        // Delegates to the entry's own completion-notification rule.
        return ((DownloadInfo) this.mDownloads.get(index)).hasCompletionNotification();
    }

    final boolean needsMediaScan(int index) {
        DownloadInfo info = (DownloadInfo) this.mDownloads.get(index);
        // True only for an entry not yet scanned, stored at DESTINATION_EXTERNAL, with a success
        // status and a MIME type for which isMimeTypeSupported returns false.
        return !info.mMediaScanned && info.mDestination == Downloads.DESTINATION_EXTERNAL && Downloads.isStatusSuccess(info.mStatus) && !isMimeTypeSupported(info.mMimeType);
    }
}
