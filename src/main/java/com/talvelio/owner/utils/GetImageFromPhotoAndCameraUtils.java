package com.talvelio.owner.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the system camera or gallery for a result.
 */
public class GetImageFromPhotoAndCameraUtils {
    /**
     * Authority of the app's FileProvider, through which the camera gets the output file.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.talvelio.owner.fileprovider";

    private GetImageFromPhotoAndCameraUtils() {
    }

    /**
     * Opens the camera, which writes the photo into file; the result comes back to activity under
     * requestCode with no data to read (the caller reads file).
     */
    public static void requstFromCamera(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery; the picked picture's Uri comes back as the result's data.
     */
    public static void requstFromPhotos(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
