package com.talvelio.owner.beans;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A local photo: the file, its absolute path, its name and a Uri to show it. The name is the
 * object name the photo is uploaded under, and later sent to the server as the picture field.
 */
public class PhotoFile {

    private File file;
    private String filePath;
    private String fileName;
    private Uri uri;

    /**
     * A photo already on disk, e.g. a camera capture or a compressed copy.
     */
    public PhotoFile(File file) {
        this.file = file;
        this.filePath = file.getAbsolutePath();
        this.fileName = file.getName();
        this.uri = Uri.fromFile(file);
    }

    /**
     * A photo picked from the gallery. A file:// Uri gives its path directly; a content:// Uri is
     * looked up in the media store, and when the provider gives no file path the picture is copied
     * into the app's cache folder so it can still be read as a file.
     */
    public PhotoFile(Context context, Uri uri) {
        this.uri = uri;
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (path == null) {
                path = copyToCache(context, uri);
            }
        }
        this.file = new File(path);
        this.filePath = file.getAbsolutePath();
        this.fileName = file.getName();
    }

    private static String copyToCache(Context context, Uri uri) {
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            out.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return out.getAbsolutePath();
    }

    public File getFile() {
        return file;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getUri() {
        return uri;
    }
}
