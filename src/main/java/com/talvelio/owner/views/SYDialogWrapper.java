/*
 * Gives focus to an EditText and opens the soft keyboard for it as soon as the wrapper is
 * constructed. showKeyboard can be called again later and does nothing for a null field.
 */
package com.talvelio.owner.views;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SYDialogWrapper {

    private EditText myParentView;

    public SYDialogWrapper(EditText myParentView) {
        this.myParentView = myParentView;
        showKeyboard();
    }

    // 打开软键盘
    public void showKeyboard() {
        // Focus is enabled and requested first because the input method only opens for a focused
        // view.
        if (myParentView != null) {
            //设置可获得焦点
            myParentView.setFocusable(true);
            myParentView.setFocusableInTouchMode(true);
            //请求获得焦点
            myParentView.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) myParentView
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(myParentView, 0);
        }
    }


}
