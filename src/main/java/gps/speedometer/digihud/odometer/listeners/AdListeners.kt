package gps.speedometer.digihud.odometer.listeners

/**
 * Interface for ad listeners, providing callbacks for ad-loading events.
 */
interface AdListeners {

    /**
     * Called when a new ad has been successfully loaded.
     *
     * @param nativeAd The native ad object that has been loaded.
     * @param position The position in the UI where the ad should be displayed.
     */
    fun onNewAdLoaded(nativeAd: Any, position: Int)

    /**
     * Called when an ad has failed to load.
     *
     * @param position The position in the UI where the ad was expected to be displayed.
     */
    fun onAdLoadedFailed(position: Int)

    /**
     * Called when an ad request is initiated.
     *
     * @param currentId The identifier of the requested ad.
     */
    fun onRequestAd(currentId: Int)
}
