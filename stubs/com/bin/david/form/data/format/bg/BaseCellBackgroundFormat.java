/* Stand-in for SmartTable (com.bin.david.form), which no registry here serves: a small working replacement with only what this app calls; it lays out and draws the table plainly. */
package com.bin.david.form.data.format.bg;

/**
 * Background colour of a cell, worked out from what the cell shows. The app gives one for the
 * row-number cells, which this table does not draw (see TableConfig), so it is never asked.
 */
public abstract class BaseCellBackgroundFormat<T> {

    /** The cell's background colour; 0 (transparent) draws none. */
    public abstract int getBackGroundColor(T t);
}
