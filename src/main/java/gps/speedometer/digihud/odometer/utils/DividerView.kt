/*
 * Reads the divider's look from XML once, in the constructor, into one stroke Paint and an
 * orientation flag; onDraw then only draws a single line across the view's current size with them.
 * There are no setters, so changing the colour or dashes needs a new view.
 */
package gps.speedometer.digihud.odometer.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import gps.speedometer.digihud.odometer.R

/**
 * A dashed line through the middle of the view, horizontal or vertical, with the colour, dash
 * length, gap and thickness of its attributes (the line between start and end in ride details).
 */
class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var orientation = VERTICAL

    init {
        val density = resources.displayMetrics.density
        val array = context.obtainStyledAttributes(attrs, R.styleable.DividerView, defStyleAttr, 0)
        try {
            paint.color = array.getColor(R.styleable.DividerView_color, Color.GRAY)
            val dashLength = array.getDimension(R.styleable.DividerView_dashLength, 4 * density)
            val dashGap = array.getDimension(R.styleable.DividerView_dashGap, 3 * density)
            paint.strokeWidth = array.getDimension(R.styleable.DividerView_dashThickness, 2 * density)
            paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
            // Any value other than HORIZONTAL (0) draws a vertical line.
            orientation = array.getInt(R.styleable.DividerView_orientation, VERTICAL)
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (orientation == HORIZONTAL) {
            // The line sits at half the height, e.g. y = 10 in a 20 px tall view, and the stroke
            // spreads equally above and below it.
            val y = height / 2f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        } else {
            val x = width / 2f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
