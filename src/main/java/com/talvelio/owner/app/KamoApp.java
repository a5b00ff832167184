/*
 * Application subclass that holds process-wide static state: the application context, cache paths,
 * per-user image file names, a message counter persisted through SPUtils and a throttle for the
 * user refresh service. onCreate runs the helper initializers, creates the image cache folder and
 * sets up ARouter routing. The static helpers that use mContext depend on onCreate having run
 * first. getResources pins the font scale so text size ignores the system setting.
 */
package com.talvelio.owner.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvelio.owner.service.GetUpDateUserService;
import com.talvelio.owner.utils.Density;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.ScreenAdapter;
import com.talvelio.owner.utils.UserAccount;

import java.io.File;

import org.xutils.x;

public class KamoApp extends Application {
    /**
     * Set in onCreate; static methods called before that see null.
     */
    private static Context mContext;

    /**
     * Computed once when the class loads, from the external storage root.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory()
            .getPath() + "/freightowner";
    public static final String IMAGE_CACHE_DIR = CACHE_DIR + "/image";
    public static final String URL_OSS_ADDRESS = "http://file-storage.example";
    /**
     * These three are assigned in onCreate from the user id known at that moment.
     */
    public static String ID_PIC;
    public static String BL_PIC;
    public static String HEAD_PIC;
    /**
     * A value of -1 means no refresh time has been recorded yet.
     */
    public static long UpDataMs = -1;

    private static int messageCount = 0;

    public static int getMessageCount() {
        // Zero counts as not loaded, so a stored count of 0 is read from SPUtils again on every
        // call.
        if (messageCount == 0) {
            messageCount = (int) SPUtils.get(mContext, "message_count", 0);
        }
        return messageCount;
    }

    /**
     * The first call only records the time. A later call starts GetUpDateUserService when more
     * than 600000 ms have passed: e.g. a call 660000 ms after the recorded time starts it and
     * resets the time, while one at 300000 ms does nothing.
     */
    public static void upUserData() {
        if (UpDataMs < 0) {
            UpDataMs = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - UpDataMs > 10 * 60 * 1000) {
                UpDataMs = System.currentTimeMillis();
                mContext.startService(new Intent(mContext, GetUpDateUserService.class));
            }
        }
    }

    public static void setMessageCount(int messageCount) {
        KamoApp.messageCount = messageCount;
        // The count is kept both in memory and in SPUtils so it survives a restart.
        SPUtils.put(mContext, "message_count", messageCount);
    }

    public static void addMessageCount() {
        messageCount++;
        SPUtils.put(mContext, "message_count", messageCount);
    }

    public static String second;
    public static String second_href;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before mContext is assigned, so it must not rely on the static context.
        KamoInitializer.initialize(this);
        mContext = getApplicationContext();
        LybApp.init(this);
        ScreenAdapter.setup(this);
        ScreenAdapter.register(this, 360, 0, 0);
        File desfile = new File(IMAGE_CACHE_DIR);
        // 对存储照片的文件夹判空
        if (!desfile.exists()) {
            desfile.mkdirs();
        }
        // Each file name carries the current user id, e.g. a user id 42 gives "id_image_42.PNG".
        ID_PIC = "id_image_" + UserAccount.getInstance().getUserId() + ".PNG";
        BL_PIC = "bl_image_" + UserAccount.getInstance().getUserId() + ".PNG";
        HEAD_PIC = "icon_image_" + UserAccount.getInstance().getUserId() + ".PNG";
        Density.setDensity(this);
        // Route logging and debug mode are turned on only in debug builds and before ARouter.init.
        if (x.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();//路由打印日志及调试
        }
        ARouter.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases ARouter's resources when the process terminates.
        ARouter.getInstance().destroy();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context getKamoApp() {
        return mContext;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Only a scale other than 1.0 is reset, so resources are updated only when the system font
        // size was changed.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1.0f;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }
}
