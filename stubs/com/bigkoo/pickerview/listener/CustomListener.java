/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry here serves: a small working replacement with only what this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the root view of the caller's own picker layout (Builder.setLayoutRes), so the caller can
 * find its buttons in it and wire them to returnData() / dismiss().
 */
public interface CustomListener {
    void customLayout(View v);
}
