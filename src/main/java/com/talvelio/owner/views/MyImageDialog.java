/*
 * Shows a picker dialog with camera, photo album and cancel options, slides its content up with an
 * animation, and sizes the window to the display. The constructor only stores the activity and the
 * callback; onCreate sets up the window, inflates the layout, and only then calls setViews,
 * because the views it looks up exist only after inflation. Each handled click calls one callback
 * method and then dismisses the dialog.
 */
package com.talvelio.owner.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.talvelio.owner.R;

public class MyImageDialog extends Dialog implements View.OnClickListener {
    /**
     * Called before dismiss() in every handled click, so the caller's code runs while the dialog
     * is still showing.
     */
    private MyImageDialogCallBack mImageDialogCallBack;
    /**
     * Used to load the slide-in animation and to read the display size in setFillScreem.
     */
    private Activity mActivity;
    private RelativeLayout btFromCamera;
    private RelativeLayout btFromPhotos;
    private RelativeLayout relativeLayout;
    private RelativeLayout btCancel;
    private android.view.Window window;
    private View view;

    public MyImageDialog(Activity context, MyImageDialogCallBack iDoSomething) {
        super(context);
        mImageDialogCallBack = iDoSomething;
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置能否取消
        setCancelable(true);
        // 透明背景
        window = getWindow();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 获取布局
        view = getLayoutInflater().inflate(R.layout.get_image_dialog, null);
        // 加载动画
        view.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_bottom_to_top));
        // 设置View
        setContentView(view);
        // 设置全屏
        setFillScreem();
        // 设置子View
        setViews();
    }

    /**
     * 设置子View
     */
    private void setViews() {
        btFromCamera = (RelativeLayout) view.findViewById(R.id.layout_image_selector_camera);
        btFromPhotos = (RelativeLayout) view.findViewById(R.id.layout_image_selector_photos);
        btCancel = (RelativeLayout) view.findViewById(R.id.layout_image_selector_cancel);
        // The view with id relativeLayout also gets this listener; onClick treats it exactly like
        // the cancel row.
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        //设置监听
        btFromCamera.setOnClickListener(this);
        btFromPhotos.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
    }

    /**
     * 设置全屏
     */
    private void setFillScreem() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is the full display width and height is the display height minus 20 pixels; for
        // example, a 1080x1920 display gives a 1080x1900 window.
        getWindow().setLayout(metrics.widthPixels, metrics.heightPixels - 20);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //拍照
            case R.id.layout_image_selector_camera:
                mImageDialogCallBack.doFromCameraCallBack();
                this.dismiss();
                break;
            //取消
            case R.id.layout_image_selector_cancel:
            // The cancel row and the relativeLayout view share this case, so both end in
            // doCancelCallBack and dismiss.
            case R.id.relativeLayout:
                mImageDialogCallBack.doCancelCallBack();
                this.dismiss();
                break;
            case R.id.layout_image_selector_photos:
                mImageDialogCallBack.doFromPhotosCallBack();
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 操作的回调
     */
    public interface MyImageDialogCallBack {
        /**
         * 从摄像头获取图片的回调函数
         */
        void doFromCameraCallBack();

        /**
         * 从相册获取图片的回调函数
         */
        void doFromPhotosCallBack();

        /**
         * 取消后的回调函数
         */
        void doCancelCallBack();
    }
}
