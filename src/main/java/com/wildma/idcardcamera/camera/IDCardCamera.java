package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.wildma.idcardcamera.utils.ToCameraActivityBean;

import java.lang.ref.WeakReference;

/**
 * Entry point of the camera module: opens {@link CameraActivity} for a result. The picture comes
 * back with result code {@link #RESULT_CODE} and its file path under {@link #IMAGE_PATH}; read
 * it with {@link #getImagePath(Intent)}.
 */
public class IDCardCamera {

    /** Result code CameraActivity finishes with after saving a picture. */
    public static final int RESULT_CODE = 0x11;
    /** Request code the camera screen is started with. */
    public static final int REQUEST_CODE = 0x12;
    /** Extra holding the saved picture's absolute path. */
    public static final String IMAGE_PATH = "image_path";
    /** Extra holding the ToCameraActivityBean of the request. */
    public static final String TAKE_BEAN = "take_bean";

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private IDCardCamera(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity, null);
    }

    public static IDCardCamera create(Fragment fragment) {
        return new IDCardCamera(fragment.getActivity(), fragment);
    }

    /**
     * Opens the camera screen for the picture described by bean (take type, order stamp,
     * address text). The result goes to the activity or fragment given to create.
     */
    public void openCamera2(ToCameraActivityBean bean) {
        Activity act = activity.get();
        Fragment frag = fragment.get();
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, CameraActivity.class);
        intent.putExtra(TAKE_BEAN, bean);
        if (frag != null) {
            frag.startActivityForResult(intent, REQUEST_CODE);
        } else {
            act.startActivityForResult(intent, REQUEST_CODE);
        }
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
