/*
 * Keeps one app-wide cache of ad objects and pending-request flags, keyed by an integer placement
 * position. It covers AdMob native ads, Yandex banners, natives, interstitials and app-open ads,
 * and XMediatorAds interstitials and app-open ads. A load method either returns a cached ad at
 * that position, stops while a flag marks a request as pending, or starts a request through a
 * matching request or create method. The SDK listener then clears the flag, may store the ad, and
 * calls back at most once. Show methods attach a listener that reports the outcome and drops the
 * ad from its map on dismissal or failure. Yandex loaders exist only when a Remote Config flag is
 * set at construction, and the interstitial and app-open load methods return early for premium
 * users or when no connection is reported.
 */
package com.fast.adhelper

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.fast.adhelper.utils.sharedPreferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.belrivio.firebase.RemoteConfig
import com.weldedor.android.xmediator.core.api.AppOpenAds
import com.weldedor.android.xmediator.core.api.InterstitialAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.template.SizeConstraint
import com.yandex.mobile.ads.nativeads.template.appearance.BannerAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.ButtonAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.ImageAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.RatingAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.TextAppearance
import gps.speedometer.digihud.odometer.enums.listArrayColors
import java.util.HashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Context is kept for layout inflation, string and colour lookups and for building ad loaders
 * and views. The Remote Config instance supplies the Yandex country flag, and sharedPreferences
 * supplies the premium and display colour settings.
 */
class AdsRepository(
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig,
    private val sharedPreferences: sharedPreferences
    ) {
    /**
     * Starts a Remote Config fetch and activation as soon as the repository is created and logs
     * the finished task as JSON. The result arrives asynchronously, so the country check in the
     * init block below reads whatever values were active at that moment, not necessarily the
     * fetched ones.
     */
    init {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            printNewLine("Remote Config ${Gson().toJson(it)}")
        }
    }
    /**
     * Null until registerCallBack or a direct assignment sets it; it is public and mutable, so
     * either route replaces the previous callback.
     */
    var registerCallBackOnAdClicked: ((Boolean) -> Unit)? = null


    /* SplashInterstitialAdd*/
    private var interstitialAdLoader: InterstitialAdLoader? = null
    /**
     * Both Yandex loaders, this one and interstitialAdLoader above, are single instances shared by
     * every request. Each request method replaces the loader's listener before loading, so a
     * request started while another is in flight takes over the listener, and the earlier caller's
     * callbacks are no longer reachable.
     */
    private var nativeAdLoader: NativeAdLoader? = null
    private val premiumKey = "subscribe"

    /**
     * Reads the stored flag under the key "subscribe". loadInterstitialYandexAd,
     * loadInterstitialAd and loadOpenAppAd return early without any callback when it is true.
     */
    fun isPremiumUser(): Boolean = sharedPreferences.getBoolean(premiumKey)

    /**
     * Creates both Yandex loaders only when the country flag is true. Otherwise they stay null,
     * and requestYandexInterstitialAd and requestYandexNativeAd reach them only through ?. calls
     * that then do nothing.
     */
    init {
        if (isCurrentCountryRussia()){
            interstitialAdLoader = InterstitialAdLoader(context)
            nativeAdLoader = NativeAdLoader(context)
        }
    }

    /**
     * Reads the Remote Config boolean named by RemoteConfig.yandexCurrentCountry on every call, so
     * after activation a later call can differ from the value the loaders were created with.
     */
    fun isCurrentCountryRussia() : Boolean = remoteConfig.getBoolean(RemoteConfig.yandexCurrentCountry)
    /**
     * Holds the splash interstitial as an untyped object. Only Google Mobile Ads InterstitialAd
     * values are recognised by getCheckLoadedAdType, makeSplashNull and checkAndLoadInterstitial.
     */
    private var splashInterstitialAdHash: Any? = null
    /**
     * Returns 0 when the held splash ad is a Google Mobile Ads interstitial, and null for anything
     * else, including when nothing is held.
     */
    fun getCheckLoadedAdType(): Int?{
        return when (splashInterstitialAdHash){
            is com.google.android.gms.ads.interstitial.InterstitialAd -> {
                0
            }
            else -> {
                null
            }
        }
    }


    /**
     * Replaces the stored click callback; calling it with no argument resets the callback to null.
     */
    fun registerCallBack(callBack: ((Boolean)->Unit)? = null){
        registerCallBackOnAdClicked = callBack
    }

    /**
     * Maps the stored display_color index to an entry of listArrayColors. Values 1 to 6 select the
     * same index; anything else, such as 0, 7 or a negative value, falls back to index 0. For
     * example, 4 yields listArrayColors(context)[4], while 9 yields [0]. Indexes up to 6 are read,
     * so the list needs at least seven entries whenever those values are stored.
     */
    val getCurrentColor : Int
        get() {

        return when (sharedPreferences.getInt("display_color")){
            1 -> {
                listArrayColors(context)[1]
            }
            2 -> {
                listArrayColors(context)[2]
            }
            3 -> {
                listArrayColors(context)[3]
            }
            4 -> {
                listArrayColors(context)[4]
            }
            5 -> {
                listArrayColors(context)[5]
            }
            6 -> {
                listArrayColors(context)[6]
            }
            else -> {
                listArrayColors(context)[0]
            }
        }

    }

    /**
     * Drops the held splash ad only when it is a Google Mobile Ads interstitial and leaves any
     * other value in place. AdLoad.isLoad is reset to false in every case.
     */
    fun makeSplashNull(){
        when (splashInterstitialAdHash){
            is com.google.android.gms.ads.interstitial.InterstitialAd -> {
                splashInterstitialAdHash = null
            }
            else -> {
                
            }
        }

        AdLoad.isLoad = false
    }

    /**
     * Runs the check on a new main-thread coroutine and returns its Job so the caller can cancel
     * it. Dispatchers.Main posts the block, so it runs after this call returns, even when called
     * from the main thread. The callback gets true with the ad once show has been called, or false
     * with null when nothing is held or loadAd is false.
     */
    fun checkAndLoadInterstitial(
        activity: Activity,
        loadAd: Boolean = false,
        callBack: ((Boolean, Any?) -> Unit)
    ): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            // With nothing held, the caller is told false at once; the let block below is then
            // skipped because the value is null.
            if (splashInterstitialAdHash == null){
                printNewLine("splashInterstitialAdHash is null")
              callBack.invoke(false,null)
                AdLoad.isLoad = false
            }

            splashInterstitialAdHash?.let {
                when (it) {
                    is com.google.android.gms.ads.interstitial.InterstitialAd -> {

                        // loadAd acts as a show flag: false leaves the ad held for a later call
                        // and reports false.
                        if (loadAd) {
                            AdLoad.isLoad = true
                            // The ad is cleared right after show so a later call can't reach the
                            // same instance again. The callback fires once show has been called,
                            // not when the ad closes.
                            it.show(activity)
                            splashInterstitialAdHash = null
                            callBack.invoke(true, it)
                        } else {
                            AdLoad.isLoad = false
                            callBack.invoke(false, null)
                        }

                    }
                    else -> {
                        // Other held types stay in place, and no callback is made on this path.
                        AdLoad.isLoad = false
                    }
                }
            }
        }
    }

    /**
     * Stores any loaded splash ad and marks AdLoad.isLoad true. The value is not type-checked
     * here, so only a Google Mobile Ads interstitial will later be shown by
     * checkAndLoadInterstitial.
     */
    fun setSplashInterstitialAdHash(ad: Any) {
        printNewLine("set Record")
        this.splashInterstitialAdHash = ad
        AdLoad.isLoad = true
    }


    /**
     * Returns true when no splash ad is held and false when one is.
     */
    fun getCheckLoaded(): Boolean {
       return splashInterstitialAdHash == null
    }
/* End SplashInterstitialAdd*/

/*exit Native Ad*/
    private var exitNativeAd: NativeAd? = null
    var checkExitNativeRequested: Boolean = false
    /**
     * Checks the AdMob native cache nativeAdHash at position, not the exitNativeAd field set by
     * setNativeAd.
     */
    fun exitNativeLoaded(position: Int): Boolean {
        return nativeAdHash[position] != null
    }

    /**
     * Stores or clears the single exit-screen native ad that getNativeAd reads back; it is kept
     * apart from the position-keyed caches.
     */
    fun setNativeAd(exitNative: NativeAd?) {
        this.exitNativeAd = exitNative
    }

    val getNativeAd: NativeAd?
        get() {
        return exitNativeAd
    }
    /*End exit Native Ad*/

    internal val requestHandler: HashMap<Int,Boolean>
    /**
     * Google Mobile Ads native ads cached by position. The map is private and filled only by
     * createNativeAd when fromRepository is true.
     */
    private val nativeAdHash: HashMap<Int,NativeAd>
    /**
     * Yandex banners cached by position once loaded. Views elsewhere may attach them, and
     * clearParentFromBanner detaches them before reuse.
     */
    val bannerYandexAdHash: HashMap<Int,BannerAdView>
    /**
     * Yandex banner pending flags by position. A flag is true from just before loadAd until the
     * load succeeds or fails, when it becomes false.
     */
    val requestHandlerBannerYandexA: HashMap<Int,Boolean>
    /**
     * XMediatorAds interstitial handles stored by position after a held load. An entry is removed
     * when shown, on dismissal, on a show failure, or by removeInterstitialAd.
     */
    var interstitialAdHash: HashMap<Int,InterstitialAds>
    /**
     * Pending interstitial requests by position, shared by the XMediatorAds and Yandex
     * interstitial paths. loadInterstitialAd and loadInterstitialYandexAd both treat an entry at
     * any position as a pending request.
     */
    internal val requestInterstitialHandler: HashMap<Int,Boolean>
    /**
     * XMediatorAds app-open handles by position. Within this class, entries are only removed: by
     * both outcomes of requestOpenAppAd and by checkShowOpenAppAd.
     */
    internal val appOpenAdHash: HashMap<Int,AppOpenAds>
    /**
     * Pending app-open requests by position. The map is private, is set to true only by
     * requestOpenAppAd when adHoldRepository is set, and its entry is removed when the load
     * finishes.
     */
    private val requestAppOpenHandler: HashMap<Int,Boolean>
    /**
     * Yandex native ads by position, written by requestYandexNativeAd when adHoldOnRepository is
     * set.
     */
    val nativeYandexAdHash: HashMap<Int,com.yandex.mobile.ads.nativeads.NativeAd> = HashMap()
    /**
     * Yandex interstitials held by position. An entry stays while the ad is on screen and is
     * removed on dismissal or a show failure.
     */
    val interstitialYandexAdHash: HashMap<Int,InterstitialAd>  = HashMap()
    /**
     * Yandex app-open ads by position. The listener from registerYandexOpenAppAdListener removes
     * an entry once its ad is dismissed or fails to show.
     */
    val appOpenYandexAdHash: HashMap<Int,AppOpenAd>  = HashMap()


    /**
     * Assigns the maps declared without initialisers above. Kotlin runs property initialisers and
     * init blocks in textual order, so these maps are ready before any method can be called.
     */
    init {
        printNewLine("Ad Repository is Running")
        bannerYandexAdHash = hashMapOf()
        requestHandlerBannerYandexA = hashMapOf()
        requestHandler = hashMapOf()
        nativeAdHash  = hashMapOf()
        interstitialAdHash  = hashMapOf()
        requestInterstitialHandler  = hashMapOf()
        appOpenAdHash  = hashMapOf()
        requestAppOpenHandler  = hashMapOf()
    }

    /**
     * Empties the AdMob native cache, both interstitial maps and the native pending flags. Yandex
     * caches, banners and app-open maps are left untouched. Clearing requestHandler also lets a
     * native request still in flight be requested again, and the late result of the first request
     * will then refill nativeAdHash.
     */
    fun makeAllAdNull(){
        printNewLine("Speedometer AdsRepository makeAllAdNull called")
        nativeAdHash.clear()
        requestInterstitialHandler.clear()
        requestHandler.clear()
        interstitialAdHash.clear()
    }

    /*****************************************************************************************
     * Banner
     *****************************************************************************************
     */
@Synchronized
    fun loadBannerYandexRepository(
        placement: YandexAdPlacement,
        frameLayout: FrameLayout? = null,
        adLayout: Int = R.layout.yandex_banner,
        isShimmer: Boolean = false,
        requestInvoke: () -> Unit,
        callBack: (BannerAdView) -> Unit,

        ) {

        // A pending request at this position wins. The caller gets only the loading view, if
        // isShimmer is set, and its callBack is never called, because the first request's callback
        // receives the banner.
        if (requestHandlerBannerYandexA.isNotEmpty()) {

            if (requestHandlerBannerYandexA[placement.position] == true) {
                printNewLine("loadBanner Already requested at position:${placement.position}")
                if (isShimmer) {
                    inflateBannerLoadingInViewGroup(frameLayout, adLayout)
                }

                return
            }
        }

        // An empty cache and a missing entry at this position both lead to a new request with
        // fromRepository set, so the banner will be cached. Only a banner already cached at this
        // position is returned directly through callBack, with no request made.
        if (bannerYandexAdHash.isEmpty()) {

            if (isShimmer) {
                inflateBannerLoadingInViewGroup(frameLayout, adLayout)
            }

            createBannerYandexAd(
                placement,
                true,
                requestInvoke,
                callBack
            )

        } else {

            val banner = bannerYandexAdHash[placement.position]

            if (banner == null) {

                if (isShimmer) {
                    inflateBannerLoadingInViewGroup(frameLayout, adLayout)
                }

                createBannerYandexAd(
                    placement,
                    true,
                    requestInvoke,
                    callBack
                )

            } else {
                printNewLine("loadBanner already exits")
                // The cached view is handed over as it is. If it is still attached to another
                // parent, clearParentFromBanner has to run before the caller adds it to a new
                // container.
                callBack(banner)
            }
        }
    }

    /**
     * Adds a shimmer placeholder from inflateShimmerView to frameLayout without clearing its
     * current children, then shows the frame. Nothing happens when isShimmer is false or inflation
     * gives null.
     */
    @Synchronized
    fun requestShimmerToInflateBannerYandex(
                                      isShimmer: Boolean,
                                      adLayout: Int,
                                      frameLayout: FrameLayout?) {
        if (isShimmer) {
            inflateShimmerView(adLayout)?.let { shimmerLayout ->
                frameLayout?.addView(shimmerLayout)
                frameLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the group's children with the ad_is_loading layout and makes the group visible.
     * Returns the same group, or null when no group is given.
     */
    fun inflateBannerLoadingInViewGroup(viewGroup: ViewGroup?,
                                        adLayout: Int = R.layout.ad_is_loading): ViewGroup? {

        viewGroup?.let {
            printNewLine("inflateBannerLoadingInViewGroup AdRepository called")
            viewGroup.removeAllViews()

            val inflater = LayoutInflater.from(context)

            viewGroup.addView(
                inflater?.inflate(R.layout.ad_is_loading, null)
            )
            viewGroup.visibility  = View.VISIBLE
            return viewGroup
        }
        return null
    }
/**
 * Passes bannerView to callBack only when isFoundHashMap is true; otherwise it returns without
 * calling anything.
 */
@Synchronized
    fun checkBannerYandexAdLoad(
        isFoundHashMap: Boolean = false,
        bannerView: BannerAdView?,
        placement: YandexAdPlacement,
        fromRepository: Boolean,
        requestInvoke: () -> Unit,
        callBack: (BannerAdView?) -> Unit
    ) {

        if (isFoundHashMap) {
            callBack(bannerView)
        }
    }

    /**
     * Gives a fixed-size banner as wide as the screen in dp and 70 tall. The pixel width is
     * divided by density and rounded: a 1080 px screen at density 2.75 gives 392.73, which rounds
     * to 393.
     */
    private fun adSize(context: Context): BannerAdSize {
        // Full screen width in dp.
        var adWidthPixels = context.resources.displayMetrics.widthPixels.toFloat()
        val density = context.resources.displayMetrics.density
        val adWidth = (adWidthPixels / density).roundToInt()
        return BannerAdSize.fixedSize(this.context, adWidth, 70)
    }

    /**
     * Creates a new BannerAdView for the placement's unit and starts its load. The callbacks are
     * copied into local variables that the listener sets to null after the first load event, so
     * each fires at most once. A failed load clears them without calling them, so the caller hears
     * only about success.
     */
    @Synchronized
    fun createBannerYandexAd(placement: YandexAdPlacement,
                             fromRepository: Boolean,
                             requestInvoke1: () -> Unit,
                             callBack1: (BannerAdView) -> Unit) {
        var requestInvoke: (() -> Unit)? = requestInvoke1
        var callBack: ((BannerAdView) -> Unit)?= callBack1
        printNewLine("createBannerAd  yandex request for ${placement.heading}")

        val data = BannerAdView(context).apply {
            setAdSize(adSize(context))
            setAdUnitId(context.getString(placement.unitId))
            setBannerAdEventListener(object : BannerAdEventListener {
                override fun onAdLoaded() {
                    // On success the banner is cached and its flag cleared before the callback
                    // runs, so code in the callback already sees the banner as cached.
                    if (fromRepository) {
                        requestHandlerBannerYandexA[placement.position] = false
                        bannerYandexAdHash[placement.position] = this@apply
                    }
                    callBack?.invoke(this@apply)
                    callBack = null
                    requestInvoke = null
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    if (fromRepository) {
                        requestHandlerBannerYandexA[placement.position] = false
                    }
                    callBack = null
                    requestInvoke = null
                }

                override fun onAdClicked() {
                }

                override fun onLeftApplication() {
                }

                override fun onReturnedToApplication() {
                }

                override fun onImpression(impressionData: com.yandex.mobile.ads.common.ImpressionData?) {
                }
            })
            // The flag is set before loadAd so a second loadBannerYandexRepository call for this
            // position sees the request as pending.
            if (fromRepository){
                requestHandlerBannerYandexA[placement.position] = true
            }

            // requestInvoke runs before the request goes out, so the caller learns that a request
            // has started.
            requestInvoke?.invoke()
            val adRequest = com.yandex.mobile.ads.common.AdRequest.Builder().build()
            loadAd(adRequest)
        }

    }
/*
 *
 *****************************************************************************************
 * Native
 *****************************************************************************************
 */

@Synchronized
    fun loadNativeRepository(
        frameLayout: FrameLayout? = null,
        adLayout: Int = R.layout.custom_native_layout,
        adUnit: ADUnitType,
        isShimmer: Boolean = false,
        isMediaShimmer: Boolean = false,
        position: Int = 0,
        requestInvoke: () -> Unit,
        resultInvoke: (NativeAd?) -> Unit
    ) {

        // A pending request at this position ends the call after adding a shimmer. This can be an
        // AdMob or a Yandex native request, since both share requestHandler. resultInvoke for this
        // caller is never called.
        if (requestHandler.isNotEmpty()) {

            if (requestHandler[position] == true) {
                printNewLine("loadNative Already requested at position:$position")
                requestShimmerToInflate(
                    isShimmer,
                    adLayout,
                    isMediaShimmer,
                    frameLayout
                )

                return
            }
        }
        // An empty cache and a missing entry at this position both request a new ad with
        // fromRepository true. Only a cached ad is returned at once, without calling
        // requestInvoke.
        if (nativeAdHash.isEmpty()) {

            checkNativeAdLoad(
                null,
                adUnit,
                position,
                true,
                requestInvoke,
                resultInvoke
            )

        } else {

            val nativeAd = nativeAdHash[position]

            if (nativeAd == null) {

                checkNativeAdLoad(
                    null,
                    adUnit,
                    position,
                    true,
                    requestInvoke,
                    resultInvoke
                )

            } else {
                resultInvoke(nativeAd)
            }

        }
    }

    /**
     * Wraps the requested layout in a shimmer and adds it to frameLayout, keeping existing
     * children. isMediaShimmer is passed through and decides whether the media area turns grey.
     */
    @Synchronized
    fun requestShimmerToInflate(
        isShimmer: Boolean,
        adLayout: Int = R.layout.custom_native_layout,
        isMediaShimmer: Boolean = false,
        frameLayout: FrameLayout?
    ) {
        if (isShimmer) {
            inflateShimmerView(
                adLayout,
                isMediaShimmer
            )?.let { shimmerLayout ->

                frameLayout?.addView(shimmerLayout)
                frameLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A non-null nativeAd is returned directly and no request is made. With null, requestInvoke
     * runs first and createNativeAd then loads an ad, passing fromRepository on so only repository
     * requests are cached.
     */
    @Synchronized
    fun checkNativeAdLoad(
        nativeAd: NativeAd?,
        adUnit: ADUnitType,
        position: Int = 0,
        fromRepository: Boolean = false,
        requestInvoke: (() -> Unit)?,
        resultInvoke: ((NativeAd?) -> Unit)?,
        ) {

        if (nativeAd != null) {

            resultInvoke?.invoke(nativeAd)

        } else {

            requestInvoke?.invoke()


            createNativeAd(
                adUnit,
                position,
                fromRepository,
                resultInvoke
            )
        }
    }

    /**
     * Loads one Google Mobile Ads native ad for the unit's AdMob id, using the unit's media aspect
     * ratio and AdChoices placement. The callback is copied into a local variable and set to null
     * after its first use, so the caller is called once, with the ad or with null on failure.
     */
    @Synchronized
    private fun createNativeAd(
        adUnit: ADUnitType,
        position: Int = 0,
        fromRepository: Boolean = false,
        resultInvoke: ((NativeAd?) -> Unit)?) {
        printNewLine("createNativeAd request for ${adUnit.heading}")

    var callBack: ((NativeAd?) -> Unit)? = resultInvoke

        val adLoader = AdLoader.Builder(
            context,
            context.getString(adUnit.adUnitIDAdMob)
        ).forNativeAd { nativeAd: NativeAd ->
            if (fromRepository){
                // Repository loads clear the pending flag and cache the ad before the callback
                // runs.
                requestHandler[position] = false
                nativeAdHash[position] = nativeAd
                callBack?.invoke(nativeAd)
                callBack = null

                return@forNativeAd
            }

            callBack?.invoke(nativeAd)

            callBack = null
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The flag is set to false on failure even for loads outside the repository, so a
                // later load at this position is not blocked.
                requestHandler[position] = false
                super.onAdFailedToLoad(adError)
                printNewLine("onADFailed AM ${adError.responseInfo}")
                callBack?.invoke(null)

                callBack = null
            }
        }).withNativeAdOptions(
            NativeAdOptions.Builder()
                .setMediaAspectRatio(adUnit.mediaAspectRatio)
                .setAdChoicesPlacement(adUnit.adChoicesPlacement)
                .build()
        ).build()

        // The request is marked pending right before loadAds so overlapping loadNativeRepository
        // calls at this position see it. The count argument asks for a single ad.
        if (fromRepository) {
            requestHandler[position] = true
        }
        adLoader.loadAds(com.google.android.gms.ads.AdRequest.Builder().build(), 1)

    }


    /**
     * Inflates adLayout into a grey placeholder wrapped in a ShimmerFrameLayout, or returns null
     * when inflation gives nothing. The root and any LinearLayout, ConstraintLayout or CardView
     * descendants become transparent. Other ViewGroups keep their look, except MediaView. Every
     * non-group view turns grey, with images and text emptied, so only the layout's outline shows.
     */
    @Synchronized
    fun inflateShimmerView(
                           adLayout: Int = R.layout.custom_native,
                           isMediaShimmer: Boolean = false
                           ) : View? {


        var inflate: View? = null

        val inflater = LayoutInflater.from(context)

        inflate =  inflater?.inflate(adLayout, null)?.apply {
            // CardView roots get a transparent card colour through setCardBackgroundColor; any
            // other root gets a transparent plain background.
            when (this) {
                is CardView -> {
                    setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                }

                else -> {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                }
            }
            // Each view yielded by childrenRecursiveSequence is matched in order, so a
            // LinearLayout, ConstraintLayout or CardView is handled before the general ViewGroup
            // branch.
            this.childrenRecursiveSequence().forEach {


                when (it) {
                    is LinearLayout -> {
                        it.setBackgroundColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.transparent
                            )
                        )
                    }

                    is ConstraintLayout -> {
                        it.setBackgroundColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.transparent
                            )
                        )
                    }

                    is CardView -> {
                        it.setCardBackgroundColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.transparent
                            )
                        )
                    }

                    is ViewGroup -> {

                        // MediaView is a ViewGroup and so lands here. It turns grey only when
                        // isMediaShimmer is false; otherwise it stays as inflated.
                        when (it) {
                            is MediaView -> {
                                if (!isMediaShimmer) {
                                    it.setBackgroundColor(Color.GRAY)
                                }
                            }

                            else -> {

                            }
                        }

                    }

                    else -> {
                        // Non-group views lose their content so placeholder text or images from
                        // the layout don't show through the shimmer.
                        it.setBackgroundColor(Color.GRAY)
                        if (it is ImageView) {
                            it.setImageDrawable(null)
                        } else if (it is TextView) {
                            it.text = ""
                        }
                    }
                }
            }
        }
        // custom_native gets value 0 for both shape and direction, and any other layout gets 1.
        // The shimmer runs with a grey base, a grey_light highlight, a 1500 ms cycle and clipping
        // to its children.
        inflate?.let { it1 ->

            val shape = if (adLayout == R.layout.custom_native) 0 else 1
            val direction = if (adLayout == R.layout.custom_native) 0 else 1

            val shimmerFrameLayout = ShimmerFrameLayout(context)

            shimmerFrameLayout.addView(it1)

            shimmerFrameLayout.setShimmer(
                Shimmer.ColorHighlightBuilder()
                    .setBaseColor(Color.GRAY)
                    .setDuration(1500)
                    .setClipToChildren(true)
                    .setDirection(direction)
                    .setShape(shape)
                    .setDropoff(20f)
                    .setHighlightColor(
                        ContextCompat.getColor(shimmerFrameLayout.context,
                            R.color.grey_light)
                    )
                    .build()
            )

            // Returns the shimmer frame, not the inflated layout, so callers add the frame to
            // their container.
            return shimmerFrameLayout
        }
        return null

    }

    /**
     * Inflates adLayout and wraps it in a ShimmerFrameLayout without calling setShimmer here. It
     * returns null only if inflation gives null; the return inside apply leaves the whole function
     * because apply is inline.
     */
    fun applyShimmerEffect(
        adLayout: Int

    ): View? {
        var inflate: View?

        inflate = LayoutInflater.from(context)?.inflate(adLayout, null).apply {
            this?.let {
                val shimmerFrameLayout = ShimmerFrameLayout(context)
                shimmerFrameLayout.addView(this)

                return shimmerFrameLayout

            }
        }

        return null

    }

    /**
     * Wraps the inflated layout in a new NativeAdView. An adLayout of -1 means no layout and gives
     * null. No asset views are registered on the returned view here.
     */
    @Synchronized
    fun inflateUnifiedAd(context: Context,adLayout : Int): NativeAdView?{

        var inflate: View?

        var adView : NativeAdView? = null

        if (adLayout != -1){
            inflate = LayoutInflater.from(context)?.inflate(adLayout, null).apply {
                this?.let {
                    adView = NativeAdView(context)
                    adView?.addView(this)

                }
            }
        }

        return adView
    }

    /**
     * Returns the inflated root only when it is itself a BannerAdView; any other root, or an
     * adLayout of -1, gives null.
     */
    @Synchronized
    fun inflateBannerLayoutAd(context: Context,adLayout : Int): BannerAdView?{

        var inflate: View?

        var adView : BannerAdView? = null

        if (adLayout != -1){
            inflate = LayoutInflater.from(context)?.inflate(adLayout, null).apply {
                if (this is BannerAdView) {
                    adView = this
                }
            }
        }

        return adView

    }
    /**
     * Entry point for Yandex interstitials. It returns early, with no callback, for premium users
     * or when isInternetAvailable reports false. With adHoldRepository, a pending request anywhere
     * ends the call after a log, a held ad at this position goes straight to adLoaded, and
     * otherwise a request is made. Without adHoldRepository, a fresh request is always made.
     */
    @Synchronized
    fun loadInterstitialYandexAd(
        adUnitPlacements: YandexAdPlacement,
        adLoaded: ((InterstitialAd) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adRequesting: (Boolean) -> Unit,
        adHoldRepository: Boolean= false
    ) {

        if (isPremiumUser()) return

        if (!context.isInternetAvailable()) return


        if (adHoldRepository) {

            printNewLine("AdRepository Yandex loadInterstitialAd adHoldRepository called")

            // An entry at any position counts, including ones written by requestInterstitialAd,
            // since both flows share requestInterstitialHandler. This caller then gets no
            // callback.
            if (!requestInterstitialHandler.isNullOrEmpty()) {

                printNewLine("AdRepository Yandex loadInterstitialAd request found")

            } else {
                printNewLine("AdRepository Yandex loadInterstitialAd request not found")

                if (!interstitialYandexAdHash.isNullOrEmpty()) {

                    printNewLine("AdRepository Yandex loadInterstitialAd ad is found.")

                    //found the ad
                    val interstitialAd = interstitialYandexAdHash[adUnitPlacements.position]

                    if (interstitialAd != null) {



                        //return ad
                        adLoaded?.invoke(interstitialAd)


                    } else {

                        requestYandexInterstitialAd(
                            adUnitPlacements,
                            adLoaded,
                            adLoadedError,
                            adRequesting,
                            adHoldRepository
                        )

                    }

                } else {

                    printNewLine("AdRepository Yandex loadInterstitialAd ad is empty.")

                    //send request with pending and send the ad to caller
                    requestYandexInterstitialAd(
                        adUnitPlacements,
                        adLoaded,
                        adLoadedError,
                        adRequesting,
                        adHoldRepository
                    )

                }
            }
        } else {
            printNewLine("AdRepository Yandex loadInterstitialAd not adHoldRepository called")
            requestYandexInterstitialAd(
                adUnitPlacements,
                adLoaded,
                adLoadedError,
                adRequesting,
                adHoldRepository
            )
        }
    }

    /**
     * Starts one Yandex interstitial load for the placement. adRequesting(true) is called before
     * loading and adRequesting(false) from the listener. The pending flag is written only for held
     * requests, and the loader's listener is replaced on each call.
     */
    @Synchronized
    fun requestYandexInterstitialAd(
        adUnitPlacements: YandexAdPlacement,
        adLoaded: ((InterstitialAd) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adRequesting: (Boolean) -> Unit,
        adHoldRepository: Boolean= false
    ) {

        printNewLine("AdRepository Yandex Ad requestInterstitialAd called")

        val adRequest = context.getString(adUnitPlacements.unitId)
        showAdLoadingMessage(
            context,
            adUnitPlacements.heading,
            "Yandex Ad"
        )

        // The flag is written only when interstitialAdLoader exists, because without a loader no
        // listener event would ever clear it.
        if (adHoldRepository && interstitialAdLoader != null) {
            requestInterstitialHandler[adUnitPlacements.position] = true
        }
        adRequesting.invoke(true)
        interstitialAdLoader?.setAdLoadListener(
            object : InterstitialAdLoadListener {
                override fun onAdFailedToLoad(error: AdRequestError) {
                    if (adHoldRepository) {
                        requestInterstitialHandler.remove(adUnitPlacements.position)
                    }
                    adRequesting.invoke(false)
                    adLoadedError?.invoke()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Held requests cache the loaded ad at this position before adLoaded runs, so
                    // adYandexInterstitialIsLoaded is already true inside the callback.
                    if (adHoldRepository) {
                        requestInterstitialHandler.remove(adUnitPlacements.position)
                        interstitialYandexAdHash[adUnitPlacements.position] = interstitialAd
                    }
                    adRequesting.invoke(false)
                    adLoaded?.invoke(interstitialAd)
                }
            }
        )
        // The unit id string resolved from the placement's resource id above is used as the ad
        // unit id for this request.
        val adRequestConfiguration = AdRequestConfiguration.Builder(adRequest).build()
        interstitialAdLoader?.loadAd(adRequestConfiguration)
    }

    /**
     * Shows the held Yandex interstitial at position after attaching a listener that reports the
     * outcome. When nothing is held, adClosed gets false at once. The entry stays in the map until
     * the listener sees dismissal or a show failure.
     */
    @Synchronized
    fun checkShowYandexInterstitialAd(
        activity: Activity,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null
    ): Unit? {

        return interstitialYandexAdHash[position]?.let { ad ->

            printNewLine("AdRepository yandex checkShowInterstitialAd ad Found")
            registerYandexInterstitialAdListener(ad,position,adClosed)

            ad.show(activity)

        }?:run {

            printNewLine("AdRepository yandex checkShowInterstitialAd ad not Found")

            adClosed?.invoke(false)

        }

    }

    /**
     * Dismissal reports true and a show failure reports false. Each first drops the ad from
     * interstitialYandexAdHash so checkShowYandexInterstitialAd won't find it again.
     */
    @Synchronized
    fun registerYandexInterstitialAdListener(ad: InterstitialAd, position: Int, adClosed: ((Boolean)->Unit)? = null) {
        ad.setAdEventListener(object : InterstitialAdEventListener {
            override fun onAdShown() {
            }

            override fun onAdFailedToShow(adError: AdError) {
                interstitialYandexAdHash.remove(position)
                adClosed?.invoke(false)
            }

            override fun onAdDismissed() {
                interstitialYandexAdHash.remove(position)
                adClosed?.invoke(true)
            }

            override fun onAdClicked() {
            }

            override fun onAdImpression(impressionData: com.yandex.mobile.ads.common.ImpressionData?) {
            }
        })
    }

    /**
     * True while a Yandex interstitial is held at position, including while that ad is on screen.
     */
    fun adYandexInterstitialIsLoaded(position: Int): Boolean {
        return interstitialYandexAdHash[position] != null
    }

    /**
     * Reads the shared interstitial pending flags, so for any position it returns the same value
     * as adRequested. A missing entry counts as false.
     */
    fun adYandexRequested(position: Int): Boolean {
        return requestInterstitialHandler[position] ?: false
    }

    /*****************************************************************************************
     * Interstitial
     *****************************************************************************************
     */
    @Synchronized
    fun loadInterstitialAd(
        activity: Activity,
        adUnitPlacements: ADUnitPlacements,
        adLoaded: ((InterstitialAds) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adRequesting: (Boolean) -> Unit,
        adHoldRepository: Boolean= false
    ) {

        // Same flow as the Yandex entry point, but for XMediatorAds: premium users and no reported
        // connection end the call with no callback.
        if (isPremiumUser()) return

        if (!context.isInternetAvailable()) return


        if (adHoldRepository) {

            printNewLine("AdRepository loadInterstitialAd adHoldRepository called")


            // A pending entry at this or any other position, including one from a Yandex request,
            // sends the call to the log-only branch further down, with no callback.
            if (requestInterstitialHandler.isEmpty()) {

                printNewLine("AdRepository loadInterstitialAd request not found")

                // isNullOrEmpty acts as isEmpty here, because the map's type is non-null.
                if (interstitialAdHash.isNullOrEmpty()) {

                    printNewLine("AdRepository loadInterstitialAd ad is empty.")

                    //send request with pending and send the ad to caller
                    requestInterstitialAd(
                        activity,
                        adUnitPlacements,
                        adLoaded,
                        adLoadedError,
                        adRequesting,
                        adHoldRepository
                    )

                } else {

                    printNewLine("AdRepository loadInterstitialAd ad is found.")

                    //found the ad
                    val interstitialAd = interstitialAdHash[adUnitPlacements.position]

                    // The cached handle goes straight to adLoaded, with no new load and no
                    // adRequesting calls.
                    if (interstitialAd != null) {

                        //return ad
                        adLoaded?.invoke(interstitialAd)


                    } else {

                        requestInterstitialAd(
                            activity,
                            adUnitPlacements,
                            adLoaded,
                            adLoadedError,
                            adRequesting,
                            adHoldRepository
                        )

                    }

                }
            } else {
                printNewLine("AdRepository loadInterstitialAd request found")
            }
        } else {

            printNewLine("AdRepository loadInterstitialAd not adHoldRepository called")

            requestInterstitialAd(
                activity,
                adUnitPlacements,
                adLoaded,
                adLoadedError,
                adRequesting,
                adHoldRepository
            )
        }
    }

    /*****************************************************************************************
     * App open Ads
     *****************************************************************************************
     */
    @Synchronized
    fun loadOpenAppAd(
        activity: Activity,
        adUnitPlacements: ADUnitPlacements,
        adLoaded: ((AppOpenAds) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adRequesting: (Boolean) -> Unit,
        adHoldRepository: Boolean= false
    ) {

        // Mirrors loadInterstitialAd for app-open ads, using requestAppOpenHandler and
        // appOpenAdHash in place of the interstitial maps. As there, a pending entry at any
        // position ends the call with no callback.
        if (isPremiumUser()) return

        if (!context.isInternetAvailable()) return

        if (adHoldRepository) {

            printNewLine("AdRepository loadOpenAppAd adHoldRepository called")


            if (requestAppOpenHandler.isEmpty()) {

                printNewLine("AdRepository loadOpenAppAd request not found")

                if (appOpenAdHash.isNullOrEmpty()) {

                    printNewLine("AdRepository loadOpenAppAd ad is empty.")

                    //send request with pending and send the ad to caller
                    requestOpenAppAd(
                        activity,
                        adUnitPlacements,
                        adLoaded,
                        adLoadedError,
                        adRequesting,
                        adHoldRepository
                    )

                } else {

                    printNewLine("AdRepository loadOpenAppAd ad is found.")

                    //found the ad
                    val interstitialAd = appOpenAdHash[adUnitPlacements.position]

                    // The local named interstitialAd holds an app-open handle here; a hit is
                    // passed to adLoaded without loading.
                    if (interstitialAd != null) {

                        //return ad
                        adLoaded?.invoke(interstitialAd)


                    } else {

                        requestOpenAppAd(
                            activity,
                            adUnitPlacements,
                            adLoaded,
                            adLoadedError,
                            adRequesting,
                            adHoldRepository
                        )

                    }

                }
            } else {
                printNewLine("AdRepository loadOpenAppAd request found")
            }
        } else {

            printNewLine("AdRepository loadOpenAppAd not adHoldRepository called")

            requestOpenAppAd(
                activity,
                adUnitPlacements,
                adLoaded,
                adLoadedError,
                adRequesting,
                adHoldRepository
            )
        }
    }

    /**
     * Loads the app-open placement through XMediatorAds. Before initialisation it only starts
     * initialisation and calls none of the callbacks. When the placement is already ready, it
     * reports success at once; otherwise it marks the request, calls adRequesting(true), loads and
     * waits for the listener. The callbacks are copied into locals that are cleared after the
     * first outcome, so each runs at most once.
     */
    @Synchronized
    fun requestOpenAppAd(
        activity: Activity,
        adUnitPlacements: ADUnitPlacements,
        adLoaded: ((AppOpenAds) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adRequesting: (Boolean) -> Unit,
        adHoldRepository: Boolean= false
    ) {

        var adLoadFailedDisplay: (() -> Unit)? = adLoadedError
        var loadCallBackDisplay: ((AppOpenAds) -> Unit)? = adLoaded
        var adRequestingCallback: ((Boolean) -> Unit) = adRequesting

        if (XMediatorInitializer.isXMediatorInitialized()) {

            val ads = XMediatorAds.getAppOpen()

            // adUnitPlacements supplies only the heading for the loading message and the position
            // key; the ready check and the load both use the loomit_app_open string.
            if (!ads.isReady(activity.getString(R.string.loomit_app_open)))
            {
                printNewLine("AdRepository AdMob requestOpenAppAd called")

                val mUnitName = context.getString(adUnitPlacements.adUnitIDAdMob)

                adUnitPlacements.heading?.let {
                    showAdLoadingMessage(
                        context,
                        it,
                        "Ad Mob"
                    )
                }


                if (adHoldRepository) {
                    requestAppOpenHandler[adUnitPlacements.position] = true
                }
                adRequestingCallback(true)


                XMediatorAds.getAppOpen().load(context.resources.getString(R.string.loomit_app_open))

                XMediatorAds.getAppOpen().addListener(object : AppOpenAds.Listener {
                    override fun onShowed(placementId: String) {
                    }

                    override fun onFailedToShow(placementId: String, showError: ShowError) {
                    }

                    // On load, the pending flag is dropped and any app-open entry at this position
                    // is removed rather than stored. adLoaded then receives what getAppOpen()
                    // returns, and the show step checks readiness again through isReady.
                    override fun onLoaded(placementId: String, loadResult: LoadResult) {
                        printNewLine("AdRepository requestOpenAppAd onAdFailedToLoad ${adUnitPlacements.heading}:AdMob")
                        if (adHoldRepository) {
                            printNewLine("AdRepository onAdFailedToLoad adHoldRepository called")
                            requestAppOpenHandler[adUnitPlacements.position] = false
                            requestAppOpenHandler.remove(adUnitPlacements.position)
                            appOpenAdHash.remove(adUnitPlacements.position)
                        }

                        adRequestingCallback(false)
                        loadCallBackDisplay?.invoke(XMediatorAds.getAppOpen())


                        loadCallBackDisplay = null
                        // Resetting to an empty lambda and nulls turns any later event on this
                        // listener into a no-op for this request's callers.
                        adRequestingCallback = {}
                        adLoadFailedDisplay = null

                    }

                    // Failure clears the flag, reports adRequesting(false) and adLoadedError, then
                    // clears the callbacks.
                    override fun onFailedToLoad(placementId: String, loadResult: LoadResult) {
                        if (adHoldRepository) {
                            requestAppOpenHandler.remove(adUnitPlacements.position)
                        }
                        adRequestingCallback(false)
                        adLoadFailedDisplay?.invoke()

                        loadCallBackDisplay = null
                        adRequestingCallback = {}
                        adLoadFailedDisplay = null
                    }

                    override fun onClicked(placementId: String) {
                    }

                    override fun onDismissed(placementId: String) {
                    }

                    override fun onImpression(placementId: String, impressionData: ImpressionData) {
                    }
                })
            } else {

                // An already-ready placement skips loading and takes the same steps as a
                // successful load.
                printNewLine("AdRepository requestOpenAppAd onAdFailedToLoad ${adUnitPlacements.heading}:AdMob")
                if (adHoldRepository) {
                    printNewLine("AdRepository onAdFailedToLoad adHoldRepository called")
                    requestAppOpenHandler[adUnitPlacements.position] = false
                    requestAppOpenHandler.remove(adUnitPlacements.position)
                    appOpenAdHash.remove(adUnitPlacements.position)
                }

                adRequestingCallback(false)
                loadCallBackDisplay?.invoke(XMediatorAds.getAppOpen())

                loadCallBackDisplay = null
                adRequestingCallback = {}
                adLoadFailedDisplay = null

            }
        } else {
           // Only initialisation starts here, with an empty completion, so no callback reports
           // this attempt.
           Log.d("XMediatorInitializer", "init called appopen 4")
            XMediatorInitializer.initialize(activity) {}
        }
    }

    /**
     * Shows the app-open placement when XMediatorAds reports it ready and reports the outcome once
     * through adClosed. It reports true on dismissal or onLoaded, and false on a show failure or
     * when the placement is not ready. The position entry is removed from appOpenAdHash before
     * anything else, whatever the outcome.
     */
    @Synchronized
    fun checkShowOpenAppAd(
        activity: Activity,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null
    ) {

        var ad  = adClosed

        printNewLine("AdRepository checkShowInterstitialAd ad Found")


        appOpenAdHash.remove(position)


        if (XMediatorInitializer.isXMediatorInitialized()){

            if (XMediatorAds.getAppOpen().isReady(activity.getString(R.string.loomit_app_open))) {

                val appOpenListener = object : AppOpenAds.Listener {
                    override fun onShowed(placementId: String) {
                    }

                    // A show failure reports false and detaches this listener so later app-open
                    // events don't reach it.
                    override fun onFailedToShow(placementId: String, showError: ShowError) {
                        ad?.invoke(false)
                        ad = null
                        XMediatorAds.getAppOpen().removeListener(this)
                    }

                    // A load event seen while this listener is attached also reports true and
                    // clears the callback, but leaves the listener attached.
                    override fun onLoaded(placementId: String, loadResult: LoadResult) {
                        printNewLine("AdRepository checkShowInterstitialAd  onAdDismissedFullScreenContent")

                        ad?.invoke(true)
                        ad = null


                    }

                    override fun onClicked(placementId: String) {
                    }

                    // Dismissal reports true and detaches the listener. Because ad is nulled after
                    // any report, an outcome already sent from onLoaded or onFailedToShow is not
                    // repeated here.
                    override fun onDismissed(placementId: String) {
                        ad?.invoke(true)
                        ad = null
                        appOpenAdHash.remove(position)
                        XMediatorAds.getAppOpen().removeListener(this)

                    }

                    override fun onImpression(
                        placementId: String,
                        impressionData: ImpressionData
                    ) {
                    }
                    }
                // The listener is attached before show so events from this show reach it.
                XMediatorAds.getAppOpen().addListener(appOpenListener)
                XMediatorAds.getAppOpen().show(activity.getString(R.string.loomit_app_open), activity, "app-open-ad-space")

            }else{
                // When the placement is not ready, adClosed gets false at once and no load is
                // started here.
                Log.e("DemoView", "Error showing app open, not ready")
                ad?.invoke(false)
                ad = null
            }
        }else{
            Log.d("XMediatorInitializer", "init called appopenn 5")
            // adClosed reports false on this path while initialization starts.
            XMediatorInitializer.initialize(activity) {}
            ad?.invoke(false)
        }

    }

    /**
     * Attaches a one-shot dismissal callback to a Google Mobile Ads app-open ad. Only dismissal
     * reports, with true, and the local copy is nulled afterwards so a repeat event can't report
     * twice.
     */
    @Synchronized
    fun registerOpenAppAdListener(
        ad: com.google.android.gms.ads.appopen.AppOpenAd,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null
    ) {

        var callBack: ((Boolean) -> Unit)? = adClosed

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                printNewLine("AdRepository checkShowInterstitialAd  onAdDismissedFullScreenContent")

                callBack?.invoke(true)

                callBack = null
            }

            override fun onAdShowedFullScreenContent() {
                printNewLine("AdRepository checkShowInterstitialAd onAdShowedFullScreenContent ad null")
            }
        }
    }

    /**
     * Yandex counterpart of checkShowOpenAppAd: it shows the ad held at position after attaching
     * the outcome listener, or reports false at once when none is held.
     */
    @Synchronized
    fun checkShowOpenAppAdYandex(
        activity: Activity,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null
    ): Unit? {

        return appOpenYandexAdHash[position]?.let { ad ->

            printNewLine("AdHelperModel Yandex checkShowInterstitialAd ad Found")
            registerYandexOpenAppAdListener(ad,position,adClosed)

            ad.show(activity)

        }?:run {

            printNewLine("AdHelperModel Yandex checkShowInterstitialAd ad not Found")

            adClosed?.invoke(false)

        }

    }

    /**
     * Reports true on dismissal and false on a show failure, each at most once through a cleared
     * local copy. Both outcomes drop the ad from appOpenYandexAdHash so it won't be found again.
     */
    @Synchronized
    fun registerYandexOpenAppAdListener(
        ad: AppOpenAd,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null
    ) {

        var callBack: ((Boolean) -> Unit)? = adClosed

        ad.setAdEventListener(object : AppOpenAdEventListener {
            override fun onAdShown() {
            }

            override fun onAdFailedToShow(adError: AdError) {
                callBack?.invoke(false)
                callBack = null
                appOpenYandexAdHash.remove(position)
            }

            override fun onAdDismissed() {
                callBack?.invoke(true)
                callBack = null
                appOpenYandexAdHash.remove(position)
            }

            override fun onAdClicked() {
            }

            override fun onAdImpression(impressionData: com.yandex.mobile.ads.common.ImpressionData?) {
            }
        })
    }

    /*****************************************************************************************
     * Interstitial Ads
     *****************************************************************************************
     */
    @Synchronized
    fun requestInterstitialAd(
        activity: Activity,
        adUnitPlacements: ADUnitPlacements,
        adLoaded: ((InterstitialAds) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adRequesting: (Boolean) -> Unit,
        adHoldRepository: Boolean= false
    ) {

        // Local copies of the callbacks let the listener clear them after the first outcome, so
        // each runs at most once per request.
        var adLoadFailedDisplay: (() -> Unit)? = adLoadedError
        var loadCallBackDisplay: ((InterstitialAds) -> Unit)? = adLoaded
        var adRequestingCallback: ((Boolean) -> Unit) = adRequesting

        // Before initialisation only XMediatorInitializer.initialize starts, and none of the
        // callbacks runs for this attempt.
        if (XMediatorInitializer.isXMediatorInitialized()) {
            printNewLine("AdRepository AdMob requestInterstitialAd called")

            val mUnitName = context.getString(adUnitPlacements.adUnitIDAdMob)

            adUnitPlacements.heading?.let {
                showAdLoadingMessage(
                    context,
                    it,
                    "Loomit ad"
                )
            }


            // The pending flag is written only for held requests; loadInterstitialAd reads it to
            // avoid stacking requests.
            if (adHoldRepository) {
                requestInterstitialHandler[adUnitPlacements.position] = true
            }
            adRequestingCallback(true)


            // A new listener is attached for each request and removes itself after load success or
            // failure. Show-time events are only logged here, since registerInterstitialAdListener
            // handles them.
            XMediatorAds.getInterstitial().addListener(object : InterstitialAds.Listener {
                override fun onShowed(placementId: String) {
                    Log.d("OnInterstitialShow", "Interstitial shown: $placementId.")
                }

                override fun onFailedToShow(placementId: String, showError: ShowError) {
                    Log.e("OnInterstitialShow",">${showError.message}" )
                }

                override fun onLoaded(placementId: String, loadResult: LoadResult) {
                    Log.e("OnInterstitialShow",">Interstitial loadded" )
                    if (adHoldRepository) {
                        printNewLine("AdRepository onAdLoaded adHoldRepository called")
                        requestInterstitialHandler[adUnitPlacements.position] = false
                        requestInterstitialHandler.remove(adUnitPlacements.position)

                        printNewLine("AdRepository onAdLoaded adHoldRepository called ")
                        // Stores what getInterstitial() returns at this position;
                        // adInterstitialIsLoaded and loadInterstitialAd then treat it as a loaded
                        // ad.
                        interstitialAdHash?.set(adUnitPlacements.position,XMediatorAds.getInterstitial())
                        printNewLine("AdRepository onAdLoaded adHoldRepository called interstitialAdHash ${interstitialAdHash}")
                    }

                    adRequestingCallback(false)
                    loadCallBackDisplay?.invoke(XMediatorAds.getInterstitial())
                    // Removing the listener after the first load outcome keeps a later load from
                    // triggering this request's callbacks.
                    XMediatorAds.getInterstitial().removeListener(this)


                    loadCallBackDisplay = null
                    adRequestingCallback = {}
                    adLoadFailedDisplay = null
                }

                override fun onFailedToLoad(placementId: String, loadResult: LoadResult) {
                    if (adHoldRepository) {
                        requestInterstitialHandler.remove(adUnitPlacements.position)
                    }
                    adRequestingCallback(false)
                    adLoadFailedDisplay?.invoke()
                    XMediatorAds.getInterstitial().removeListener(this)

                    loadCallBackDisplay = null
                    adRequestingCallback = {}
                    adLoadFailedDisplay = null
                }

                override fun onDismissed(placementId: String) {
                    Log.d("OnInterstitialShow", "Interstitial dismissed for placementId: $placementId")
                }

                override fun onImpression(placementId: String, impressionData: ImpressionData) {
                    Log.d("OnInterstitialShow","Interstitial impression for placementId: $placementId, data: $impressionData" )
                }

                override fun onClicked(placementId: String) {
                    Log.d("OnInterstitialShow", "Interstitial clicked for placementId: $placementId")
                }
            })

            // The load always uses the loomit_Interstitial placement string; adUnitPlacements
            // gives only the heading and the position key.
            XMediatorAds.getInterstitial().load(context.getString(R.string.loomit_Interstitial))
        } else {
            Log.d("XMediatorInitializer", "init called inter 6")
            XMediatorInitializer.initialize(activity) {}
        }
    }

    /**
     * Shows the loomit_Interstitial placement when XMediatorAds reports it ready, after attaching
     * a listener that reports the outcome through adClosed. When the placement is not ready, or
     * before initialisation, adClosed gets false at once. Readiness comes from the SDK, not from
     * interstitialAdHash.
     */
    @Synchronized
    fun checkShowInterstitialAd(
        activity: Activity,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null
    ) {


        interstitialAdHash?.let { it ->

            it[position]
        }

        Log.e("CHECK_SPLASH_AD", "1167: $interstitialAdHash $position")

        if (XMediatorInitializer.isXMediatorInitialized()){
            if (XMediatorAds.getInterstitial().isReady(activity.getString(R.string.loomit_Interstitial))) {

                printNewLine("AdRepository checkShowInterstitialAd ad Found")
                registerInterstitialAdListener(XMediatorAds.getInterstitial(),position,adClosed)

                // The position entry is removed before show, so adInterstitialIsLoaded is already
                // false while the ad is on screen.
                interstitialAdHash?.remove(position)
                XMediatorAds.getInterstitial().show(activity.getString(R.string.loomit_Interstitial), activity, "interstitial-ad-space")

            }else{
                printNewLine("AdRepository checkShowInterstitialAd ad not Found")

                adClosed?.invoke(false)

            }
        }else{
            Log.d("XMediatorInitializer", "init called inter 7")


            // adClosed reports false on this path while initialization starts.
            XMediatorInitializer.initialize(activity) {}
            adClosed?.invoke(false)
        }

    }

    /**
     * Reports true on dismissal and false on a show failure, once, then removes this listener from
     * the ad. Both outcomes drop the entry at position from interstitialAdHash.
     */
    @Synchronized
    fun registerInterstitialAdListener(ad: InterstitialAds, position: Int, adClosed: ((Boolean) -> Unit)? = null) {

        var callBack: ((Boolean) -> Unit)? = adClosed

        ad.addListener(object : InterstitialAds.Listener {
            override fun onShowed(placementId: String) {
            }

            override fun onFailedToShow(placementId: String, showError: ShowError) {
                interstitialAdHash.remove(position)
                callBack?.invoke(false)
                callBack = null
                ad.removeListener(this)
            }

            override fun onLoaded(placementId: String, loadResult: LoadResult) {
            }

            override fun onDismissed(placementId: String) {
                interstitialAdHash.remove(position)
                callBack?.invoke(true)
                callBack = null
                ad.removeListener(this)
            }

            override fun onImpression(placementId: String, impressionData: ImpressionData) {
            }

            override fun onClicked(placementId: String) {
            }
        })
    }



    /**
     * True only while a handle is stored at position; checkShowInterstitialAd removes it just
     * before showing.
     */
    fun adInterstitialIsLoaded(position: Int): Boolean {
        return interstitialAdHash?.get(position) != null
    }

    /**
     * A missing entry counts as not requested; the flags are shared with adYandexRequested.
     */
    fun adRequested(position: Int): Boolean {
        return requestInterstitialHandler[position] ?: false
    }

    /**
     * Removes and returns the stored handle, or null when nothing is stored at position.
     */
    fun removeInterstitialAd(position: Int): InterstitialAds? {
        return interstitialAdHash?.remove(position)
    }

    /**
     * Detaches each listed cached banner from its current parent. A view that still has a parent
     * can't be added to another ViewGroup, so this has to run before a cached banner goes into a
     * new container. Ids with no cached banner are skipped.
     */
    fun clearParentFromBanner(arrayOf: Array<Int>){

        for (id in arrayOf){

            bannerYandexAdHash[id]?.let { banner ->
                if (banner.parent != null) {
                    (banner.parent as ViewGroup?)?.removeView(banner)

                }
            }
        }
    }

    /**
     * Yandex native counterpart of loadNativeRepository. A pending flag in requestHandler, which
     * AdMob native loads also use, ends the call after swapping in a shimmer. Otherwise a cached
     * ad at this position is returned, or a new request is made.
     */
    fun loadYandexBannerNative(placement: YandexAdPlacement,
                               requestCallbacks1: (() -> Unit)?, onYandexResponse1: ((com.yandex.mobile.ads.nativeads.NativeAd) -> Unit)?,
                               adHoldOnRepository: Boolean = false, isShimmer: Boolean = false, shimmerLayout: Int = R.layout.custom_native, frameLayout: FrameLayout? = null) {

        if (!requestHandler.isNullOrEmpty()){
            if (requestHandler[placement.position] == true) {
                printNewLine("loadBanner Native yandex Already requested at position:${placement.position}")

                // Unlike requestShimmerToInflate, this clears frameLayout first, so the shimmer
                // replaces any content.
                if (isShimmer){
                    inflateShimmerView(shimmerLayout,false)?.let {
                        frameLayout?.removeAllViews()
                        frameLayout?.addView(it)
                        frameLayout?.visibility = View.VISIBLE
                    }
                }
                return
            }
        }


        // An empty cache and a missing entry both lead to requestYandexNativeAd with the caller's
        // holding flag; only a cached ad skips the request.
        if (nativeYandexAdHash.isEmpty()) {

            requestYandexNativeAd(placement,requestCallbacks1, onYandexResponse1,adHoldOnRepository,isShimmer,shimmerLayout,frameLayout)
        }else {
            val nativeAdLoaded = nativeYandexAdHash[placement.position]

            if (nativeAdLoaded == null) {

                requestYandexNativeAd(placement,requestCallbacks1, onYandexResponse1,adHoldOnRepository,isShimmer,shimmerLayout,frameLayout)

            }else{
                onYandexResponse1?.invoke(nativeAdLoaded)
            }
        }
    }

    /**
     * Starts one Yandex native load with automatic image loading, showing a shimmer first when
     * asked. The loader's listener is replaced on each call, and the response callback is cleared
     * after its first use. A failed load clears the callback without calling it, so callers hear
     * only about success.
     */
    fun requestYandexNativeAd(placement: YandexAdPlacement,

                              requestCallbacks1: (() -> Unit)?, onYandexResponse1: ((com.yandex.mobile.ads.nativeads.NativeAd) -> Unit)?,
                              adHoldOnRepository: Boolean = false, isShimmer: Boolean = false, shimmerLayout: Int = R.layout.custom_native, frameLayout: FrameLayout? = null)
    {
        printNewLine("Ad Repository requestYandexNativeAd requesting")
        var requestCallbacks: (() -> Unit)? = requestCallbacks1
        var onYandexResponse: ((com.yandex.mobile.ads.nativeads.NativeAd) -> Unit)? = onYandexResponse1

        if (isShimmer){
            inflateShimmerView(shimmerLayout,false)?.let {
                frameLayout?.removeAllViews()
                frameLayout?.addView(it)
                frameLayout?.visibility = View.VISIBLE
            }
        }
        // nativeAdLoader is null unless the country flag was set at construction; in that case no
        // listener is attached and no load starts.
        nativeAdLoader?.setNativeAdLoadListener(object : NativeAdLoadListener {
            override fun onAdLoaded(nativeAd: com.yandex.mobile.ads.nativeads.NativeAd) {
                if (adHoldOnRepository) {
                    requestHandler[placement.position] = false
                    nativeYandexAdHash[placement.position] = nativeAd
                }
                onYandexResponse?.invoke(nativeAd)
                onYandexResponse = null
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                if (adHoldOnRepository) {
                    requestHandler[placement.position] = false
                }
                onYandexResponse = null
            }
        })


       // Pending is marked only for held requests, and before requestCallbacks and loadAd run.
       if (adHoldOnRepository){
           requestHandler[placement.position] = true
       }

        requestCallbacks?.invoke()

        val adRequestConfiguration =
            NativeAdRequestConfiguration.Builder(context.getString(placement.unitId))
                .setShouldLoadImagesAutomatically(true)
                .build()
        nativeAdLoader?.loadAd(adRequestConfiguration)
    }

    /**
     * True when a Yandex native ad is held under the given position key.
     */
    fun exitNativeLoadedYandex(exitNative: Int): Boolean {
        return nativeYandexAdHash[exitNative] != null
    }
}

// ColorCodeKt gives listArrayColors as a Context extension.
private fun listArrayColors(context: Context) = context.listArrayColors()

/**
 * Builds the template appearance for Yandex native banners. It sets a transparent border, a button
 * in the ad_button colour with text sized from the _4ssp dimension, and an image width fixed at
 * 60. The text parts and rating stars use grey, black or ad_button colours.
 */
internal fun createNativeBannerViewAppearance(context: Context, height: Int): NativeTemplateAppearance {
    return NativeTemplateAppearance.Builder()
        // Set the banner border color.
        .withBannerAppearance(
            BannerAppearance.Builder()
                .setBorderColor(android.graphics.Color.TRANSPARENT)
                .build()
        )
        // Set the call-to-action button appearance.
        .withCallToActionAppearance(
            ButtonAppearance.Builder()
                // Set the button text
                .setTextAppearance(
                    TextAppearance.Builder()
                        // Set the button text color.
                        .setTextColor(ContextCompat.getColor(context, R.color.textColor))
                        // Set the button text size.
                        .setTextSize(context.resources.getDimension(com.intuit.ssp.R.dimen._4ssp))
                        .build()
                )
                // Set the background color of the button
                .setNormalColor(ContextCompat.getColor(context,R.color.ad_button))
                // Set the button's background color in a pressed state.
                .setPressedColor(android.graphics.Color.GRAY)
                // Set the button's border color for the regular state.
                .setBorderColor(ContextCompat.getColor(context, R.color.ad_button))
                // Set the button border width.
                .setBorderWidth(1f)
                .build()
        )
        // Set the image appearance.
        .withImageAppearance(
            ImageAppearance.Builder()
                .setWidthConstraint(
                    SizeConstraint(
                        SizeConstraint.SizeConstraintType.FIXED,
                        60f
                    )
                )
                .build()
        )
        // Set the domain text appearance.
        .withDomainAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(8f)
                .build()
        )
        // Set the warning text appearance.
        .withWarningAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(8f)
                .build()
        )
        // Set the sponsored text appearance.
        .withSponsoredAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(8f)
                .build()
        )
        // Set the age text appearance.
        .withAgeAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(12f)
                .build()
        )
        // Set the body text appearance.
        .withBodyAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(12f)
                .build()
        )
        // Set the rating bar appearance.
        .withRatingAppearance(
            RatingAppearance.Builder()
                .setProgressStarColor(ContextCompat.getColor(context, R.color.ad_button))
                .build()
        )
        // Set the app title appearance.
        .withTitleAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.BLACK)
                .setTextSize(14f)
                .build()
        )
        .build()
}
