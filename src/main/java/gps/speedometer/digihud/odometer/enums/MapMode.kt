/*
 * NIGHT and NORMAL share GoogleMap.MAP_TYPE_NORMAL, so mode alone cannot tell them apart.
 */
package gps.speedometer.digihud.odometer.enums

import com.google.android.gms.maps.GoogleMap

enum class MapMode(var mode:Int) {
    NORMAL(GoogleMap.MAP_TYPE_NORMAL),
    SATELLITE(GoogleMap.MAP_TYPE_SATELLITE),
    NIGHT(GoogleMap.MAP_TYPE_NORMAL)
}
