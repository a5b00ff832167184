/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry here serves: a small working replacement with only what this app calls. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/**
 * List picker in a dialog with up to three linked wheels: the second shows the children of the
 * item chosen on the first, the third the children of the item chosen on the second (a null list
 * leaves that wheel out). Submit hands the three chosen positions to the
 * {@link OnOptionsSelectListener}; items are shown with String.valueOf.
 */
public class OptionsPickerView<T> {

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** The items of the three wheels; options2 and options3 may be null. */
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
            dialog = PickerDialog.create(builder.context, createContent(), builder.isDialog, builder.outSideCancelable);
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

    /** Hands the chosen positions to the listener. */
    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(value(0), value(1), value(2), null);
        }
    }

    private int value(int index) {
        return wheels[index] != null && wheels[index].getVisibility() == View.VISIBLE ? wheels[index].getValue() : 0;
    }

    private View createContent() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(PickerDialog.titleBar(context, builder.titleText, builder.titleSize, builder.titleColor,
                builder.subCalSize, builder.submitColor, builder.cancelColor, builder.titleBgColor,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnData();
                        dismiss();
                    }
                }));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            PickerDialog.styleWheel(wheel, builder.contentTextSize, null);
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

    /** Shows on wheels 2 and 3 the children of what wheels 1 and 2 show now. */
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

    /** Puts items on a wheel, keeping the old position where it still exists; no items hides it. */
    private void fill(int index, List<T> items, int keep) {
        NumberPicker wheel = wheels[index];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(keep, texts.length - 1));
        wheel.setWrapSelectorWheel(builder.cyclic[index]);
    }

    /** Called with the chosen positions on the three wheels (0 for a wheel left out); v is null. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /**
     * Collects the picker's settings. Line spacing has no handle on the platform wheel and has no
     * effect.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int titleSize = 18;
        private int subCalSize = 17;
        private int contentTextSize = 18;
        private int titleColor = PickerDialog.DEFAULT_TEXT_COLOR;
        private int submitColor = PickerDialog.DEFAULT_BUTTON_COLOR;
        private int cancelColor = PickerDialog.DEFAULT_BUTTON_COLOR;
        private int titleBgColor = PickerDialog.DEFAULT_BAR_COLOR;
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

        /** Wheel text size in sp. */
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

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
