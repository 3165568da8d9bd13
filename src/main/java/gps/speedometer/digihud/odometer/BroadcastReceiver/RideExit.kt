/*
 * Handles a broadcast whose action is "Exit" in any letter case by setting the shared ride view
 * model to Stop and then stopping GpsServices; an exception from either step is swallowed.
 */
package gps.speedometer.digihud.odometer.BroadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.viewmodel.RideViewModel
import gps.speedometer.digihud.odometer.services.GpsServices

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RideExit : BroadcastReceiver(),KoinComponent {
    private val rideModel: RideViewModel by inject()
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or null action never matches, so nothing happens.
        if (intent?.action.equals("Exit", true)){
            runCatching {
                rideModel.setCurrentState(RideState.Stop)
                context?.stopService(Intent(context, GpsServices::class.java))
            }
        }

    }

}
