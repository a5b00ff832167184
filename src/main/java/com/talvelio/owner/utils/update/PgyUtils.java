/*
 * An update method whose body is empty, so calling it does nothing.
 */
package com.talvelio.owner.utils.update;

import android.app.Activity;

public class PgyUtils {
    public void update(Activity mActivity) {
    }






}
