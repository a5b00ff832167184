/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small working replacement with only what this app calls; it holds and lays out the data and draws it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Line chart view. It lays the series of its {@link LineData} out on a shared x range and a y range
 * with 10 % room above and below, and draws the grid, the axes with their labels, each series as a
 * line with a circle and its value text at every point (optionally filled below), the legend and
 * the description. Without data it shows the no-data text.
 * <p>
 * This chart does not react to gestures (it always shows the whole data), so the touch, drag,
 * scale and highlight settings have no effect.
 */
public class LineChart extends View {

    private LineData mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.GRAY;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;

    private final float mDensity;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Lays the data out again after it changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (mData == null || mData.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextSize(12 * mDensity);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, width / 2f, height / 2f, mTextPaint);
            }
            return;
        }

        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (xMax <= xMin) {
            xMin -= 1;
            xMax += 1;
        }
        float yRange = mData.getYMax() - mData.getYMin();
        if (yRange <= 0) {
            yRange = Math.max(1f, Math.abs(mData.getYMax()));
        }
        float yMin = mData.getYMin() - yRange * 0.1f;
        float yMax = mData.getYMax() + yRange * 0.1f;

        float axisTextSize = 10 * mDensity;
        float gap = 4 * mDensity;
        mTextPaint.setTextSize(axisTextSize);
        Paint.FontMetrics axisFm = mTextPaint.getFontMetrics();
        float axisTextHeight = axisFm.descent - axisFm.ascent;

        // Both y axes share these evenly spaced labels, taken from the left axis's count (or the
        // right axis's count when the left is off), and every series is laid on one y range.
        // MPAndroidChart gives each axis its own range according to the axis each series depends
        // on, and it rounds label steps to neat intervals unless the count is forced.
        float[] yValues = steps(yMin, yMax, mAxisLeft.isEnabled() ? mAxisLeft.getLabelCount() : mAxisRight.getLabelCount());
        DecimalFormat yFormat = formatFor(yValues);
        float yLabelWidth = 0;
        for (float v : yValues) {
            yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(yFormat.format(v)));
        }
        float[] xValues = steps(xMin, xMax, mXAxis.getLabelCount());
        DecimalFormat xFormat = formatFor(xValues);
        float xLabelWidth = 0;
        for (float v : xValues) {
            xLabelWidth = Math.max(xLabelWidth, mTextPaint.measureText(xFormat.format(v)));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float xLabelHeight = (float) (Math.abs(Math.sin(angle)) * xLabelWidth + Math.abs(Math.cos(angle)) * axisTextHeight);

        float left = 5 * mDensity + getPaddingLeft();
        float top = 5 * mDensity + getPaddingTop();
        float right = width - 5 * mDensity - getPaddingRight();
        float bottom = height - 5 * mDensity - getPaddingBottom();
        if (showsLabels(mAxisLeft)) {
            left += yLabelWidth + gap;
        }
        if (showsLabels(mAxisRight)) {
            right -= yLabelWidth + gap;
        }
        if (showsLabels(mXAxis)) {
            bottom -= xLabelHeight + gap;
        }
        float descHeight = 0;
        if (mDescription != null && !TextUtils.isEmpty(mDescription.getText())) {
            mTextPaint.setTextSize(mDescription.getTextSize() * mDensity);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            descHeight = fm.descent - fm.ascent;
            bottom -= descHeight;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        RectF content = new RectF(left, top, right, bottom);

        if (mDrawGridBackground) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mFillPaint);
        }

        // Grid lines.
        YAxis yGridAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (yGridAxis.isEnabled() && yGridAxis.isDrawGridLinesEnabled()) {
            gridPaint(yGridAxis);
            for (float v : yValues) {
                float py = toY(v, yMin, yMax, content);
                canvas.drawLine(content.left, py, content.right, py, mLinePaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            for (float v : xValues) {
                float px = toX(v, xMin, xMax, content);
                canvas.drawLine(px, content.top, px, content.bottom, mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);

        // Axis lines and borders.
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(mDensity);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mLinePaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(content, mLinePaint);
        }

        // Series.
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i), i, xMin, xMax, yMin, yMax, content);
        }

        // Axis labels.
        mTextPaint.setTextSize(axisTextSize);
        mTextPaint.setColor(Color.BLACK);
        if (showsLabels(mAxisLeft)) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : yValues) {
                canvas.drawText(yFormat.format(v), content.left - gap,
                        toY(v, yMin, yMax, content) + axisTextHeight / 3, mTextPaint);
            }
        }
        if (showsLabels(mAxisRight)) {
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (float v : yValues) {
                canvas.drawText(yFormat.format(v), content.right + gap,
                        toY(v, yMin, yMax, content) + axisTextHeight / 3, mTextPaint);
            }
        }
        if (showsLabels(mXAxis)) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // X labels are always drawn below the data area here. MPAndroidChart places them by
            // the XAxis position, which is on top unless set otherwise.
            float baseline = content.bottom + gap - axisFm.ascent;
            for (float v : xValues) {
                String text = xFormat.format(v);
                float px = toX(v, xMin, xMax, content);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mTextPaint.measureText(text) / 2;
                    px = Math.max(half, Math.min(px, width - half));
                }
                canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), px, baseline);
                canvas.drawText(text, px, baseline, mTextPaint);
                canvas.restore();
            }
        }

        drawLegend(canvas, content);

        if (descHeight > 0) {
            mTextPaint.setTextSize(mDescription.getTextSize() * mDensity);
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), width - 5 * mDensity - getPaddingRight(),
                    height - 5 * mDensity - getPaddingBottom() - mTextPaint.getFontMetrics().descent, mTextPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int index, float xMin, float xMax,
                             float yMin, float yMax, RectF content) {
        List<Entry> entries = set.getValues();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int j = 0; j < entries.size(); j++) {
            float px = toX(entries.get(j).getX(), xMin, xMax, content);
            float py = toY(entries.get(j).getY(), yMin, yMax, content);
            if (j == 0) {
                line.moveTo(px, py);
            } else {
                line.lineTo(px, py);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(toX(entries.get(entries.size() - 1).getX(), xMin, xMax, content), content.bottom);
            fill.lineTo(toX(entries.get(0).getX(), xMin, xMax, content), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(85);
                canvas.drawPath(fill, mFillPaint);
            }
        }
        mLinePaint.setPathEffect(null);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(line, mLinePaint);

        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(set.getCircleColor());
        mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
        mTextPaint.setColor(set.getColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        IValueFormatter formatter = set.getValueFormatter();
        float radius = set.getCircleRadius() * mDensity;
        for (Entry entry : entries) {
            float px = toX(entry.getX(), xMin, xMax, content);
            float py = toY(entry.getY(), yMin, yMax, content);
            canvas.drawCircle(px, py, radius, mFillPaint);
            String text = formatter.getFormattedValue(entry.getY(), entry, index, mViewPortHandler);
            if (!TextUtils.isEmpty(text)) {
                canvas.drawText(text, px, py - radius - 2 * mDensity, mTextPaint);
            }
        }
    }

    /** One line per series, each a filled circle and the label, in the data area's top right corner. */
    private void drawLegend(Canvas canvas, RectF content) {
        List<ILineDataSet> sets = mData.getDataSets();
        float formSize = mLegend.getFormSize() * mDensity;
        float spacing = 6 * mDensity;
        mTextPaint.setTextSize(mLegend.getTextSize() * mDensity);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = Math.max(fm.descent - fm.ascent, formSize) + 4 * mDensity;
        float widest = 0;
        for (ILineDataSet set : sets) {
            widest = Math.max(widest, mTextPaint.measureText(label(set)));
        }
        float x = content.right - spacing - widest - formSize - spacing;
        float y = content.top + spacing;
        mFillPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : sets) {
            float centerY = y + lineHeight / 2;
            mFillPaint.setColor(set.getColor());
            canvas.drawCircle(x + formSize / 2, centerY, formSize / 2, mFillPaint);
            canvas.drawText(label(set), x + formSize + spacing, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
            y += lineHeight;
        }
    }

    private static String label(ILineDataSet set) {
        return set.getLabel() == null ? "" : set.getLabel();
    }

    private void gridPaint(AxisBase axis) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(mDensity);
        float[] dash = axis.getGridDash();
        mLinePaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** count values spread evenly from min to max. */
    private static float[] steps(float min, float max, int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        return values;
    }

    /** Whole numbers when the steps are at least 1 apart, else up to two decimals. */
    private static DecimalFormat formatFor(float[] values) {
        float step = values.length > 1 ? Math.abs(values[1] - values[0]) : 1;
        return new DecimalFormat(step >= 1 ? "#,##0" : "#,##0.##");
    }

    private static float toX(float x, float xMin, float xMax, RectF content) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private static float toY(float y, float yMin, float yMax, RectF content) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }
}
