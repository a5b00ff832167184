/*
 * Shows a near-full-screen sheet that slides up from the bottom and offers camera, gallery and
 * cancel choices. It turns the chosen option plus the constructor's type into an image request
 * launched from the owning activity. The camera path writes to a per-type file under
 * LybApp.IMAGE_CACHE_DIR named from the user id, and the gallery path sends a system picker
 * intent. Each request carries a per-type request code, so results come back through the
 * activity's onActivityResult rather than to the dialog. Any tap first notifies the optional
 * callback and then dismisses the sheet.
 */
package com.talvelio.owner.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.utils.GetImageFromPhotoAndCameraUtils;
import com.talvelio.owner.utils.UserAccount;

import java.io.File;

public class PhotoSelectortDialog extends Dialog implements View.OnClickListener {
    View view;
    /**
     * Must be an Activity, not a plain Context: startActivityForResult delivers results to it, and
     * its WindowManager supplies the screen size used by setFillScreem.
     */
    private Activity mContext;
    private RelativeLayout activity_authentication_layout_image_selector_camera, activity_authentication_layout_image_selector_photos,
            activity_authentication_layout_image_selector_cancel;
    /**
     * Optional, and every use is null-checked, so taps still launch requests and dismiss when no
     * callback is present.
     */
    private PhotoSelectortDialogCallBack selectortDialogCallBack;
    /**
     * Expected to be one of TYPE_ID through TYPE_BUS_PIC; any other value makes camera and gallery
     * taps launch nothing but still fire the callback and dismiss.
     */
    private int type;

    /**
     * Each TYPE_* value pairs with a gallery and a camera request code below: 1 gives 101/102, 2
     * gives 103/104, 3 gives 105/106 and 4 gives 107/108.
     */
    public static final int TYPE_ID = 1;
    public static final int TYPE_BUSINESS = 2;
    public static final int TYPE_USER_ID = 3;
    public static final int TYPE_BUS_PIC = 4;
    /**
     * 101 and 102 are the same numbers that PhotoSelectortDialogForAvatar uses for its gallery and
     * camera codes.
     */
    public static final int REQUEST_CODE_OWNER_ID_FROM_CAMERA = 102;
    public static final int REQUEST_CODE_OWNER_ID_FROM_PHOTOS = 101;
    public static final int REQUEST_CODE_OWNER_BUSINESS_FROM_PHOTOS = 103;
    public static final int REQUEST_CODE_OWNER_BUSINESS_FROM_CAMERA = 104;
    public static final int REQUEST_CODE_OWNER_USER_ID_FROM_PHOTOS = 105;
    public static final int REQUEST_CODE_OWNER_USER_ID_FROM_CAMERA = 106;

    public static final int REQUEST_CODE_OWNER_CAMERA_UBUSINESS_PIC_FROM_PHOTOS = 107;
    public static final int REQUEST_CODE_OWNER_CAMERA_UBUSINESS_PICFROM_CAMERA = 108;

    public static final int PHTOS_ADDBANK = 109;
    public static final int CAMERA_ADDBANK = 110;

    /**
     * Static finals are evaluated once, when the class is initialized, so these names carry
     * whatever user id UserAccount held at that moment; for example, user id 42 gives "42id.jpg".
     */
    public static final String CACHE_CAMERA_ID = UserAccount.getInstance().getUserId() + "id.jpg";
    public static final String CACHE_CAMERA_BUSINESS = UserAccount.getInstance().getUserId() + "business.jpg";
    public static final String CACHE_CAMERA_USER_ID = UserAccount.getInstance().getUserId() + "user_id.jpg";
    public static final String CACHE_CAMERA_UBUSINESS_PIC = UserAccount.getInstance().getUserId() + "business_pic .jpg";


    /**
     * Only stores the host activity and the target type; no view is inflated until onCreate.
     */
    public PhotoSelectortDialog(Activity context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout draw its own shapes instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.photo_selecort_dialog, null);
        // The animation is attached before the view is shown, so it plays as the sheet first
        // appears.
        view.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top));
        setContentView(view);
        // Provisional size; setFillScreem at the end of onCreate replaces it with explicit pixel
        // dimensions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity_authentication_layout_image_selector_camera = (RelativeLayout) findViewById(R.id.activity_authentication_layout_image_selector_camera);
        activity_authentication_layout_image_selector_photos = (RelativeLayout) findViewById(R.id.activity_authentication_layout_image_selector_photos);
        activity_authentication_layout_image_selector_cancel = (RelativeLayout) findViewById(R.id.activity_authentication_layout_image_selector_cancel);
        activity_authentication_layout_image_selector_camera.setOnClickListener(this);
        activity_authentication_layout_image_selector_photos.setOnClickListener(this);
        activity_authentication_layout_image_selector_cancel.setOnClickListener(this);

        setFillScreem();
    }

    /**
     * Sizes the window to the activity's display in pixels, minus 20 px in height; for example, a
     * 1080×1920 display gives a 1080×1900 window.
     */
    private void setFillScreem() {
        DisplayMetrics d = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        getWindow().setLayout(d.widthPixels, d.heightPixels - 20);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. Each branch calls the callback before launching anything, so the host
        // reacts first, and then the dialog dismisses.
        switch (v.getId()) {
            case R.id.activity_authentication_layout_image_selector_camera:
                if (selectortDialogCallBack != null) {
                    selectortDialogCallBack.onCameraClicked();
                }

                // Camera example: with type TYPE_BUSINESS, the capture targets
                // IMAGE_CACHE_DIR/<userId>business.jpg and uses request code 104.
                if (type == TYPE_ID) {
                    File fileId = new File(LybApp.IMAGE_CACHE_DIR, CACHE_CAMERA_ID);
                    GetImageFromPhotoAndCameraUtils.requstFromCamera(mContext, fileId, REQUEST_CODE_OWNER_ID_FROM_CAMERA);
                } else if (type == TYPE_BUSINESS) {
                    File fileBusiness = new File(LybApp.IMAGE_CACHE_DIR, CACHE_CAMERA_BUSINESS);
                    GetImageFromPhotoAndCameraUtils.requstFromCamera(mContext, fileBusiness, REQUEST_CODE_OWNER_BUSINESS_FROM_CAMERA);
                } else if (type == TYPE_USER_ID) {
                    File fileUserId = new File(LybApp.IMAGE_CACHE_DIR, CACHE_CAMERA_USER_ID);
                    GetImageFromPhotoAndCameraUtils.requstFromCamera(mContext, fileUserId, REQUEST_CODE_OWNER_USER_ID_FROM_CAMERA);

                } else if (type == TYPE_BUS_PIC) {
                    File fileUserId = new File(LybApp.IMAGE_CACHE_DIR, CACHE_CAMERA_UBUSINESS_PIC);
                    GetImageFromPhotoAndCameraUtils.requstFromCamera(mContext, fileUserId, REQUEST_CODE_OWNER_CAMERA_UBUSINESS_PICFROM_CAMERA);

                }
                // Dismisses right after the request is launched; the result goes to mContext, not
                // to this dialog.
                dismiss();
                break;
            case R.id.activity_authentication_layout_image_selector_photos:
                if (selectortDialogCallBack != null) {
                    selectortDialogCallBack.onPhotoClicked();
                }

                // The gallery branches choose only a request code; no cache file is involved on
                // this path.
                if (type == TYPE_ID) {
                    requstFromPhotos(REQUEST_CODE_OWNER_ID_FROM_PHOTOS);
                } else if (type == TYPE_BUSINESS) {
                    requstFromPhotos(REQUEST_CODE_OWNER_BUSINESS_FROM_PHOTOS);
                } else if (type == TYPE_USER_ID) {
                    requstFromPhotos(REQUEST_CODE_OWNER_USER_ID_FROM_PHOTOS);

                } else if (type == TYPE_BUS_PIC) {
                    requstFromPhotos(REQUEST_CODE_OWNER_CAMERA_UBUSINESS_PIC_FROM_PHOTOS);
                }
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


    /**
     * Only delegates to Dialog; no cleanup happens on stop.
     */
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
        // Started from the activity, so the result reaches its onActivityResult under requestCode.
        mContext.startActivityForResult(intent, requestCode);
    }

}
