package addstation.kamo56.com.commondialog.sydialoglib.manager;

import android.content.DialogInterface;

import java.util.LinkedList;

import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

/**
 * Shows queued dialogs one after another: a requested dialog appears at once when none of the
 * queued ones is on screen, otherwise when the one before it has been dismissed.
 */
public class SYDialogsManager {

    private static SYDialogsManager instance;

    private final LinkedList<DialogWrapper> queue = new LinkedList<>();
    private SYDialog showing;
    private DialogWrapper showingWrapper;

    private SYDialogsManager() {
    }

    public static SYDialogsManager getInstance() {
        if (instance == null) {
            instance = new SYDialogsManager();
        }
        return instance;
    }

    /**
     * Adds the dialog to the end of the queue and shows the next one if nothing is showing.
     */
    public void requestShow(DialogWrapper wrapper) {
        queue.add(wrapper);
        showNext();
    }

    private void showNext() {
        // A dialog whose activity went away without dismissing it no longer blocks the queue.
        if (showing != null && showing.isShowing() && showingWrapper.canShow()) {
            return;
        }
        showing = null;
        showingWrapper = null;
        while (true) {
            DialogWrapper next = queue.poll();
            if (next == null) {
                return;
            }
            if (!next.canShow()) {
                continue;
            }
            final SYDialog dialog = next.getBuilder().show();
            showing = dialog;
            showingWrapper = next;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (showing == dialog) {
                        showing = null;
                        showingWrapper = null;
                    }
                    showNext();
                }
            });
            return;
        }
    }
}
