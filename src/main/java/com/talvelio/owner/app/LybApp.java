package com.talvelio.owner.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talvelio.owner.dao.DaoSession;
import com.talvelio.owner.dao.UserDataDao;
import com.talvelio.owner.dao.UserLoginRecordDataDao;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app-wide services most screens reach through LybApp. The Application the system runs is
 * KamoApp; LybApp extends it, so LybApp.getKamoApp(), IMAGE_CACHE_DIR, ID_PIC, BL_PIC and
 * second_href are KamoApp's own members (the same fields, not copies). LybApp adds what KamoApp
 * lacks: the greenDAO session, the WeChat API, the activity stack and a fixed thread pool.
 * lybApp is a LybApp wrapped around the running KamoApp, made by KamoApp.onCreate through init,
 * so it serves as a Context too.
 */
public class LybApp extends KamoApp {

    /**
     * Name of the SQLite file that holds the saved accounts (USER_DATA) and login records
     * (USER_LOGIN_RECORD_DATA).
     */
    private static final String DB_NAME = "lyb.db";

    /**
     * A placeholder for the app's id on the WeChat open platform.
     */
    private static final String WX_APP_ID = "wx0000000000000000";

    /**
     * Live activities, oldest first. Filled by lifecycle callbacks on the running Application.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private static ExecutorService fixedThreadPool;

    public static LybApp lybApp;

    private DaoSession daoSession;
    private IWXAPI wxapi;

    /**
     * Called by KamoApp.onCreate: wraps the running Application and starts keeping the activity
     * stack from the first screen on.
     */
    static void init(Application application) {
        lybApp = new LybApp();
        lybApp.attachBaseContext(application);
        activities.clear();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * A copy of the stack, oldest first, so callers may finish activities while they walk it.
     */
    public static List<Activity> getActivitiesFormStack() {
        return new ArrayList<>(activities);
    }

    public static synchronized ExecutorService getFixedThreadPool() {
        if (fixedThreadPool == null) {
            fixedThreadPool = Executors.newFixedThreadPool(5);
        }
        return fixedThreadPool;
    }

    /**
     * Opened on first use. There is no generated DaoMaster, so the database is opened here and
     * each table is created if it is missing.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Database db = new StandardDatabase(openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null));
            UserDataDao.createTable(db, true);
            UserLoginRecordDataDao.createTable(db, true);
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigs = new HashMap<>();
            daoConfigs.put(UserDataDao.class, new DaoConfig(db, UserDataDao.class));
            daoConfigs.put(UserLoginRecordDataDao.class, new DaoConfig(db, UserLoginRecordDataDao.class));
            daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigs);
        }
        return daoSession;
    }

    /**
     * Created and registered with WeChat on first use; the share screens send their requests
     * through it.
     */
    public synchronized IWXAPI getWxapi() {
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            wxapi.registerApp(WX_APP_ID);
        }
        return wxapi;
    }

    /**
     * Called by the login screen when it opens. Everything LybApp holds is made on first use, so
     * there is nothing to do.
     */
    public void set() {
    }
}
