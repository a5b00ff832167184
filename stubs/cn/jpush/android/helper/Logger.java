/* Stand-in for the JPush Android SDK (cn.jpush.android): the served io.github.jpush:jiguang-sdk is a server SDK without these classes, so this is a plain push stand-in with only what this app calls; no push service runs and nothing is sent anywhere. */
package cn.jpush.android.helper;

import android.util.Log;

/**
 * Debug log of the push code.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
