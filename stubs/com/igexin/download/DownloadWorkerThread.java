/* Stand-in for a part of the Getui push SDK (com.igexin.download), which no registry here serves: the download manager that the app's own DownloadService drives, fetching the rows of the SDK's download table over HTTP. */
package com.igexin.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one row's URI over HTTP (HttpURLConnection) into a file: shared storage's Download
 * folder for DESTINATION_EXTERNAL, the app's own files folder otherwise. A partly written file
 * is resumed with a Range request when the server still has the same ETag. Progress and the
 * outcome are written back to the row: 200 when done, 193 (retry later) after a network failure,
 * 495 after too many failures, the HTTP code for a 4xx/5xx answer, 492 when the file cannot be
 * written, 490 when the download was removed meanwhile.
 */
class DownloadWorkerThread extends Thread {

    private static final int MAX_RETRIES = 5;
    private static final int TIMEOUT = 20 * 1000;
    /** Progress is written back at most this often. */
    private static final long PROGRESS_INTERVAL = 1500L;

    private final DownloadService service;
    private final DownloadInfo info;
    /*
     * The transfer's own state, copied from the row when the worker starts: a dispatch pass may
     * read the row into info meanwhile, with the values it had before this worker wrote them.
     */
    private String fileName;
    private String eTag;
    private String mimeType;
    private int currentBytes;
    private int totalBytes;

    DownloadWorkerThread(DownloadService service, DownloadInfo info) {
        super("DownloadWorkerThread-" + info.mId);
        this.service = service;
        this.info = info;
        fileName = info.mFileName;
        eTag = info.mETag;
        mimeType = info.mMimeType;
        currentBytes = info.mCurrentBytes;
        totalBytes = info.mTotalBytes;
    }

    @Override
    public void run() {
        int finalStatus;
        try {
            finalStatus = download();
        } catch (IOException e) {
            info.mNumFailed++;
            finalStatus = info.mNumFailed < MAX_RETRIES
                    ? Downloads.STATUS_RUNNING_PAUSED : Downloads.STATUS_HTTP_DATA_ERROR;
        } finally {
            info.mHasActiveThread = false;
        }
        finish(finalStatus);
    }

    private int download() throws IOException {
        File file = targetFile();
        if (file == null) {
            return Downloads.STATUS_FILE_ERROR;
        }
        long existing = file.exists() ? file.length() : 0;
        boolean resume = existing > 0 && existing == currentBytes && !TextUtils.isEmpty(eTag);

        HttpURLConnection connection = (HttpURLConnection) new URL(info.mUri).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setInstanceFollowRedirects(true);
        if (!TextUtils.isEmpty(info.mUserAgent)) {
            connection.setRequestProperty("User-Agent", info.mUserAgent);
        }
        if (!TextUtils.isEmpty(info.mCookies)) {
            connection.setRequestProperty("Cookie", info.mCookies);
        }
        if (!TextUtils.isEmpty(info.mReferer)) {
            connection.setRequestProperty("Referer", info.mReferer);
        }
        if (resume) {
            connection.setRequestProperty("Range", "bytes=" + existing + "-");
            connection.setRequestProperty("If-Match", eTag);
        }
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_UNAVAILABLE) {
                String retryAfter = connection.getHeaderField("Retry-After");
                if (retryAfter != null) {
                    try {
                        info.mRetryAfter = Integer.parseInt(retryAfter.trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
                info.mNumFailed++;
                return info.mNumFailed < MAX_RETRIES ? Downloads.STATUS_RUNNING_PAUSED : code;
            }
            boolean append;
            if (code == HttpURLConnection.HTTP_PARTIAL && resume) {
                append = true;
            } else if (code == HttpURLConnection.HTTP_OK) {
                append = false;
                currentBytes = 0;
                eTag = connection.getHeaderField("ETag");
                int length = connection.getContentLength();
                totalBytes = length > 0 ? length : -1;
                if (mimeType == null && connection.getContentType() != null) {
                    mimeType = connection.getContentType().split(";")[0].trim();
                }
            } else if (code >= 400 && code < 600) {
                return code;
            } else {
                return Downloads.STATUS_UNHANDLED_HTTP_CODE;
            }
            fileName = file.getAbsolutePath();
            return copy(connection.getInputStream(), file, append);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Streams the body into the file, stopping early when the download is paused or removed.
     */
    private int copy(InputStream in, File file, boolean append) throws IOException {
        FileOutputStream out;
        try {
            out = new FileOutputStream(file, append);
        } catch (IOException e) {
            in.close();
            return Downloads.STATUS_FILE_ERROR;
        }
        long lastReport = 0;
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    return Downloads.STATUS_FILE_ERROR;
                }
                currentBytes += read;
                if (info.mStatus == Downloads.STATUS_CANCELED) {
                    return Downloads.STATUS_CANCELED;
                }
                synchronized (info) {
                    if (info.mControl == Downloads.CONTROL_PAUSED) {
                        return Downloads.STATUS_RUNNING_PAUSED;
                    }
                }
                long now = System.currentTimeMillis();
                if (now - lastReport > PROGRESS_INTERVAL) {
                    lastReport = now;
                    reportProgress();
                }
            }
            if (totalBytes > 0 && currentBytes < totalBytes) {
                throw new IOException("connection closed before the whole file arrived");
            }
            totalBytes = currentBytes;
            info.mNumFailed = 0;
            return Downloads.STATUS_SUCCESS;
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * The file to write: the row's _data if set, else the hint (a path or file: URI), else the
     * last part of the URL, in the folder the destination asks for.
     */
    private File targetFile() {
        if (!TextUtils.isEmpty(fileName)) {
            return new File(fileName);
        }
        String name = null;
        if (!TextUtils.isEmpty(info.mHint)) {
            Uri hint = Uri.parse(info.mHint);
            String path = "file".equals(hint.getScheme()) ? hint.getPath() : info.mHint;
            if (path != null && path.startsWith("/")) {
                return new File(path);
            }
            name = path;
        }
        if (TextUtils.isEmpty(name) && info.mUri != null) {
            name = Uri.parse(info.mUri).getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "download_" + info.mId;
        }
        File dir;
        if (info.mDestination == Downloads.DESTINATION_EXTERNAL) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            dir = service.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, name);
    }

    private Uri rowUri() {
        return ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId);
    }

    /** The row's progress columns, also kept in info: bytes so far and in all, file, etag and type. */
    private ContentValues progressValues() {
        info.mFileName = fileName;
        info.mETag = eTag;
        info.mMimeType = mimeType;
        info.mCurrentBytes = currentBytes;
        info.mTotalBytes = totalBytes;
        ContentValues values = new ContentValues();
        values.put("current_bytes", currentBytes);
        values.put("total_bytes", totalBytes);
        values.put("_data", fileName);
        values.put("etag", eTag);
        values.put("mimetype", mimeType);
        return values;
    }

    private void reportProgress() {
        service.getContentResolver().update(rowUri(), progressValues(), null, null);
        service.mNotifier.updateProgress(info);
    }

    private void finish(int status) {
        if (status == Downloads.STATUS_CANCELED && fileName != null) {
            new File(fileName).delete();
        }
        info.mStatus = status;
        info.mLastMod = System.currentTimeMillis();
        ContentValues values = progressValues();
        values.put("status", status);
        values.put("numfailed", info.mNumFailed);
        values.put("method", info.mRetryAfter + (info.mRedirectCount << 28));
        values.put("lastmod", info.mLastMod);
        service.getContentResolver().update(rowUri(), values, null, null);
        // A new pass brings the notifications (completion notice) up to date.
        service.startDispatcher();
    }
}
