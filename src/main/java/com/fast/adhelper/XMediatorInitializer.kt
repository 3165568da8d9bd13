/*
 * Starts the XMediator ad SDK once per process, and skips it entirely for premium users.
 * initialize() goes through three guards: already started, premium, and start pending. After that
 * it builds the init settings from the device's Android ID and a fixed consent setup. The
 * startWith callback marks the SDK ready, clears the pending flag, preloads the app-open, banner
 * and interstitial units, stores whether ads can be requested, and then calls onComplete.
 */
package com.fast.adhelper

import android.app.Activity
import android.provider.Settings
import android.util.Log

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.entities.CMPDebugGeography
import com.drabenex.xmediator.core.api.entities.CMPDebugSettings
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.fast.adhelper.utils.sharedPreferences
import com.google.android.ump.ConsentInformation
import com.weldedor.android.xmediator.core.api.XMediatorAds

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object XMediatorInitializer : KoinComponent {

    @Volatile
    private var isInitialized = false
    /**
     * Set before startWith and cleared only inside its callback. While it stays true, later
     * initialize() calls fall through to the "please wait" log.
     */
    var isInitCall = false
    private val preference: sharedPreferences by inject()
    private val consentInformation: ConsentInformation by inject()

    private fun isUserPremium(): Boolean {
        return preference.getBoolean(AdHelperModel.premiumKey, false)
    }
    private fun setAdConsentRegistered(registered: Boolean){
        preference.putBoolean("AdConsentCalled",registered)
    }

    /**
     * onComplete runs at once when the SDK is already started or the user is premium, and
     * otherwise only from the startWith callback. A call made while startup is pending only logs,
     * and its onComplete is never invoked.
     */
    fun initialize(act: Activity, onComplete: () -> Unit) {
        if (isInitialized) {
            onComplete()
            Log.d("XMediatorInitializer", "Already initialized")
            return
        }
        if(isUserPremium()){
            onComplete()
            Log.d("XMediatorInitializer", "premium user")
            return
        }
        try {
            if (!isInitCall) {
                isInitCall = true
                val device_id = Settings.Secure.getString(
                    act.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                Log.e("device_id",">"+ device_id)

                // Reads the app key from a string resource. The same resource pattern supplies the
                // three ad unit ids loaded in the callback.
                val key = act.getString(R.string.loomit_key)
                val userProperties = UserProperties(device_id)
                // With these arguments the consent object has areConsentsProvided = true and
                // cmpDebugSettings = null, because fakeEeaRegion is false.
                val consentInformation = getConsentInformation(
                    fakeEeaRegion = false,
                    cmpEnabled = true
                )
                val isDoNotSell = false
                val isTaggedForChildDirectedTreatment = false
                val settings = InitSettings(
                    properties = userProperties,
                    consentInformation = consentInformation,
                    isDoNotSell = isDoNotSell,
                    isTaggedForChildDirectedTreatment = isTaggedForChildDirectedTreatment
                )
                // This callback runs after startup finishes, so preloading the ads and calling
                // onComplete wait for the SDK.
                XMediatorAds.startWith(act, key, settings) {
                    isInitialized = true
                    isInitCall = false
                    XMediatorAds.appOpen.load(act.getString(R.string.loomit_app_open))
                    XMediatorAds.banner.create(act.getString(R.string.loomit_Banner), size = Banner.Size.Phone)
                    XMediatorAds.interstitial.load(act.getString(R.string.loomit_Interstitial))
                    // Uses the injected UMP ConsentInformation, not the XMediator consent built
                    // above. The result is saved under the "AdConsentCalled" preference.
                    setAdConsentRegistered(XMediatorInitializer.consentInformation.canRequestAds())
                    onComplete.invoke()
                    Log.d("XMediatorInitializer", "Initialize Completed")
                }
            } else {
                Log.e("XMediatorInitializer", "Initialization called please wait")
            }

        } catch (e: Exception) {
            // Only exceptions thrown while building the settings or calling startWith land here.
            // In that case onComplete is not invoked.
            Log.e("XMediatorInitializer", "Initialization failed: ${e.message}")
        }
    }


    /**
     * Returns null when cmpEnabled is false. Otherwise it returns consent marked as provided, with
     * EEA debug geography attached only when fakeEeaRegion is true.
     */
    private fun getConsentInformation(
        fakeEeaRegion: Boolean,
        cmpEnabled: Boolean
    ): com.drabenex.xmediator.core.api.entities.ConsentInformation? {

        val cmpDebugSettings = if (fakeEeaRegion) {
            CMPDebugSettings(
                debugGeography = CMPDebugGeography.EEA
            )
        } else {
            null
        }

        return if (cmpEnabled) {

            com.drabenex.xmediator.core.api.entities.ConsentInformation(
                areConsentsProvided = true,
                cmpDebugSettings = cmpDebugSettings
            )

        } else {
            null
        }
    }

    /**
     * Becomes true only inside the startWith callback. It stays false for premium users, even
     * though their onComplete has run.
     */
    fun isXMediatorInitialized() = isInitialized
}
