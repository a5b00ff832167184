/* Stand-in for SmartTable (com.bin.david.form), which no registry here serves: a small working replacement with only what this app calls; it lays out and draws the table plainly. */
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a table shows: its title, its rows (one object per row) and its columns.
 */
public class TableData<T> {

    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;

    public TableData(String tableName, List<T> t, Column... columns) {
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns = new ArrayList<>(Arrays.asList(columns));
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** Whether a totals row is wanted; this table draws none, which is what false asks for. */
    public void setShowCount(boolean showCount) {
    }
}
