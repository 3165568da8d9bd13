/*
 * Inflates views from the digital layout, draws them into bitmaps using Robolectric's native
 * graphics and compares the pixels. One test checks that digits change the drawing and that text
 * longer than the hint leaves it unchanged; the other checks that drawing an empty odometer
 * finishes.
 */
package com.ixvilia.speedview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import gps.speedometer.digihud.odometer.AppTestBase
import gps.speedometer.digihud.odometer.databinding.DigitalNormalBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import kotlin.concurrent.thread

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DigitSpeedTextViewTest : AppTestBase() {
    @Test
    fun speedReadOutFromTheDigitalLayoutDrawsDigitsWithinItsHintLimit() {
        val context = ContextThemeWrapper(app, gps.speedometer.digihud.odometer.R.style.AppTheme)
        val speed = DigitalNormalBinding.inflate(LayoutInflater.from(context)).lblSpeed
        // Exact specs fix the size, so every bitmap is 300 by 120 and sameAs compares pixels of
        // equal-sized images.
        speed.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        speed.layout(0, 0, 300, 120)
        val blank = draw(speed)

        speed.setText("88")
        val eightyEight = draw(speed)
        assertFalse("the digits are drawn over the hint", blank.sameAs(eightyEight))

        speed.setText("8888") // longer than the three-digit hint: dropped, "88" stays
        assertTrue(eightyEight.sameAs(draw(speed)))
    }

    @Test
    fun odometerWithEmptyTextStillDraws() {
        val context = ContextThemeWrapper(app, gps.speedometer.digihud.odometer.R.style.AppTheme)
        val odometer = DigitalNormalBinding.inflate(LayoutInflater.from(context)).lblOdometer
        odometer.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        odometer.layout(0, 0, 300, 100)
        odometer.setOdometerRecord("", "km")
        // Drawing runs on a daemon thread joined for up to 10 s, so a draw that never ends fails
        // the assert instead of hanging, and the JVM can still exit.
        val drawing = thread(isDaemon = true) { draw(odometer) }
        drawing.join(10_000)
        assertFalse("the fit of empty text never ends", drawing.isAlive)
    }

    /**
     * The view must already be laid out, because a bitmap of zero width or height cannot be
     * created.
     */
    private fun draw(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
