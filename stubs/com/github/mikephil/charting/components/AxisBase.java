/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small working replacement with only what this app calls; it holds and lays out the data and draws it plainly. */
package com.github.mikephil.charting.components;

/**
 * What the x and y axes share: whether the axis, its line, its grid lines and its labels are
 * drawn, dashed grid lines and how many labels it aims for.
 */
public abstract class AxisBase {

    private boolean enabled = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float[] gridDash;
    private int labelCount = 6;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Grid lines drawn dashed: dash length, gap length (px) and phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** Dash length, gap and phase, or null for solid grid lines. */
    public float[] getGridDash() {
        return gridDash;
    }

    /** Number of labels, between 2 and 25. */
    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(count, 25));
    }

    public int getLabelCount() {
        return labelCount;
    }
}
