/*
 * Connects the Prebid Mobile SDK to the mediation layer: it initializes the SDK, tracks whether
 * that worked, and creates interstitial, rewarded and banner adapters. Each factory makes a random
 * log tag, switches on COPPA if the params mark the request as child directed, then parses
 * PrebidMobileLoadParams, passing true as the second argument only for rewarded. A successful
 * parse for interstitial or rewarded also sets the SDK-wide VAST media selection strategy before
 * building the shared fullscreen adapter type; banners skip that step. COPPA and VAST strategy are
 * global SDK settings, so the latest call affects all adapters.
 */
package com.drabenex.xmediator.mediation.prebid_mobile

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.prebid_mobile.domain.entities.Consent
import com.drabenex.xmediator.mediation.prebid_mobile.domain.entities.PrebidMobileLoadParams
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.api.data.InitializationStatus
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class XMediatorPrebidMobileMediationNetwork : MediationNetwork {

    /**
     * Set only by a successful SDK init callback and never reset.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Params and context are ignored and the result is never an error.
     */
    override suspend fun isInitialized(
        params: Map<String, Any?>,
        applicationContext: Context
    ) = success(initialized.get())

    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity?>
    ): Either<AdapterLoadError, Unit> = wrapCallback { continuation ->
        updateConsent(Consent.createFrom(params))
        // Any status other than FAILED counts as success and sets the flag.
        PrebidMobile.initializeSdk(applicationContext) { status ->
            if (status == InitializationStatus.FAILED) {
                continuation.resume(error(AdapterLoadError.InitializationFailed(status.description)))
                // Leaves only the lambda, skipping the flag, so a failed init keeps isInitialized
                // false.
                return@initializeSdk
            }
            // Set before resuming, so the resumed caller already sees true.
            initialized.set(true)
            continuation.resume(success(Unit))
        }
    }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity?>
    ): Either<AdapterLoadError, InterstitialAdapter> {
        val logTag = getLogTag("Interstitial")
        updateConsent(params)
        return when (val either = PrebidMobileLoadParams.createFrom(params, false, logTag)) {
            is Either.Error -> error(either.error)
            is Either.Success -> {
                // Runs only when parsing succeeds; on an error the previous global strategy stays.
                setPrebidMobileConfiguration(either.value)
                success(
                    PrebidMobileFullscreenAdapter(either.value, activityWeakReference, logTag)
                )
            }
        }
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity?>
    ): Either<AdapterLoadError, RewardedAdapter> {
        val logTag = getLogTag("Rewarded")
        updateConsent(params)
        return when (val either = PrebidMobileLoadParams.createFrom(params, true, logTag)) {
            is Either.Error -> error(either.error)
            is Either.Success -> {
                setPrebidMobileConfiguration(either.value)
                // Same adapter class as interstitial; only the true flag given to createFrom marks
                // it as rewarded.
                success(
                    PrebidMobileFullscreenAdapter(either.value, activityWeakReference, logTag)
                )
            }
        }
    }

    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity?>
    ): Either<AdapterLoadError, BannerAdapter> {
        val logTag = getLogTag("Banner")
        updateConsent(params)
        // No VAST strategy is set here, so banners keep whatever the last fullscreen factory or
        // the SDK default left.
        return when (val either = PrebidMobileLoadParams.createFrom(params, false, logTag)) {
            is Either.Error -> error(either.error)
            is Either.Success -> success(
                PrebidMobileBannerAdapter(either.value, application.applicationContext, bannerSize, logTag)
            )
        }
    }

    /**
     * Parses consent itself and applies the same rule as the Consent overload; the factories use
     * this one, initialize the other.
     */
    private fun updateConsent(params: Map<String, Any?>) {
        val consent = Consent.createFrom(params)
        // COPPA is only ever switched on: false or null leaves isCoppaEnabled as it was, and
        // nothing here turns it off.
        consent.isChildDirected?.let {
            if (it) {
                PrebidMobile.isCoppaEnabled = true
            }
        }
    }

    private fun updateConsent(consent: Consent) {
        consent.isChildDirected?.let {
            if (it) {
                PrebidMobile.isCoppaEnabled = true
            }
        }
    }

    private fun setPrebidMobileConfiguration(it: PrebidMobileLoadParams) {
        // Matching is exact and case-sensitive; any other value, for example "High", falls to
        // LOW_QUALITY.
        val strategy = when (it.vastStrategy) {
            "high" -> PrebidMobile.VastMediaSelectionStrategy.HIGH_QUALITY
            "high_limited" -> PrebidMobile.VastMediaSelectionStrategy.HIGH_LIMITED_QUALITY
            "medium" -> PrebidMobile.VastMediaSelectionStrategy.MEDIUM_QUALITY
            else -> PrebidMobile.VastMediaSelectionStrategy.LOW_QUALITY
        }
        PrebidMobile.vastMediaSelectionStrategy = strategy
    }

    // Builds "<format> |<last UUID segment>|"
    internal fun getLogTag(format: String): String =
        format + " |" + UUID.randomUUID().toString().split("-").last() + "|"
}
