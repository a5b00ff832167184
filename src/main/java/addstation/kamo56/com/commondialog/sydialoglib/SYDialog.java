package addstation.kamo56.com.commondialog.sydialoglib;

import android.content.Context;
import android.content.res.Resources;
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
 * Dialog made from a {@link Builder}. Its content is, in this order of preference:
 * <ul>
 * <li>the layout given to setDialogView(int); the title, content and button listeners go into
 * its views with the ids dialog_title, dialog_content, btn_ok and btn_cancel. If they were set
 * but the layout has none of these ids, the layout becomes the body of the default frame
 * below;</li>
 * <li>the View given to setDialogView(View) on its own, when no title, content or button was
 * set;</li>
 * <li>otherwise the library layout lib_ui_layout_dialog_default (title, content, a container for
 * a given View, and the two buttons).</li>
 * </ul>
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
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = builder.screenWidthP > 0
                ? (int) (metrics.widthPixels * Math.min(builder.screenWidthP, 1f))
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = builder.screenHeightP > 0
                ? (int) (metrics.heightPixels * Math.min(builder.screenHeightP, 1f))
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(builder.gravity);
        if (builder.windowBackgroundP >= 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(Math.min(builder.windowBackgroundP, 1f));
        }
        applyAnimation(window);
    }

    private void applyAnimation(Window window) {
        if (builder.animStyle == 0) {
            return;
        }
        String type;
        try {
            type = getContext().getResources().getResourceTypeName(builder.animStyle);
        } catch (Resources.NotFoundException e) {
            return;
        }
        if ("style".equals(type)) {
            window.setWindowAnimations(builder.animStyle);
        } else if ("anim".equals(type) && rootView != null) {
            rootView.startAnimation(AnimationUtils.loadAnimation(getContext(), builder.animStyle));
        }
    }

    private View createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View body = builder.dialogView;
        if (builder.layoutRes != 0) {
            View view = inflater.inflate(builder.layoutRes, null);
            if (!builder.hasDefaultParts() || hasPartViews(view)) {
                bindParts(view);
                return view;
            }
            // Title, content or buttons were set but the layout has no place for them: it goes
            // into the default frame as its body.
            body = view;
        } else if (body != null && !builder.hasDefaultParts()) {
            detach(body);
            return body;
        }
        View view = inflater.inflate(R.layout.lib_ui_layout_dialog_default, null);
        ViewGroup container = view.findViewById(R.id.dialog_container);
        if (body != null && container != null) {
            detach(body);
            container.addView(body);
            container.setVisibility(View.VISIBLE);
        }
        bindParts(view);
        return view;
    }

    private static boolean hasPartViews(View view) {
        return view.findViewById(R.id.dialog_title) != null || view.findViewById(R.id.dialog_content) != null
                || view.findViewById(R.id.btn_ok) != null || view.findViewById(R.id.btn_cancel) != null;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Fills the standard parts found in view. A part without a value is hidden, so a dialog with
     * only a positive button shows one button.
     */
    private void bindParts(View view) {
        TextView title = view.findViewById(R.id.dialog_title);
        if (title != null) {
            title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
            title.setText(builder.title);
        }
        TextView content = view.findViewById(R.id.dialog_content);
        if (content != null) {
            content.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);
            content.setText(builder.content);
        }
        bindButton(view.findViewById(R.id.btn_ok), builder.positiveListener);
        bindButton(view.findViewById(R.id.btn_cancel), builder.negativeListener);
    }

    private void bindButton(View button, final IDialog.OnClickListener listener) {
        if (button == null) {
            return;
        }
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

        boolean hasDefaultParts() {
            return title != null || content != null || positiveListener != null || negativeListener != null;
        }

        /**
         * The context the dialog is built with (used by manager.DialogWrapper).
         */
        public Context getContext() {
            return context;
        }

        /**
         * Builds a new dialog from the current settings without showing it.
         */
        SYDialog create() {
            return new SYDialog(this);
        }

        public SYDialog show() {
            SYDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
