/*
 * Draws a 270° arc with round caps whose start angle comes from an endless linear ValueAnimator
 * going from 0 to 360 each second. Each animation frame stores the angle in rotation and
 * invalidates, so draw repaints at the new angle. A change of bounds sets the stroke width and the
 * square arc box, and start and stop drive the animator through Animatable.
 */
package com.talvelio.owner.utils.ciran;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Spinning loading ring: a 270° arc in one colour that turns once a second while started.
 */
public class ProgressDrawable extends Drawable implements Animatable {
    private static final long TURN_MILLIS = 1000;
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    /**
     * Start angle of the arc in degrees, 0 to 360, measured clockwise from three o'clock as
     * Canvas.drawArc measures it.
     */
    private float rotation;

    public ProgressDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(TURN_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    /**
     * Colour of the ring, as 0xAARRGGBB.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The stroke is a tenth of the shorter side, so 100×60 bounds give 6 px.
        float stroke = Math.min(bounds.width(), bounds.height()) / 10f;
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the arc's path, so taking off one stroke width keeps it inside
        // the bounds. With 100×60 bounds, size is 54 and the box spans 23–77 by 3–57; the stroke
        // then reaches 20–80 by 0–60.
        float size = Math.min(bounds.width(), bounds.height()) - stroke;
        float left = bounds.exactCenterX() - size / 2;
        float top = bounds.exactCenterY() - size / 2;
        arcBounds.set(left, top, left + size, top + size);
    }

    @Override
    public void draw(Canvas canvas) {
        // useCenter is false, so only the curved stroke is drawn and no wedge runs to the centre.
        canvas.drawArc(arcBounds, rotation, SWEEP, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because only the arc is painted and the rest of the bounds stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // cancel leaves rotation at its last value, so the ring stays drawn at that angle.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
