package com.talvelio.owner.utils;

import android.content.Context;
import android.net.TrafficStats;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Measures the app's download speed once a second and posts it on EventBus as a Double in KB/s
 * (the update dialog shows it while the new APK downloads).
 */
public class NetWorkSpeedUtils {
    private static final long PERIOD_MS = 1000;

    private final int uid;
    private long lastBytes;
    private long lastTime;

    public NetWorkSpeedUtils(Context context) {
        this.uid = context.getApplicationInfo().uid;
    }

    /**
     * Starts the one-second measurement on a background timer; it runs until the process ends.
     */
    public void startShowNetSpeed() {
        lastBytes = rxBytes();
        lastTime = System.currentTimeMillis();
        new Timer("NetWorkSpeed", true).schedule(new TimerTask() {
            @Override
            public void run() {
                showNetSpeed();
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    private void showNetSpeed() {
        long nowBytes = rxBytes();
        long nowTime = System.currentTimeMillis();
        double speed = (nowBytes - lastBytes) * 1000.0 / (nowTime - lastTime) / 1024.0;
        lastBytes = nowBytes;
        lastTime = nowTime;
        // Posted only while someone listens (the main screen), so EventBus does not log a missing
        // subscriber every second. Kept to two decimals, as the dialog prints the number as it is.
        if (EventBus.getDefault().hasSubscriberForEvent(Double.class)) {
            EventBus.getDefault().post(Math.round(speed * 100) / 100.0);
        }
    }

    private long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
