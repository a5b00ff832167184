package addstation.kamo56.com.commondialog.sydialoglib;

import android.view.View;

/**
 * What a dialog built by {@link SYDialog.Builder} hands to its listeners: something that can be
 * closed, plus the two callback types the builder takes.
 */
public interface IDialog {

    void dismiss();

    /**
     * Called once the dialog's view has been inflated, so the caller can find and wire its
     * children. layoutRes is the layout given to setDialogView(int), or 0 when a View or the
     * default layout was used.
     */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    /**
     * Click on the positive or negative button. The dialog does not close by itself; the
     * listener decides whether to call dismiss.
     */
    interface OnClickListener {
        void onClick(IDialog dialog);
    }
}
