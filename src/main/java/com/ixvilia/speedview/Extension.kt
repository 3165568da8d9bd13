package com.ixvilia.speedview

import android.graphics.Paint
import android.graphics.Rect

// Grows the text size step by step until the text no longer fits the given bounds.
fun String.calculateMaxTextSize(paint: Paint?, maxWidth: Float, maxHeight: Int): Float {
    // A null paint or blank text (whose bounds never grow) gives 0. The first check uses the
    // paint's own size, then 2, 3, …; the paint keeps the first size that fails.
    paint?.let { paint ->
        val bounds = Rect()
        var textSize = 1f
        do {
            paint.getTextBounds(this, 0, length, bounds)
            if (isNotBlank() && bounds.width() < maxWidth && bounds.height() < maxHeight)
                paint.textSize = ++textSize
            else return textSize - 1f
        } while (true)
    } ?: return 0f
}
