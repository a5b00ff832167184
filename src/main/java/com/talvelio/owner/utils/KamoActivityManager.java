/*
 * Keeps a process-wide list of open Activities, in the order they were added, so they can be
 * finished together or the app can exit.
 */
package com.talvelio.owner.utils;

import android.app.Activity;
import android.os.Process;

import java.util.LinkedList;

public class KamoActivityManager {
    private LinkedList<Activity> mActivityStack;
    private static KamoActivityManager instance;

    private KamoActivityManager() {
        mActivityStack = new LinkedList<>();
    }

    /**
     * 单一实例
     */
    public static KamoActivityManager getInstance() {
        // The instance is created on the first call and reused by every later caller.
        if (instance == null) {
            instance = new KamoActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActicity(Activity activity) {
        mActivityStack.addLast(activity);
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Finishes from the newest to the oldest, then empties the list in one step.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activities = mActivityStack.get(i);
            activities.finish();
        }
        mActivityStack.clear();
    }

    /**
     * 从栈底开始依次移除并结束所有Activity
     */
    public void finishPreActivities() {

        // Removes and finishes from the oldest end until the list is empty.
        while (mActivityStack.size() >= 1) {
            Activity activity = mActivityStack.remove(0);
            activity.finish();
        }
    }

    public int getActivityCount() {
        return mActivityStack.size();
    }

    /**
     * 退出应用程序
     */
    public void killMyProcess() {
        // Every Activity is finished before the process is killed.
        finishAllActivities();
        int myPid = Process.myPid();
        Process.killProcess(myPid);
    }
}
