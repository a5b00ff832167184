/* Stand-in for the old Pgyer SDK (com.pgyersdk), which no registry here serves: a plain stand-in with only what this app calls; the update check always finds no update. */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Update check against the Pgyer distribution service, which this build cannot reach: it always
 * answers, on the main thread, that no update is available.
 */
public class PgyUpdateManager {

    public static void register(Activity activity, String authority, final UpdateManagerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        });
    }
}
