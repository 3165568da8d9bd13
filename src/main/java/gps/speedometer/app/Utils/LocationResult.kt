package gps.speedometer.app.Utils

import android.location.Location

/**
 * The locations found by CurrentLocationHelper, newest last.
 */
class LocationResult(val locations: List<Location>) {
    val lastLocation: Location?
        get() = locations.lastOrNull()
}
