/*
 * Draws a right-aligned digit readout over a dimmer placeholder of zeros, so unused leading
 * positions show faintly. The text size comes from fitting the placeholder, not the actual text,
 * so the digits keep one size as the value changes length. Both strings share the right edge and
 * baseline, and the hint is painted first so the real digits land on top of it. init reads the
 * attributes, and the setters update a single value and invalidate.
 */
package com.ixvilia.speedview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt

class DigitSpeedTextView : View {


    private var text = ""
    /**
     * This zero string drives the size search. init rebuilds it only when the limit exceeds 3.
     */
    private var textHint = "000"
    /**
     * This is the longest text setText accepts. With a limit below 3, the hint stays "000" while
     * setText still enforces the smaller limit.
     */
    private var textHintLength = 3
    private var textHintColor = "#4DECECEC".toColorInt()
    private var textColor = "#FF000000".toColorInt()
    private var fontStyle: Typeface? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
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
            context.theme.obtainStyledAttributes(attrs, R.styleable.DigitSpeedTextView, 0, 0)
        text = typedArray.getString(R.styleable.DigitSpeedTextView_AutoResize_text) ?: ""
        textHintColor = typedArray.getColor(
            R.styleable.DigitSpeedTextView_AutoResize_textHintColor,
            ContextCompat.getColor(context, R.color.digitColor)
        )
        // If the attribute is absent, the current field value is the default.
        textColor = typedArray.getColor(R.styleable.DigitSpeedTextView_AutoResize_textColor, textColor)
        textHintLength =
            typedArray.getInt(R.styleable.DigitSpeedTextView_AutoResize_textHintLimit, textHintLength)
        fontStyle = ResourcesCompat.getFont(
            context,
            typedArray.getResourceId(R.styleable.DigitSpeedTextView_AutoResize_textFont, R.font.digital_mono)
        )

        // The loop builds one zero per allowed character, so a limit of 5 gives "00000".
        if (textHintLength > 3) {
            textHint = ""
            for (i in 1..textHintLength) {
                textHint += "0"
            }
        }

        typedArray.recycle()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val pixels = 10
        // 10 dp is converted with the system display metrics, so density 2.75 gives 27.5 px. It
        // narrows only the width used for fitting, while drawing still starts from canvas.width.
        val marginEnd =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixels.toFloat(), Resources.getSystem().displayMetrics)
        val bounds = Rect(
            0,
            0,
            canvas.width,
            canvas.height
        )

        val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
        hintPaint.typeface = fontStyle
        hintPaint.textAlign = Paint.Align.RIGHT
        hintPaint.color = textHintColor
        // The search leaves hintPaint at the first size that failed. The hint is therefore drawn
        // one step larger than the returned size, which textPaint uses.
        val calculateMaxTextSize =
            textHint.calculateMaxTextSize(hintPaint, (canvas.width - marginEnd).toFloat(), canvas.height - 50)

        val textPaint = Paint()
        textPaint.apply {
            color = textColor
            typeface = fontStyle
            textSize = calculateMaxTextSize
        }
        textPaint.textAlign = Paint.Align.RIGHT
        // The hint is drawn first so the text overlays it. Right alignment at x = canvas.width
        // pins both strings to the right edge. The baseline is (height + size×0.65)/2, so height
        // 120 and size 80 give 86.
        canvas.drawText(
            textHint,
            canvas.width.toFloat(),
            ((canvas.height + calculateMaxTextSize * 0.65) / 2).toFloat(),
            hintPaint
        )
        canvas.drawText(
            text,
            canvas.width.toFloat(),
            ((canvas.height + calculateMaxTextSize * 0.65) / 2).toFloat(),
            textPaint
        )
        super.onDraw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        invalidate()
    }

    fun setText(text: String) {
        // Text longer than the limit is ignored silently: the previous text stays and no redraw
        // happens.
        if (text.length > textHintLength) return
        this.text = text
        invalidate()
    }

    /**
     * A redraw is scheduled so the new color appears.
     */
    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
        invalidate()
    }

    fun setHintTextColor(@ColorInt textHintColor: Int) {
        this.textHintColor = textHintColor
        invalidate()
    }


}
