package gps.speedometer.digihud.odometer.adapter

import androidx.fragment.app.FragmentManager
import gps.speedometer.digihud.odometer.Fragment.AnalogScreen
import gps.speedometer.digihud.odometer.Fragment.DigitalSpeed
import gps.speedometer.digihud.odometer.Fragment.MapScreen

/**
 * Each finder returns the newest attached fragment of its type, or null when none is attached.
 */
fun FragmentManager.findAnalogFragment():AnalogScreen?{
    return fragments.filterIsInstance<AnalogScreen>().lastOrNull()
}
fun FragmentManager.findMapFragment():MapScreen?{
    return fragments.filterIsInstance<MapScreen>().lastOrNull()
}
fun FragmentManager.findDigitalFragment():DigitalSpeed?{
    return fragments.filterIsInstance<DigitalSpeed>().lastOrNull()
}
