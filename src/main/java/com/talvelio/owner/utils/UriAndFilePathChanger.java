package com.talvelio.owner.utils;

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
 * Turns the Uri a gallery pick returns into a File.
 */
public class UriAndFilePathChanger {

    private UriAndFilePathChanger() {
    }

    /**
     * A file:// Uri gives its path; a content:// Uri gives the media DATA path when the provider
     * has a readable one, otherwise a copy of its content in the app's cache dir. null when it
     * cannot be read.
     */
    public static File getRealFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = queryDataPath(context, uri);
        if (path != null && new File(path).canRead()) {
            return new File(path);
        }
        return copyToCache(context, uri);
    }

    private static String queryDataPath(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Providers without a DATA column may refuse the projection.
            e.printStackTrace();
        }
        return null;
    }

    private static File copyToCache(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
