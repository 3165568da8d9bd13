/*
 * Base for centred dialog fragments built from a view binding supplied by the subclass, with an
 * activity-scoped PreferenceModel and a main-thread coroutine scope. onCreateView inflates the
 * binding and passes it to onScreenCreated. onStart hands the subclass's height, width and
 * isCancel to openCenterWindow while the hosting activity is still alive. The scope's job is
 * cancelled in onDestroy or by the first uncaught coroutine failure.
 */
package gps.speedometer.digihud.odometer.BaseUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.utils.openCenterWindow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

abstract class BaseDialogFragment<VB : ViewBinding> : AppCompatDialogFragment(), CoroutineScope {


    // Activity-scoped view model resolved through Koin
    val preferenceModel: PreferenceModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireActivity throws when the fragment is detached, so preferenceModel must first be
        // read while attached and, given LazyThreadSafetyMode.NONE, from a single thread.
        val owner: ViewModelStoreOwner = requireActivity()
        val extras: CreationExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        resolveViewModel(
            PreferenceModel::class,
            owner.viewModelStore,
            extras = extras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // preferenceModel is not touched here, so it is resolved only when a subclass first reads
        // it.
        binding = bindingInflater(inflater)
        binding?.apply { onScreenCreated(this) }
        return binding?.root
    }

    abstract fun onScreenCreated(binding: VB)
    abstract val bindingInflater: (LayoutInflater) -> VB
    private var binding: VB? = null
    val bindingCurrentDialog: VB? get() = binding


    abstract val height: Double
    abstract val width: Double
    abstract val isCancel: Boolean


    override fun onStart() {
        // openCenterWindow is skipped when the context is not an AppCompatActivity or the activity
        // is finishing; in those cases this method applies no window sizing.
        if (context is AppCompatActivity) {
            if (!(context as AppCompatActivity).isFinishing) {
                openCenterWindow(height, width, isCancel)
            }
        }
        super.onStart()
    }


    /**
     * commitAllowingStateLoss avoids a throw when showing after the host saved its state; other
     * exceptions are printed and swallowed, leaving the caller unaware the dialog was not added.
     */
    override fun show(fragment: FragmentManager, name: String?) {
        try {
            val mFragmentTransaction = fragment.beginTransaction()
            mFragmentTransaction.add(this, name)
            mFragmentTransaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prints the failure and cancels the scope; job is never recreated, so later launches on this
     * fragment start cancelled.
     */
    private val exceptionCoroutineScope =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                    CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    exception.printStackTrace()
                    this@BaseDialogFragment.cancel()
                }
            }

    private val job = Job()

    /**
     * Launches run on the main thread as children of job, which onDestroy cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionCoroutineScope

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

}
