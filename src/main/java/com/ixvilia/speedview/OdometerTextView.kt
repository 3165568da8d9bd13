/*
 * Draws a left-aligned number with a smaller unit label to its right on a shared baseline. The
 * size comes from fitting the number into 78% of the width and the full height. The unit uses 39%
 * of that size in its own color, at an x offset proportional to the size. init reads the
 * attributes, and setOdometerRecord replaces both strings and redraws.
 */
package com.ixvilia.speedview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt

class OdometerTextView : View {
    private var timeText = "000000"
    /**
     * This default survives only with the one-argument constructor, because init falls back to
     * "KNOT" instead.
     */
    private var unitText = "Km/h"
    private var textUnitColor = "#A6A5A5".toColorInt()
    private var textColor = "#FF000000".toColorInt()
    private var fontStyle: Typeface? = null

    constructor(context: Context) : super(context, null, 0) {
        Log.e("TAG", "constructor: ")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        Log.e("TAG", "constructor: 1", )
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.OdometerTextView, 0, 0)
        timeText = typedArray.getString(R.styleable.OdometerTextView_odometerText) ?: "000000"
        // The fallback applies only when the attribute is missing entirely.
        unitText = typedArray.getString(R.styleable.OdometerTextView_unitOdometerText) ?: "KNOT"
        textUnitColor =
            typedArray.getColor(R.styleable.OdometerTextView_unitOdometerColor, textUnitColor)
        textColor = typedArray.getColor(R.styleable.OdometerTextView_odometerColor, textColor)
        fontStyle = ResourcesCompat.getFont(
            context,
            typedArray.getResourceId(R.styleable.OdometerTextView_fontOdometerText, R.font.digital_mono)
        )
        typedArray.recycle()
        invalidate()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        val paint = Paint()
        paint.typeface = fontStyle
        paint.textAlign = Paint.Align.LEFT

        paint.color = textColor
        val calculateMaxTextSize =
            timeText.calculateMaxTextSize(paint, width.toFloat() * 0.78f, height)

        // With height 100 and size 60, the shared baseline is (100 + 30)/2 = 65.
        val heightPosition = (height + calculateMaxTextSize * 0.50) / 2

        canvas.drawText(
            timeText,
            0,
            timeText.length,
            0f,
            heightPosition.toFloat(),
            paint.apply {
                // The number is drawn at exactly the fitted size, overriding the size the search
                // left on the paint.
                textSize = calculateMaxTextSize
            }
        )

        // The unit's x offset scales with the text size, not the measured number width, so size 60
        // places it at 165 px.
        canvas.drawText(
            unitText,
            calculateMaxTextSize * 2.75f,
            heightPosition.toFloat(),
            paint.apply {
               // The same paint is reused, so this size and the color below must change only after
               // the number is drawn.
               textSize = calculateMaxTextSize * 0.39f
               color = textUnitColor
            }
        )
        super.onDraw(canvas)
    }

    /**
     * Both strings are replaced together and one redraw is scheduled.
     */
    fun setOdometerRecord(odometer: String,unit:String) {
        timeText = odometer
        unitText = unit
        invalidate()
    }

    /**
     * Multiplies by screen density, so 10 dp at density 3 gives 30 px.
     */
    fun dpToPx(dp: Float): Float = (context.resources.displayMetrics.density * dp)


}
