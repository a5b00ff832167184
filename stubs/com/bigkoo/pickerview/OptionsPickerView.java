/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry here serves: a small working replacement with only what this app calls. */
package com.bigkoo.pickerview;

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
public class OptionsPickerView<T> extends BasePickerView {

    private final BaseBuilder<?> builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    protected OptionsPickerView(BaseBuilder<?> builder) {
        super(builder);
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

    /** Hands the chosen positions to the listener. */
    @Override
    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(value(0), value(1), value(2), null);
        }
    }

    private int value(int index) {
        return wheels[index] != null && wheels[index].getVisibility() == View.VISIBLE ? wheels[index].getValue() : 0;
    }

    @Override
    View createContent() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar());

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            styleWheel(wheel, builder.contentTextSize, null);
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

    /** Called with the chosen positions on the three wheels (0 for a wheel left out); v is null. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /**
     * The list picker's settings besides the dialog's; the Builder below and a subclass's Builder
     * extend it. Each setter returns that Builder.
     */
    public abstract static class BaseBuilder<B extends BaseBuilder<B>> extends BasePickerView.Builder<B> {
        private final OnOptionsSelectListener listener;
        private int contentTextSize = 18;
        private boolean[] cyclic = {false, false, false};

        protected BaseBuilder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Wheel text size in sp. */
        public B setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return self();
        }

        /** Whether each wheel wraps around from its last item to its first. */
        public B setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return self();
        }
    }

    /** Collects the picker's settings. */
    public static class Builder extends BaseBuilder<Builder> {

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context, listener);
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
