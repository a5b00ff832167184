package com.talvelio.owner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay-password field: an EditText that draws a row of six boxes and a dot in each box already
 * filled, instead of its text. Input is limited to six digits; callers watch the text and submit
 * when it reaches six.
 */
public class PasswordInputView extends EditText {
    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint;
    private final Paint dotPaint;
    private final RectF rect = new RectF();

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#222222"));

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is not drawn; only the boxes and one dot per typed character.
        float width = getWidth();
        float height = getHeight();
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, width - half, height - half);
        canvas.drawRect(rect, borderPaint);
        float boxWidth = width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = boxWidth * i;
            canvas.drawLine(x, 0, x, height, borderPaint);
        }
        int length = getText().length();
        float radius = Math.min(boxWidth, height) / 8;
        float cy = height / 2;
        for (int i = 0; i < length; i++) {
            float cx = boxWidth * i + boxWidth / 2;
            canvas.drawCircle(cx, cy, radius, dotPaint);
        }
    }
}
