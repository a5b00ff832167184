/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small working replacement with only what this app calls; it holds and lays out the data and draws it plainly. */
package com.github.mikephil.charting.components;

/**
 * The key of the series: one coloured form and label per series. Sizes in dp.
 */
public class Legend {

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private float textSize = 10f;
    private float formSize = 8f;
    private float formLineWidth = 3f;
    private boolean wordWrapEnabled;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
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

    /** Stroke width of the LINE form. */
    public void setFormLineWidth(float width) {
        this.formLineWidth = width;
    }

    public float getFormLineWidth() {
        return formLineWidth;
    }

    /** Whether entries below the chart wrap to a new line when the width runs out. */
    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    /** Where the legend goes. */
    public enum LegendPosition {
        /** In a row below the chart, from the left. */
        BELOW_CHART_LEFT,
        /** In a column inside the data area, at its top right. */
        RIGHT_OF_CHART_INSIDE
    }

    /** The coloured mark before each label. */
    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }
}
