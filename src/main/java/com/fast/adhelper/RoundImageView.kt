/*
 * Clips the ImageView's drawing to a path and strokes the same path as a border. The constructor
 * reads the corner radii, oval flag and border paint once. onSizeChanged rebuilds clipPath for
 * each new size, inset by half the border width. onDraw clips to that path, lets the ImageView
 * draw, restores the canvas and then strokes the path.
 */
package com.fast.adhelper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView clipped to rounded corners (or an oval), with an optional border. Reads the
 * RoundedCornerImageView attributes: one radius per corner, oval, border_color, border_width.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Holds eight values, an x and a y radius for each corner, in the layout Path.addRoundRect
     * expects; both are set equal, so each corner is a circular arc.
     */
    private val radii = FloatArray(8)
    private var oval = false
    private val clipPath = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView, defStyleAttr, 0)
        try {
            // Path radii run clockwise from the top-left corner, x and y for each.
            val leftTop = array.getDimension(R.styleable.RoundedCornerImageView_left_top_corner_radius, 0f)
            val rightTop = array.getDimension(R.styleable.RoundedCornerImageView_right_top_corner_radius, 0f)
            val rightBottom = array.getDimension(R.styleable.RoundedCornerImageView_right_bottom_corner_radius, 0f)
            val leftBottom = array.getDimension(R.styleable.RoundedCornerImageView_left_bottom_corner_radius, 0f)
            // Corner index i fills slots 2i and 2i+1, so rightTop, at index 1, goes to radii[2]
            // and radii[3].
            floatArrayOf(leftTop, rightTop, rightBottom, leftBottom).forEachIndexed { index, radius ->
                radii[index * 2] = radius
                radii[index * 2 + 1] = radius
            }
            oval = array.getBoolean(R.styleable.RoundedCornerImageView_oval, false)
            borderPaint.color = array.getColor(R.styleable.RoundedCornerImageView_border_color, 0)
            borderPaint.strokeWidth = array.getDimension(R.styleable.RoundedCornerImageView_border_width, 0f)
        } finally {
            array.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke is centred on the path, so half of it lies outside the path. With a border
        // width of 4 on a 100-pixel view, the bounds run from 2 to 98 and the whole stroke stays
        // inside the view.
        val inset = borderPaint.strokeWidth / 2
        bounds.set(inset, inset, w - inset, h - inset)
        clipPath.reset()
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // The canvas is restored before the border is drawn, so the stroke is not clipped and its
        // outer half is not cut off.
        canvas.restoreToCount(save)
        // A Paint with stroke width 0 draws a hairline, so without a border_width nothing is
        // stroked.
        if (borderPaint.strokeWidth > 0f) {
            canvas.drawPath(clipPath, borderPaint)
        }
    }
}
