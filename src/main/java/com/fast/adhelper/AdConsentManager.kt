/*
 * Runs the Google User Messaging Platform consent flow before ads are requested, using
 * ConsentInformation, shared preferences and Remote Config from Koin. runAdConsentFromUser exits
 * early for premium users, a missing activity or no internet. Otherwise it requests a consent
 * update, stores canRequestAds under AdConsentCalled and shows the consent form when ads still
 * can't be requested. The caller's callback gets null on success or a FormError, and both UMP
 * callbacks arrive later, not before the method returns.
 */
package com.fast.adhelper

import android.app.Activity
import com.fast.adhelper.utils.sharedPreferences
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belrivio.firebase.RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdConsentManager(activity:Activity): KoinComponent {
    /**
     * Nullable, but the lazy params below use it with !!, so it must be set when params is first
     * read.
     */
    private var activity: Activity?=null
    init {
        this.activity=activity
    }
    companion object {
        const val AdConsentCalled = "AdConsentCalled"
    }
    private val consentInformation by inject<ConsentInformation>()
    private val preference by inject<sharedPreferences>()
    private val remoteConfig by inject<FirebaseRemoteConfig>()

    /**
     * Built on first use and reused, so the app id is read from the activity only once.
     */
    private val params:ConsentRequestParameters.Builder by lazy {
        ConsentRequestParameters
            .Builder()
            .setAdMobAppId(activity!!.getString(R.string.ad_mob_app_id))
            .setTagForUnderAgeOfConsent(false)
    }

    fun isAdConsentAlreadyGiven() :Boolean{
        printNewLine("AdConsentManager isAdConsentAlreadyGiven:${consentInformation.canRequestAds()} and ${isCurrentCountryRussia()}")
        // When the Remote Config flag is true this returns true without asking UMP, so that flag
        // alone counts as consent.
        return if (isCurrentCountryRussia()) {
            isCurrentCountryRussia()
        }
        else {
            consentInformation.canRequestAds()
        }

    }

    /**
     * A missing key reads as false, so a user is not premium unless the flag was stored.
     */
    private fun isUserPremium() = preference.getBoolean(AdHelperModel.premiumKey,false)

    fun isCurrentCountryRussia() :Boolean{
        return remoteConfig.getBoolean(RemoteConfig.yandexCurrentCountry)
    }

    /**
     * Stores canRequestAds, including false, so the saved value follows the latest UMP result.
     */
    private fun setAdConsentRegistered(registerd:Boolean) {
        preference.putBoolean(AdConsentCalled,registerd)
    }


    /**
     * The callback is called exactly once on each path: right away for the early exits, or later
     * from UMP.
     */
    fun runAdConsentFromUser(
        isSplash: Boolean = true,
        callBackOnConsent : (FormError?) -> Unit
    ): Unit? {
        if (isUserPremium()) {
            callBackOnConsent.invoke(null)
            return Unit
        }
        val activity = activity
        if (activity==null) {
            // Error code 0 is made locally for the early exits, so the caller can't tell them
            // apart by code.
            callBackOnConsent(  FormError(0,"Activity Not Found"))
            return Unit
        }
        // An offline device gets an error without contacting UMP.
        if (activity!=null && !activity!!.isInternetAvailable()) {
            callBackOnConsent(  FormError(0,"Internet not available"))
            return Unit
        }
        val activity1 = this.activity ?: return null

        consentInformation.requestConsentInfoUpdate(activity1,params.build(),
            {
                printNewLine("runAdConsentFromUser requestConsentInfoUpdate found success.")
                // Stored before the branch, so the preference is set even when the form must still
                // be shown.
                setAdConsentRegistered( consentInformation.canRequestAds())
               if(consentInformation.canRequestAds()) {
                   printNewLine("runAdConsentFromUser requestConsentInfoUpdate Request Ad success.")
                   callBackOnConsent(  null)
                }
                else {
                   // After the form closes without error, canRequestAds is read again and stored.
                   UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                       activity1
                   ) { e: FormError? ->

                       printNewLine("runAdConsentFromUser loadAndShowConsentFormIfRequired Error:${e?.message}")

                       if (e == null) {
                           setAdConsentRegistered(consentInformation.canRequestAds())
                           callBackOnConsent(null)
                       }
                       else {
                           // On a form error the stored value is left as it was before the form.
                           callBackOnConsent(  e)
                       }
                   }
               }
            },
            {
                // Update failures pass the UMP error through and leave the preference unchanged.
                printNewLine("runAdConsentFromUser abc Error ${it.message} and ${isAdConsentAlreadyGiven()}")
                callBackOnConsent(  it)
            }
        )
        return Unit
    }
}
