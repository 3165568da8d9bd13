/*
 * Connects the mediation layer to the BidMachine SDK for both client-side bidding and ad
 * rendering. initialize parses params into StackInitParams, stores the application context and
 * configures BidMachine. The three bidder-adapter factories need that stored context and return
 * InvalidConfiguration until initialize has succeeded. The rendering factories read a BidMachine
 * request object from their params map under a fixed key, and build an adapter only when that
 * request has an auction result. Consent is passed to Stack at init and again before each
 * rendering adapter is created.
 */
package com.drabenex.xmediator.mediation.stack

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
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackBannerBidderAdapter
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackInterstitialBidderAdapter
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackVideoBidderAdapter
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackBannerAdapter
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackInterstitialAdapter
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackRewardedAdapter
import com.drabenex.xmediator.mediation.stack.entities.Consent
import com.drabenex.xmediator.mediation.stack.entities.StackInitParams
import com.drabenex.xmediator.mediation.stack.utils.Stack

import io.bidmachine.BidMachine
import io.bidmachine.TargetingParams
import io.bidmachine.banner.BannerRequest
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.rewarded.RewardedRequest

import java.lang.ref.WeakReference

internal class XMediatorStackMediationNetwork : ClientBidderNetwork, MediationNetwork {

    /**
     * Application context captured by a successful initialize; while it is null, every
     * create*BidderAdapter call returns InvalidConfiguration.
     */
    private var context: Context? = null
    private var initialized = false

    /**
     * Reads BidMachine's process-wide state and ignores params and context, so it reports true
     * after any earlier SDK initialization, even one made outside this instance; it never returns
     * an error.
     */
    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> = success(
        BidMachine.isInitialized()
    )

    override suspend fun initialize(
        params: Map<String, Any?>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> =
        when (val initParamsEither = StackInitParams.create(params)) {
            is Either.Error -> {
                // A parse failure is passed back unchanged, and the SDK is not touched.
                error(initParamsEither.error)
            }
            is Either.Success -> {
                val initParams = initParamsEither.value
                // Stored before the SDK is configured, so the bidder factories can build adapters
                // from this point on.
                context = applicationContext
                initBidMachine(applicationContext, initParams)
                success(Unit)
            }
        }


    /**
     * The safe call with the elvis fallback turns a missing context into InvalidConfiguration
     * rather than a crash; the banner bidder also needs the configured banner size.
     */
    override suspend fun createBannerBidderAdapter(config: BannerBidderConfiguration): Either<AdapterLoadError, BidderAdapter> =
        context?.let { safeContext ->
            success(
                StackBannerBidderAdapter(
                    config.bannerSize,
                    config.bidSlot,
                    safeContext,
                    config.consent
                )
            )
        } ?: error(AdapterLoadError.InvalidConfiguration)

    /**
     * Uses the same null-context guard as the banner factory, but takes no size.
     */
    override suspend fun createInterstitialBidderAdapter(config: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> =
        context?.let { safeContext ->
            success(
                StackInterstitialBidderAdapter(
                    config.bidSlot,
                    safeContext,
                    config.consent
                )
            )
        } ?: error(AdapterLoadError.InvalidConfiguration)

    override suspend fun createVideoBidderAdapter(config: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> =
        context?.let { safeContext ->
            success(
                StackVideoBidderAdapter(
                    config.bidSlot,
                    safeContext,
                    config.consent
                )
            )
        } ?: error(AdapterLoadError.InvalidConfiguration)


    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> {
        // Consent from this call's params is applied before the request lookup, so it is updated
        // even when the lookup fails.
        Stack.updateConsent(Consent.createFrom(params))
        // The safe cast makes a missing key and a value of the wrong type fail the same way, with
        // InvalidConfiguration.
        val bannerRequest = params[StackBannerBidderAdapter.BAN_REQUEST_KEY] as? BannerRequest
            ?: return error(AdapterLoadError.InvalidConfiguration)
        // A request with no auction result yields RequestFailed with reason "no_auction" instead
        // of an adapter.
        return if (bannerRequest.auctionResult != null) {
            success(
                StackBannerAdapter(
                    bannerRequest,
                    application
                )
            )
        } else {
            error(AdapterLoadError.RequestFailed(null,"no_auction",null))
        }
    }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any?>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> {
        Stack.updateConsent(Consent.createFrom(params))
        // Same flow as the banner factory, keyed by ITT_REQUEST_KEY.
        val interstitialRequest =
            params[StackInterstitialBidderAdapter.ITT_REQUEST_KEY] as? InterstitialRequest
                ?: return error(AdapterLoadError.InvalidConfiguration)
        return if (interstitialRequest.auctionResult != null) {
            success(
                StackInterstitialAdapter(
                    interstitialRequest,
                    application
                )
            )
        } else {
            error(AdapterLoadError.RequestFailed(null,"no_auction",null))
        }
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> {
        Stack.updateConsent(Consent.createFrom(params))
        // The rewarded request is looked up under the literal key "rewarded_request", so whatever
        // stores it must use exactly this string.
        val rewardedRequest = params["rewarded_request"] as? RewardedRequest
            ?: return error(AdapterLoadError.InvalidConfiguration)
        return if (rewardedRequest.auctionResult != null) {
            success(
                StackRewardedAdapter(
                    rewardedRequest,
                    application
                )
            )
        } else {
            error(AdapterLoadError.RequestFailed(null,"no_auction",null))
        }
    }

    /**
     * BidMachine.initialize runs first with the seller id, followed by test mode, logging, consent
     * and targeting. TargetingParams is set only when a store URL is present; otherwise no
     * targeting call is made.
     */
    private fun initBidMachine(applicationContext: Context, stackInitParams: StackInitParams) {
        BidMachine.initialize(applicationContext, stackInitParams.sellerId)
        BidMachine.setTestMode(stackInitParams.test)
        BidMachine.setLoggingEnabled(stackInitParams.verbose)
        Stack.updateConsent(stackInitParams.consent)
        stackInitParams.storeUrl?.let {
            BidMachine.setTargetingParams(
                TargetingParams().also { params ->
                    params.setStoreUrl(it)
                }
            )
        }
    }
}
