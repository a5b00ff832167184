/*
 * Shows the same three-choice image sheet as PhotoSelectortDialog, narrowed to a single avatar
 * picture. The camera choice writes to avatar.jpg in LybApp.IMAGE_CACHE_DIR with code 102, and the
 * gallery choice sends a picker intent with code 101. Both requests are started from the owning
 * activity, so results arrive in its onActivityResult. An optional callback, supplied through the
 * three-argument constructor, hears each tap before the dialog dismisses itself. Unlike
 * PhotoSelectortDialog, it keeps a MATCH_PARENT window size instead of measuring the display.
 */
package com.talvelio.owner.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.utils.GetImageFromPhotoAndCameraUtils;

import java.io.File;

public class PhotoSelectortDialogForAvatar extends Dialog implements View.OnClickListener {

    /**
     * A fixed name with no user-id prefix, so each camera capture overwrites the previous avatar
     * file.
     */
    public static final String CACHE_CAMERA_AVATAR = "avatar.jpg";
    /**
     * These codes arrive in the activity's onActivityResult; 101 and 102 are also
     * PhotoSelectortDialog's gallery and camera codes for TYPE_ID.
     */
    public static final int REQUEST_CODE_OWNER_AVATAR_FROM_PHOTOS = 101;


    public static final int REQUEST_CODE_OWNER_AVATAR_FROM_CAMERA = 102;

    private RelativeLayout activity_authentication_layout_image_selector_camera, activity_authentication_layout_image_selector_photos,
            activity_authentication_layout_image_selector_cancel;
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it null, which
     * onClick tolerates through null checks.
     */
    private PhotoSelectortDialogCallBack selectortDialogCallBack;
    View view;
    /**
     * Held as an Activity because startActivityForResult is called on it.
     */
    private Activity mContext;
    private int type;
    public static final int TYPE_ID = 1;


    public PhotoSelectortDialogForAvatar(Activity context, PhotoSelectortDialogCallBack callBack, int type) {
        super(context);
        selectortDialogCallBack = callBack;
        this.mContext = context;
        this.type = type;
    }

    public PhotoSelectortDialogForAvatar(Activity context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView below, because Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.photo_selecort_dialog, null);
        view.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top));
        setContentView(view);
        // The window fills its parent; no display-based resizing follows here.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity_authentication_layout_image_selector_camera = (RelativeLayout) findViewById(R.id.activity_authentication_layout_image_selector_camera);
        activity_authentication_layout_image_selector_photos = (RelativeLayout) findViewById(R.id.activity_authentication_layout_image_selector_photos);
        activity_authentication_layout_image_selector_cancel = (RelativeLayout) findViewById(R.id.activity_authentication_layout_image_selector_cancel);
        activity_authentication_layout_image_selector_camera.setOnClickListener(this);
        activity_authentication_layout_image_selector_photos.setOnClickListener(this);
        activity_authentication_layout_image_selector_cancel.setOnClickListener(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Runs the callback first, then the capture request, then dismissal, so the host can
            // prepare before the camera activity starts.
            case R.id.activity_authentication_layout_image_selector_camera:
                if (selectortDialogCallBack != null) {
                    selectortDialogCallBack.onCameraClicked();
                }

                File fileId = new File(LybApp.IMAGE_CACHE_DIR, CACHE_CAMERA_AVATAR);
                GetImageFromPhotoAndCameraUtils.requstFromCamera(mContext, fileId, REQUEST_CODE_OWNER_AVATAR_FROM_CAMERA);

                dismiss();
                break;
            case R.id.activity_authentication_layout_image_selector_photos:
                if (selectortDialogCallBack != null) {
                    selectortDialogCallBack.onPhotoClicked();
                }

                // The picked image arrives at mContext under code 101; the dialog itself receives
                // nothing.
                requstFromPhotos(REQUEST_CODE_OWNER_AVATAR_FROM_PHOTOS);
                dismiss();
                break;
            case R.id.activity_authentication_layout_image_selector_cancel:
                if (selectortDialogCallBack != null) {
                    selectortDialogCallBack.onCancleClicked();
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    private void requstFromPhotos(int requestCode) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < 19) {
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        mContext.startActivityForResult(intent, requestCode);
    }

}
