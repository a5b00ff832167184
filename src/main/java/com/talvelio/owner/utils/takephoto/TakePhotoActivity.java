package com.talvelio.owner.utils.takephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.talvelio.owner.utils.GetImageFromPhotoAndCameraUtils;
import com.talvelio.owner.utils.UriAndFilePathChanger;

import java.io.File;

/**
 * Screen without a view of its own that gets one picture, from the camera (takePhoto) or the
 * gallery (photoAlbum), and returns it to the caller: RESULT_OK with the picture's file path in the
 * extra "data", or RESULT_CANCELED without data when nothing was taken or picked.
 */
public class TakePhotoActivity extends Activity {
    /**
     * Result extra: absolute path of the picture.
     */
    public static final String EXTRA_DATA = "data";

    private static final String EXTRA_MODE = "mode";
    private static final String STATE_PHOTO_PATH = "photoPath";
    private static final int MODE_CAMERA = 1;
    private static final int MODE_ALBUM = 2;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    /**
     * File the camera writes into; kept across a recreation of this screen.
     */
    private String photoPath;

    /**
     * Takes a photo with the camera; the result comes to activity under requestCode.
     */
    public static void takePhoto(Activity activity, int requestCode) {
        start(activity, MODE_CAMERA, requestCode);
    }

    /**
     * Picks a picture from the gallery; the result comes to activity under requestCode.
     */
    public static void photoAlbum(Activity activity, int requestCode) {
        start(activity, MODE_ALBUM, requestCode);
    }

    private static void start(Activity activity, int mode, int requestCode) {
        Intent intent = new Intent(activity, TakePhotoActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera or gallery is already open; its result arrives in onActivityResult.
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
            return;
        }
        try {
            if (getIntent().getIntExtra(EXTRA_MODE, MODE_CAMERA) == MODE_ALBUM) {
                GetImageFromPhotoAndCameraUtils.requstFromPhotos(this, REQUEST_ALBUM);
            } else {
                File photo = newPhotoFile();
                photoPath = photo.getAbsolutePath();
                GetImageFromPhotoAndCameraUtils.requstFromCamera(this, photo, REQUEST_CAMERA);
            }
        } catch (ActivityNotFoundException e) {
            // No camera or gallery app on the device.
            e.printStackTrace();
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        File picture = null;
        if (requestCode == REQUEST_CAMERA && photoPath != null) {
            picture = new File(photoPath);
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            picture = UriAndFilePathChanger.getRealFilePath(this, data.getData());
        }
        if (picture == null || !picture.exists() || picture.length() == 0) {
            cancel();
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_DATA, picture.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * A new file in the app's own pictures folder (no storage permission needed), named by time.
     */
    private File newPhotoFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }
}
