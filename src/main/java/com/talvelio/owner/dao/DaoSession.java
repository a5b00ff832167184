/*
 * Creates one greenDAO session over the UserData and UserLoginRecordData tables. The constructor
 * gives each DAO its own copy of the shared DaoConfig, with an identity scope of the requested
 * type. It then registers each DAO by entity class, so the session's generic methods route each
 * entity to its DAO, and clear() empties both identity caches.
 */
package com.talvelio.owner.dao;

import com.talvelio.owner.beans.UserData;
import com.talvelio.owner.beans.UserLoginRecordData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDataDaoConfig;
    private final DaoConfig userLoginRecordDataDaoConfig;

    private final UserDataDao userDataDao;
    private final UserLoginRecordDataDao userLoginRecordDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigs) {
        super(db);

        // daoConfigs must contain each DAO class, or get returns null and clone throws. Cloning
        // keeps this session's identity cache apart from other sessions built from the same map.
        userDataDaoConfig = daoConfigs.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        userLoginRecordDataDaoConfig = daoConfigs.get(UserLoginRecordDataDao.class).clone();
        userLoginRecordDataDaoConfig.initIdentityScope(type);

        userDataDao = new UserDataDao(userDataDaoConfig, this);
        userLoginRecordDataDao = new UserLoginRecordDataDao(userLoginRecordDataDaoConfig, this);

        registerDao(UserData.class, userDataDao);
        registerDao(UserLoginRecordData.class, userLoginRecordDataDao);
    }

    public void clear() {
        userDataDaoConfig.clearIdentityScope();
        userLoginRecordDataDaoConfig.clearIdentityScope();
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

    public UserLoginRecordDataDao getUserLoginRecordDataDao() {
        return userLoginRecordDataDao;
    }
}
