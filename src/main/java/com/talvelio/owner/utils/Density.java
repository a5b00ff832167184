package com.talvelio.owner.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen-width adaptation of the application's resources: the density is set so that the screen
 * is DESIGN_WIDTH_DP dp wide, and text keeps the user's font scale relative to it.
 */
public class Density {
    private static final float DESIGN_WIDTH_DP = 360f;

    private Density() {
    }

    public static void setDensity(Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        adapt(appMetrics, DESIGN_WIDTH_DP, appMetrics.scaledDensity / appMetrics.density);
    }

    /**
     * Sets metrics so that its screen is widthDp dp wide; fontScale is the sp to dp ratio to keep.
     */
    static void adapt(DisplayMetrics metrics, float widthDp, float fontScale) {
        float targetDensity = metrics.widthPixels / widthDp;
        metrics.density = targetDensity;
        metrics.scaledDensity = targetDensity * fontScale;
        metrics.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
    }
}
