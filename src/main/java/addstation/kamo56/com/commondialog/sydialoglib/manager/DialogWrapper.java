package addstation.kamo56.com.commondialog.sydialoglib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

/**
 * Holds a dialog's builder until {@link SYDialogsManager} gives it its turn; the dialog itself
 * is built only then.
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
        Context context = builder.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
