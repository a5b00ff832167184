/* Stand-in for the JPush Android SDK (cn.jpush.android): the served io.github.jpush:jiguang-sdk is a server SDK without these classes, so this is a plain push stand-in with only what this app calls; no push service runs and nothing is sent anywhere. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Push switch of the app. With no push service here it keeps the stopped/resumed state that
 * {@link #stopPush} and {@link #resumePush} set (readable through {@link #isPushStopped}); init,
 * debug mode and tags do nothing.
 */
public class JPushInterface {

    private static volatile boolean stopped;

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    /** No push service here to register the tags with. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** true after stopPush until the next resumePush. */
    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
