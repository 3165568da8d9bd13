/*
 * Connects the Ogury SDK to the mediation layer: it parses init and load parameters, pushes
 * privacy settings into the SDK, starts it, and builds interstitial and rewarded adapters.
 * initialize validates OguryInitParams, applies consent, then starts Ogury with the asset key and
 * records success in initOrchestrator, which isInitialized later queries with the same kind of
 * parsed params. Each adapter factory applies consent before parsing its load params, so consent
 * is set even when parsing fails. Both factories give their adapters the Application as the
 * Context.
 */
package com.drabenex.xmediator.mediation.ogury

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.wrapCallback
import com.ogury.core.OguryError
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryOnStartListener
import java.lang.ref.WeakReference

class XMediatorOguryMediationNetwork : MediationNetwork {

    /**
     * Shared by initialize and isInitialized; it is marked only from onStarted, so a failed start
     * never records the params.
     */
    private val initOrchestrator = SingleInit()

    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> =
        when (val either = OguryInitParams.createFrom(params as? Map<String, String>)) {
            is Either.Error -> error(either.error)
            is Either.Success -> initOrchestrator.isInitializedFor(either.value)
        }

    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity?>
    ): Either<AdapterLoadError, Unit> {
        // Invalid init params return at once, before any consent is applied or the SDK is started;
        // a params map that fails the cast is parsed as an empty map.
        val oguryInitParams = when (val either = OguryInitParams.createFrom(params as? Map<String, String> ?: emptyMap())) {
            is Either.Error -> return error(either.error)
            is Either.Success -> either.value
        }
        // Consent is applied before Ogury.start, so the privacy settings are already in place when
        // the SDK starts.
        updateConsent(applicationContext, Consent.createFrom(params))
        return wrapCallback { safeContinuation ->
            Ogury.start(
                applicationContext.applicationContext,
                oguryInitParams.assetKey,
                object : OguryOnStartListener {
                    override fun onStarted() {
                        // Marked before resuming, so a caller resumed by this callback already
                        // sees these params as initialized.
                        initOrchestrator.markInitialized(oguryInitParams)
                        safeContinuation.resume(success(Unit))
                    }

                    override fun onFailed(oguryError: OguryError) {
                        // initOrchestrator is not touched on failure; the SDK message is wrapped
                        // as InitializationFailed.
                        safeContinuation.resume(error(AdapterLoadError.InitializationFailed(oguryError.message)))
                    }
                }
            )
        }
    }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity?>
    ): Either<AdapterLoadError.InvalidConfiguration, InterstitialAdapter> {
        val context: Context = application
        // Consent is updated before the load params are parsed, so it takes effect even when this
        // factory returns an error.
        updateConsent(context, Consent.createFrom(params))
        return when (val either = OguryLoadParams.createFrom(params as? Map<String, String> ?: emptyMap())) {
            is Either.Error -> error(either.error)
            is Either.Success -> success(OguryInterstitialAdapter(either.value, context))
        }
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity?>
    ): Either<AdapterLoadError, RewardedAdapter> {
        val context: Context = application
        updateConsent(context, Consent.createFrom(params))
        return when (val either = OguryLoadParams.createFrom(params as? Map<String, String> ?: emptyMap())) {
            is Either.Error -> error(either.error)
            is Either.Success -> success(OguryRewardedAdapter(either.value, context))
        }
    }

    private fun updateConsent(context: Context, consent: Consent) {
        // The two opt-out flags are written only when doNotSell is known; a null skips both calls.
        consent.doNotSell?.let {
            Ogury.setPrivacyData(context, "us_optout", it)
            Ogury.setPrivacyData(context, "us_optout_partner", it)
        }
        // Child treatment is sent on every call, so a null isChildDirected sends 0 each time.
        Ogury.applyChildPrivacy(getOguryChildTreatment(consent))
    }

    // Ogury child treatment: 2 = child directed, 1 = not child directed, 0 = unknown
    private fun getOguryChildTreatment(consent: Consent) =
        when (consent.isChildDirected) {
            true -> 2
            false -> 1
            null -> 0
        }
}
