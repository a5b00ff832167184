/* Stand-in for xUtils 2.x (com.lidroid.xutils), which no registry here serves: a small working replacement with only what this app calls. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Small object store on an SQLite database: one table per bean class (named after the class, dots
 * turned into underscores), one column per non-static, non-transient field of the class and its
 * superclasses. A field named {@code id} (or {@code _id}) of type int/long is the auto-increment
 * primary key: save leaves it out of the insert, delete removes the row with that id. int, long,
 * short, byte, boolean (0/1), float, double, String and Date (epoch millis) fields are stored;
 * fields of other types are left out. Values go to SQLite as parameters.
 */
public class DbUtils {

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens (or creates) the database of that name in the app's database folder. */
    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Creates the table of this bean class unless it is there already. */
    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(tableName(entityType)).append("\" (");
        boolean first = true;
        for (Field field : columns(entityType)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
            if (isId(field)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        sql.append(')');
        try {
            database.execSQL(sql.toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Inserts the bean as a new row (its table is created first if needed). */
    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                if (isId(field)) {
                    continue;
                }
                put(values, field.getName(), field.get(entity));
            }
            if (database.insertOrThrow(tableName(entity.getClass()), null, values) < 0) {
                throw new DbException("insert failed: " + entity);
            }
        } catch (IllegalAccessException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Inserts the bean, or replaces the row of its id when it has one (an id above 0). */
    public void saveOrUpdate(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                if (!isId(field) || ((Number) field.get(entity)).longValue() > 0) {
                    put(values, field.getName(), field.get(entity));
                }
            }
            if (database.replaceOrThrow(tableName(entity.getClass()), null, values) < 0) {
                throw new DbException("save failed: " + entity);
            }
        } catch (IllegalAccessException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Every row of the bean's table, in the order saved, as new beans. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        createTableIfNotExist(entityType);
        List<T> out = new ArrayList<>();
        try (Cursor cursor = database.query(tableName(entityType), null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                T bean = entityType.getDeclaredConstructor().newInstance();
                for (Field field : columns(entityType)) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        field.set(bean, value(field.getType(), cursor, i));
                    }
                }
                out.add(bean);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
        return out;
    }

    private static Object value(Class<?> t, Cursor cursor, int i) {
        if (t == String.class) {
            return cursor.getString(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getLong(i) != 0;
        }
        if (t == Date.class) {
            return new Date(cursor.getLong(i));
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(i);
        }
        if (t == double.class || t == Double.class) {
            return cursor.getDouble(i);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return cursor.getShort(i);
        }
        return t == byte.class || t == Byte.class ? (byte) cursor.getInt(i) : (Object) cursor.getInt(i);
    }

    /** Deletes the row whose id is the bean's id. */
    public void delete(Object entity) throws DbException {
        Field idField = null;
        for (Field field : columns(entity.getClass())) {
            if (isId(field)) {
                idField = field;
            }
        }
        if (idField == null) {
            throw new DbException("no id field in " + entity.getClass().getName());
        }
        try {
            createTableIfNotExist(entity.getClass());
            database.delete(tableName(entity.getClass()), "\"" + idField.getName() + "\" = ?",
                    new String[]{String.valueOf(idField.get(entity))});
        } catch (IllegalAccessException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        Class<?> t = field.getType();
        return ("id".equals(field.getName()) || "_id".equals(field.getName()))
                && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(key, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, value.toString());
        }
    }
}
