// Stand-in for the Google User Messaging Platform (UMP) consent SDK (not served here): consent is
// not required and ads may be requested once the consent information has been updated (kept in
// the app's preferences, as the SDK keeps it), so no form is ever shown.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setAdMobAppId(appId: String) = this
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    fun canRequestAds(): Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    )
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

object UserMessagingPlatform {
    private val mainHandler get() = Handler(Looper.getMainLooper())

    private class StandInConsentInformation(context: Context) : ConsentInformation {
        private val prefs = context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE)

        override fun canRequestAds() = prefs.getBoolean("consent_info_updated", false)

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) {
            // as the SDK does, ads may be requested once the update has completed, not while it runs
            mainHandler.post {
                prefs.edit().putBoolean("consent_info_updated", true).apply()
                onSuccess.onConsentInfoUpdateSuccess()
            }
        }
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation =
        StandInConsentInformation(context.applicationContext)

    /** No form is required, so it reports dismissal without an error. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        listener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        mainHandler.post { listener.onConsentFormDismissed(null) }
    }
}
