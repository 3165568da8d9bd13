package gps.speedometer.digihud.odometer

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.widget.SpeedometerWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import kotlin.math.roundToInt

/** The home-screen widget: a ride's speed and distance in the saved unit, zero after stop. */
@Config(shadows = [WidgetTest.ProviderUpdates::class])
class WidgetTest : RideRun() {
    /**
     * Robolectric leaves out updateAppWidget(ComponentName, views) and the partial update; on a
     * device the first updates each widget of the provider and the second merges into its views.
     */
    @Implements(AppWidgetManager::class)
    class ProviderUpdates : ShadowAppWidgetManager() {
        @Implementation
        protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
            updateAppWidget(getAppWidgetIds(provider), views)

        @Implementation
        protected fun partiallyUpdateAppWidget(ids: IntArray, views: RemoteViews) {
            setAlwaysRecreateViewsDuringUpdate(false)
            updateAppWidget(ids, views)
            setAlwaysRecreateViewsDuringUpdate(true)
        }
    }

    @Test
    fun widgetShowsTheRideInTheSavedUnitAndZeroAfterStop() {
        // Settings: miles per hour; then the user places the widget
        GlobalContext.get().get<PreferenceModel>().putSelectedUnit(SpeedUnits.MPH)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.setAlwaysRecreateViewsDuringUpdate(true) // as on a device, a full update rebuilds the views
        widgets.createWidget(SpeedometerWidget::class.java, R.layout.speedometer_widget)
        val id = AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, SpeedometerWidget::class.java)).single()
        fun text(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view)!!.text.toString()
        assertEquals("Mph", text(R.id.lblSpeedUnit))

        val home = openDigitalPage()
        val service = startRide(home)
        drive(1, 3)
        // 11 m/s is 39.6 km/h, 24.6 mph
        val speed = "${(39.6 * 0.621371).roundToInt()}"
        assertEquals(speed, text(R.id.lblSpeed))
        assertEquals("%.2f".format(pathMetres(1, 3) / 1609.344), "%.2f".format(text(R.id.lblDistance).toDouble()))
        assertEquals("mi", text(R.id.lblDistanceUnit))
        // and the ride's time, tick by tick
        val time = nextSecond()
        var waited = 0
        while (text(R.id.lblTimeCount) != time && waited++ < 20) settle(1)
        assertEquals(time, text(R.id.lblTimeCount))
        assertEquals(speed, text(R.id.lblSpeed)) // the time tick leaves the speed shown

        // stop from the page's start/stop button
        home.digitalPage().findViewById<View>(R.id.btnStartStopPause)!!.performClick()
        settle()
        service.destroy()
        settle()
        assertEquals("0", text(R.id.lblSpeed))
        assertEquals("0", text(R.id.lblDistance))
        assertEquals("00:00:00", text(R.id.lblTimeCount))
    }
}
