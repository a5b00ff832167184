package com.talvelio.owner.utils.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App log: writes to logcat under TAG (or the given tag) while IS_SHOW_LOG is on.
 */
public class Rlog {
    private static final String TAG = "Rlog";
    /**
     * Switch for all app logging.
     */
    public static final boolean IS_SHOW_LOG = true;

    private Rlog() {
    }

    /**
     * Logs msg (any value, as String.valueOf gives it) under TAG.
     */
    public static void d(Object msg) {
        d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (IS_SHOW_LOG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (IS_SHOW_LOG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (IS_SHOW_LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Logs a JSON object or array indented; other text as it is.
     */
    public static void json(String json) {
        if (!IS_SHOW_LOG) {
            return;
        }
        String text = json;
        try {
            if (json.trim().startsWith("{")) {
                text = new JSONObject(json).toString(2);
            } else if (json.trim().startsWith("[")) {
                text = new JSONArray(json).toString(2);
            }
        } catch (JSONException e) {
            text = json;
        }
        Log.d(TAG, String.valueOf(text));
    }
}
