/*
 * Interstitial counterpart of the banner bidder. getBids applies this slot's consent and builds an
 * InterstitialRequest whose content type comes from the slot's bid type. It then suspends in
 * wrapCallback until InterstitialAdLoadListener resumes the continuation it was given.
 * ITT_REQUEST_KEY is the params key that createInterstitialAdapter reads the request from.
 */
package com.drabenex.xmediator.mediation.stack.adapter.bidder

import android.content.Context

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.initialization.entities.BidType
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.stack.utils.Stack

import io.bidmachine.AdContentType
import io.bidmachine.interstitial.InterstitialRequest

import kotlin.coroutines.coroutineContext

internal class StackInterstitialBidderAdapter(
    internal val bidSlot: BidSlot,
    private val context: Context,
    private val consentConfiguration: ConsentConfiguration
) : BidderAdapter {

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        // Consent is applied before the builder is created, so it is set before the request is
        // sent.
        Stack.updateConsent(consentConfiguration)
        val itRequestBuilder = InterstitialRequest.Builder()
            .setAdContentType(
                getAdContentType()
            )
        return wrapCallback(coroutineContext) {
            loadAd(itRequestBuilder, it)
        }
    }

    private fun loadAd(
        requestBuilder: InterstitialRequest.Builder,
        safeContinuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>
    ) {
        // The listener receives both the continuation and this adapter. The request is sent with
        // the context passed in at construction.
        requestBuilder.setListener(InterstitialAdLoadListener(safeContinuation, this))
        requestBuilder.build().request(context)
    }

    /**
     * Maps current source of the ad creative to BidMachine [AdContentType] param.
     * BidMachine then returns ad creative according to this param.
     *
     * If no source is defined, requests all creative types.
     *
     * @see AdContentType
     */

    private fun getAdContentType(): AdContentType {
        // The when has no else branch, so it must cover every bidType value plus null; adding a
        // BidType value will not compile until it is mapped here. For example, a VAST slot
        // requests only Video, while a slot with no bid type requests All.
        return when (bidSlot.bidType) {
            BidType.MRAID -> AdContentType.Static
            BidType.VAST -> AdContentType.Video
            null -> AdContentType.All
        }
    }

    companion object {
        /**
         * Must match the key that createInterstitialAdapter reads; a different string makes that
         * factory return InvalidConfiguration.
         */
        const val ITT_REQUEST_KEY = "interstitial_request"
    }
}
