/*
 * Fragment-side version of the isViewSet checks, which leave the text they read in the shared temp
 * field.
 */
package com.talvelio.owner.ui.newbase;

import android.widget.EditText;
import android.widget.TextView;

import com.talvelio.owner.app.BaseStatusFragment;
import com.talvelio.owner.utils.MyTextUtil;

public abstract class BaseFragment extends BaseStatusFragment {

    /**
     * 获取edittext是否为空
     */
    public boolean isViewSet(EditText editText) {
        // Unlike BaseActivity's version, the text is not trimmed, so surrounding spaces stay in
        // temp and in the hint comparison.
        temp = editText.getText().toString();
        if (!MyTextUtil.isNullOrEmpty(temp) &&
                !temp.equals(editText.getHint())) {
            return true;
        }
        return false;
    }

    /**
     * 获取edittext是否为空
     */
    public boolean isViewSet(TextView editText) {
        temp = editText.getText().toString();
        if (!MyTextUtil.isNullOrEmpty(temp) &&
                !temp.equals(editText.getHint())) {
            return true;
        }
        return false;
    }

    protected String temp;


}
