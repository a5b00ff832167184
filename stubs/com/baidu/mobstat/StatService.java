/* Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which no registry here serves: a plain stand-in with only what this app calls; it records and sends nothing. */
package com.baidu.mobstat;

import android.content.Context;

/**
 * Usage analytics. Every call does nothing: there is no analytics service in this build.
 */
public class StatService {

    public static void start(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }
}
