package com.talvelio.owner.utils.iconnum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Unread count on the app's launcher icon, for launchers that take the count by broadcast
 * (android.intent.action.BADGE_COUNT_UPDATE: Samsung, LG, Sony, HTC and others). Launchers without
 * such a badge ignore it.
 */
public class AppShortCutUtil {
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private AppShortCutUtil() {
    }

    /**
     * Shows num on the icon of the launcher activity clazz, or clears the badge when isShowNum is
     * false. isStroke is the badge style of launchers that draw the number themselves; the
     * broadcast has no such option.
     */
    public static void addNumShortCut(Context context, Class<? extends Activity> clazz, boolean isShowNum,
                                      String num, boolean isStroke) {
        int count = isShowNum ? Integer.parseInt(num) : 0;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", clazz.getName());
        context.sendBroadcast(intent);
    }
}
