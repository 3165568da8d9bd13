/*
 * Base fragment that inflates a subclass-supplied view binding, starts the activity-shared ad
 * helper and then runs the subclass setup hook on that binding. It also acts as its own coroutine
 * scope on the main thread. The binding lives from onCreateView to onDestroyView, while the
 * coroutine job lives until onDestroy.
 */
package gps.speedometer.digihud.odometer.BaseUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.fast.adhelper.AdHelperModel

import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseFragment<T : ViewBinding> : Fragment(), CoroutineScope {

    var binding: T? = null
    abstract val bindingInflater: (LayoutInflater) -> T

    val settingModel: PreferenceModel by activityViewModel<PreferenceModel>()

    val settingOpenModel: PreferenceModel
        get() = settingModel


    val bindingScreen: T?
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and the
        // view is not attached to container.
        binding = bindingInflater.invoke(layoutInflater)
        sharedAdHelper.init()
        // Setup runs before the root is returned, so views are not yet attached to the window.
        binding?.let { it.onSetupCompleted() }
        return binding!!.root

    }

    abstract fun T.onSetupCompleted()
    val sharedAdHelper: AdHelperModel by activityViewModel<AdHelperModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    // Logs any uncaught coroutine failure and cancels this fragment's scope
    private val exceptions = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        cancel()
    }


    private val job = Job()

    /**
     * One Job per fragment instance, so once onDestroy cancels it, later launches in this scope do
     * not run.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptions

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding and bindingScreen are null while the fragment instance may still
        // exist.
        binding = null
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

}
