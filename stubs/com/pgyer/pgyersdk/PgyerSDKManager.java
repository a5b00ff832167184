/* Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), which no registry here serves: a plain stand-in with only what this app calls; the update check always finds no update. */
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pgyer.pgyersdk.callback.CheckoutCallBack;

/**
 * Update check against the Pgyer distribution service, which this build cannot reach: it always
 * answers, on the main thread, that no newer build exists.
 */
public class PgyerSDKManager {

    public static void checkVersionUpdate(Activity activity, final CheckoutCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onNonentityVersionExist("no update");
            }
        });
    }
}
