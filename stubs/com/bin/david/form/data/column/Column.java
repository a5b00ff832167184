/* Stand-in for SmartTable (com.bin.david.form), which no registry here serves: a small working replacement with only what this app calls; it lays out and draws the table plainly. */
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

/**
 * One table column: a title and the name of the row object's field it shows. With auto-merge on,
 * adjacent rows with equal text share one tall cell.
 */
public class Column<T> {

    private final String columnName;
    private final String fieldName;
    private boolean autoMerge;
    private Field field;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setAutoMerge(boolean autoMerge) {
        this.autoMerge = autoMerge;
    }

    public boolean isAutoMerge() {
        return autoMerge;
    }

    /** The text of this column's cell for the row object ("" for a null value). */
    public String format(Object row) {
        if (row == null) {
            return "";
        }
        try {
            if (field == null || !field.getDeclaringClass().isInstance(row)) {
                field = findField(row.getClass(), fieldName);
            }
            Object value = field.get(row);
            return value == null ? "" : String.valueOf(value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("column " + columnName + ": no readable field " + fieldName
                    + " in " + row.getClass().getName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
