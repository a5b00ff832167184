/*
 * Converts dp to whole pixels.
 */
package com.talvelio.owner.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpVal) {
        // Adds 0.5 before truncating, so 3dp at density 1.5 gives 5.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
