package com.talvelio.owner.utils.singclick;

import android.view.View;

/**
 * Repeated-click filter: remembers the last accepted click (its view and time).
 */
public class XClickUtil {
    public static final long DEFAULT_INTERVAL = 1000;

    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    private XClickUtil() {
    }

    /**
     * True when v is the view clicked last and less than intervalMillis have passed since that
     * click was accepted; otherwise the click is accepted and remembered.
     */
    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        int viewId = v.getId();
        long now = System.currentTimeMillis();
        if (viewId == lastViewId && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        lastViewId = viewId;
        return false;
    }
}
