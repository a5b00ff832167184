package addstation.kamo56.com.commondialog.sydialoglib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.talvelio.owner.R;

/**
 * Dialog made from a {@link Builder}. Its content is the layout given to setDialogView(int), or
 * the View given to setDialogView(View), as it is. When a title, content or button listener was
 * set as well, they go into the views with the ids dialog_title, dialog_content, btn_ok and
 * btn_cancel: those of the given layout, or of the library layout lib_ui_layout_dialog_default,
 * which holds a given View in its container.
 * Width and height are fractions of the screen, the background dim is setWindowBackgroundP, and
 * setAnimStyle takes either a style (window animations) or an anim resource (played on the view
 * when the dialog shows).
 */
public class SYDialog extends SYBaseDialog {

    private final Builder builder;
    private View rootView;

    private SYDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touch-outside first: enabling it also makes the dialog cancelable, which setCancelable
        // then corrects.
        setCanceledOnTouchOutside(builder.cancelableOutSide);
        setCancelable(builder.cancelable);
        rootView = createView();
        setContentView(rootView);
        if (builder.buildListener != null) {
            builder.buildListener.onBuildChildView(this, rootView, builder.layoutRes);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = builder.screenWidthP > 0
                ? (int) (metrics.widthPixels * builder.screenWidthP)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = builder.screenHeightP > 0
                ? (int) (metrics.heightPixels * builder.screenHeightP)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(builder.gravity);
        if (builder.windowBackgroundP >= 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(builder.windowBackgroundP);
        }
        applyAnimation(window);
    }

    private void applyAnimation(Window window) {
        if (builder.animStyle == 0) {
            return;
        }
        String type = getContext().getResources().getResourceTypeName(builder.animStyle);
        if ("style".equals(type)) {
            window.setWindowAnimations(builder.animStyle);
        } else if ("anim".equals(type)) {
            rootView.startAnimation(AnimationUtils.loadAnimation(getContext(), builder.animStyle));
        }
    }

    private View createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = builder.layoutRes != 0 ? inflater.inflate(builder.layoutRes, null) : builder.dialogView;
        if (!builder.hasDefaultParts()) {
            return view;
        }
        if (builder.layoutRes == 0) {
            // Title, content or buttons around a given View (or none): the library's default frame.
            View frame = inflater.inflate(R.layout.lib_ui_layout_dialog_default, null);
            if (view != null) {
                ViewGroup container = frame.findViewById(R.id.dialog_container);
                container.addView(view);
                container.setVisibility(View.VISIBLE);
            }
            view = frame;
        }
        bindParts(view);
        return view;
    }

    /**
     * Fills the standard parts found in view. A part without a value is hidden, so a dialog with
     * only a positive button shows one button.
     */
    private void bindParts(View view) {
        TextView title = view.findViewById(R.id.dialog_title);
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        title.setText(builder.title);
        TextView content = view.findViewById(R.id.dialog_content);
        content.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);
        content.setText(builder.content);
        bindButton(view.findViewById(R.id.btn_ok), builder.positiveListener);
        bindButton(view.findViewById(R.id.btn_cancel), builder.negativeListener);
    }

    private void bindButton(View button, final IDialog.OnClickListener listener) {
        if (listener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(SYDialog.this);
            }
        });
    }

    /**
     * Collects the settings; show() builds and shows the dialog, and a manager.DialogWrapper can
     * hold the builder to show it later.
     */
    public static class Builder {
        private final Context context;
        private int layoutRes;
        private View dialogView;
        private IDialog.OnBuildListener buildListener;
        private CharSequence title;
        private CharSequence content;
        private IDialog.OnClickListener positiveListener;
        private IDialog.OnClickListener negativeListener;
        private float screenWidthP;
        private float screenHeightP;
        private int gravity = Gravity.CENTER;
        private float windowBackgroundP = -1f;
        private int animStyle;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setDialogView(View view) {
            this.dialogView = view;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            this.buildListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(IDialog.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(IDialog.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Width as a fraction (0-1) of the screen width.
         */
        public Builder setScreenWidthP(float screenWidthP) {
            this.screenWidthP = screenWidthP;
            return this;
        }

        /**
         * Height as a fraction (0-1) of the screen height.
         */
        public Builder setScreenHeightP(float screenHeightP) {
            this.screenHeightP = screenHeightP;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * How dark (0-1) the screen behind the dialog gets.
         */
        public Builder setWindowBackgroundP(float windowBackgroundP) {
            this.windowBackgroundP = windowBackgroundP;
            return this;
        }

        /**
         * A style resource (window animations) or an anim resource (played on the dialog view).
         */
        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it.
         */
        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        private boolean hasDefaultParts() {
            return title != null || content != null || positiveListener != null || negativeListener != null;
        }

        /**
         * The context the dialog is built with (used by manager.DialogWrapper).
         */
        public Context getContext() {
            return context;
        }

        public SYDialog show() {
            SYDialog dialog = new SYDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
