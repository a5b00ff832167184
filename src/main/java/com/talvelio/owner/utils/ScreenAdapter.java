package com.talvelio.owner.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Per-screen density adaptation: once registered, every activity created gets a density that
 * makes its screen designSize dp wide (or high).
 */
public class ScreenAdapter {
    /**
     * Match the design size against the screen width.
     */
    public static final int MATCH_BASE_WIDTH = 0;
    /**
     * Match the design size against the screen height.
     */
    public static final int MATCH_BASE_HEIGHT = 1;
    /**
     * Adapt dp (density, densityDpi) and sp (scaledDensity).
     */
    public static final int MATCH_UNIT_DP = 0;

    private static float appDensity;
    private static float appScaledDensity;

    private ScreenAdapter() {
    }

    /**
     * Records the application's own density, before any adaptation.
     */
    public static void setup(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        appDensity = metrics.density;
        appScaledDensity = metrics.scaledDensity;
    }

    /**
     * Adapts every activity created from now on. setup must run first.
     */
    public static void register(Application application, final float designSize, final int matchBase,
                                final int matchUnit) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                match(activity, designSize, matchBase);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void match(Activity activity, float designSize, int matchBase) {
        if (appDensity == 0 || designSize <= 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int base = matchBase == MATCH_BASE_HEIGHT ? metrics.heightPixels : metrics.widthPixels;
        float targetDensity = base / designSize;
        metrics.density = targetDensity;
        metrics.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = targetDensity * (appScaledDensity / appDensity);
    }
}
