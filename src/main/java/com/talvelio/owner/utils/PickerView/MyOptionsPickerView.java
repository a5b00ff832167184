package com.talvelio.owner.utils.PickerView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * List picker like the library's OptionsPickerView (a dialog with a cancel / title / submit bar
 * over up to three linked wheels), whose listener is also told when the user cancels: by the
 * cancel button, the back key or a touch outside.
 */
public class MyOptionsPickerView<T> {
    private static final int DEFAULT_TEXT_COLOR = 0xFF000000;
    private static final int DEFAULT_BUTTON_COLOR = 0xFF057DFF;
    private static final int DEFAULT_BAR_COLOR = 0xFFF5F5F5;

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private Dialog dialog;

    private MyOptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Items of the three wheels: options2.get(i) are shown on the second wheel when the first is at
     * i, options3.get(i).get(j) on the third when the first two are at i and j. A null list leaves
     * that wheel out.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        if (wheels[0] != null) {
            fill(0, this.options1, 0);
            refreshChildren();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        Context context = builder.context;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = createContent();
        content.setBackgroundColor(Color.WHITE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (builder.listener != null) {
                    builder.listener.cancle();
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (builder.isDialog) {
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                        WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            } else {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        return dialog;
    }

    private View createContent() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(builder.titleBgColor);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(context, "取消", builder.subCalSize, builder.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() runs the dialog's cancel listener, which tells the listener.
                dialog.cancel();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = text(context, builder.titleText == null ? "" : builder.titleText, builder.titleSize, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = text(context, "确定", builder.subCalSize, builder.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(value(0), value(1), value(2), v);
                }
                dismiss();
            }
        });
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (index < 2) {
                        refreshChildren();
                    }
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);
        fill(0, options1, 0);
        refreshChildren();
        return root;
    }

    private int value(int index) {
        return wheels[index] != null && wheels[index].getVisibility() == View.VISIBLE ? wheels[index].getValue() : 0;
    }

    private void refreshChildren() {
        int first = wheels[0].getValue();
        List<T> second = options2 != null && first < options2.size() ? options2.get(first) : null;
        fill(1, second, wheels[1].getValue());
        int secondPos = wheels[1].getValue();
        List<T> third = null;
        if (options3 != null && first < options3.size()) {
            List<List<T>> thirdLists = options3.get(first);
            third = thirdLists != null && secondPos < thirdLists.size() ? thirdLists.get(secondPos) : null;
        }
        fill(2, third, wheels[2].getValue());
    }

    /**
     * Puts items on a wheel, keeping the old position where it still exists; no items hides the
     * second and third wheels.
     */
    private void fill(int index, List<T> items, int keep) {
        NumberPicker wheel = wheels[index];
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            wheel.setMaxValue(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(keep, texts.length - 1));
        wheel.setWrapSelectorWheel(builder.cyclic[index]);
    }

    private static TextView text(Context context, String value, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Told the chosen positions on submit (0 for a wheel left out), or that the user cancelled.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);

        void cancle();
    }

    /**
     * The picker's settings. Line spacing has no handle on the platform wheel and has no effect.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int titleSize = 18;
        private int subCalSize = 17;
        private int contentTextSize = 18;
        private int titleColor = DEFAULT_TEXT_COLOR;
        private int submitColor = DEFAULT_BUTTON_COLOR;
        private int cancelColor = DEFAULT_BUTTON_COLOR;
        private int titleBgColor = DEFAULT_BAR_COLOR;
        private boolean[] cyclic = {false, false, false};
        private boolean outSideCancelable = true;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        /** Title text size in sp. */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /** Cancel and submit text size in sp. */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        /** Wheel text size in sp (applied from API 29). */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        /** Whether each wheel wraps around from its last item to its first. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** true: a centred dialog; false: a sheet at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public <T> MyOptionsPickerView<T> build() {
            return new MyOptionsPickerView<T>(this);
        }
    }
}
