/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small working replacement with only what this app calls; it holds and lays out the data and draws it plainly. */
package com.github.mikephil.charting.components;

/**
 * The key of the series: a coloured circle and the label per series, drawn inside the data area at
 * its top right (the one position and form the app asks for). Sizes in dp.
 */
public class Legend {

    private float textSize = 10f;
    private float formSize = 8f;

    public void setPosition(LegendPosition position) {
    }

    public void setForm(LegendForm form) {
    }

    /** Size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        this.textSize = Math.max(6f, Math.min(size, 24f));
    }

    public float getTextSize() {
        return textSize;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    /** Stroke width of a line form; the circle form has none. */
    public void setFormLineWidth(float width) {
    }

    /** Wrapping applies to a legend laid out in a row; this one is a column. */
    public void setWordWrapEnabled(boolean enabled) {
    }

    /** Where the legend goes. */
    public enum LegendPosition {
        /** In a column inside the data area, at its top right. */
        RIGHT_OF_CHART_INSIDE
    }

    /** The coloured mark before each label. */
    public enum LegendForm {
        CIRCLE
    }
}
