/*
 * Fills a home-screen widget's RemoteViews from stored settings and hands it to the launcher.
 * updateColor reads the "unit" and "display_color" preferences, sets the unit labels, tints seven
 * text views and attaches a tap intent that opens HomeSpeedometer. SpeedometerWidget.onUpdate
 * builds a RemoteViews from the speedometer_widget layout, runs updateColor on it, then sends it
 * to every widget id in one call.
 */
package gps.speedometer.digihud.odometer.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import com.fast.adhelper.utils.sharedPreferences

import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.enums.listArrayColors
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer

fun updateColor(context: Context, remoteViews : RemoteViews) {
    val sharedPreferences1 = sharedPreferences.getInstance(context)
    val i = Intent(context, HomeSpeedometer::class.java)
    // From Android 12 (API 31, S) a PendingIntent must state its mutability, so newer devices get
    // FLAG_IMMUTABLE.
    val flagCompat  =if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE
    } else PendingIntent.FLAG_UPDATE_CURRENT
    val pendingIntent = PendingIntent.getActivity(context, 0, i, flagCompat)
    remoteViews.setOnClickPendingIntent(R.id.view, pendingIntent)

    // Unit code 1, which is also the default when unset, gives km/h; 2 gives knots; any other
    // value gives mph.
    remoteViews.setTextViewText(R.id.lblSpeedUnit,when(sharedPreferences1.getInt("unit", 1)){
        1 -> SpeedUnits.KMPH.unit
        2 -> SpeedUnits.KNOT.unit
        else -> SpeedUnits.MPH.unit
    })

    // Reads the same key as the speed label, so code 2, for example, pairs knots with "NM".
    remoteViews.setTextViewText(R.id.lblDistanceUnit,when(sharedPreferences1.getInt("unit", 1)){
        1 -> "Km"
        2 -> "NM"
        else -> "mi"
    })

    // Codes 1 to 5 pick that index of listArrayColors, and any other value falls back to index 0.
    val color = when(sharedPreferences1.getInt("display_color")){
        1 -> context.listArrayColors()[1]
        2 -> context.listArrayColors()[2]
        3 -> context.listArrayColors()[3]
        4 -> context.listArrayColors()[4]
        5 -> context.listArrayColors()[5]

        else -> context.listArrayColors()[0]
    }!!
    remoteViews.setTextColor(R.id.lblSpeed,color)
    remoteViews.setTextColor(R.id.lblDistance,color)

    remoteViews.setTextColor(R.id.lblDistanceHeading,color)
    remoteViews.setTextColor(R.id.lblSpeedUnit,color)
    remoteViews.setTextColor(R.id.lblTime,color)
    remoteViews.setTextColor(R.id.lblTimeCount,color)
    remoteViews.setTextColor(R.id.lblDistanceUnit,color)
}

/**
 * The home-screen widget: speed, distance and ride time in the app's colour and units; a tap opens
 * HomeSpeedometer. During a ride GpsServices pushes the readings (utils updateInformationLocation).
 */
class SpeedometerWidget : AppWidgetProvider() {
    /**
     * Speed, distance and time keep the layout's own text here, because updateColor sets only
     * units, colours and the click action.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val remoteViews = RemoteViews(context.packageName, R.layout.speedometer_widget)
        updateColor(context, remoteViews)
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews)
    }
}
