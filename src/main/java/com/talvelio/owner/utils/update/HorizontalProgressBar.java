package com.talvelio.owner.utils.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat horizontal progress bar of the update dialog: a rounded track in the background colour,
 * filled from the left in the progress colour up to progress / max, inset by a padding.
 */
public class HorizontalProgressBar extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int padding;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Progress out of max.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Inset, in pixels, of the filled part inside the track on every side.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (progress <= 0) {
            return;
        }
        float fraction = progress / (float) max;
        float inner = height - 2 * padding;
        float right = padding + (width - 2 * padding) * fraction;
        rect.set(padding, padding, right, height - padding);
        canvas.drawRoundRect(rect, inner / 2f, inner / 2f, progressPaint);
    }
}
