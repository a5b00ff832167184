/* Stand-in for SmartTable (com.bin.david.form), which no registry here serves: a small working replacement with only what this app calls; it lays out and draws the table plainly. */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Table view: an optional title row, the column titles, then one row per data object (no sequence
 * headers: see {@link TableConfig}). Column widths fit the
 * widest text (multi-line text counts line by line) and are widened together up to the configured
 * minimum width; adjacent equal cells of an auto-merge column are drawn as one cell. The view asks
 * for the table's full size, so a scroll container around it can scroll it.
 */
public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final int padding;

    private TableData<T> tableData;
    private String[][] cells = new String[0][0];
    private float[] columnWidths = new float[0];
    private float[] rowHeights = new float[0];
    private float titleHeight;
    private float columnTitleHeight;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = (int) (10 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Shows this data (after the current layout pass). */
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        requestLayout();
        invalidate();
    }

    /** Works out the cell texts, column widths and row heights. */
    private void computeLayout() {
        if (tableData == null) {
            cells = new String[0][0];
            columnWidths = new float[0];
            rowHeights = new float[0];
            titleHeight = columnTitleHeight = 0;
            return;
        }
        List<Column> columns = tableData.getColumns();
        List<T> rows = tableData.getT();
        cells = new String[rows.size()][columns.size()];
        columnWidths = new float[columns.size()];
        rowHeights = new float[rows.size()];

        columnTitleHeight = 0;
        for (int c = 0; c < columns.size(); c++) {
            String title = columns.get(c).getColumnName();
            columnWidths[c] = textWidth(title, config.columnTitleStyle);
            columnTitleHeight = Math.max(columnTitleHeight, textHeight(title, config.columnTitleStyle));
        }
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < columns.size(); c++) {
                String text = columns.get(c).format(rows.get(r));
                cells[r][c] = text;
                columnWidths[c] = Math.max(columnWidths[c], textWidth(text, config.contentStyle));
                rowHeights[r] = Math.max(rowHeights[r], textHeight(text, config.contentStyle));
            }
        }
        for (int c = 0; c < columnWidths.length; c++) {
            columnWidths[c] += 2 * padding;
        }
        for (int r = 0; r < rowHeights.length; r++) {
            rowHeights[r] += 2 * padding;
        }
        columnTitleHeight += 2 * padding;
        titleHeight = TextUtils.isEmpty(tableData.getTableName()) ? 0
                : textHeight(tableData.getTableName(), config.tableTitleStyle) + 2 * padding;

        float width = sum(columnWidths);
        if (width < config.minTableWidth && columnWidths.length > 0) {
            float extra = (config.minTableWidth - width) / columnWidths.length;
            for (int c = 0; c < columnWidths.length; c++) {
                columnWidths[c] += extra;
            }
        }
    }

    /**
     * Each measure pass redoes the whole layout and asks for the table's full size, so this stub
     * neither scrolls nor zooms the table itself, unlike SmartTable, which scrolls and zooms its
     * content by touch inside its own bounds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeLayout();
        int width = (int) Math.ceil(sum(columnWidths)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(titleHeight + columnTitleHeight + sum(rowHeights))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) {
            return;
        }
        float left = getPaddingLeft();
        float tableWidth = sum(columnWidths);
        float y = getPaddingTop();

        if (titleHeight > 0) {
            drawText(canvas, tableData.getTableName(), config.tableTitleStyle, left, y, tableWidth, titleHeight);
            y += titleHeight;
        }
        int titleBg = config.columnTitleBackground != null ? config.columnTitleBackground.getBackgroundColor() : 0;
        float x = left;
        List<Column> columns = tableData.getColumns();
        for (int c = 0; c < columns.size(); c++) {
            drawCell(canvas, columns.get(c).getColumnName(), config.columnTitleStyle, titleBg,
                    x, y, columnWidths[c], columnTitleHeight);
            x += columnWidths[c];
        }
        y += columnTitleHeight;

        float rowTop = y;
        x = left;
        for (int c = 0; c < columns.size(); c++) {
            boolean merge = columns.get(c).isAutoMerge();
            float ry = rowTop;
            int r = 0;
            while (r < rowHeights.length) {
                int end = r + 1;
                float height = rowHeights[r];
                while (merge && end < rowHeights.length && cells[end][c].equals(cells[r][c])) {
                    height += rowHeights[end];
                    end++;
                }
                drawCell(canvas, cells[r][c], config.contentStyle, 0, x, ry, columnWidths[c], height);
                ry += height;
                r = end;
            }
            x += columnWidths[c];
        }
    }

    private void drawCell(Canvas canvas, String text, FontStyle style, int background,
                          float x, float y, float width, float height) {
        if (background != 0) {
            fillPaint.setColor(background);
            canvas.drawRect(x, y, x + width, y + height, fillPaint);
        }
        canvas.drawLine(x, y, x + width, y, linePaint);
        canvas.drawLine(x, y + height, x + width, y + height, linePaint);
        canvas.drawLine(x, y, x, y + height, linePaint);
        canvas.drawLine(x + width, y, x + width, y + height, linePaint);
        drawText(canvas, text, style, x, y, width, height);
    }

    /** Draws the (possibly multi-line) text centred in the box. */
    private void drawText(Canvas canvas, String text, FontStyle style, float x, float y, float width, float height) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        style.fillPaint(textPaint);
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float top = y + (height - lineHeight * lines.length) / 2 - fm.ascent;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x + width / 2, top + i * lineHeight, textPaint);
        }
    }

    private float textWidth(String text, FontStyle style) {
        style.fillPaint(textPaint);
        float max = 0;
        for (String line : (text == null ? "" : text).split("\n")) {
            max = Math.max(max, textPaint.measureText(line));
        }
        return max;
    }

    private float textHeight(String text, FontStyle style) {
        style.fillPaint(textPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int lines = (text == null ? "" : text).split("\n").length;
        return (fm.descent - fm.ascent) * Math.max(1, lines);
    }

    private static float sum(float[] values) {
        float total = 0;
        for (float v : values) {
            total += v;
        }
        return total;
    }
}
