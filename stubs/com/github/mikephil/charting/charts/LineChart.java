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
 * The touch, drag, scale and highlight settings are kept, but this chart does not react to
 * gestures: it always shows the whole data.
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

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;

    private final float mDensity;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Sets both per-axis scale flags. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /** Kept between 0 and just under 1. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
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
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (showsLabels(mXAxis)) {
            if (xBottom) {
                bottom -= xLabelHeight + gap;
            } else {
                top += xLabelHeight + gap;
            }
        }
        float legendHeight = 0;
        if (mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_LEFT) {
            legendHeight = legendRows(width - 10 * mDensity) * legendLineHeight();
            bottom -= legendHeight + gap;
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
        mViewPortHandler.setContentRect(left, top, right, bottom);
        RectF content = mViewPortHandler.getContentRect();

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
        mLinePaint.setStyle(Paint.Style.STROKE);
        if (yGridAxis.isEnabled() && yGridAxis.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
            mLinePaint.setColor(Color.GRAY);
            mLinePaint.setStrokeWidth(mDensity);
            float py = toY(0, yMin, yMax, content);
            canvas.drawLine(content.left, py, content.right, py, mLinePaint);
        }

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
            float py = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, py, content.right, py, mLinePaint);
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
            float baseline = xBottom ? content.bottom + gap - axisFm.ascent : content.top - gap - axisFm.descent;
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

        drawLegend(canvas, content, bottom + (showsLabels(mXAxis) && xBottom ? xLabelHeight + gap : 0) + gap);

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

    private void drawLegend(Canvas canvas, RectF content, float belowTop) {
        List<ILineDataSet> sets = mData.getDataSets();
        float formSize = mLegend.getFormSize() * mDensity;
        float spacing = 6 * mDensity;
        float lineHeight = legendLineHeight();
        mTextPaint.setTextSize(mLegend.getTextSize() * mDensity);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_INSIDE) {
            float widest = 0;
            for (ILineDataSet set : sets) {
                widest = Math.max(widest, mTextPaint.measureText(label(set)));
            }
            float x = content.right - spacing - widest - formSize - spacing;
            float y = content.top + spacing;
            for (ILineDataSet set : sets) {
                drawLegendEntry(canvas, set, x, y, lineHeight, formSize, spacing, fm);
                y += lineHeight;
            }
        } else {
            float startX = 5 * mDensity + getPaddingLeft();
            float x = startX;
            float y = belowTop;
            float maxX = getWidth() - 5 * mDensity - getPaddingRight();
            for (ILineDataSet set : sets) {
                float entryWidth = formSize + spacing + mTextPaint.measureText(label(set)) + 2 * spacing;
                if (mLegend.isWordWrapEnabled() && x > startX && x + entryWidth > maxX) {
                    x = startX;
                    y += lineHeight;
                }
                drawLegendEntry(canvas, set, x, y, lineHeight, formSize, spacing, fm);
                x += entryWidth;
            }
        }
    }

    private void drawLegendEntry(Canvas canvas, ILineDataSet set, float x, float y, float lineHeight,
                                 float formSize, float spacing, Paint.FontMetrics fm) {
        float centerY = y + lineHeight / 2;
        mFillPaint.setColor(set.getColor());
        switch (mLegend.getForm()) {
            case CIRCLE:
                mFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + formSize / 2, centerY, formSize / 2, mFillPaint);
                break;
            case LINE:
                mFillPaint.setStyle(Paint.Style.STROKE);
                mFillPaint.setStrokeWidth(mLegend.getFormLineWidth() * mDensity);
                canvas.drawLine(x, centerY, x + formSize, centerY, mFillPaint);
                break;
            case SQUARE:
            default:
                mFillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, mFillPaint);
                break;
        }
        canvas.drawText(label(set), x + formSize + spacing, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    /** Rows a legend below the chart needs in this width. */
    private int legendRows(float availableWidth) {
        if (!mLegend.isWordWrapEnabled()) {
            return 1;
        }
        mTextPaint.setTextSize(mLegend.getTextSize() * mDensity);
        float formSize = mLegend.getFormSize() * mDensity;
        float spacing = 6 * mDensity;
        int rows = 1;
        float x = 0;
        for (ILineDataSet set : mData.getDataSets()) {
            float entryWidth = formSize + spacing + mTextPaint.measureText(label(set)) + 2 * spacing;
            if (x > 0 && x + entryWidth > availableWidth) {
                rows++;
                x = 0;
            }
            x += entryWidth;
        }
        return rows;
    }

    private float legendLineHeight() {
        mTextPaint.setTextSize(mLegend.getTextSize() * mDensity);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, mLegend.getFormSize() * mDensity) + 4 * mDensity;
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
