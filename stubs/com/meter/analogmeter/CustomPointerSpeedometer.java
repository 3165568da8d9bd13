// Stand-in for the analog meter module com.meter.analogmeter (not served here): a View that draws a
// 270-degree dial from the minimum to the maximum speed, with ticks and labels, the pointer and arc
// at the speed set (kept within min and max), the speed with its unit, and the odometer text.
// Reads app:speedTextColor and app:unit from the layout when given.
package com.meter.analogmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Locale;

public class CustomPointerSpeedometer extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int MAJOR_TICKS = 10;

    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private int speedometerColor = Color.parseColor("#00BCD4");
    private int speedTextColor = Color.WHITE;
    private String unit = "Km/h";
    private String odometerValue = "000000";
    private String odometerUnit = "Km";
    private boolean landscape = false;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CustomPointerSpeedometer(Context context) {
        this(context, null);
    }

    public CustomPointerSpeedometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPointerSpeedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                try {
                    if ("speedTextColor".equals(name)) {
                        int resId = attrs.getAttributeResourceValue(i, 0);
                        speedTextColor = resId != 0 ? context.getColor(resId) : Color.parseColor(value);
                    } else if ("unit".equals(name) && value != null && !value.startsWith("@")) {
                        unit = value;
                    }
                } catch (RuntimeException ignored) {
                    // A value in another form keeps the default.
                }
            }
        }
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSpeedometerColor(int color) {
        speedometerColor = color;
        invalidate();
    }

    public void setSpeedTextColor(int color) {
        speedTextColor = color;
        invalidate();
    }

    public void notifyLandScape(boolean isLandscape) {
        landscape = isLandscape;
        invalidate();
    }

    public void setSpeedAt(int speed) {
        setSpeedAt((float) speed);
    }

    public void setSpeedAt(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    public void setCurrentUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    /** A range with max not above min is ignored (the dial keeps its range). */
    public void setMinMaxSpeed(float minSpeed, float maxSpeed) {
        if (!(maxSpeed > minSpeed)) {
            Log.w("CustomPointerSpeedometer", "ignored range " + minSpeed + ".." + maxSpeed);
            return;
        }
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
    }

    public void updateOdometer(String value, String unit) {
        odometerValue = value == null ? "" : value;
        odometerUnit = unit == null ? "" : unit;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (250 * getResources().getDisplayMetrics().density);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) return;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float stroke = size * 0.04f;
        float radius = size / 2f - stroke;
        float textScale = landscape ? 0.85f : 1f;

        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.argb(60, Color.red(speedTextColor), Color.green(speedTextColor), Color.blue(speedTextColor)));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float fraction = (speed - minSpeed) / (maxSpeed - minSpeed);
        arcPaint.setColor(speedometerColor);
        if (fraction > 0) canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * fraction, false, arcPaint);

        // Ticks: MAJOR_TICKS divisions with labels, five minor steps each.
        tickPaint.setColor(speedTextColor);
        textPaint.setColor(speedTextColor);
        textPaint.setTextSize(size * 0.06f * textScale);
        for (int i = 0; i <= MAJOR_TICKS * 5; i++) {
            boolean major = i % 5 == 0;
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / (MAJOR_TICKS * 5f));
            float outer = radius - stroke;
            float inner = outer - (major ? size * 0.06f : size * 0.03f);
            tickPaint.setStrokeWidth(major ? stroke * 0.5f : stroke * 0.25f);
            canvas.drawLine(cx + (float) Math.cos(angle) * inner, cy + (float) Math.sin(angle) * inner,
                    cx + (float) Math.cos(angle) * outer, cy + (float) Math.sin(angle) * outer, tickPaint);
            if (major) {
                float labelRadius = inner - size * 0.07f;
                String label = String.valueOf(Math.round(minSpeed + (maxSpeed - minSpeed) * i / (MAJOR_TICKS * 5f)));
                canvas.drawText(label, cx + (float) Math.cos(angle) * labelRadius,
                        cy + (float) Math.sin(angle) * labelRadius + textPaint.getTextSize() / 3f, textPaint);
            }
        }

        // Pointer at the speed, with its hub.
        double pointerAngle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        float pointerLength = radius * 0.72f;
        pointerPaint.setColor(speedometerColor);
        pointerPaint.setStrokeWidth(stroke * 0.6f);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(pointerAngle) * pointerLength,
                cy + (float) Math.sin(pointerAngle) * pointerLength, pointerPaint);
        canvas.drawCircle(cx, cy, stroke * 1.2f, pointerPaint);

        // Speed, unit and odometer under the hub.
        textPaint.setTextSize(size * 0.16f * textScale);
        canvas.drawText(String.valueOf(Math.round(speed)), cx, cy + size * 0.25f, textPaint);
        textPaint.setTextSize(size * 0.06f * textScale);
        canvas.drawText(unit, cx, cy + size * 0.32f, textPaint);
        textPaint.setTextSize(size * 0.055f * textScale);
        canvas.drawText(String.format(Locale.ROOT, "%s %s", odometerValue, odometerUnit).trim(), cx, cy + size * 0.42f, textPaint);
    }
}
