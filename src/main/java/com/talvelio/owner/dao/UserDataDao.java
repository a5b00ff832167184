/*
 * Maps UserData objects to the USER_DATA table for greenDAO. createTable and dropTable manage the
 * schema, bindValues writes id, acount and passwd into a statement, and readEntity builds or
 * refills an entity from a cursor row. All of them share one column order, so bind index n+1 and
 * cursor column offset+n both mean the column whose Property ordinal is n.
 */
package com.talvelio.owner.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvelio.owner.beans.UserData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO来处理实体{@link UserData}。
 */
public class UserDataDao extends AbstractDao<UserData, Long> {

    public static final String TABLENAME = "USER_DATA";

    /**
     * 属性表示实体UserData的属性和列名。
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, bindValues and readEntity, so
         * changing one means changing all of them together.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Acount = new Property(1, String.class, "acount", false, "ACOUNT");
        public final static Property Passwd = new Property(2, String.class, "passwd", false, "PASSWD");
    }


    public UserDataDao(DaoConfig config) {
        super(config);
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建基础表。 */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true yields CREATE TABLE IF NOT EXISTS, so a repeated call does
        // nothing. ACOUNT is UNIQUE, so a plain insert of an acount already stored fails, while
        // several rows with a NULL acount are allowed.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"ACOUNT\" TEXT UNIQUE ," + // 1: acount
                "\"PASSWD\" TEXT);"); // 2: passwd
    }

    /** 删除基础表。 */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // The statement is reused and null strings are left unbound, so clearing first stores them
        // as NULL instead of the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String acount = entity.getAcount();
        if (acount != null) {
            stmt.bindString(2, acount);
        }

        String passwd = entity.getPasswd();
        if (passwd != null) {
            stmt.bindString(3, passwd);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String acount = entity.getAcount();
        if (acount != null) {
            stmt.bindString(2, acount);
        }

        String passwd = entity.getPasswd();
        if (passwd != null) {
            stmt.bindString(3, passwd);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        UserData entity = new UserData( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // acount
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // passwd
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setAcount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPasswd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
