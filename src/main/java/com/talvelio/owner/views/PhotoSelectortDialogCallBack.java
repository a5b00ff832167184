/*
 * Receives camera, gallery and cancel taps from the photo selector dialogs.
 */
package com.talvelio.owner.views;

public interface PhotoSelectortDialogCallBack {
    void onCameraClicked();

    void onCancleClicked();

    void onPhotoClicked();

}
