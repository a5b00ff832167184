/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small working replacement with only what this app calls; it holds and lays out the data and draws it plainly. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Text drawn at the bottom right corner of the chart. Text size in dp.
 */
public class Description {

    private String text = "";
    private int textColor = Color.BLACK;
    private float textSize = 8f;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        this.textSize = Math.max(6f, Math.min(size, 24f));
    }

    public float getTextSize() {
        return textSize;
    }
}
