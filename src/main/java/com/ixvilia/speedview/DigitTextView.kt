/*
 * Draws one centered string that is either auto-sized to fill the view or set to a fixed size from
 * the digitalTextSize attribute. init reads the text, color, font and size. setOdometerText
 * replaces the text and redraws.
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

class DigitTextView : View {
    private var timeText = "00"
    /**
     * A null or zero value means auto-size. init stores 0f when the attribute is missing, while
     * the one-argument constructor leaves null.
     */
    private var textSize: Float? = null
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
            context.theme.obtainStyledAttributes(attrs, R.styleable.DigitText, 0, 0)
        timeText = typedArray.getString(R.styleable.DigitText_digitText) ?: "00"
        textColor = typedArray.getColor(R.styleable.DigitText_digitColor, textColor)
        fontStyle = ResourcesCompat.getFont(
            context,
            typedArray.getResourceId(R.styleable.DigitText_digitFont, R.font.digital_mono)
        )
        // getDimension returns pixels, converted from whatever unit the attribute was written in.
        textSize = typedArray.getDimension(R.styleable.DigitText_digitalTextSize, 0f)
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
        paint.textAlign = Paint.Align.CENTER //Center Align
        paint.color = textColor

        // Unlike the other views, this fits against the full height, and the search runs even when
        // a fixed size will be used.
        val calculateMaxTextSize = timeText.calculateMaxTextSize(paint, width.toFloat(), height)

        // In the auto branch the baseline is (height + size×0.65)×0.5, so height 100 and size 80
        // give 76.
        if (textSize == null || textSize == 0f){
            canvas.drawText(
                timeText,
                width * 0.5f,
                ((height + calculateMaxTextSize * 0.65) * 0.5).toFloat(),
                paint.apply {
                    textSize = calculateMaxTextSize
                }
            )
        }else{
            // In the fixed branch the baseline sits at the vertical middle, so the glyphs rise
            // above the center line.
            canvas.drawText(
                timeText,
                width * 0.5f,
                (height * 0.5).toFloat(),
                paint.apply {
                    // The label points to the view's field, because inside apply a plain textSize
                    // would mean the Paint's own property.
                    textSize = this@DigitTextView.textSize!!
                }
            )
        }
        super.onDraw(canvas)
    }

    /**
     * The next draw reruns the fitting for the new string.
     */
    fun setOdometerText(timer: String) {
        timeText = timer
        invalidate()
    }


}
