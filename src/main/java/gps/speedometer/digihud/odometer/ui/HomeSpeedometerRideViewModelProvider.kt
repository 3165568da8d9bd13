/*
 * Resolves the RideViewModel for an activity through Koin when invoked. It reads the activity's
 * ViewModelStore and creation extras, then passes them with the optional qualifier and parameters
 * to resolveViewModel in the activity's Koin scope. The ViewModel is held in the activity's store,
 * so it is tied to that activity's lifetime.
 */
package gps.speedometer.digihud.odometer.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import gps.speedometer.digihud.odometer.koin.viewmodel.RideViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class HomeSpeedometerRideViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // A supplied extrasProducer fully replaces the activity's extras. The
        // defaultViewModelCreationExtras are used only when no producer was given.
        val defaultArgs = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel<RideViewModel>(
            RideViewModel::class,
            store,
            extras = defaultArgs,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
