package com.talvelio.owner.utils.takephoto;

import android.app.Activity;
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
    private static final String EXTRA_DATA = "data";

    private static final String EXTRA_MODE = "mode";
    private static final int MODE_CAMERA = 1;
    private static final int MODE_ALBUM = 2;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final String STATE_PHOTO = "photo";

    /**
     * File the camera writes into.
     */
    private File photo;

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
            // Recreated while the picker is open: its result still comes to this screen.
            String path = savedInstanceState.getString(STATE_PHOTO);
            photo = path == null ? null : new File(path);
            return;
        }
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_CAMERA) == MODE_ALBUM) {
            GetImageFromPhotoAndCameraUtils.requstFromPhotos(this, REQUEST_ALBUM);
        } else {
            // The app's own pictures folder (no storage permission needed), named by time.
            photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "photo_" + System.currentTimeMillis() + ".jpg");
            GetImageFromPhotoAndCameraUtils.requstFromCamera(this, photo, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) {
            outState.putString(STATE_PHOTO, photo.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File picture = null;
        if (resultCode == RESULT_OK) {
            picture = requestCode == REQUEST_CAMERA ? photo
                    : UriAndFilePathChanger.getRealFilePath(this, data.getData());
        }
        if (picture == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, picture.getAbsolutePath()));
        }
        finish();
    }
}
