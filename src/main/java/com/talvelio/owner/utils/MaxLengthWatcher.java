package com.talvelio.owner.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talvelio.owner.utils.toast.ToastUtils;

/**
 * Caps the text of an input field at maxLen characters: longer input is cut back to the first
 * maxLen characters and a toast names the field and its limit.
 */
public class MaxLengthWatcher implements TextWatcher {
    private final int maxLen;
    private final EditText editText;
    private final String name;

    public MaxLengthWatcher(int maxLen, EditText editText, String name) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.name = name;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Editing s in place re-enters this watcher once with text that is short enough.
            s.delete(maxLen, s.length());
            editText.setSelection(s.length());
            ToastUtils.showToast(name + "最多输入" + maxLen + "位");
        }
    }
}
