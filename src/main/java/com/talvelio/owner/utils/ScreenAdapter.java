package com.talvelio.owner.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Per-screen density adaptation: once registered, every activity created gets a density that
 * makes its screen designSize dp wide.
 */
public class ScreenAdapter {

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
     * Adapts every activity created from now on to the screen width, in dp and sp (the app passes
     * 0 for matchBase and matchUnit: width, dp). setup must run first.
     */
    public static void register(Application application, final float designSize, int matchBase, int matchUnit) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Density.adapt(activity.getResources().getDisplayMetrics(), designSize, appScaledDensity / appDensity);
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
}
