/*
 * Maps the srb_ XML attributes onto the ordinary RatingBar properties once, at construction. After
 * that it behaves as a plain AppCompatRatingBar, and code changes rating or stars through the
 * usual RatingBar API.
 */
package gps.speedometer.digihud.odometer.utils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRatingBar

import gps.speedometer.digihud.odometer.R

/**
 * The rating stars of the rate dialog: a RatingBar set from the srb_ attributes (number of stars,
 * rating, step, indicator, fill and empty colours).
 */
class SimpleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar)
        try {
            // Without attributes the bar has 5 stars, whole-star steps and rating 0, and it
            // accepts touches.
            numStars = array.getInt(R.styleable.SimpleRatingBar_srb_numberOfStars, 5)
            // The star count is set before the step, and the step before the rating, because the
            // bar's maximum is worked out from stars and step; with step 1 a rating of 3.4 is
            // stored as 3.
            stepSize = array.getFloat(R.styleable.SimpleRatingBar_srb_stepSize, 1f)
            rating = array.getFloat(R.styleable.SimpleRatingBar_srb_rating, 0f)
            setIsIndicator(array.getBoolean(R.styleable.SimpleRatingBar_srb_isIndicator, false))
            // A tint is applied only when its attribute is present, so the theme's colours stay
            // otherwise and the 0 fallback is never used.
            if (array.hasValue(R.styleable.SimpleRatingBar_srb_fillColor)) {
                progressTintList = ColorStateList.valueOf(array.getColor(R.styleable.SimpleRatingBar_srb_fillColor, 0))
            }
            if (array.hasValue(R.styleable.SimpleRatingBar_srb_starBackgroundColor)) {
                progressBackgroundTintList =
                    ColorStateList.valueOf(array.getColor(R.styleable.SimpleRatingBar_srb_starBackgroundColor, 0))
            }
        } finally {
            array.recycle()
        }
    }
}
