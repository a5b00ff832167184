/*
 * Maps UserLoginRecordData objects to the USER_LOGIN_RECORD_DATA table for greenDAO, in the same
 * shape as UserDataDao but with seven columns: an id, four nullable text fields, a login flag and
 * a time value. bindValues writes an entity into a statement at indexes 1 to 7, and readEntity
 * reads the same columns back from a cursor starting at offset. createTable and dropTable manage
 * the schema.
 */
package com.talvelio.owner.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvelio.owner.beans.UserLoginRecordData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO来处理实体{@link UserLoginRecordData}。
 */
public class UserLoginRecordDataDao extends AbstractDao<UserLoginRecordData, Long> {

    public static final String TABLENAME = "USER_LOGIN_RECORD_DATA";

    /**
     * 属性表示实体UserLoginRecordData的属性和列名。
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 6 and match both the CREATE TABLE column order and the cursor
         * offsets. The bind index is the ordinal plus one, so Phone, with ordinal 4, binds at
         * index 5.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property AuName = new Property(1, String.class, "auName", false, "AU_NAME");
        public final static Property Passwd = new Property(2, String.class, "passwd", false, "PASSWD");
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property IsLogin = new Property(5, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property AddTime = new Property(6, long.class, "addTime", false, "ADD_TIME");
    }


    public UserLoginRecordDataDao(DaoConfig config) {
        super(config);
    }

    public UserLoginRecordDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建基础表。 */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_LOGIN and ADD_TIME are NOT NULL, and bindValues binds both on every call; the four
        // TEXT columns accept NULL. Passing ifNotExists as true leaves an existing table untouched
        // instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_LOGIN_RECORD_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AU_NAME\" TEXT," + // 1: auName
                "\"PASSWD\" TEXT," + // 2: passwd
                "\"COMPANY_NAME\" TEXT," + // 3: companyName
                "\"PHONE\" TEXT," + // 4: phone
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 5: isLogin
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 6: addTime
    }

    /** 删除基础表。 */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_LOGIN_RECORD_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLoginRecordData entity) {
        // Clears old bindings first, so a null auName, passwd, companyName or phone, which is left
        // unbound, is stored as NULL rather than a value left over from the last entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String auName = entity.getAuName();
        if (auName != null) {
            stmt.bindString(2, auName);
        }

        String passwd = entity.getPasswd();
        if (passwd != null) {
            stmt.bindString(3, passwd);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        stmt.bindLong(6, entity.getIsLogin() ? 1L: 0L);
        // addTime is bound as the raw long held by the entity, with no conversion.
        stmt.bindLong(7, entity.getAddTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLoginRecordData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String auName = entity.getAuName();
        if (auName != null) {
            stmt.bindString(2, auName);
        }

        String passwd = entity.getPasswd();
        if (passwd != null) {
            stmt.bindString(3, passwd);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        stmt.bindLong(6, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(7, entity.getAddTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserLoginRecordData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row that starts at column offset, and NULL text columns
        // become null fields. isLogin is read with getShort, and any non-zero value counts as
        // true, so a stored 1 gives true and a stored 0 gives false.
        UserLoginRecordData entity = new UserLoginRecordData( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // auName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passwd
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
                cursor.getShort(offset + 5) != 0, // isLogin
                cursor.getLong(offset + 6) // addTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserLoginRecordData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setAuName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPasswd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsLogin(cursor.getShort(offset + 5) != 0);
        entity.setAddTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserLoginRecordData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserLoginRecordData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserLoginRecordData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
