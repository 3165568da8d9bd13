/*
 * Runs one BidMachine banner request and turns its callback into a suspend result for the bidding
 * layer. getBids applies this slot's consent and builds a BannerRequest with the mapped size. It
 * then suspends in wrapCallback until the BannerAdLoadListener, which holds the continuation and
 * this adapter, resumes it. BAN_REQUEST_KEY is the params key that createBannerAdapter reads the
 * request from.
 */
package com.drabenex.xmediator.mediation.stack.adapter.bidder

import android.content.Context

import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.stack.utils.Stack

import io.bidmachine.banner.BannerRequest

import kotlin.coroutines.coroutineContext

internal class StackBannerBidderAdapter(
    private val bannerSize: BannerSize,
    internal val bidSlot: BidSlot,
    private val context: Context,
    private val consentConfiguration: ConsentConfiguration
) : BidderAdapter {

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        // Consent is set before the request is built and sent.
        Stack.updateConsent(consentConfiguration)
        val bannerRequestBuilder = BannerRequest.Builder()
            .setSize(
                getBannerSize(bannerSize)
            )
        return wrapCallback(coroutineContext) {
            loadAd(bannerRequestBuilder, it)
        }
    }

    private fun loadAd(
        bannerRequestBuilder: BannerRequest.Builder,
        safeContinuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>
    ) {
        // The listener gets the continuation to resume and this adapter itself; the request is
        // sent with the context passed in at construction.
        bannerRequestBuilder.setListener(BannerAdLoadListener(safeContinuation, this))
        bannerRequestBuilder.build().request(context)
    }

    /**
     * Phone, Tablet and Mrec map to their fixed BidMachine sizes. Any other BannerSize falls
     * through to the else branch and requests a 320x50 banner, the same as Phone.
     */
    private fun getBannerSize(bannerSize: BannerSize): io.bidmachine.banner.BannerSize {
        return when (bannerSize) {
            BannerSize.Phone -> io.bidmachine.banner.BannerSize.Size_320x50
            BannerSize.Tablet -> io.bidmachine.banner.BannerSize.Size_728x90
            BannerSize.Mrec -> io.bidmachine.banner.BannerSize.Size_300x250
            else -> {
                io.bidmachine.banner.BannerSize.Size_320x50
            }
        }
    }

    companion object {
        const val BAN_REQUEST_KEY = "banner_request"
    }
}
