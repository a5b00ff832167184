/*
 * Initializes the xUtils library with the application context and turns its debug mode off. The
 * work runs in a synchronized method, so concurrent callers run it one at a time.
 */
package com.talvelio.owner.app;

import android.app.Application;

import org.xutils.x;

public class KamoInitializer {

    public static void initialize(Application application) {
        initSync(application);
    }

    private static synchronized void initSync(Application application) {
        initXutils(application);


    }


    /**
     * 初始化xutils
     */
    private static void initXutils(Application application) {
        x.Ext.init(application);
        x.Ext.setDebug(false);
    }
}
