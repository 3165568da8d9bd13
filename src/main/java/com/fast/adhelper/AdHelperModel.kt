/*
 * Decides, per screen position, whether to request, reuse or show banner, native, interstitial and
 * app-open ads, using the XMediatorAds, Google Mobile Ads and Yandex SDKs together with
 * AdsRepository. Most flows follow one pattern: a premium check, an in-flight flag per position in
 * a request map, a cache map of loaded ads keyed by position, and a response callback that stores
 * the ad, clears the flag and fills a FrameLayout or ViewGroup. When an adHold flag is true, the
 * local maps are bypassed and AdsRepository does the caching and flag tracking. Most asynchronous
 * callbacks check modelAlive, which onCleared sets to false before it destroys cached native ads
 * and removes SDK listeners. Remote config JSON is parsed with Gson, and a default settings object
 * is returned when parsing fails.
 */
package com.fast.adhelper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.fast.adhelper.utils.sharedPreferences
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.belrivio.firebase.NativeBannerRemote
import com.belrivio.firebase.RemoteAdSettings
import com.belrivio.firebase.RemoteConfig
import com.weldedor.android.xmediator.core.api.AppOpenAds
import com.weldedor.android.xmediator.core.api.BannerAds
import com.weldedor.android.xmediator.core.api.InterstitialAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class AdHelperModel @Inject constructor(
    @ApplicationContext private val context: Application,
    private val sharedPreferences: sharedPreferences,
    private val remoteConfig: FirebaseRemoteConfig,
    val adsRepository: AdsRepository,
) : ViewModel() {
    /**
     * Drives the native-banner refresh countdown. startCountDownTimer, pauseCountDownTimer and
     * onFinish each cancel the timer and set this to null, so this field refers to at most one
     * timer at a time.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set to true in checkAndLoadInterstitial just before show is called. It is set back to false
     * in the dismiss handler that implementListener attaches.
     */
    var isInterstitialAdShown: Boolean = false
    /**
     * Remaining countdown in milliseconds. Each onTick subtracts 1000, so a timer that is paused
     * and then restarted starts from the reduced value. For example, 30000 paused after five ticks
     * holds 25000, and the next timer runs for about 25 s.
     */
    var nativeRefresh: Long = 0
    /**
     * True between pauseCountDownTimer and restartCountDownTimer. While it is true,
     * startCountDownTimer creates no timer.
     */
    var onPauseScreen: Boolean = false
    /**
     * Holds the last native/banner experiment result, either a Google NativeAd or an AdView.
     * requestLoadNativeBanner reuses it instead of requesting again, and the timer's onFinish sets
     * it to null so that the next call requests a fresh ad.
     */
    private var nativeBanner: Any? = null
    /**
     * While true, requestLoadNativeBanner only inflates the shimmer and returns. The load callback
     * and the timer's onFinish set it back to false.
     */
    private var requestNativeBanner: Boolean = false
    /**
     * The banner listener this model currently has registered on XMediatorAds. loadBanner swaps
     * it, and onCleared removes it, so listeners do not pile up across calls.
     */
    private var bannerListener: BannerAds.Listener? = null
    /**
     * The load listener from the latest loadADMOBInterstitial call. It is removed before a
     * replacement is added, and removed again in onCleared.
     */
    private var interstitialListener: InterstitialAds.Listener? = null
    /**
     * The dismiss listener that implementListener adds to the XMediatorAds interstitial. It is
     * replaced on every call and removed in onCleared.
     */
    private var interstitialDismissListener: InterstitialAds.Listener? = null

    /**
     * Logs the current AD_SETTING value, then starts a background fetch and activation. A parse
     * failure after the fetch is only logged with Timber.
     */
    init {
        printNewLine("RemoteConfig ${remoteConfig.getValue(RemoteConfig.AD_SETTING).asString()}")
        // fetchAndActivate completes asynchronously, so the value logged above may still be a
        // previously activated value or an in-app default.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // The settings are parsed only when the fetch task succeeded. A failed fetch skips
                // parsing and logs nothing here.
                if (it.isSuccessful) {
                    try {
                        val settings: RemoteAdSettings? =
                            Gson().fromJson(
                                remoteConfig.getValue(RemoteConfig.AD_SETTING).asString(),
                                RemoteAdSettings::class.java
                            )
                    } catch (e: Exception) {
                        Timber.e(e, "Exception while parsing remote ad settings")
                    }
                }
            }
    }

    /**
     * Every "Yandex or other" choice in this class branches on this repository value, for example
     * checkExitNativeLoaded, adInterstitialIsLoadedYandexOrAdMob and checkShowAdYandexOrLoomitAd.
     */
    fun isCurrentCountryRussia(): Boolean {
        return adsRepository.isCurrentCountryRussia()
    }

    /**
     * Backed by the injected sharedPreferences wrapper under the onboarding key. Every get and set
     * goes straight to the wrapper, and nothing is cached in the model.
     */
    var onBoarding: Boolean
        get() = sharedPreferences.getBoolean(onboarding)
        set(boolean) {
            sharedPreferences.putBoolean(onboarding, boolean)
        }

    /**
     * Google banner views from loadADMOBBanner, keyed by position. A later load at the same
     * position overwrites the entry, and onCleared clears the map.
     */
    private var bannerAdHash = HashMap<Int, Any>()
    /**
     * Interstitials keyed by position. Values are nullable because the dismiss handler writes null
     * after an ad is used, and checkAndLoadInterstitial treats a null entry the same as a missing
     * one.
     */
    private var interstitialAdHash = HashMap<Int, Any?>()
    private var openAppAdHash = HashMap<Int, Any>()
    /**
     * Google native ads keyed by position. onCleared calls destroy() on each entry before clearing
     * the map.
     */
    private var nativeAdHash = HashMap<Int, Any>()
    /**
     * In-flight flags keyed by position. A value of true means a native request is outstanding.
     * loadNative and loadYandexBannerNative both read and write this map, so equal positions in
     * the two paths share one flag.
     */
    private var requestHandler = HashMap<Int, Boolean>()
    /**
     * Cached Yandex banner views keyed by position. Entries are written only when the repository
     * is not holding the ad.
     */
    private var bannerYandexAdHash = HashMap<Int, BannerAdView>()
    /**
     * In-flight flags for Yandex banners. showShimmerAndRequestAd sets an entry to true, and
     * processAdAfterResponse sets it back to false.
     */
    private var requestHandlerBannerYandexA = HashMap<Int, Boolean>()

    /**
     * XMediatorAds interstitials that globalRequest stores when adHoldRepository is false. The
     * show paths remove the entry once the ad closes.
     */
    private var interstitialAdHash1 = HashMap<Int, InterstitialAds>()
    /**
     * Loaded Yandex interstitials keyed by position. globalRequestYandex fills it, and
     * checkShowAdYandex empties the position after the ad closes.
     */
    private var interstitialYandexAdHash = HashMap<Int, InterstitialAd>()
    /**
     * In-flight flags for interstitial requests, shared by the XMediatorAds and Yandex paths. The
     * repository's requesting callback sets them, and the loaded, error and close callbacks clear
     * them.
     */
    private var requestInterstitialHandler = HashMap<Int, Boolean>()

    /**
     * App-open ads that globalOpenAppRequest stores when adHoldRepository is false.
     */
    private var openAppAdHash1 = HashMap<Int, AppOpenAds>()
    /**
     * Yandex app-open ads read by checkShowOpenAppAdYandex. The close callbacks remove the entry
     * for the position that was shown.
     */
    private var openAppYandexAdHash = HashMap<Int, AppOpenAd>()
    /**
     * In-flight flags for app-open requests. While a flag is true, loadOpenAppAd returns without
     * any callback.
     */
    private var requestOpenAppHandler = HashMap<Int, Boolean>()

    /**
     * Set to false once, in onCleared. Callbacks that arrive later check it, so they leave views
     * and maps alone after the model is cleared.
     */
    private var modelAlive = true

    /**
     * Yandex native ads keyed by position. A cached entry is bound again straight away by
     * loadYandexBannerNative.
     */
    private var nativeYandexAdHash = HashMap<Int, NativeAd>()

    companion object {
        // The preference key that both isPremiumAccount overloads read.
        val premiumKey = "subscribe"
        val onboarding = "onboarding"
        val premiumKeyActive = "subscribe_active"
    }

    /// ------------------------------  SPLASH INTERSTITIAL ------------------------------- ///

    fun checkLoadSplashInterstitial(
        activity: Activity,
        loadAd: Boolean = false,
        callBack: (Boolean, Any?) -> Unit
    ) = adsRepository.checkAndLoadInterstitial(
        activity,
        loadAd,
        callBack
    )

    fun getCheckLoadedAdType(): Int? {
        return adsRepository.getCheckLoadedAdType()
    }

    fun registerAdListener(callBack: ((Boolean) -> Unit)? = null) {
        adsRepository.registerCallBack(callBack)
    }

    /// ------------------------------  BANNER ------------------------------- ///

    @Synchronized
    fun loadBanner(
        activity: Activity,
        placements: ADUnitPlacements,
        viewGroup: ViewGroup,
        position: Int = 0,
        onSuccess: (() -> Unit)? = null
    ) {
        // premiumKey.isPremiumAccount() ignores its receiver and reads the premiumKey flag.
        // Premium users get no banner, and the view group is left unchanged.
        if (premiumKey.isPremiumAccount()) {
            Timber.tag("AlreadyPurchased").e("User already purchased or subscribed")
        } else {
            // When the SDK is not initialized, this call only starts initialization and loads
            // nothing. The completion lambda is empty, so no load follows when initialization
            // finishes.
            if (XMediatorInitializer.isXMediatorInitialized()) {
                viewGroup.visibility = View.VISIBLE
                val banner: BannerAds = XMediatorAds.getBanner()

                // The placement id comes from a string resource. The same resource is read again
                // in onLoaded, so both calls use the same id.
                val bannerAdPlacementId = context.getString(R.string.loomit_Banner)

                // A new listener object on every call. It captures this call's viewGroup, so a
                // load result is shown in the container of the most recent call.
                val instanceListener = object : BannerAds.Listener {
                    override fun onImpression(placementId: String, impressionData: ImpressionData) {
                        Log.d("Banner", "Banner impression ecpm: ${impressionData.ecpm}")
                    }

                    // onLoaded passes the same placement and the "banner-ad-space" label to
                    // showBannerAd, which moves the SDK view into the captured viewGroup.
                    override fun onLoaded(placementId: String, loadResult: LoadResult) {
                        Log.d("Banner", "Banner loaded")
                        showBannerAd(context.getString(R.string.loomit_Banner),
                            viewGroup,
                            "banner-ad-space")
                    }

                    override fun onClicked(placementId: String) {
                        Log.d("Banner", "Banner clicked")
                    }
                }

                banner.load(bannerAdPlacementId)
                // The listener is added after load is called, replacing the one from an earlier call.
                bannerListener?.let { XMediatorAds.getBanner().removeListener(it) }
                // The reference is kept so that the next loadBanner call and onCleared can remove
                // exactly this listener from XMediatorAds.
                bannerListener = instanceListener
                XMediatorAds.getBanner().addListener(instanceListener)
            } else {
                Log.d("XMediatorInitializer", "init called banner 1")
                XMediatorInitializer.initialize(activity) {
                    // Init Completed
                }
            }
        }
    }

    /**
     * Only starts a load. The banner is shown only if a registered listener, such as the one from
     * loadBanner, later calls showBannerAd.
     */
    fun createBannerAd(bannerAdPlacementId: String) {
        Log.d("BannerAd", "Creating banner")
        XMediatorAds.getBanner().load(bannerAdPlacementId)
    }

    /**
     * Does nothing when the placement is not ready. Otherwise it tags the ad space, fetches the
     * SDK view and moves that view into container, detaching it first from any other parent.
     */
    fun showBannerAd(
        bannerAdPlacementId: String,
        container: ViewGroup,
        adSpace: String
    ) {
        // A placement that is not ready returns quietly. No error callback is invoked and the
        // container is left unchanged.
        if (XMediatorAds.getBanner().isReady(bannerAdPlacementId)) {
            Log.d("BannerAd", "Showing banner")
            // The ad space is set before getView, so the label applies to the view that is about
            // to be attached.
            XMediatorAds.getBanner().setAdSpace(
                placementId = bannerAdPlacementId,
                adSpace = adSpace,
            )
            val view = XMediatorAds.getBanner().getView(
                placementId = bannerAdPlacementId
            )
            // When getView returns null, the container keeps whatever it already shows.
            if (view != null) {
                // A View can have only one parent, and addView on a view that already has a parent
                // throws IllegalStateException, so the view is detached first.
                val parent = view.parent as? ViewGroup
                // When the view is already in container, nothing is changed, so repeated onLoaded
                // calls do not add duplicates.
                if (parent != container) {
                    parent?.removeView(view)
                    container.addView(view)
                }
            }
        }
    }

    /**
     * Forwards the same arguments straight to loadADMOBBanner.
     */
    @Synchronized
    private fun createLoadBanner(
        placements: ADUnitPlacements,
        viewGroup: ViewGroup,
        position: Int = 0
    ) {
        loadADMOBBanner(placements, viewGroup, position)
    }

    /**
     * Swaps the container's content through three states: a loading placeholder while the request
     * runs, then the adaptive banner on success, or an empty, hidden container on failure.
     * Successful banners are cached by position in bannerAdHash.
     */
    @Synchronized
    private fun loadADMOBBanner(
        adUnit: ADUnitPlacements,
        viewGroup: ViewGroup,
        position: Int,
    ) {
        printNewLine("Home${"Position"}$position")
        // Clears any earlier banner or placeholder before the loading layout goes in, so the
        // loading layout is the only child.
        viewGroup.removeAllViews()
        printNewLine("Banner loadADMOBBanner called loadADMOBBanner")
        val inflater = LayoutInflater.from(viewGroup.context)
        // The placeholder is inflated with a null root and then added. LayoutInflater may return
        // null here only through the safe call, and in that case addView gets null.
        viewGroup.addView(inflater?.inflate(R.layout.ad_is_loading, null))
        viewGroup.visibility = View.VISIBLE
        viewGroup.context.createAD {
            setAdID(viewGroup.context.getString(adUnit.adUnitIDAdMob))
            // The ad size comes from the view group, and the listener below acts on that same
            // viewGroup.
            createAdaptiveBannerAd(viewGroup, getAdaptiveAdSize(viewGroup)) { it ->
                it.SetListener {
                    adLoaded {
                        // A load that finishes after onCleared leaves the views and the cache
                        // unchanged.
                        if (modelAlive) {
                            printNewLine("Banner adLoaded is called")
                            viewGroup.removeAllViews()
                            viewGroup.addView(it)
                            viewGroup.visibility = View.VISIBLE
                            // Keyed by position, so a second successful load for the same position
                            // replaces the earlier view in the map.
                            bannerAdHash.put(position, it)
                        }
                    }
                    // On failure the placeholder is removed and the container is hidden, so an
                    // empty slot takes no space.
                    adFailedToLoad { errorCode ->
                        if (modelAlive) {
                            printNewLine("Banner adFailedToLoad is called")
                            printNewLine("${"onFailed AM Banner errorCode"} $errorCode")
                            viewGroup.removeAllViews()
                            // GONE removes the container from layout entirely, unlike INVISIBLE.
                            viewGroup.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /// ------------------------------  NATIVE ------------------------------- ///

    fun checkLanguageNativeLoaded(): Boolean {
        // Checks whether the native ad at position 3 is loaded. Outside Russia it asks the
        // repository's exitNativeLoaded(3). Otherwise it only checks the local Yandex native cache
        // at that position.
        return if (!isCurrentCountryRussia()) {
            adsRepository.exitNativeLoaded(3)
        } else {
            nativeYandexAdHash[3] != null
        }
    }

    /**
     * Same split as above for position 10, except that both branches ask the repository:
     * exitNativeLoaded or exitNativeLoadedYandex.
     */
    fun checkExitNativeLoaded(): Boolean {
        return if (!isCurrentCountryRussia()) {
            adsRepository.exitNativeLoaded(10)
        } else {
            adsRepository.exitNativeLoadedYandex(10)
        }
    }

    /**
     * Delegates to the repository's splash-loaded check.
     */
    fun checkSplashAd(): Boolean {
        return adsRepository.getCheckLoaded()
    }

    /**
     * Starts no load. It only shows an interstitialAdHash entry that is already cached, inside a
     * Main-dispatcher coroutine, and returns the Job. callBack runs exactly once: false for
     * premium users, for an unspent delay, for a missing or null entry, or for an entry that is
     * not InterstitialAds, and true otherwise.
     */
    fun checkAndLoadInterstitial(
        context: Activity,
        position: Int,
        requiredStop: Boolean = false,
        delay: Long = 0,
        callBack: (Boolean) -> Unit,
    ) = viewModelScope.launch(Dispatchers.Main) {
        // Premium users are turned away before the delay or cache checks run.
        if (isPremiumAccount()) {
            callBack(false)
            return@launch
        }
        // The delay gate applies only when requiredStop is true and delay is greater than zero.
        // For example, requiredStop=true and delay=5000 with the delay not yet spent gives false,
        // and the cache is not checked.
        if (requiredStop && delay > 0 && !InterstitialDelayTimer.isDelaySpent(delay)) {
            callBack(false)
            return@launch
        }
        // A missing or null entry reports false here. The let below is then skipped, so callBack
        // is not invoked a second time.
        if (interstitialAdHash[position] == null) {
            callBack(false)
        }
        // A non-null entry of any other type, such as a Google InterstitialAd, reports false and
        // is not shown.
        interstitialAdHash[position]?.let {
            if (it is InterstitialAds) {
                // The flag and callBack(true) come before show(context), so the caller is told
                // before the ad actually appears.
                isInterstitialAdShown = true
                callBack(true)
                it.show(context)
            } else {
                callBack(false)
            }
        }
    }


    /**
     * Reuses a cached, non-null interstitial at position by reattaching the dismiss logic through
     * implementListener. Otherwise it starts a load. Premium users get nothing, and callBack is
     * never invoked for them.
     */
    @Synchronized
    fun loadInterstitial(
        activity: Activity,
        placements: ADUnitPlacements,
        position: Int = 0,
        isSplash: Boolean = false,
        function: ((InterstitialAds) -> Unit)? = null,
        callBack: () -> Unit
    ) {
        // The premium branch is empty. Neither callBack nor function runs.
        if (premiumKey.isPremiumAccount()) {

        } else {
            // An empty map and a missing or null entry for position both end in
            // loadInterstitialAds. Only a non-null entry goes to implementListener.
            if (interstitialAdHash.isNotEmpty()) {
                val itemBanner = interstitialAdHash[position]
                if (itemBanner == null) {
                    loadInterstitialAds(
                        activity,
                        placements,
                        position,
                        isSplash,
                        callBack,
                        function
                    )
                } else {
                    implementListener(
                        activity,
                        placements,
                        position,
                        itemBanner,
                        isSplash,
                        callBack,
                        function
                    )
                }
            } else {
                loadInterstitialAds(activity, placements, position, isSplash, callBack, function)
            }
        }
    }

    /**
     * Starts a load only for the ADMOB and ADMOB_FACEBOOK priorities. Any other priority falls
     * through without loading and without invoking either callback.
     */
    @Synchronized
    private fun loadInterstitialAds(
        activity: Activity,
        adUnit: ADUnitPlacements,
        position: Int,
        isSplash: Boolean = false,
        callBack: () -> Unit,
        adMobCallback: ((InterstitialAds) -> Unit)? = null,
    ) {
        // adUnit.priority picks the branch. For example, FACEBOOK or FACEBOOK_ADMOB reaches the
        // empty else branch.
        when (adUnit.priority) {
            AdsPriority.ADMOB, AdsPriority.ADMOB_FACEBOOK -> {
                loadADMOBInterstitial(activity, adUnit, position, isSplash, callBack, adMobCallback)
            }

            else -> {}
        }
    }

    /**
     * Attaches one shared dismiss routine to whichever kind of interstitial it is given: an
     * XMediatorAds instance gets a listener, and a Google InterstitialAd gets a
     * fullScreenContentCallback. Any other type gets nothing.
     */
    @Synchronized
    private fun implementListener(
        activity: Activity,
        adUnit: ADUnitPlacements,
        position: Int = 0,
        itemBanner: Any,
        isSplash: Boolean = false,
        callBack: () -> Unit,
        adMobCallback: ((InterstitialAds) -> Unit)? = null,
    ) {
        // On dismissal the routine clears the shown flag, invokes callBack, writes null into the
        // position's slot and, for two ad names, starts a reload. callBack runs before the slot is
        // cleared and before the reload begins.
        val onAdDismissed = {
            isInterstitialAdShown = false
            callBack()
            interstitialAdHash[position] = null
            if (adUnit.adName == AdName.LayoutChange_Interstitial || adUnit.adName == AdName.Start_Stop_Interstitial_Ad) {
                loadADMOBInterstitial(
                    activity,
                    adUnit,
                    position,
                    isSplash,
                    callBack,
                    adMobCallback
                )
            }
        }
        // XMediatorAds interstitials receive the dismiss routine through an added listener that
        // only overrides onDismissed.
        if (itemBanner is InterstitialAds) {
            // Replaces the earlier dismiss listener, as the callback setter below does.
            interstitialDismissListener?.let { itemBanner.removeListener(it) }
            interstitialDismissListener = object : InterstitialAds.Listener {
                override fun onDismissed(placementId: String) = onAdDismissed()
            }.also { itemBanner.addListener(it) }
        }
        // Assigning fullScreenContentCallback replaces any earlier callback, so only the most
        // recent dismiss routine runs for a Google interstitial.
        if (itemBanner is com.google.android.gms.ads.interstitial.InterstitialAd) {
            itemBanner.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onAdDismissed()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                    }
                }
        }
    }

    /**
     * Despite its name, loads the XMediatorAds interstitial placement from a string resource. On
     * load it stores the instance under position, optionally hands it to the splash state, calls
     * adMobCallback, and attaches dismiss handling through implementListener. Without SDK
     * initialization it only starts initialization.
     */
    @Synchronized
    private fun loadADMOBInterstitial(
        activity: Activity,
        adUnit: ADUnitPlacements,
        position: Int,
        isSplash: Boolean = false,
        callBack: () -> Unit,
        adMobCallback: ((InterstitialAds) -> Unit)? = null,
    ) {
        // When the SDK is not initialized, the else branch starts initialization and loads
        // nothing. The completion lambda is empty.
        if (XMediatorInitializer.isXMediatorInitialized()) {
            // The loading message is shown through the application context, and only when adUnit
            // has a heading.
            adUnit.heading?.let {
                showAdLoadingMessage(
                    context,
                    it,
                    "loomit ad"
                )
            }
            // onLoaded is the only override here that changes state. The show, fail, dismiss,
            // impression and click overrides only log.
            val instanceListener = object : InterstitialAds.Listener {
                override fun onLoaded(placementId: String, loadResult: LoadResult) {
                    Log.e("OnInterstitialShow", "Interstitial Ad was loaded.")
                    // Stores the object returned by XMediatorAds.getInterstitial(). Every position
                    // receives the result of that same call.
                    interstitialAdHash[position] = XMediatorAds.getInterstitial()
                    // Splash loads also give the instance to the repository and set AdLoad.isLoad
                    // to true.
                    if (isSplash) {
                        adsRepository.setSplashInterstitialAdHash(XMediatorAds.getInterstitial())
                        AdLoad.isLoad = true
                    }
                    // adMobCallback runs before the dismiss listener is attached, so the callback
                    // sees the ad before its dismissal can be handled.
                    adMobCallback?.invoke(XMediatorAds.getInterstitial())
                    implementListener(
                        activity,
                        adUnit,
                        position,
                        XMediatorAds.getInterstitial(),
                        isSplash,
                        callBack,
                        adMobCallback
                    )
                }

                override fun onShowed(placementId: String) {
                    Log.d("OnInterstitialShow", "Interstitial shown: $placementId.")
                }

                override fun onFailedToShow(placementId: String, showError: ShowError) {
                    Log.e("OnInterstitialShow", ">${showError.message}")
                }

                override fun onDismissed(placementId: String) {
                    Log.d("OnInterstitialShow", "Interstitial dismissed for placementId: $placementId")
                }

                override fun onImpression(placementId: String, impressionData: ImpressionData) {
                    Log.d("OnInterstitialShow", "Interstitial impression for placementId: $placementId, data: $impressionData")
                }

                override fun onClicked(placementId: String) {
                    Log.d("OnInterstitialShow", "Interstitial clicked for placementId: $placementId")
                }
            }

            // The previous listener is removed before the new one is added. Without this, every
            // call would leave another onLoaded handler behind, each storing the ad and attaching
            // dismiss listeners again.
            interstitialListener?.let { XMediatorAds.getInterstitial().removeListener(it) }
            interstitialListener = instanceListener
            XMediatorAds.getInterstitial().addListener(instanceListener)
            // The listener is registered before load is called, so a result delivered right after
            // load is still seen.
            XMediatorAds.getInterstitial().load(context.getString(R.string.loomit_Interstitial))
        } else {
            Log.d("XMediatorInitializer", "init called inter 2")
            // Only starts initialization. The empty completion lambda means nothing retries this
            // load afterwards.
            XMediatorInitializer.initialize(activity) {
                // Init Completed
            }
        }
    }


    /**
     * Reads the repository's exit-native requested flag.
     */
    fun isExitRequested(): Boolean {
        return adsRepository.checkExitNativeRequested
    }

    /**
     * Drops the repository's native ad and clears both requested markers, so a later loadNative at
     * position 3 is not treated as already in flight.
     */
    fun makeExitNativeNull() {
        adsRepository.setNativeAd(null)
        // requestHandler[3] is set to false rather than removed. Both states pass the == true
        // check in loadNative.
        requestHandler[3] = false
        adsRepository.checkExitNativeRequested = false
    }

    fun checkLoadExitNativeAd(position: Int): Boolean {
        return adsRepository.exitNativeLoaded(position)
    }


    /**
     * Clears the native and interstitial caches and their flags, then asks the repository to do
     * the same. Unlike onCleared, it calls destroy() on no native ad, and it leaves the banner,
     * Yandex and app-open maps untouched.
     */
    fun makeAllAdNull() {
        nativeAdHash.clear()
        requestHandler.clear()
        interstitialAdHash1.clear()
        requestInterstitialHandler.clear()
        requestHandler.clear()
        interstitialAdHash.clear()
        adsRepository.makeAllAdNull()
    }


    /**
     * Shows a Yandex banner for placement.position. The repository path is used when
     * adHoldOnAppLevel is true. Otherwise the path uses the local cache and in-flight flags: it
     * waits for a request already in flight, requests when nothing usable is cached, or reattaches
     * a cached view that has no parent.
     */
    fun loadBannerYandex(
        placement: YandexAdPlacement,
        frameLayout: FrameLayout?,
        isShimmer: Boolean = false,
        adHoldOnAppLevel: Boolean = false,
        isLoaded: Boolean = true,
        bannerLayoutId: Int = R.layout.yandex_banner,
        callBack: (BannerAdView, Int) -> Unit,
    ) {
        // The callback is held in a var and set to null after its first use, so it runs at most
        // once per call, even if the repository responds again.
        var onYandexResponse: ((BannerAdView, Int) -> Unit)? = callBack
        // Premium users and offline devices return before any view change, and callBack is never
        // invoked.
        if (adsRepository.isPremiumUser()) return
        if (!context.isInternetAvailable()) return
        if (adHoldOnAppLevel) {
            // In the repository path, requestInvoke shows the loading message while the model is
            // alive. The response passes the ad to the callback first and then lays it out through
            // processAdAfterResponse.
            adsRepository.loadBannerYandexRepository(placement, frameLayout, isShimmer = isShimmer, requestInvoke = {
                printNewLine("AdModel inflateShimmerIfRequired called showAdLoadingMessage. false")
                if (this.modelAlive) {
                    placement.heading?.let { it1 ->
                        frameLayout?.context?.let {
                            showAdLoadingMessage(
                                it,
                                it1, "Ad Mob"
                            )
                        }
                    }
                }
            }) {
                // The callback and the view update are both skipped after onCleared.
                if (this.modelAlive) {
                    onYandexResponse?.invoke(it, placement.position)
                    onYandexResponse = null
                    processAdAfterResponse(placement, frameLayout, adHoldOnAppLevel, it)
                }
            }
        } else {
            // While a request for this position is in flight, this call only inflates the loading
            // layout when isShimmer is true. Its own callBack never runs, and the earlier call's
            // callback receives the response.
            if (requestHandlerBannerYandexA.isNotEmpty() && requestHandlerBannerYandexA[placement.position] == true) {
                printNewLine("loadBanner yandex Already requested at position:${placement.position}")
                if (isShimmer) {
                    adsRepository.inflateBannerLoadingInViewGroup(frameLayout,
                        bannerLayoutId)
                }
            } else if (bannerYandexAdHash.isEmpty()) {
                printNewLine("loadBanner yandex bannerYandexAdHash isEmpty $isShimmer")
                showShimmerAndRequestAd(
                    placement,
                    frameLayout,
                    bannerLayoutId,
                    adHoldOnAppLevel,
                    isShimmer,
                    onYandexResponse
                )
            } else {
                // The cache is not empty but may lack this position. A missing entry also triggers
                // a request.
                val ad = bannerYandexAdHash[placement.position]
                if (ad == null) {
                    showShimmerAndRequestAd(
                        placement,
                        frameLayout,
                        bannerLayoutId,
                        adHoldOnAppLevel,
                        isShimmer,
                        onYandexResponse
                    )
                } else {
                    // A cached view that still has a parent is dropped from the cache, along with
                    // its flag, and a fresh ad is requested instead of moving the view.
                    if (ad.parent != null) {
                        bannerYandexAdHash.remove(placement.position)
                        requestHandlerBannerYandexA.remove(placement.position)
                        showShimmerAndRequestAd(
                            placement,
                            frameLayout,
                            bannerLayoutId,
                            adHoldOnAppLevel,
                            isShimmer,
                            onYandexResponse
                        )
                    } else {
                        // A cached view without a parent is placed into frameLayout directly.
                        // callBack is not invoked in this branch.
                        frameLayout?.let {
                            it.removeAllViews()
                            it.addView(ad)
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the position as in flight, optionally inflates the loading layout, and asks the
     * repository for a banner. The response runs the caller's callback once and then
     * processAdAfterResponse.
     */
    private fun showShimmerAndRequestAd(
        placement: YandexAdPlacement,
        frameLayout: FrameLayout?,
        bannerLayoutId: Int,
        adHoldRepository: Boolean,
        isShimmer: Boolean,
        callBack: ((BannerAdView, Int) -> Unit)?,
    ) {
        var onYandexResponse: ((BannerAdView, Int) -> Unit)? = callBack
        if (isShimmer) {
            adsRepository.inflateBannerLoadingInViewGroup(frameLayout, bannerLayoutId)
        }
        // The flag is set before the request, so a second call during the request takes the
        // already-requested branch in loadBannerYandex.
        requestHandlerBannerYandexA[placement.position] = true
        printNewLine("AdModel yandex inflateShimmerIfRequired  ready to request ad $isShimmer")
        adsRepository.createBannerYandexAd(placement, false, {
            printNewLine("AdModel inflateShimmerIfRequired called showAdLoadingMessage. false")
            if (this.modelAlive) {
                placement.heading?.let { it1 ->
                    frameLayout?.context?.let {
                        showAdLoadingMessage(
                            it,
                            it1, "Ad Mob"
                        )
                    }
                }
            }
        }, {
            // The caller's callback runs without a modelAlive check. processAdAfterResponse
            // applies that check to the view work itself.
            onYandexResponse?.invoke(it, placement.position)
            onYandexResponse = null
            processAdAfterResponse(placement, frameLayout, adHoldRepository, it)
        })
    }

    /**
     * Detaches the ad from any old parent and clears the local in-flight flag. Then, while the
     * model is alive, it either hides the container for a null ad or caches the ad (when not held
     * by the repository) and shows it.
     */
    private fun processAdAfterResponse(
        placement: YandexAdPlacement,
        frameLayout: FrameLayout?,
        adHoldRepository: Boolean = false,
        ad: BannerAdView?,
    ) {
        printNewLine("AdModel yandex processAdAfterResponse FrameLayoutFound:${ad?.parent is FrameLayout}")
        // addView below would throw if the ad still had a parent, so it is detached first.
        if (ad?.parent != null) {
            (ad?.parent as ViewGroup?)?.removeView(ad)
        }
        printNewLine("AdModel yandex processAdAfterResponse called response position:${placement.position} and NameAd:${placement.name} and ad is null:${ad == null}")
        // The flag is cleared before the modelAlive check, so it is reset even for responses that
        // arrive after onCleared.
        if (!adHoldRepository) {
            requestHandlerBannerYandexA[placement.position] = false
        }
        if (this.modelAlive) {
            // A null ad hides and empties the container instead of leaving the loading layout in
            // place.
            if (ad == null) {
                frameLayout?.let {
                    it.visibility = View.GONE
                    it.removeAllViews()
                }
            } else {
                // With adHoldRepository true, the repository keeps the ad, so the local cache is
                // left unchanged.
                if (!adHoldRepository) {
                    bannerYandexAdHash[placement.position] = ad
                }
                frameLayout?.let {
                    it.removeAllViews()
                    it.addView(ad)
                    it.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Fills frameLayout with a Google native ad for a position. When adHoldOnAppLevel is true, the
     * repository loads it. Otherwise this method shows a shimmer while a request is already in
     * flight, reuses a cached ad, or requests a new one. function receives the ad, onSuccess runs
     * after a cached or newly shown ad, and onError runs for a null response.
     */
    @Synchronized
    fun loadNative(
        frameLayout: FrameLayout? = null,
        frameLayoutFacebook: FrameLayout? = null,
        adLayout: Int = R.layout.custom_native_layout,
        adLayoutFacebook: Int = R.layout.custom_native_layout_facebook,
        type: ADUnitType,
        isShimmer: Boolean = false,
        isMediaShimmer: Boolean = false,
        function: ((com.google.android.gms.ads.nativead.NativeAd) -> Unit)? = null,
        onError1: (() -> Unit)? = null,
        onSuccess1: (() -> Unit)? = null,
        position: Int = 0,
        loading: Boolean = true,
        isAnimatedAd: Boolean = false,
        adHoldOnAppLevel: Boolean = false,
    ) {
        // The callbacks are copied into vars so that onSuccess can be set to null after a cache
        // hit. The copies are what get passed on.
        var onError: (() -> Unit)? = onError1
        var onSuccess: (() -> Unit)? = onSuccess1
        if (premiumKey.isPremiumAccount()) {

        } else {
            // The repository path: requestInvoke shows the heading message and optional shimmer
            // while the model is alive, and the response goes to handleAfterProcessingCallback
            // like a local response.
            if (adHoldOnAppLevel) {
                printNewLine("AdHelperModel loadNative called loadNativeRepository for ad Position:$position and AdName:${type.adName}.")
                adsRepository.loadNativeRepository(
                    frameLayout,
                    adLayout,
                    type,
                    isShimmer,
                    isMediaShimmer,
                    position,
                    {
                        if (modelAlive) {
                            printNewLine("AdHelperModel loadNative called loadNativeRepository requestInvoke with model alive.")
                            val adHeading = type.heading
                            if (adHeading != null) {
                                printNewLine("AdModel loadNativeRepository called showAdLoadingMessage.")
                                frameLayout?.context?.let {
                                    showAdLoadingMessage(
                                        it,
                                        adHeading,
                                        "Ad Mob"
                                    )
                                }
                            }
                            if (isShimmer) {
                                adsRepository.requestShimmerToInflate(
                                    isShimmer,
                                    adLayout,
                                    isMediaShimmer,
                                    frameLayout
                                )
                            }
                        }
                    }) {
                    printNewLine("AdHelperModel loadNative response loadNativeRepository for ad Position:$position and AdName:${type.adName}.")
                    handleAfterProcessingCallback(
                        frameLayout,
                        adLayout,
                        type,
                        it,
                        position,
                        function,
                        onError,
                        onSuccess,
                        loading,
                        isShimmer,
                        isMediaShimmer
                    )
                }
            } else {
                printNewLine("AdHelperModel loadNative called ViewModel Level for ad Position:$position and AdName:${type.adName}.")
                // While a request for this position is in flight, only a shimmer is drawn. It goes
                // into frameLayoutFacebook, not frameLayout, and only when isShimmer is true and
                // that layout is not null.
                if (requestHandler[position] == true) {
                    printNewLine("loadNative Already requested at position:$position")
                    if (isShimmer) {
                        if (frameLayoutFacebook != null) {
                            frameLayoutFacebook.removeAllViews()
                            val shimmerAd: View? = adsRepository.inflateShimmerView(
                                adLayout, isMediaShimmer
                            )
                            if (shimmerAd != null) {
                                frameLayoutFacebook.addView(shimmerAd)
                                frameLayoutFacebook.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    // A cached entry is reused only when it is non-null and loading is true.
                    // Otherwise a new request goes out. For example, loading=false at a cached
                    // position still requests again.
                    if (!nativeAdHash.isNullOrEmpty() && nativeAdHash.containsKey(position)) {
                        val itemBanner = nativeAdHash.get(position)
                        if (itemBanner == null || loading.not()) {
                            inflateShimmerIfRequired(
                                frameLayout,
                                adLayout,
                                type,
                                isShimmer,
                                isMediaShimmer,
                                function,
                                onError,
                                onSuccess,
                                position,
                                loading,
                                isAnimatedAd,
                            )
                        } else {
                            // Only a Google NativeAd is inflated. Any other cached value clears
                            // both containers.
                            if (itemBanner is com.google.android.gms.ads.nativead.NativeAd) {
                                inflateNativeAdToView(frameLayout, adLayout, type, itemBanner)
                            } else {
                                frameLayoutFacebook?.removeAllViews()
                                frameLayout?.removeAllViews()
                            }
                            // onSuccess runs for both cached branches, including the one that only
                            // clears the containers.
                            onSuccess?.invoke()
                            onSuccess = null
                        }
                    } else {
                        inflateShimmerIfRequired(
                            frameLayout,
                            adLayout,
                            type,
                            isShimmer,
                            isMediaShimmer,
                            function,
                            onError,
                            onSuccess,
                            position,
                            loading,
                            isAnimatedAd,
                        )
                    }
                }
            }
        }
    }


    /**
     * Shows the shimmer when asked, marks the position as in flight, and asks the repository's
     * checkNativeAdLoad for an ad. The response goes to handleAfterProcessingCallback.
     */
    @Synchronized
    private fun inflateShimmerIfRequired(
        frameLayout: FrameLayout?,
        adLayout: Int = R.layout.custom_native_layout,
        adUnit: ADUnitType,
        isShimmer: Boolean = false,
        isMediaShimmer: Boolean = false,
        adMobCallback: ((com.google.android.gms.ads.nativead.NativeAd) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        position: Int = 0,
        loading: Boolean = true,
        isAnimatedAd: Boolean = false,
    ) {
        if (isShimmer) {
            if (frameLayout != null) {
                frameLayout.removeAllViews()
                val shimmerAd: View? =
                    adsRepository.inflateShimmerView(adLayout, isMediaShimmer)
                if (shimmerAd != null) {
                    frameLayout.addView(shimmerAd)
                    frameLayout.visibility = View.VISIBLE
                }
            }
        }
        // Set before the request, so a repeat loadNative call for this position takes the
        // shimmer-only branch until the response clears the flag.
        requestHandler[position] = true
        printNewLine("AdModel inflateShimmerIfRequired ready to request ad")
        // The first argument is null. requestInvoke shows the heading message only while the model
        // is alive and frameLayout has a context.
        adsRepository.checkNativeAdLoad(null, adUnit, position, requestInvoke = {
            printNewLine("AdModel inflateShimmerIfRequired called showAdLoadingMessage. false")
            if (this.modelAlive) {
                val adHeading = adUnit.heading
                if (adHeading != null) {
                    frameLayout?.context?.let { showAdLoadingMessage(it, adHeading, "Ad Mob") }
                }
            }
        }) {
            handleAfterProcessingCallback(
                frameLayout,
                adLayout,
                adUnit,
                it,
                position,
                adMobCallback,
                onError,
                onSuccess,
                loading,
                isShimmer,
                isMediaShimmer
            )
        }
    }

    /**
     * Clears the in-flight flag, then, while the model is alive, either hides the container and
     * calls onError for a null ad, or caches the ad and inflates it. For example, loading=false
     * caches the ad and calls only adMobCallback, leaving the container as it was.
     */
    @Synchronized
    private fun handleAfterProcessingCallback(
        frameLayout: FrameLayout?,
        adLayout: Int,
        adUnit: ADUnitType,
        ad: com.google.android.gms.ads.nativead.NativeAd?,
        position: Int,
        adMobCallback: ((com.google.android.gms.ads.nativead.NativeAd) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        loading: Boolean = true,
        isShimmer: Boolean,
        isMediaShimmer: Boolean,
    ) {
        printNewLine("AdModel handleAfterProcessingCallback called response position:${position} and NameAd:${adUnit.adName}")
        // The flag is cleared before the modelAlive check, so it resets even for responses that
        // arrive after onCleared.
        requestHandler[position] = false
        // After onCleared, the ad is neither cached nor shown, and no callback runs.
        if (this.modelAlive) {
            if (ad == null) {
                frameLayout?.visibility = View.GONE
                frameLayout?.removeAllViews()
                onError?.invoke()
            } else {
                nativeAdHash[position] = ad
                // The shimmer request runs before the inflation. inflateNativeAdToView posts its
                // work, so the ad view replaces the container's content on a later UI pass.
                if (loading) {
                    adsRepository.requestShimmerToInflate(
                        isShimmer,
                        adLayout,
                        isMediaShimmer,
                        frameLayout
                    )
                    inflateNativeAdToView(frameLayout, adLayout, adUnit, ad)
                    adMobCallback?.invoke(ad)
                    onSuccess?.invoke()
                } else {
                    // The preload case: the caller receives the ad, and onSuccess is not invoked.
                    adMobCallback?.invoke(ad)
                }
            }
        }
    }

    /**
     * Posts to frameLayout's message queue a task that inflates adLayout, binds the ad with one of
     * three populate functions, and swaps the result into frameLayout. It returns post's Boolean
     * result, or null when frameLayout is null. An inflation that returns null leaves the
     * container unchanged.
     */
    @Synchronized
    private fun inflateNativeAdToView(
        frameLayout: FrameLayout?,
        adLayout: Int = R.layout.custom_native_layout,
        adUnit: ADUnitType,
        ad: com.google.android.gms.ads.nativead.NativeAd
    ): Boolean? {
        // post only queues the work, so the view changes happen after this method returns.
        return frameLayout?.post {
            val adView =
                adsRepository.inflateUnifiedAd(
                    frameLayout.context,
                    adLayout
                )
            if (adView != null) {
                // Exit_native ads use populateNativeAdView2, whatever the layout.
                if (adUnit.adName == AdName.Exit_native) {
                    ad.populateNativeAdView2(
                        adView,
                        color = adsRepository.getCurrentColor
                    )
                } else {
                    // Only the animated_ad layout uses populateNativeAdView1, which receives the
                    // ad twice and false as its last argument. Other layouts use
                    // populateNativeAdView.
                    if (adLayout == R.layout.animated_ad) {
                        populateNativeAdView1(
                            ad,
                            ad,
                            adView,
                            adsRepository.getCurrentColor, false
                        )
                    } else {
                        ad.populateNativeAdView(
                            adView,
                            color = adsRepository.getCurrentColor
                        )
                    }
                }
                // The old content is removed only after a view has been inflated and bound, so a
                // failed inflation keeps the shimmer or previous ad.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
                frameLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns the cached native ad without removing it, or null when the position has no entry.
     */
    fun getNativeAd(position: Int): Any? {
        return nativeAdHash[position]
    }

    /**
     * Delegates inflation of adLayout to the repository.
     */
    @Synchronized
    fun inflateUnifiedAd(context: Context, adLayout: Int): NativeAdView? {
        return adsRepository.inflateUnifiedAd(context, adLayout)
    }

    /**
     * The repository's current color, which the populate functions and the Yandex appearance use.
     */
    fun getGetCurrentColor(): Int {
        return adsRepository.getCurrentColor
    }

    /**
     * Requests or reuses a Yandex interstitial for adPlacement.position. Premium users and offline
     * devices get an early return with no callback.
     */
    fun loadInterstitialYandexAd(
        adPlacement: YandexAdPlacement,
        adLoaded: ((InterstitialAd) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adHoldRepository: Boolean = false,
    ) {
        // Both early returns skip adLoaded and adLoadedError.
        if (adsRepository.isPremiumUser()) return
        if (context.isInternetAvailable().not()) return
        // With adHoldRepository true, the repository tracks the ad and local state is untouched.
        if (adHoldRepository) {
            globalRequestYandex(adPlacement, adLoaded, adLoadedError, adHoldRepository)
        } else {
            printNewLine("AdHelperModel loadInterstitialAd adHoldRepository called")
            // A request in flight for this position ends the call without callbacks.
            if (requestInterstitialHandler[adPlacement.position] != true) {
                printNewLine("AdHelperModel loadInterstitialAd request not found")
                if (interstitialAdHash1.isEmpty()) {
                    printNewLine("AdHelperModel loadInterstitialAd ad is empty.")
                    globalRequestYandex(adPlacement, adLoaded, adLoadedError, adHoldRepository)
                } else {
                    printNewLine("AdHelperModel loadInterstitialAd ad is found.")
                    // A cached Yandex interstitial for this position is passed to adLoaded
                    // straight away. No request is made and adLoadedError is not called.
                    val itemBanner = interstitialYandexAdHash.get(adPlacement.position)
                    if (itemBanner == null) {
                        globalRequestYandex(adPlacement, adLoaded, adLoadedError, adHoldRepository)
                    } else {
                        adLoaded?.invoke(itemBanner)
                    }
                }
            } else {
                printNewLine("AdHelperModel loadInterstitialAd request found")
            }
        }
    }

    /**
     * Requests a Yandex interstitial from the repository and passes three callbacks: loaded, error
     * and requesting. Each one acts only while the model is alive, and each updates the local
     * cache and flags only when adHoldRepository is false.
     */
    private fun globalRequestYandex(
        adPlacement: YandexAdPlacement,
        adLoaded: ((InterstitialAd) -> Unit)?,
        adLoadedError: (() -> Unit)?,
        adHoldRepository: Boolean,
    ) {
        printNewLine("AdHelperModel globalRequest called")
        // On load, the caller's adLoaded runs before the ad is cached and the flag is cleared.
        adsRepository.loadInterstitialYandexAd(adPlacement, {
            if (this.modelAlive) {
                printNewLine("AdHelperModel globalRequest adLoaded called")
                adLoaded?.invoke(it)
                if (adHoldRepository.not()) {
                    // Caching here is what lets a later loadInterstitialYandexAd call for this
                    // position reuse the ad.
                    interstitialYandexAdHash[adPlacement.position] = it
                    requestInterstitialHandler[adPlacement.position] = false
                }
            }
        }, {
            if (this.modelAlive) {
                printNewLine("AdHelperModel globalRequest adLoadedError called")
                adLoadedError?.invoke()
                if (adHoldRepository.not()) {
                    requestInterstitialHandler[adPlacement.position] = false
                }
            }
        }, {
            // The requesting callback stores the Boolean the repository reports. A stored true
            // makes later calls take the request-found branch.
            if (this.modelAlive) {
                printNewLine("AdHelperModel globalRequest adRequesting called $it")
                if (adHoldRepository.not()) {
                    requestInterstitialHandler[adPlacement.position] = it
                }
            }
        }, adHoldRepository)
    }

    /**
     * globalFound picks the repository's state or the local Yandex cache. A missing local entry
     * counts as not loaded.
     */
    private fun adYandexInterstitialIsLoaded(
        position: Int,
        globalFound: Boolean = false,
    ): Boolean {
        return if (globalFound) {
            adsRepository.adYandexInterstitialIsLoaded(position)
        } else {
            interstitialYandexAdHash[position] != null
        }
    }

    /**
     * The local branch returns null for a position that was never requested, which is different
     * from false after a finished request.
     */
    private fun adYandexRequested(
        position: Int,
        globalFound: Boolean = false,
    ): Boolean? {
        return if (globalFound) {
            adsRepository.adYandexRequested(position)
        } else {
            // May return null, so callers must treat null and false as distinct values.
            requestInterstitialHandler[position]
        }
    }

    @Synchronized
    fun loadInterstitialAd(
        activity: Activity,
        adUnitPlacements: ADUnitPlacements,
        adLoaded: ((InterstitialAds) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adHoldRepository: Boolean = false,
    ) {
        if (adsRepository.isPremiumUser()) return
        if (context.isInternetAvailable().not()) return
        // In the held path, the repository does all the tracking, and the local maps and flags
        // stay unchanged.
        if (adHoldRepository) {
            globalRequest(activity, adUnitPlacements, adLoaded, adLoadedError, adHoldRepository)
        } else {
            printNewLine("AdHelperModel loadInterstitialAd adHoldRepository called")
            // A cached ad is reused, or a new request made, only when this position has no request
            // in flight. Otherwise the call returns without invoking either callback.
            if (requestInterstitialHandler[adUnitPlacements.position] != true) {
                printNewLine("AdHelperModel loadInterstitialAd request not found")
                // An empty cache goes straight to a new request without looking up the position.
                if (interstitialAdHash1.isEmpty()) {
                    printNewLine("AdHelperModel loadInterstitialAd ad is empty.")
                    globalRequest(
                        activity,
                        adUnitPlacements,
                        adLoaded,
                        adLoadedError,
                        adHoldRepository
                    )
                } else {
                    printNewLine("AdHelperModel loadInterstitialAd ad is found.")
                    // A non-empty cache may still lack this position. A null lookup also ends in a
                    // new request.
                    val itemBanner = interstitialAdHash1.get(adUnitPlacements.position)
                    if (itemBanner == null) {
                        globalRequest(
                            activity,
                            adUnitPlacements,
                            adLoaded,
                            adLoadedError,
                            adHoldRepository
                        )
                    } else {
                        // A cached instance is returned through adLoaded without reloading. It
                        // stays in the map until a show path removes it.
                        adLoaded?.invoke(itemBanner)
                    }
                }
            } else {
                printNewLine("AdHelperModel loadInterstitialAd request found")
            }
        }
    }


    /**
     * Requests or reuses an app-open ad, using the same pattern as loadInterstitialAd with
     * requestOpenAppHandler and openAppAdHash1. adLoaded takes Any, which Kotlin accepts where an
     * (AppOpenAds) -> Unit is expected, because function types are contravariant in their
     * parameters.
     */
    @Synchronized
    fun loadOpenAppAd(
        activity: Activity,
        adUnitPlacements: ADUnitPlacements,
        adLoaded: ((Any) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adHoldRepository: Boolean = false,
        ) {
            if (adsRepository.isPremiumUser()) return
            if (context.isInternetAvailable().not()) return
            // The held path passes everything to the repository through globalOpenAppRequest.
            if (adHoldRepository) {
                globalOpenAppRequest(activity, adUnitPlacements, adLoaded, adLoadedError, adHoldRepository)
            } else {
                printNewLine("AdHelperModel loadOpenAppAd adHoldRepository called")
                // A request in flight for this position returns with no callback.
                if (requestOpenAppHandler[adUnitPlacements.position] != true) {
                    printNewLine("AdHelperModel loadOpenAppAd request not found")
                    if (openAppAdHash1.isEmpty()) {
                        printNewLine("AdHelperModel loadOpenAppAd ad is empty.")
                        globalOpenAppRequest(activity,
                            adUnitPlacements,
                            adLoaded,
                            adLoadedError,
                            adHoldRepository)
                    } else {
                        printNewLine("AdHelperModel loadOpenAppAd ad is found.")
                        // A cached app-open ad is passed to adLoaded. A missing one triggers
                        // globalOpenAppRequest.
                        val itemBanner = openAppAdHash1.get(adUnitPlacements.position)
                        if (itemBanner == null) {
                            globalOpenAppRequest(activity,
                                adUnitPlacements,
                                adLoaded,
                                adLoadedError,
                                adHoldRepository)
                        } else {
                            adLoaded?.invoke(itemBanner)
                        }
                    }
                } else {
                    printNewLine("AdHelperModel loadOpenAppAd request found")
                }
            }
        }

    /**
     * Requests an app-open ad from the repository. The loaded and error callbacks each notify the
     * caller at most once, and the local cache and flags change only when adHoldRepository is
     * false.
     */
    private fun globalOpenAppRequest(
        activity: Activity,
        adUnitPlacements: ADUnitPlacements,
        adLoaded: ((AppOpenAds) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adHoldRepository: Boolean = false,
        ) {
            // Set to null after the first use, so repeated repository callbacks do not notify the
            // caller twice.
            var onOpenAppLoaded: ((AppOpenAds) -> Unit)? = adLoaded
            var onOpenAppLoadError: (() -> Unit)? = adLoadedError
            printNewLine("AdHelperModel globalRequest called")
            adsRepository.loadOpenAppAd(activity, adUnitPlacements, {
                if (this.modelAlive) {
                    if (adHoldRepository.not()) {
                        // Here the ad is cached and the flag cleared before the caller's callback
                        // runs, the opposite order from globalRequest.
                        openAppAdHash1[adUnitPlacements.position] = it
                        requestOpenAppHandler[adUnitPlacements.position] = false
                    }
                    onOpenAppLoaded?.invoke(it)
                    onOpenAppLoaded = null
                }
            }, {
                if (this.modelAlive) {
                    printNewLine("AdHelperModel globalRequest adLoadedError called")
                    onOpenAppLoadError?.invoke()
                    onOpenAppLoadError = null
                    if (adHoldRepository.not()) {
                        requestOpenAppHandler[adUnitPlacements.position] = false
                    }

                }
            }, {
                // Stores the repository's requesting state, which loadOpenAppAd reads to detect a
                // request in flight.
                if (this.modelAlive) {
                    printNewLine("AdHelperModel globalRequest adRequesting called $it")
                    if (adHoldRepository.not()) {
                        requestOpenAppHandler[adUnitPlacements.position] = it
                    }

                }
            }, adHoldRepository)
        }

    /**
     * Requests an XMediatorAds interstitial through the repository. The loaded and error callbacks
     * each reach the caller at most once, and on success the ad is cached locally unless
     * adHoldRepository is true.
     */
    private fun globalRequest(
        activity: Activity,
        adUnitPlacements: ADUnitPlacements,
        adLoaded: ((InterstitialAds) -> Unit)? = null,
        adLoadedError: (() -> Unit)? = null,
        adHoldRepository: Boolean = false,
    ) {
        // Both callbacks are copied into vars and set to null after use, so the caller hears about
        // a load or an error at most once.
        var onInterstitialLoaded: ((InterstitialAds) -> Unit)? = adLoaded
        var onInterstitialLoadError: (() -> Unit)? = adLoadedError
        printNewLine("AdHelperModel globalRequest called")
        adsRepository.loadInterstitialAd(activity, adUnitPlacements, {
            if (this.modelAlive) {
                printNewLine("AdHelperModel globalRequest adLoaded called")
                // The caller is notified before the instance is cached and the flag is cleared.
                onInterstitialLoaded?.invoke(it)
                onInterstitialLoaded = null
                if (adHoldRepository.not()) {
                    interstitialAdHash1[adUnitPlacements.position] = it
                    requestInterstitialHandler[adUnitPlacements.position] = false
                }
            }
        }, {
            if (this.modelAlive) {
                printNewLine("AdHelperModel globalRequest adLoadedError called")
                onInterstitialLoadError?.invoke()
                onInterstitialLoadError = null
                if (adHoldRepository.not()) {
                    requestInterstitialHandler[adUnitPlacements.position] = false
                }

            }
        }, {
            if (this.modelAlive) {
                printNewLine("AdHelperModel globalRequest adRequesting called $it")
                if (adHoldRepository.not()) {
                    // A true value here blocks further loadInterstitialAd calls for this position
                    // until the loaded or error callback resets it.
                    requestInterstitialHandler[adUnitPlacements.position] = it
                }

            }
        }, adHoldRepository)
    }

    /**
     * Outside Russia it checks the XMediatorAds cache or the repository. Otherwise it checks the
     * Yandex cache or the repository. globalFound selects the repository in both cases.
     */
    fun adInterstitialIsLoadedYandexOrAdMob(
        position: Int,
        globalFound: Boolean = false,
    ): Boolean {
        return if (isCurrentCountryRussia().not()) {
            adInterstitialIsLoaded(position, globalFound)
        } else {
            adYandexInterstitialIsLoaded(position, globalFound)
        }

    }

    /**
     * May return null when the chosen map has no entry for the position.
     */
    fun adRequestedYandexOrAdMob(
        position: Int,
        globalFound: Boolean = false,
    ): Boolean? {
        return if (isCurrentCountryRussia().not()) {
            adRequested(position, globalFound)
        } else {
            adYandexRequested(position, globalFound)
        }

    }

    /**
     * globalFound=false checks only interstitialAdHash1, so an ad that the repository holds reads
     * as not loaded here.
     */
    private fun adInterstitialIsLoaded(
        position: Int,
        globalFound: Boolean = false,
    ): Boolean {
        return if (globalFound) {
            adsRepository.adInterstitialIsLoaded(position)
        } else {
            interstitialAdHash1[position] != null
        }
    }

    /**
     * Returns the local flag, which may be null, or the repository's answer.
     */
    private fun adRequested(
        position: Int,
        globalFound: Boolean = false,
    ): Boolean? {
        return if (globalFound) {
            adsRepository.adRequested(position)
        } else {
            requestInterstitialHandler[position]
        }
    }

    /**
     * Returns the removed instance, or null. The local removal leaves requestInterstitialHandler
     * unchanged.
     */
    fun removeInterstitialAd(
        position: Int,
        globalFound: Boolean = false,
    ): InterstitialAds? {
        return if (globalFound) {
            adsRepository.removeInterstitialAd(position)
        } else {
            interstitialAdHash1.remove(position)
        }
    }

    /**
     * An expression body, so it returns whichever branch's Unit? result is chosen.
     */
    fun checkShowAdYandexOrLoomitAd(
        activity: Activity,
        globalFound: Boolean = false,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null,
    ) = if (!isCurrentCountryRussia()) {
        checkShowAd(activity, globalFound, position, adClosed)
    } else {
        checkShowAdYandex(activity, globalFound, position, adClosed)
    }

    /**
     * globalFound chooses the repository's show or the local checkShowInterstitialAd. In both
     * branches the close callback removes the position's cached ad and flag while the model is
     * alive, then forwards the Boolean. Clearing the flag lets the next loadInterstitialAd request
     * again.
     */
    private fun checkShowAd(
        activity: Activity,
        globalFound: Boolean = false,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null,
    ) = if (globalFound) {
        adsRepository.checkShowInterstitialAd(activity, position, {
            if (this.modelAlive) {
                // Removing both the ad and the flag makes the next load for this position start
                // fresh instead of reusing a used ad.
                interstitialAdHash1.remove(position)
                requestInterstitialHandler.remove(position)
                adClosed?.invoke(it)
            }
        })
    } else {
        checkShowInterstitialAd(activity, position, {
            printNewLine("AdHelper checkShowAd called adClosed:$it")
            if (this.modelAlive) {
                interstitialAdHash1.remove(position)
                requestInterstitialHandler.remove(position)
                adClosed?.invoke(it)
            }
        })
    }

    /**
     * Yandex counterpart of checkShowAd. In the local branch, the close callback removes the
     * Yandex cache entry and the interstitial flag for the position.
     */
    private fun checkShowAdYandex(
        activity: Activity,
        globalFound: Boolean = false,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null,
    ) = if (globalFound) {
        adsRepository.checkShowYandexInterstitialAd(activity, position, {
            if (this.modelAlive) {
                interstitialAdHash1.remove(position)
                requestInterstitialHandler.remove(position)
                adClosed?.invoke(it)
            }
        })
    } else {
        // The local branch shows from interstitialYandexAdHash and then clears that entry after
        // the close is reported.
        checkShowInterstitialAdYandex(activity, position, {
            if (this.modelAlive) {
                interstitialYandexAdHash.remove(position)
                requestInterstitialHandler.remove(position)
                adClosed?.invoke(it)
            }
        })
    }

    /**
     * Routes an app-open show to the XMediatorAds path outside Russia, and to the Yandex path
     * otherwise.
     */
    fun checkShowAdYandexOrLoomitAppOpen(
        activity: Activity,
        globalFound: Boolean = false,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null,
        ) = if (!isCurrentCountryRussia()) {
            checkShowAdAppOpen(activity, globalFound, position, adClosed)
        } else {
            checkShowAdYandexAppOpen(activity, globalFound, position, adClosed)
        }

    /**
     * After an app-open ad closes, both branches remove openAppAdHash1 and requestOpenAppHandler
     * entries for the position while the model is alive, then forward the result.
     */
    private fun checkShowAdAppOpen(
        activity: Activity,
        globalFound: Boolean = false,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null,
        ) = if (globalFound) {
        adsRepository.checkShowOpenAppAd(activity, position, {
            if (this.modelAlive) {
                openAppAdHash1.remove(position)
                requestOpenAppHandler.remove(position)
                adClosed?.invoke(it)
            }
        })
    } else {
            checkShowAppOpenAd(activity, position, {
                printNewLine("AdHelper checkShowAd called adClosed:$it")
                if (this.modelAlive) {
                    openAppAdHash1.remove(position)
                    requestOpenAppHandler.remove(position)
                    adClosed?.invoke(it)
                }
            })
        }

    /**
     * Yandex app-open show. The close callback removes the openAppYandexAdHash entry and the
     * app-open flag for the position.
     */
    private fun checkShowAdYandexAppOpen(
        activity: Activity,
        globalFound: Boolean = false,
        position: Int,
        adClosed: ((Boolean) -> Unit)? = null,
        ) = if (globalFound) {
        adsRepository.checkShowOpenAppAdYandex(activity, position, {
            if (this.modelAlive) {
                openAppYandexAdHash.remove(position)
                requestOpenAppHandler.remove(position)
                adClosed?.invoke(it)
            }
        })
    } else {
        checkShowOpenAppAdYandex(activity, position, {
            if (this.modelAlive) {
                openAppYandexAdHash.remove(position)
                requestOpenAppHandler.remove(position)
                adClosed?.invoke(it)
            }
        })
    }

        /// ------------------------------  OPEN APP ------------------------------- ///

    @Synchronized
    fun checkShowAppOpenAd(
    activity: Activity,
    position: Int,
    adClosed: ((Boolean) -> Unit)? = null,
    ): Unit? {
        // Shows the XMediatorAds app-open placement when it is ready, and reports true on
        // dismissal or false on a show failure. A placement that is not ready reports false. When
        // the SDK is not initialized, it only starts initialization and adClosed never runs.
        // position is used only in the log.
        printNewLine("AdHelperModel checkShowAppOpenAd ad check on Position:$position")
        // The result is Unit on the show and init paths, and adClosed?.invoke otherwise, which is
        // null when adClosed is null.
        return if (XMediatorInitializer.isXMediatorInitialized()) {
            val appOpen = XMediatorAds.getAppOpen()
            // Readiness is checked for the same placement string that show uses below.
            if (appOpen.isReady(
                    placementId = activity.getString(R.string.loomit_app_open)
                )
            ) {
                // Reports the close or the failed show back to the caller
                val appOpenListener = object : AppOpenAds.Listener {
                    // The listener removes itself, so later app-open shows do not call this
                    // adClosed again.
                    override fun onDismissed(placementId: String) {
                        XMediatorAds.getAppOpen().removeListener(this)
                        adClosed?.invoke(true)
                    }

                    // A failed show also removes the listener and reports false, so adClosed runs
                    // once per show attempt.
                    override fun onFailedToShow(placementId: String, showError: ShowError) {
                        XMediatorAds.getAppOpen().removeListener(this)
                        adClosed?.invoke(false)
                    }
                }

                // Added before show, so a dismissal or failure during show is still delivered.
                XMediatorAds.getAppOpen().addListener(appOpenListener)


                // The ad space label is passed along with the activity that hosts the full-screen
                // ad.
                XMediatorAds.getAppOpen().show(
                    placementId = activity.getString(R.string.loomit_app_open),
                    activity = activity,
                    adSpace = "app-open-ad-space"
                )
                // Returns Unit explicitly so the if-expression has the Unit? type the signature
                // requires.
                Unit
            } else {
                Log.e("DemoView", "Error showing app open, not ready")
                // A placement that is not ready is reported as not shown, so the caller can
                // continue.
                adClosed?.invoke(false)
            }
        } else {
            Log.d("XMediatorInitializer", "init called appopen 3")
            // Initialization only. No show follows from here, and adClosed is not called.
            XMediatorInitializer.initialize(activity) {
                // Init Completed
            }
            Unit
        }
    }

    /**
     * Shows a cached Yandex app-open ad for position after registering the repository's listener
     * with adClosed. A missing ad reports false right away. The entry is not removed here, and
     * callers remove it in their close callbacks.
     */
    @Synchronized
    fun checkShowOpenAppAdYandex(
    activity: Activity,
    position: Int,
    adClosed: ((Boolean) -> Unit)? = null,
    ): Unit? {
        // Looks up the ad only. A second call before the close callback runs finds the same
        // instance.
        val ad = openAppYandexAdHash[position]
        return if (ad != null) {
            printNewLine("AdHelperModel Yandex checkShowInterstitialAd ad Found")
            // The listener is registered before show, so the dismissal is reported to adClosed.
            adsRepository.registerYandexOpenAppAdListener(ad, position, adClosed)
            ad.show(activity)
            Unit
        } else {
            printNewLine("AdHelperModel Yandex checkShowInterstitialAd ad not Found")
            adClosed?.invoke(false)
        }
    }

    /**
     * Same flow for cached XMediatorAds interstitials in interstitialAdHash1. A missing entry
     * reports false.
     */
    @Synchronized
    fun checkShowInterstitialAd(
    activity: Activity,
    position: Int,
    adClosed: ((Boolean) -> Unit)? = null,
    ): Unit? {
        val ad = interstitialAdHash1[position]
        return if (ad != null) {
            printNewLine("AdHelperModel checkShowInterstitialAd ad Found")
            // The repository listener delivers the close result. The cache entry stays until
            // checkShowAd's callback removes it.
            adsRepository.registerInterstitialAdListener(ad, position, adClosed)
            ad.show(activity)
            Unit
        } else {
            printNewLine("AdHelperModel checkShowInterstitialAd ad not Found")
            adClosed?.invoke(false)
        }
    }

    /**
     * Same flow for cached Yandex interstitials in interstitialYandexAdHash.
     */
    @Synchronized
    fun checkShowInterstitialAdYandex(
    activity: Activity,
    position: Int,
    adClosed: ((Boolean) -> Unit)? = null,
    ): Unit? {
        val ad = interstitialYandexAdHash[position]
        return if (ad != null) {
            printNewLine("AdHelperModel Yandex checkShowInterstitialAd ad Found")
            adsRepository.registerYandexInterstitialAdListener(ad, position, adClosed)
            ad.show(activity)
            Unit
        } else {
            printNewLine("AdHelperModel Yandex checkShowInterstitialAd ad not Found")
            adClosed?.invoke(false)
        }
    }

    /**
     * Returns a LiveData right away and fills it later. Every outcome posts exactly one value per
     * call: the parsed settings, or a default RemoteAdSettings on a null parse result, a parse
     * exception, a failed fetch, or an exception thrown while starting the fetch.
     */
    fun remoteAdSettings(): MutableLiveData<RemoteAdSettings?> {
        val settings: MutableLiveData<RemoteAdSettings?> =
            MutableLiveData()
        try {
            // postValue is used because the value may be set from a listener or the catch block
            // rather than from an observer-safe setValue call.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        // Gson returns null for an empty string, and that case falls to the
                        // default below, just like a parse exception.
                        val data1: RemoteAdSettings? = try {
                            Gson().fromJson(
                                remoteConfig.getValue(RemoteConfig.AD_SETTING).asString(),
                                RemoteAdSettings::class.java
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        // Observers never receive null from this LiveData, even though its type
                        // allows null.
                        if (data1 != null) {
                            settings.postValue(data1)
                        } else {
                            settings.postValue(RemoteAdSettings())
                        }

                    } else {
                        // A failed fetch also posts the default, so observers are not left
                        // waiting.
                        settings.postValue(RemoteAdSettings())
                    }

                }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously while starting the fetch reach this catch.
            // Failures in the listener are handled inside it.
            e.printStackTrace()
            settings.postValue(RemoteAdSettings())
        }
        return settings
    }

    /**
     * Reads the already-activated AD_SETTING value synchronously, without fetching, and always
     * returns a non-null RemoteAdSettings: the parsed value, or a default for an empty string, a
     * null parse result, or any exception.
     */
    fun remoteAfterLoad(): RemoteAdSettings {
        return try {
            if (remoteConfig == null) {
                printNewLine("remoteConfig is null")
                return RemoteAdSettings()
            }
            // The value reflects the last activation, or in-app defaults before any activation.
            val remoteConfigValue =
                remoteConfig.getValue(RemoteConfig.AD_SETTING)?.asString()
            // An empty string is treated like a missing value, and Gson is never called with it.
            if (remoteConfigValue.isNullOrEmpty()) {
                // Handle case where the config value is null or empty
                printNewLine("Remote config value for AD_SETTING is null or empty")
                RemoteAdSettings()
            } else {
                printNewLine("Remote Values: $remoteConfigValue")
                val data1 =
                    Gson().fromJson(remoteConfigValue, RemoteAdSettings::class.java)
                data1 ?: RemoteAdSettings() // Return an empty object if parsing fails
            }
        } catch (e: JsonSyntaxException) {
            // Handle JSON parsing issues
            Timber.e(e, "JsonSyntaxException while parsing remote ad settings")
            RemoteAdSettings() // Return a default object
        } catch (e: Exception) {
            // Handle all other exceptions
            Timber.e(e, "Exception while parsing remote ad settings")
            RemoteAdSettings() // Return a default object
        }
    }

    /**
     * Same synchronous read for the nativeBannerExperiment key. An empty value or any exception
     * gives a default NativeBannerRemote.
     */
    fun remoteAfterLoadNativeBanner(): NativeBannerRemote {
        return try {
            if (remoteConfig == null) {
                printNewLine("remoteConfig is null")
                return NativeBannerRemote()
            }
            val remoteConfigValue =
                remoteConfig.getValue(RemoteConfig.nativeBannerExperiment)?.asString()
            if (remoteConfigValue.isNullOrEmpty()) {
                // Handle case where the config value is null or empty
                printNewLine("Remote config value for nativeBannerExperiment is null or empty")
                NativeBannerRemote()
            } else {
                Gson().fromJson(remoteConfigValue, NativeBannerRemote::class.java)
            }
        } catch (e: JsonSyntaxException) {
            // Handle JSON parsing issues
            printNewLine("JsonSyntaxException nativeBannerExperiment while parsing remote ad settings")
            NativeBannerRemote() // Return a default object
        } catch (e: Exception) {
            // Handle all other exceptions
            printNewLine("Exception nativeBannerExperiment while parsing remote ad settings")
            NativeBannerRemote() // Return a default object
        }
    }

    /**
     * Reads remoteABTestingHomeAd as a Long from the activated config. Any exception, including
     * one from the logging line, yields 0.
     */
    fun remoteAfterLoadHomeBanner(): Long {
        return try {
            printNewLine("Remote Values: ${remoteConfig.getValue(RemoteConfig.remoteABTestingHomeAd).asString()}")
            // The raw string is logged first, and then getLong does the conversion.
            remoteConfig.getLong(RemoteConfig.remoteABTestingHomeAd)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Unlike remoteAfterLoad, returns null on failure instead of a default. An empty AD_SETTING
     * string also gives null, because Gson returns null for empty input.
     */
    fun remoteAfterLoad1(): RemoteAdSettings? =
        try {
            printNewLine("Remote Values: ${remoteConfig.getValue(RemoteConfig.AD_SETTING).asString()}")
            val data1 =
                Gson().fromJson(
                    remoteConfig.getValue(RemoteConfig.AD_SETTING).asString(),
                    RemoteAdSettings::class.java
                )
            data1
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * The receiver string is not read. The result is the stored premiumKey flag, so this agrees
     * with the no-argument isPremiumAccount.
     */
    fun String.isPremiumAccount(): Boolean {
        return sharedPreferences.getBoolean(premiumKey)
    }

    /**
     * Reads the premiumKey flag from the preferences wrapper on every call.
     */
    fun isPremiumAccount(): Boolean {
        return sharedPreferences.getBoolean(premiumKey)
    }

    /**
     * Maps an integer to a priority: 0 gives ADMOB, 1 gives FACEBOOK and 2 gives ADMOB_FACEBOOK.
     * Every other value, such as 3 or -1, gives FACEBOOK_ADMOB.
     */
    fun findAdsPriority(value: Int): AdsPriority {
        printNewLine(" AdsPriority:$value")
        return when (value) {
            0 -> {
                AdsPriority.ADMOB
            }

            1 -> {
                AdsPriority.FACEBOOK
            }

            2 -> {
                AdsPriority.ADMOB_FACEBOOK
            }

            else -> {
                // The else branch catches every integer outside 0 to 2.
                AdsPriority.FACEBOOK_ADMOB
            }
        }
    }

    /**
     * Delegates clearing of the splash ad state to the repository.
     */
    fun makeSplashNull() {
        adsRepository.makeSplashNull()
    }

    /**
     * Detaches the cached Yandex banner views at the given positions from their parents. The map
     * entries are kept, so the views can be attached elsewhere later.
     */
    private fun clearParentFromBanner(arrayOf: Array<Int>) {
        arrayOf.forEach {
            val parent = bannerYandexAdHash[it]
            if (parent != null) {
                // Positions without a cached view, and views without a parent, are skipped.
                if (parent.parent != null) (parent.parent as ViewGroup?)?.removeView(parent)
            }
        }
    }

    /**
     * Shows a Yandex native banner for placement.position. The repository path is used when
     * adHoldOnRepository is true. Otherwise the local path draws a shimmer while a request is in
     * flight, requests when nothing is cached, or binds a cached ad right away. The caller's
     * callback runs at most once per call.
     */
    fun loadYandexBannerNative(
        placement: YandexAdPlacement,
        onYandexResponse1: ((NativeAd) -> Unit)? = null,
        adHoldOnRepository: Boolean = false,
        isShimmer: Boolean = false,
        shimmerLayout: Int = R.layout.custom_native,
        frameLayout: FrameLayout? = null,
    ) {
        // Set to null after the first invocation, so repeated responses do not reach the caller
        // twice.
        var onYandexResponse: ((NativeAd) -> Unit)? = onYandexResponse1
        // In the held path, the view is updated only while the model is alive, but the caller's
        // callback runs even after onCleared.
        if (adHoldOnRepository) {
            adsRepository.loadYandexBannerNative(placement, {
                if (this.modelAlive) {
                    placement.heading?.let { adHeading ->
                        frameLayout?.context?.let {
                            showAdLoadingMessage(
                                it,
                                adHeading, "Yandex"
                            )
                        }
                    }
                }
            }, {
                if (this.modelAlive) {
                    handleResponseAfterResponse(it, placement, adHoldOnRepository, frameLayout)
                }
                // Invoked outside the modelAlive check, so the caller still receives the ad after
                // the model is cleared.
                onYandexResponse?.invoke(it)
                onYandexResponse = null
            }, adHoldOnRepository, isShimmer, shimmerLayout, frameLayout)
            return
        }
        // Reads the same requestHandler map as loadNative, keyed by the placement's position.
        if (requestHandler.isNotEmpty() && requestHandler[placement.position] == true) {
            printNewLine("loadBanner Native yandex Already requested at position:${placement.position}")
            if (isShimmer) {
                // The one-argument inflateShimmerView call, unlike the native path, which also
                // passes isMediaShimmer.
                val shimmerAd: View? = adsRepository.inflateShimmerView(shimmerLayout)
                if (shimmerAd != null && frameLayout != null) {
                    frameLayout.removeAllViews()
                    frameLayout.addView(shimmerAd)
                    frameLayout.visibility = View.VISIBLE
                }
            }
        } else if (nativeYandexAdHash.isEmpty()) {
            requestYandexNativeAd(
                placement,
                onYandexResponse,
                adHoldOnRepository,
                isShimmer,
                shimmerLayout,
                frameLayout
            )
        } else {
            // A cache hit is bound straight into frameLayout and passed to the callback without a
            // request.
            val ad = nativeYandexAdHash[placement.position]
            if (ad == null) {
                requestYandexNativeAd(
                    placement,
                    onYandexResponse,
                    adHoldOnRepository,
                    isShimmer,
                    shimmerLayout,
                    frameLayout
                )
            } else {
                // Because adHoldOnRepository is false on this path, the re-bind also removes the
                // position's requestHandler entry.
                handleResponseAfterResponse(ad, placement, adHoldOnRepository, frameLayout)
                onYandexResponse?.invoke(ad)
                onYandexResponse = null
            }
        }
    }

    /**
     * Asks the repository for a Yandex native ad. The loading message goes through the application
     * context, and the response updates views only while the model is alive, but it always passes
     * the ad to the caller's callback once.
     */
    private fun requestYandexNativeAd(
        placement: YandexAdPlacement,
        onYandexResponse1: ((NativeAd) -> Unit)?,
        adHoldOnRepository: Boolean,
        isShimmer: Boolean,
        shimmerLayout: Int,
        frameLayout: FrameLayout?,
    ) {
        var onYandexResponse: ((NativeAd) -> Unit)? = onYandexResponse1
        adsRepository.requestYandexNativeAd(placement, {
            printNewLine("requestYandexNativeAd requestYandexNativeAd Method requestCallbacks")
            if (this.modelAlive) {
                val adHeading = placement.heading
                // Uses the model's application context here, where the other paths use
                // frameLayout's context.
                showAdLoadingMessage(context, adHeading, "Yandex")
            }
        }, {
            // The view work is guarded, while the callback below runs regardless of modelAlive.
            if (this.modelAlive) {
                handleResponseAfterResponse(it, placement, adHoldOnRepository, frameLayout)
            }
            onYandexResponse?.invoke(it)
            onYandexResponse = null
        }, adHoldOnRepository, isShimmer, shimmerLayout, frameLayout)
    }

    /**
     * Clears the local in-flight entry, then either hides frameLayout for a null ad, or caches the
     * ad (when not held by the repository) and shows it inside a new NativeBannerView.
     */
    private fun handleResponseAfterResponse(
        ad: NativeAd?,
        placement: YandexAdPlacement,
        adHoldOnRepository: Boolean = false,
        frameLayout: FrameLayout? = null,
    ) {
        printNewLine("Ad Helper handleResponseAfterResponse yandex ")
        // The entry is removed rather than set to false. Both states pass the == true check in
        // loadYandexBannerNative.
        if (adHoldOnRepository.not()) {
            requestHandler.remove(placement.position)
        }
        // A null ad empties and hides the container, and nothing is cached.
        if (ad == null) {
            frameLayout?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
        } else {
            // Held ads are left to the repository, so the local cache is not written.
            if (adHoldOnRepository.not()) {
                nativeYandexAdHash[placement.position] = ad
            }
            frameLayout?.let {
                it.removeAllViews()
                // Inside apply, context resolves to the NativeBannerView's own context, which
                // comes from frameLayout, and not to the model's application context, because the
                // lambda's receiver is the closer implicit receiver.
                val nativeBannerView = NativeBannerView(it.context).apply {
                    // The background is set from a color resource before the appearance is
                    // applied.
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.un_selected_item_background
                        )
                    )
                    // The appearance is built from the repository's current color, so the banner's
                    // styling follows the same color source as the Google native ads.
                    val customAppearance =
                        createNativeBannerViewAppearance(context, getGetCurrentColor())
                    applyAppearance(customAppearance)
                    setAd(ad)
                }
                it.addView(nativeBannerView)
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tears down in order. modelAlive goes false first so that late callbacks do nothing. Then
     * banners are detached, native ads destroyed, caches cleared, the timer cancelled and SDK
     * listeners removed, and super.onCleared runs last.
     */
    override fun onCleared() {
        // Set before anything is cleared, so a callback arriving during the cleanup skips its view
        // and map work.
        modelAlive = false
        // Only position 0 is detached, in both the repository and the local Yandex banner cache.
        adsRepository.clearParentFromBanner(arrayOf(0))
        clearParentFromBanner(arrayOf(0))
        // Each Google NativeAd is destroyed to release its resources. Entries of other types are
        // skipped before the map is cleared.
        for (entry in nativeAdHash.entries) {
            if (entry.value is com.google.android.gms.ads.nativead.NativeAd) {
                (entry.value as com.google.android.gms.ads.nativead.NativeAd).destroy()
            }
        }
        nativeAdHash.clear()
        interstitialAdHash.clear()
        bannerAdHash.clear()
        // Cancelling stops any pending onFinish from running its callback after the model is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        // The banner, interstitial and dismiss listeners are removed from the XMediatorAds objects
        // so that those objects no longer call into this cleared model.
        bannerListener?.let { XMediatorAds.getBanner().removeListener(it) }
        bannerListener = null
        interstitialListener?.let { XMediatorAds.getInterstitial().removeListener(it) }
        interstitialListener = null
        interstitialDismissListener?.let { XMediatorAds.getInterstitial().removeListener(it) }
        interstitialDismissListener = null

        super.onCleared()
    }

    /**
     * Shows the home native-or-banner experiment in frameLayout for non-premium users. It chooses
     * the refresh or non-refresh placements from remote flags, reuses nativeBanner when it holds
     * an ad, and otherwise calls loadNativeBannerExperiment. result receives the native ad, or the
     * native placement for a banner. request receives the ad type being requested.
     */
    fun requestLoadNativeBanner(
        remote: NativeBannerRemote,
        frameLayout: FrameLayout?,
        adLayout: Int = R.layout.animated_ad,
        isShimmer: Boolean,
        isRefreshNative: Boolean = false,
        result: (Any?) -> Unit,
        request: (AdType) -> Unit,
    ) {
        // Premium users get no view change and no callback.
        if (!isPremiumAccount()) {
            val detail = NativeBannerDetailId()
            // For example, remote.refresh.nativeRefresh.toRefresh=true picks
            // nativePlacementRefresh. The banner placement is chosen in the same way from
            // bannerRefresh.
            val nativePlacement =
                if (remote.refresh.nativeRefresh.toRefresh) detail.nativePlacementRefresh else detail.nativePlacementNotRefresh
            val bannerPlacement =
                if (remote.refresh.bannerRefresh.toRefresh) detail.bannerPlacementRefresh else detail.bannerPlacementNotRefresh
            // While a request is marked in flight, only the shimmer is requested and the method
            // returns. result is not invoked.
            if (requestNativeBanner) {
                printNewLine("loadNativeBanner Already requested")
                adsRepository.requestShimmerToInflate(isShimmer, adLayout, false, frameLayout)
                return
            }
            // The cached value decides the branch: a Google NativeAd is inflated again, an AdView
            // is reattached, and anything else, including null, starts a new request.
            val bannerAdUnit = nativeBanner
            if (bannerAdUnit is com.google.android.gms.ads.nativead.NativeAd) {
                handleAfterLoadNative(
                    bannerAdUnit,
                    frameLayout,
                    isShimmer,
                    adLayout,
                    nativePlacement
                ) {
                    result(it)
                }
            } else if (bannerAdUnit is AdView) {
                printNewLine("Banner is already loaded.")
                // For banners, result receives nativePlacement, not the AdView, while the native
                // path passes the ad itself.
                handleAfterBannerLoaded(frameLayout, nativeBanner as AdView) {
                    result(nativePlacement)
                }
            } else {
                // The result lambda stores whatever loaded in nativeBanner, so the next call
                // reuses it until the timer's onFinish clears it.
                loadNativeBannerExperiment(
                    context,
                    remote,
                    nativePlacement,
                    bannerPlacement,
                    frameLayout,
                    isRefreshNative,
                    {
                        // After onCleared, the response is neither stored nor shown.
                        if (this.modelAlive) {
                            requestNativeBanner = false
                            // Stored before the type checks, so even a value that is neither a
                            // native ad nor an AdView replaces the cache.
                            this.nativeBanner = it
                            if (it is com.google.android.gms.ads.nativead.NativeAd) {
                                this.handleAfterLoadNative(
                                    it,
                                    frameLayout,
                                    isShimmer,
                                    adLayout,
                                    nativePlacement
                                ) {
                                    result(it)
                                }
                            } else if (it is AdView) {
                                this.handleAfterBannerLoaded(frameLayout, it) {
                                    result(nativePlacement)
                                }
                            } else {
                                // A result that is neither a native ad nor an AdView hides the
                                // container, and result is not called.
                                printNewLine("HomeNativeBannerExperiment resultInvoke Failed Ad.")
                                frameLayout?.let {
                                    it.removeAllViews()
                                    it.visibility = View.GONE
                                }
                            }
                        }
                    }) { isRequesting, adType ->
                    if (isRequesting) {
                        // The caller's request hook and the shimmer run only when the repository
                        // reports that a request is starting and the model is alive.
                        if (modelAlive) {
                            request(adType)
                            if (isShimmer) {
                                adsRepository.requestShimmerToInflate(
                                    isShimmer,
                                    adLayout,
                                    false,
                                    frameLayout
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a native result. A null ad hides the container and reports null. Otherwise the ad is
     * stored in nativeBanner, the shimmer is requested, the ad is inflated and then passed to
     * result. After onCleared nothing runs and result is not called.
     */
    private fun handleAfterLoadNative(
        ad: com.google.android.gms.ads.nativead.NativeAd?,
        frameLayout: FrameLayout?,
        isShimmer: Boolean,
        adLayout: Int,
        adUnit: ADUnitType,
        result: (Any?) -> Unit,
    ) {
        // result is skipped entirely once the model is cleared, so callers cannot rely on it
        // firing.
        if (this.modelAlive) {
            if (ad == null) {
                frameLayout?.visibility = View.GONE
                frameLayout?.removeAllViews()
                result(null)
            } else {
                nativeBanner = ad
                adsRepository.requestShimmerToInflate(isShimmer, adLayout, false, frameLayout)
                inflateNativeAdToView(frameLayout, adLayout, adUnit, ad)
                result(ad)
            }
        }
    }

    /**
     * Moves the stored AdView into frameLayout, below any previous content, and reports it through
     * result. Both callers pass the object already stored in nativeBanner, so the view attached
     * and the one reported are the same.
     */
    private fun handleAfterBannerLoaded(
        frameLayout: FrameLayout?,
        bannerAdUnit: AdView,
        result: (AdView) -> Unit,
    ): Unit? {
        // The cast reads nativeBanner. Both callers reach here only after an is AdView check on
        // that stored value.
        val storedBanner = nativeBanner as AdView
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val bannerView: View? = storedBanner as? View
        if (bannerView != null) {
            frameLayout?.removeAllViews()
            (bannerView.parent as? ViewGroup)?.removeView(bannerView)
            // The view is detached from its old parent first, then added with MATCH_PARENT width
            // and WRAP_CONTENT height.
            frameLayout?.addView(bannerView, layoutParams)
            frameLayout?.visibility = View.VISIBLE
            result(bannerAdUnit)
            return Unit
        }
        return null
    }

    /**
     * Replaces any running refresh timer with one that lasts nativeRefresh milliseconds and ticks
     * every second. When it finishes, it clears nativeBanner and the request flag and then calls
     * callBackTimerFinish. No timer is created while onPauseScreen is true.
     */
    fun startCountDownTimer(callBackTimerFinish: () -> Unit) {
        printNewLine("HomeNativeBannerExperiment startCountDownTimer called:$onPauseScreen")
        countDownTimer?.cancel()
        countDownTimer = null
        // While the screen is paused, the old timer is still cancelled and nulled, but no new one
        // starts.
        if (onPauseScreen.not()) {
            // With nativeRefresh at 0 or below, CountDownTimer calls onFinish as soon as start
            // runs.
            countDownTimer = object : CountDownTimer(nativeRefresh, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    printNewLine("HomeNativeBannerExperiment startCountDownTimer called onTick:$millisUntilFinished and onPause:$onPauseScreen")
                    // Each tick shortens the stored duration. For example, 10000 becomes 9000
                    // after one tick, so a restart after a pause resumes from the remaining time.
                    nativeRefresh = nativeRefresh - 1000
                }

                // Clearing nativeBanner makes the next requestLoadNativeBanner call request a new
                // ad rather than reuse the old one.
                override fun onFinish() {
                    nativeBanner = null
                    requestNativeBanner = false
                    countDownTimer?.cancel()
                    countDownTimer = null
                    printNewLine("HomeNativeBannerExperiment startCountDownTimer called onFinish")
                    callBackTimerFinish()
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Stops the countdown and marks the screen as paused. The remaining time stays in
     * nativeRefresh for a later restart.
     */
    fun pauseCountDownTimer() {
        countDownTimer?.cancel()
        onPauseScreen = true
        countDownTimer = null
    }

    /**
     * Clears the pause flag and starts a new timer only when none exists, the cached result is a
     * Google NativeAd and the user is not premium. A cached AdView gets no timer.
     */
    fun restartCountDownTimer(timerCallBack: () -> Unit) {
        onPauseScreen = false
        // A timer that is already running is left alone, so calling restart twice does not reset
        // the countdown.
        if (countDownTimer == null && nativeBanner is com.google.android.gms.ads.nativead.NativeAd && isPremiumAccount()
                .not()
        ) {
            printNewLine("HomeNativeBannerExperiment restartCountDownTimer native not null")
            startCountDownTimer(timerCallBack)
        } else {
            printNewLine("HomeNativeBannerExperiment restartCountDownTimer native  null")
        }
    }

    fun init() {}
}
