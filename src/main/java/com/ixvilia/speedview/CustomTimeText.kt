/*
 * Draws a time string centered in the view, scaled to the largest size that fits. XML attributes
 * supply the text, colors and font in init, and setTimerText swaps the text later. Each invalidate
 * leads to onDraw, which builds a fresh Paint and runs calculateMaxTextSize against the current
 * width and height. The text is then drawn at 80% of that size.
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

class CustomTimeText : View {
    private var timeText = "00:00:00"
    private var unitText = "S"
    private var textUnitColor = "#A6A5A5".toColorInt()
    private var textColor = "#FF000000".toColorInt()
    private var fontStyle: Typeface? = null

    /**
     * Without attributes, init is skipped, so fontStyle stays null and the paint falls back to the
     * default typeface.
     */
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
        // Each attribute falls back to the same default as its field initializer when the XML
        // leaves it out.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CustomTimeText, 0, 0)
        timeText = typedArray.getString(R.styleable.CustomTimeText_timeText) ?: "00:00:00"
        unitText = typedArray.getString(R.styleable.CustomTimeText_unitText) ?: "S"
        textUnitColor =
            typedArray.getColor(R.styleable.CustomTimeText_unitColor, "#A6A5A5".toColorInt())
        textColor = typedArray.getColor(R.styleable.CustomTimeText_timeColor, "#FF000000".toColorInt())
        fontStyle = ResourcesCompat.getFont(
            context,
            typedArray.getResourceId(R.styleable.CustomTimeText_fontText, R.font.digital_mono)
        )
        // Recycle only after every value has been read, because the TypedArray must not be used
        // once recycled.
        typedArray.recycle()
        invalidate()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Redrawing on resize matters because the fitted size depends on width and height.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        val paint = Paint()
        paint.typeface = fontStyle
        paint.textAlign = Paint.Align.CENTER //Center Align

        paint.color = textColor
        // The search fits against the height minus 50 pixels. For a 200×150 view, growth stops
        // once the bounds reach 200 wide or 100 tall.
        val calculateMaxTextSize =
            timeText.calculateMaxTextSize(paint, width.toFloat(), height - 50)

        // Draws at most the first 8 characters of the time text
        canvas.drawText(
            timeText,
            0,
            minOf(8, timeText.length),
            width * 0.5f,
            ((height + calculateMaxTextSize * 0.50) / 2).toFloat(),
            paint.apply {
                // The glyphs shrink to 80% of the fitted size, but the baseline still uses the
                // full size: (height + size×0.5)/2. For example, height 150 and size 60 give 90.
                textSize = calculateMaxTextSize * 0.8f
            }
        )

        paint.apply {
            textSize = calculateMaxTextSize * 0.6f
            color = textUnitColor
        }
        super.onDraw(canvas)
    }

    /**
     * The next draw reruns the size search for the new string, and only its first 8 characters
     * appear.
     */
    fun setTimerText(timer: String) {
        timeText = timer
        invalidate()
    }


}
