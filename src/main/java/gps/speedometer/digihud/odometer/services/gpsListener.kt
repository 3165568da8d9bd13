package gps.speedometer.digihud.odometer.services

import android.location.Location

/**
 * What LocationServiceHelper reports to the service: fixes, GPS on/off, satellite counts and the
 * first satellite fix.
 */
interface gpsListener {
    fun locationUpdate(location: Location)
    fun gpsStart()
    fun gpsStop()
    fun gpsSatelliteUpdate(satelliteConnected: Int, satelliteFound: Int)
    fun firstSatelliteFix()
}
