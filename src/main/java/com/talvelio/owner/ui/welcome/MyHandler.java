package com.talvelio.owner.ui.welcome;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * WelcomeActivity's main-thread handler. It holds the screen only weakly, so a pending delayed
 * message does not keep a closed screen alive; on MSG_TO_MAIN_PAGE it moves on with
 * WelcomeActivity.toMainPage, unless the screen is gone or finishing.
 */
public class MyHandler extends Handler {
    private final WeakReference<Activity> activityRef;

    public MyHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.what == WelcomeActivity.MSG_TO_MAIN_PAGE) {
            WelcomeActivity.toMainPage(activity);
        }
    }
}
