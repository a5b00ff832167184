/*
 * Static access to the saved login records through the app's DAO session: listing them newest
 * first by add time, and deleting one.
 */
package com.talvelio.owner.utils;

import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.UserLoginRecordData;
import com.talvelio.owner.dao.UserLoginRecordDataDao;

import java.util.List;

public class UserLoginDataUtils {

    private static  UserLoginRecordDataDao recordDao;

    private UserLoginDataUtils() {

    }

    static {
        // Looked up once, when the class loads, so the application's DAO session must already
        // exist by the first use.
        recordDao = LybApp.lybApp.getDaoSession().getUserLoginRecordDataDao();
    }
    public static List<UserLoginRecordData> getList(){
        return recordDao.queryBuilder().orderDesc(UserLoginRecordDataDao.Properties.AddTime).list();
    }

    public static void delete(UserLoginRecordData data) {
        recordDao.delete(data);
    }
}
