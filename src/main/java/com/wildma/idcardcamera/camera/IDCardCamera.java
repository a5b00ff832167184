package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

import com.wildma.idcardcamera.utils.ToCameraActivityBean;

/**
 * Entry point of the camera module: opens {@link CameraActivity} for a result. The picture comes
 * back with result code {@link #RESULT_CODE} and its file path under {@link #IMAGE_PATH}; read
 * it with {@link #getImagePath(Intent)}.
 */
public class IDCardCamera {

    /** Result code CameraActivity finishes with after saving a picture. */
    public static final int RESULT_CODE = 0x11;
    /** Request code the camera screen is started with. */
    private static final int REQUEST_CODE = 0x12;
    /** Extra holding the saved picture's absolute path. */
    public static final String IMAGE_PATH = "image_path";
    /** Extra holding the ToCameraActivityBean of the request. */
    public static final String TAKE_BEAN = "take_bean";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /**
     * Opens the camera screen for the picture described by bean (take type, order stamp,
     * address text). The result goes to the activity given to create.
     */
    public void openCamera2(ToCameraActivityBean bean) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_BEAN, bean);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The saved picture's path from a result intent, or null when there is none.
     */
    public static String getImagePath(Intent data) {
        if (data != null) {
            return data.getStringExtra(IMAGE_PATH);
        }
        return null;
    }
}
