/*
 * Shows a bottom sheet where the user either opens the IDCardCamera capture screen or chooses the
 * album. The three entry methods only choose the isOrder and isIdCard flags for getImageDialog.
 * That method fills one ToCameraActivityBean with the capture type, the Constant.isHhd flag and
 * the current street from MianNewActivity.mlocation before building the dialog. The camera row
 * requests camera and storage permission and then opens the camera with that bean. The album row
 * returns control to the caller through OnClick.fromPhotoAlbum.
 */
package com.talvelio.owner.dialog;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvelio.owner.R;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.wildma.idcardcamera.utils.PicTypeEnum;
import com.wildma.idcardcamera.utils.ToCameraActivityBean;

import io.reactivex.functions.Consumer;

public class GetPhotoDialog {

    /**
     * Sets isOrder true, which selects TYPE_OTHER_IMAGE and marks the bean as an order capture.
     */
    public static void getImageDialogWithLogo(Activity activity, OnClick onClick) {
        getImageDialog(activity, onClick, true, false);
    }

    /**
     * Selects the ID-card front capture type, with the order flag false.
     */
    public static void getImageDialogIsIdCard(Activity activity, OnClick onClick) {
        getImageDialog(activity, onClick, false, true);
    }

    public static void getImageDialogIsOther(Activity activity, OnClick onClick) {
        getImageDialog(activity, onClick, false, false);
    }

    /**
     * isOrder is checked first, so (true, true) still yields TYPE_OTHER_IMAGE. Both flags are
     * boxed Boolean and are unboxed in the if, so passing null throws NullPointerException.
     */
    public static void getImageDialog(Activity activity, OnClick onClick, Boolean isOrder, Boolean isIdCard) {

        ToCameraActivityBean bean = new ToCameraActivityBean();
        bean.setHhd(Constant.isHhd());
        bean.setOrder(isOrder);
        if (isOrder) {
            bean.setTakeType(PicTypeEnum.TYPE_OTHER_IMAGE.getCode());
        } else if (isIdCard) {
            bean.setTakeType(PicTypeEnum.TYPE_IDCARD_FRONT.getCode());
        } else {
            bean.setTakeType(PicTypeEnum.TYPE_OTHER_IMAGE.getCode());
        }
        // Without a stored location the address is an empty string, never null.
        if (MianNewActivity.mlocation != null) {
            bean.setAddressStr(MianNewActivity.mlocation.getStreet());
        } else {
            bean.setAddressStr("");
        }
        new SYDialog.Builder(activity)
                .setDialogView(R.layout.get_image_dialog)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        RelativeLayout cameraLayout = (RelativeLayout) view.findViewById(R.id.layout_image_selector_camera);
                        RelativeLayout photosLayout = (RelativeLayout) view.findViewById(R.id.layout_image_selector_photos);
                        RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.layout_image_selector_cancel);

                        cameraLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {



                                // With several permissions, this RxPermissions call emits one
                                // Boolean that is true only when all of them are granted. On
                                // denial only the toast is shown and the dialog stays open.
                                new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {

                                           // The bean was built when the dialog opened, so the
                                           // street and hhd values captured then are what the
                                           // camera receives, even after a later tap.
                                           IDCardCamera.create(activity).openCamera2(bean);


                                            dialog.dismiss();
                                        } else {
                                            ToastUtils.showToast("拒绝无法装卸货");
                                        }
                                    }
                                });




                            }
                        });
                        photosLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // fromPhotoAlbum runs before dismiss, and the caller decides what
                                // picking from the album means.
                                onClick.fromPhotoAlbum();
                                dialog.dismiss();
                            }
                        });
                        cancelLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();

    }

    public interface OnClick {
        void takePhoto();

        void fromPhotoAlbum();
    }

}
