/*
 * Base activity for the app's screens. It applies the saved language and a theme-dependent status
 * bar colour, inflates the subclass's view binding and hands it back through onScreenViewCreated.
 * It registers a settings-return launcher whose result goes to one shared PermissionHandle, and it
 * fetches the subscription profile to set the billing model's premium flag. It is also a coroutine
 * scope on the main thread, backed by one Job that onDestroy cancels. On HomeSpeedometer and
 * SplashNavigation it checks Play in-app updates, choosing immediate or flexible mode from
 * Firebase Remote Config.
 */
package gps.speedometer.digihud.odometer.BaseUtils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.adapty.Adapty
import com.adapty.utils.AdaptyResult
import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.PermissionHandle
import com.fast.adhelper.printNewLine
import com.fast.billingclient.viewmodel.BillingProcessorModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.belrivio.firebase.RemoteConfig
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.enums.isSystemThemeDark
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.languageOptions.LocaleHelper
import gps.speedometer.digihud.odometer.languageOptions.LocaleHelper11
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.ui.Settings
import gps.speedometer.digihud.odometer.ui.SplashNavigation
import gps.speedometer.digihud.odometer.utils.checkLocationPermission
import gps.speedometer.digihud.odometer.utils.checkNotificationPermission
import gps.speedometer.digihud.odometer.utils.hideStatusBar
import gps.speedometer.digihud.odometer.utils.setStatusBarColor
import gps.speedometer.digihud.odometer.utils.toast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.coroutines.CoroutineContext

/**
 * V is the binding type and M the screen's ViewModel. Subclasses supply the inflater, view model,
 * heading and status-bar flag, and receive the inflated binding in onScreenViewCreated once it is
 * the content view.
 */
abstract class BaseActivity<V : ViewBinding, M : ViewModel> : AppCompatActivity(), CoroutineScope {

    /**
     * Null until onCreate runs bindingInflater; it is set before setContentView, so subclasses can
     * rely on it from onScreenViewCreated onward.
     */
    var bindingScreen: V? = null
    /**
     * Becomes true when any subscription in the profile is active or the "premium" access level is
     * active; nothing in this class sets it back to false.
     */
    private var isPurActive: Boolean = false
    val bindingCurrent: V?
        get() = bindingScreen

    abstract fun onScreenViewCreated(binding: V)
    abstract val bindingInflater: (LayoutInflater) -> V
    abstract val screenViewModel: M
    abstract val screenHeading: String
    /**
     * These Koin viewModel delegates resolve on first access; billingModel is first touched inside
     * the profile callback of checkBillingStatus.
     */
    val adHelperModel: AdHelperModel by viewModel()
    val billingModel: BillingProcessorModel by viewModel()
    val preference: PreferenceModel by viewModel()
    /**
     * Subclasses launch this to open a settings screen; when the user returns, the callback
     * registered in onCreate re-checks the permission and reports to handler.
     */
    var permissionSettingResult: ActivityResultLauncher<Intent>? = null

    /**
     * Chooses which permission the settings-return callback checks: true means notification, false
     * means location. The callback clears it after a notification check.
     */
    var isNotificationPermission: Boolean = false
    abstract val isHideStatusBar: Boolean

    abstract val updateMode: Int

    private val remoteConfig: FirebaseRemoteConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        // A dark system theme takes priority over the Settings case. For example, Settings in dark
        // mode gets main_black and in light mode background_color1; every other screen in light
        // mode gets background_color.
        setStatusBarColor(
            if (isSystemThemeDark()) {
                R.color.main_black
            } else if (this is Settings) {
                R.color.background_color1
            } else {
                R.color.background_color
            }
        )
        if (isHideStatusBar) {
            hideStatusBar()
        }
        bindingScreen = bindingInflater(layoutInflater)
        checkBillingStatus()
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, which
        // is why this happens in onCreate rather than at launch time.
        permissionSettingResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (isNotificationPermission) {
                isNotificationPermission = false
                // Below API 33 this branch only clears the flag and calls neither onGranted nor
                // onDenied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (checkNotificationPermission()) {
                        handler.onGranted()
                    } else {
                        handler.onDenied()
                    }
                }
            } else {
                if (checkLocationPermission()) {
                    handler.onGranted()
                } else {
                    handler.onDenied()
                }
            }
        }

        // setContentView runs before onScreenViewCreated, so the subclass sees a binding whose
        // root is already attached as content.
        bindingScreen?.let {
            setContentView(it.root)
            onScreenViewCreated(it)
        }
    }
    /**
     * One PermissionHandle per activity, created on first use; both branches of the
     * settings-return callback report to this same instance.
     */
    val handler: PermissionHandle by lazy {
        PermissionHandle()
    }

    /**
     * The profile arrives asynchronously through the callback. The premium flag is pushed to
     * billingModel only on success; on error only a log line is written and the billing model is
     * not touched.
     */
    private fun checkBillingStatus() {
        Adapty.getProfile { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val adaptyProfile = result.value
                    Log.e("adaptyProfile", ">" + Gson().toJson(adaptyProfile))
                    adaptyProfile.subscriptions.values.forEach { it ->
                        Log.e("isPurchase", ">2" + it.isActive)
                        if (it.isActive) {
                            isPurActive = true
                        }
                    }

                    val isLevelSub =
                        adaptyProfile.accessLevels["premium"]
                    if (isLevelSub != null) {
                        if (isLevelSub.isActive) {
                            Log.e("ispurchase", ">3" + isLevelSub.isActive)
                            isPurActive = true
                        }
                    }
                    if (isPurActive) {
                        billingModel.setPremiumUser1(true)
                        Log.e("isSubActive", ">true")
                    } else {
                        billingModel.setPremiumUser1(false)
                        Log.e("isSubActive", ">false")
                    }
                }

                is AdaptyResult.Error -> Log.e("isPurchase", "Error" + result.error)
            }
        }
    }

    /**
     * The cancel() here acts on this activity's scope, so an uncaught coroutine failure cancels
     * the shared job, and later launches from this activity do not run.
     */
    private val exceptionCoroutineScope = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        cancel()
    }

    // Implement CoroutineScope interface
    private val job = Job()

    /**
     * The getter builds a new context on each read, but job is the same instance, so every launch
     * shares one parent that onDestroy cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionCoroutineScope


    /**
     * Holds the AppUpdateType chosen in onStart; checkAndUpdate branches on it.
     */
    private var updateMode1 = 0

    /**
     * The lazy block reads updateMode1 once, on first access. onStart touches this manager before
     * any assignment to updateMode1, so registration depends on the initial value.
     */
    private val inAppUpdaterManager: AppUpdateManager by lazy {
        val manager = AppUpdateManagerFactory.create(this)
        if (updateMode1 == AppUpdateType.FLEXIBLE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                manager.registerListener(installStateUpdateListener)
            } else {
                manager.registerListener(installStateUpdateListener)
            }
        }
        manager
    }

    /**
     * Listens for install progress. When a flexible download finishes, it shows an indefinite
     * snackbar whose action installs the update.
     */
    private val installStateUpdateListener =
        InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    printNewLine("Downloading Update")
                    printNewLine("Downloading Update State ${Gson().toJson(state)}")
                }

                InstallStatus.DOWNLOADED -> {
                    printNewLine("Downloaded Update")
                    // The launch uses the activity's scope, so the snackbar is not shown once
                    // onDestroy has cancelled the job.
                    this.launch(Dispatchers.Main) {
                        val rootView =
                            this@BaseActivity.window.decorView.rootView.findViewById<View>(android.R.id.content)
                        val snackBarDownload =
                            createSnackBar(rootView!!)
                        snackBarDownload.show()
                    }
                    printNewLine("Downloading Update State ${Gson().toJson(state)}")
                }

                else -> {
                    printNewLine("Downloading Update ${state.installStatus()}")
                }
            }
        }

    /**
     * LENGTH_INDEFINITE keeps the message up until it is dismissed or its action is tapped. The
     * action calls completeUpdate, which installs the downloaded update and restarts the app.
     */
    internal fun createSnackBar(rootView: View): Snackbar {
        // Create a snackbar to start the update.
        val snackBarDownload: Snackbar =
            Snackbar.make(
                rootView,
                getString(R.string.snack_message),
                Snackbar.LENGTH_INDEFINITE
            )
        printNewLine("snackBarDownload created")
        snackBarDownload.setAction(getString(R.string.Restart)) { view ->

            this.launch(Dispatchers.Main) {
                inAppUpdaterManager.completeUpdate()
            }
        }
        return snackBarDownload
    }

    override fun onDestroy() {
        // The scope is cancelled before unregistering, so pending launches, such as a queued
        // snackbar, are dropped. Reading inAppUpdaterManager here also creates the manager on
        // screens that never used it.
        cancel()
        inAppUpdaterManager.unregisterListener(installStateUpdateListener)

        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context with the saved language before anything else resolves
        // resources means getString and inflation in this activity use that language.
        super.attachBaseContext(LocaleHelper11.setAppLocale(newBase, LocaleHelper11.getLanguage(newBase)))
    }

    override fun onStart() {
        super.onStart()

        // Only HomeSpeedometer and SplashNavigation look for updates; any other screen just logs.
        if (this is HomeSpeedometer) {
            printNewLine("Current Activity is HomeScreen")
            inAppUpdaterManager.appUpdateInfo.addOnSuccessListener { results: AppUpdateInfo? ->
                printNewLine("Current Activity is inAppUpdaterManager")
                val data = remoteConfig.fetchAndActivate()
                data.addOnSuccessListener {
                    printNewLine("Current Activity is inAppUpdaterManager HomeSpeedometer ${
                        remoteConfig.getLong(
                            RemoteConfig.remoteInAppUpdate
                        )
                    }")
                }
                // The remote value 0 maps to FLEXIBLE, and any other value maps to IMMEDIATE; for
                // example, 1 or 5 both give IMMEDIATE.
                updateMode1 =
                    if (remoteConfig.getLong(RemoteConfig.remoteInAppUpdate) == 0L) {
                        AppUpdateType.FLEXIBLE
                    } else {
                        AppUpdateType.IMMEDIATE
                    }
                // startUpdate is true, so the only remaining gate in checkAndUpdate is App.reload
                // together with update availability.
                checkAndUpdate(results!!, true)
            }

        } else if (this is SplashNavigation) {
            printNewLine("Current Activity is SplashNavigation1")
            inAppUpdaterManager.appUpdateInfo.addOnSuccessListener { results: AppUpdateInfo? ->
                printNewLine("Current Activity is inAppUpdaterManager appUpdateInfo addOnSuccessListener")
                // runCatching covers the non-null assertion and every update call below; failures
                // are only printed.
                runCatching {
                    // A flexible update that finished downloading earlier is installed from the
                    // splash screen, after a short toast.
                    if (results!!.installStatus() == InstallStatus.DOWNLOADED) {

                        this.launch(Dispatchers.Main) {
                            toast("Please Wait..")
                            inAppUpdaterManager.completeUpdate()
                        }
                    } else {
                        // An immediate update already in progress is resumed with the immediate
                        // flow before any remote-config check.
                        if (results.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            startImmediateDownloadNewVersion(results)
                        } else if (this.remoteConfig.getLong(RemoteConfig.remoteInAppUpdate) == 1L) {
                            printNewLine("Current Activity is inAppUpdaterManager SplashNavigation ${this.remoteConfig.getLong(RemoteConfig.remoteInAppUpdate)}")
                            updateMode1 = AppUpdateType.IMMEDIATE
                            checkAndUpdate(results, true)
                        } else {
                            printNewLine("Current Activity is inAppUpdaterManager")

                        }
                    }
                }.onFailure { it.printStackTrace() }
            }.addOnFailureListener {
                it.printStackTrace()
                printNewLine("Current Activity is inAppUpdaterManager Exception:${it.printStackTrace()}")
            }
        } else {
            printNewLine("Current Activity")
        }
    }

    /**
     * An update starts only when startUpdate and App.reload are both true and Play reports
     * UPDATE_AVAILABLE. App.reload is cleared before the flow starts, so later calls skip until
     * something sets it again.
     */
    private fun checkAndUpdate(
        results: AppUpdateInfo,
        startUpdate: Boolean = false
    ) {
        runCatching {
            if (startUpdate && App.reload) {
                printNewLine("checkAndUpdate is Loaded")
                if (results.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    App.reload = false
                    printNewLine("checkAndUpdate is Updated Available")
                    // IMMEDIATE starts the immediate flow, and FLEXIBLE decides by staleness
                    // below. Any other value also falls back to the immediate flow.
                    when (updateMode1) {
                        AppUpdateType.IMMEDIATE -> {
                            startImmediateDownloadNewVersion(results)
                        }

                        AppUpdateType.FLEXIBLE -> {
                            // A staleness of 7 days or more forces the immediate flow. Null
                            // or any smaller value takes the flexible flow.
                            when ((results.clientVersionStalenessDays() ?: -1) >= 7) {
                                true -> {
                                    startImmediateDownloadNewVersion(results)
                                }

                                else -> {
                                    startFlexibleDownloadNewVersion(results)
                                }
                            }
                        }

                        else -> {
                            startImmediateDownloadNewVersion(results)
                        }
                    }
                } else if (results.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                    printNewLine("checkUpdateAndStart install state update not available")
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    //---------- Use For Updates Purpose ----------//
    //------- Start Immediate Update Downloading Version
    private fun startImmediateDownloadNewVersion(result: AppUpdateInfo) {

        printNewLine("startImmediateDownloadNewVersion Request")
        runCatching {
            printNewLine("startImmediateDownloadNewVersion Request Running")
            // Exceptions thrown while starting the flow are printed and not rethrown, so the
            // screen carries on normally.
            inAppUpdaterManager.startUpdateFlowForResult(
                result,
                AppUpdateType.IMMEDIATE, this, 781
            )
        }.onFailure {
            it.printStackTrace()
            printNewLine("startImmediateDownloadNewVersion Request Error")
        }
    }

    private fun startFlexibleDownloadNewVersion(result: AppUpdateInfo) {

        printNewLine("startFlexibleDownloadNewVersion Request")
        runCatching {
            printNewLine("startFlexibleDownloadNewVersion Request Running")
            // This is the flexible counterpart of the immediate flow: it downloads in the
            // background, and installState listener reports DOWNLOADED when it finishes.
            inAppUpdaterManager.startUpdateFlowForResult(
                result,
                AppUpdateType.FLEXIBLE, this, 781
            )
        }.onFailure {
            it.printStackTrace()
            printNewLine("startFlexibleDownloadNewVersion Request Error")
        }
    }


    /**
     * The raw string is stored first, then mapped: "light_mode" gives MODE_NIGHT_NO, "dark_mode"
     * gives MODE_NIGHT_YES, and any other string, including an empty one, follows the system.
     */
    fun updateTheme(selectedTheme: String) {
        preference.setThemeMode(selectedTheme)

        val mode = when {
            selectedTheme == "light_mode" -> AppCompatDelegate.MODE_NIGHT_NO
            selectedTheme == "dark_mode" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // setDefaultNightMode applies app-wide and may recreate running AppCompat activities,
        // which runs onCreate again and recomputes the status bar colour.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    override fun recreate() {

        super.recreate()
    }

    override fun onAttachedToWindow() {
        printNewLine("Change Configure")
        super.onAttachedToWindow()
        // The orientation is only logged; no layout or state changes depend on it here.
        val currentOrientation = resources.configuration.orientation
        if (Configuration.ORIENTATION_LANDSCAPE == currentOrientation) {
            printNewLine("On Config Change LANDSCAPE")
        } else {
            printNewLine("On Config Change PORTRAIT")
        }
    }
}
