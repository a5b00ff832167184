/* Stand-in for SmartTable (com.bin.david.form), which no registry here serves: a small working replacement with only what this app calls; it lays out and draws the table plainly. */
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

/**
 * Looks of a {@link SmartTable}: colours, fonts and the minimum width. Changes show at the next
 * layout. The sequence headers (letters over the columns, row numbers beside the rows) are switched
 * off by the app and are not drawn by this table, so their settings have no effect.
 */
public class TableConfig {

    BaseBackgroundFormat columnTitleBackground;
    FontStyle tableTitleStyle = new FontStyle(40, 0xFF333333);
    FontStyle columnTitleStyle = new FontStyle(30, 0xFF333333);
    FontStyle contentStyle = new FontStyle(30, 0xFF333333);
    int minTableWidth;

    public TableConfig setShowXSequence(boolean showXSequence) {
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        return this;
    }

    /** Background of the row-number cells, which this table does not draw. */
    public TableConfig setYSequenceCellBgFormat(BaseCellBackgroundFormat<Integer> format) {
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat background) {
        this.columnTitleBackground = background;
        return this;
    }

    public TableConfig setTableTitleStyle(FontStyle style) {
        this.tableTitleStyle = style;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle style) {
        this.columnTitleStyle = style;
        return this;
    }

    public TableConfig setContentStyle(FontStyle style) {
        this.contentStyle = style;
        return this;
    }

    /** Minimum width in px; a narrower table has its columns widened to it. */
    public TableConfig setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        return this;
    }
}
