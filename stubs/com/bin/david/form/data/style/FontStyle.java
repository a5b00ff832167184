/* Stand-in for SmartTable (com.bin.david.form), which no registry here serves: a small working replacement with only what this app calls; it lays out and draws the table plainly. */
package com.bin.david.form.data.style;

import android.graphics.Paint;

/**
 * Text size (px) and colour of one part of the table.
 */
public class FontStyle {

    private final int textSize;
    private final int textColor;

    public FontStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    /** Puts this style on the paint. */
    public void fillPaint(Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }
}
