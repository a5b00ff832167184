/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small working replacement with only what this app calls; it holds and lays out the data and draws it plainly. */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis, drawn below the data (the one position the app asks for): its label
 * rotation, and whether the first and last label are kept inside the chart.
 */
public class XAxis extends AxisBase {

    private boolean avoidFirstLastClipping;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        this.avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** Label rotation in degrees. */
    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    /** Side of the chart the x labels are drawn on. */
    public enum XAxisPosition {
        BOTTOM
    }
}
