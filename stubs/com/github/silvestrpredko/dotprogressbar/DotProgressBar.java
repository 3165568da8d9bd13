// Stand-in for DotProgressBar (com.github.silvestrpredko:dot-progress-bar, not served here): a row
// of dots drawn in the start colour (no animation). Reads app:amount and app:startColor from the
// layout when given.
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Every dot is drawn at one size in startColor. The library's endColor, duration and
 * animationDirection attributes are not read here and have no effect, so only amount and
 * startColor change what is shown.
 */
public class DotProgressBar extends View {
    private int dotAmount = 5;
    private int startColor = Color.parseColor("#FF5722");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotProgressBar(Context context) {
        this(context, null);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("amount".equals(name)) {
                    dotAmount = Math.max(1, attrs.getAttributeIntValue(i, dotAmount));
                } else if ("startColor".equals(name)) {
                    startColor = readColor(context, attrs, i, startColor);
                }
            }
        }
        paint.setColor(startColor);
    }

    private static int readColor(Context context, AttributeSet attrs, int index, int fallback) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        try {
            if (resId != 0) return context.getColor(resId);
            String value = attrs.getAttributeValue(index);
            return value != null && value.startsWith("#") ? Color.parseColor(value) : attrs.getAttributeIntValue(index, fallback);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public void changeStartColor(int color) {
        startColor = color;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float step = width / dotAmount;
        float radius = Math.min(step / 2f, height / 2f) * 0.7f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < dotAmount; i++) {
            canvas.drawCircle(getPaddingLeft() + step * (i + 0.5f), cy, radius, paint);
        }
    }
}
