/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small working replacement with only what this app calls; it holds and lays out the data and draws it plainly. */
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right of the chart).
 */
public class YAxis extends AxisBase {

    /** A line at zero; the app turns it off and this chart draws none. */
    public void setDrawZeroLine(boolean drawZeroLine) {
    }
}
