package com.talvelio.owner.utils;

import com.lidroid.xutils.DbUtils;
import com.talvelio.owner.app.KamoApp;

/**
 * The app's one xUtils database (DB_NAME), where received push messages (DBPushBean) are kept.
 */
public class DBUtils {
    private static final String DB_NAME = "kamo_push.db";

    private static DbUtils dbUtils;

    private DBUtils() {
    }

    /**
     * The shared DbUtils, opened on first use.
     */
    public static synchronized DbUtils newInstance() {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(KamoApp.getKamoApp(), DB_NAME);
        }
        return dbUtils;
    }
}
