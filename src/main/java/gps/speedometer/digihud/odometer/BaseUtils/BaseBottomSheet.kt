/*
 * Base for bottom-sheet dialogs whose layout comes from a view binding supplied by the subclass,
 * with an activity-scoped PreferenceModel and a main-thread coroutine scope. onCreateView
 * initialises the model, inflates the binding and hands it to onScreenCreated, after which
 * bindingCurrentDialog exposes it. onStart forces the sheet to stay expanded. The scope's job
 * lasts until onDestroy cancels it, or until an uncaught coroutine failure cancels it first.
 */
package gps.speedometer.digihud.odometer.BaseUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

abstract class BaseBottomSheet<VB : ViewBinding> : BottomSheetDialogFragment(), CoroutineScope {

    // Activity-scoped view model resolved through Koin
    val preference: PreferenceModel by lazy(LazyThreadSafetyMode.NONE){
        // requireActivity throws when the fragment is not attached, so the first read of
        // preference must happen while it is attached; with LazyThreadSafetyMode.NONE that first
        // read must also stay on one thread.
        val owner: ViewModelStoreOwner = requireActivity()
        // Prefers the activity's creation extras so the model is created the same way as one
        // requested by the activity itself; the fragment's own extras are only a fallback.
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
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The model is initialised before the binding is inflated, so a subclass's onScreenCreated
        // already sees an initialised preference.
        preference.init()
        binding = bindingInflater(inflater)
        // Subclasses set up their views here, once per view creation, before the root is returned
        // to the fragment.
        binding?.apply { onScreenCreated(this) }
        return binding?.root
    }

    abstract fun onScreenCreated(binding: VB)
    abstract val bindingInflater: (LayoutInflater) -> VB
    private var binding: VB? = null
    val bindingCurrentDialog: VB? get() = binding



    /**
     * Adding with commitAllowingStateLoss lets the sheet be shown after the host has saved its
     * state without throwing; any other exception from the transaction is printed and dropped, so
     * the caller gets no sign that the sheet was not shown.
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


    override fun onStart() {
        val dialog = dialog as BottomSheetDialog?
        dialog!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Keep the sheet expanded whenever the user starts dragging it
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            // Any drag snaps the sheet back to expanded, so the user cannot pull it down to
            // collapsed or hidden.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        super.onStart()
    }

    /**
     * Uncaught coroutine failures are printed, then the whole scope is cancelled; because job is
     * created once per instance, anything launched after that starts already cancelled.
     */
    private val exceptionCoroutineScope =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                this@BaseBottomSheet.cancel()
            }
        }

    private val job = Job()

    /**
     * Every launch from this scope runs on the main thread as a child of job, so cancelling job in
     * onDestroy stops all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionCoroutineScope

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }


    override fun getTheme() = R.style.BottomSheetDialogStyle

}
