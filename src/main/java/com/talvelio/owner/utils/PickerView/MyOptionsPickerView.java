package com.talvelio.owner.utils.PickerView;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * The library's list picker (OptionsPickerView: a dialog with a cancel / title / submit bar over up
 * to three linked wheels), whose listener is also told when the user cancels: by the cancel
 * button, the back key or a touch outside.
 */
public class MyOptionsPickerView<T> extends OptionsPickerView<T> {

    private final OnOptionsSelectListener listener;

    private MyOptionsPickerView(Builder builder) {
        super(builder);
        this.listener = builder.listener;
    }

    @Override
    protected void onCancel() {
        listener.cancle();
    }

    /**
     * Told the chosen positions on submit (0 for a wheel left out), or that the user cancelled.
     */
    public interface OnOptionsSelectListener extends OptionsPickerView.OnOptionsSelectListener {

        void cancle();
    }

    /**
     * The picker's settings: those of the library's OptionsPickerView.Builder.
     */
    public static class Builder extends OptionsPickerView.BaseBuilder<Builder> {
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context, listener);
            this.listener = listener;
        }

        public <T> MyOptionsPickerView<T> build() {
            return new MyOptionsPickerView<T>(this);
        }
    }
}
