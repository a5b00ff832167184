/*
 * Turns an EditText's keyboard action key into a search key and hands each search press to a doJob
 * callback's fillBlank. Every other action id is ignored.
 */
package com.talvelio.owner.utils.Edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextUtils {

    public static void setSearch(EditText editText, final doJob doJob) {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NONE:
                        break;
                    case EditorInfo.IME_ACTION_GO:
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        doJob.fillBlank();
                        break;
                    default:
                        break;
                }
                // Returning true marks every editor action as handled, including the ignored ones.
                return true;
            }
        });
    }
}
