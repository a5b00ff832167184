package addstation.kamo56.com.commondialog.sydialoglib.manager;

import android.app.Activity;

import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

/**
 * Holds a dialog's builder until {@link SYDialogsManager} gives it its turn; the dialog itself
 * is built only then. The builder's context is the Activity the dialog belongs to.
 */
public class DialogWrapper {

    private final SYDialog.Builder builder;

    public DialogWrapper(SYDialog.Builder builder) {
        this.builder = builder;
    }

    SYDialog.Builder getBuilder() {
        return builder;
    }

    /**
     * False once the activity the dialog belongs to is finishing or gone, so its turn is skipped.
     */
    boolean canShow() {
        Activity activity = (Activity) builder.getContext();
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
