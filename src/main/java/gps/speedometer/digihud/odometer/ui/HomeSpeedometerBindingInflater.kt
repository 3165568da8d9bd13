/*
 * Supplies a function object that builds an ActivityHomeSpeedometerBinding from a LayoutInflater,
 * for code that expects a (LayoutInflater) -> binding factory.
 */
package gps.speedometer.digihud.odometer.ui

import android.view.LayoutInflater
import gps.speedometer.digihud.odometer.databinding.ActivityHomeSpeedometerBinding

internal object HomeSpeedometerBindingInflater :
    (LayoutInflater) -> ActivityHomeSpeedometerBinding {
    override fun invoke(p0: LayoutInflater): ActivityHomeSpeedometerBinding {
        return ActivityHomeSpeedometerBinding.inflate(p0)
    }
}
