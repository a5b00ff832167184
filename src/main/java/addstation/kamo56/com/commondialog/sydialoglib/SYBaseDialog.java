package addstation.kamo56.com.commondialog.sydialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the library's dialogs: a plain {@link Dialog} without a title bar and with a
 * transparent window background, so the inflated layout draws its own frame.
 * dismiss() comes from Dialog and may be called more than once.
 */
public abstract class SYBaseDialog extends Dialog implements IDialog {

    public SYBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
