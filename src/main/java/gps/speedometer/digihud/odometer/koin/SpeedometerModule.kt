/*
 * Builds the Koin module that wires the app together. It declares singletons for preferences,
 * consent information, remote config, ads, the Room database and the three DAOs taken from it, the
 * ride repository, billing and the feedback service. It also declares factories for the use cases
 * and view models tied to their owners. Each get() is resolved by type from the graph, so every
 * constructor argument needs one matching definition. Nothing is built until it is first
 * requested, and a single is then shared.
 */
@file:JvmName("SpeedometerModuleKt")

package gps.speedometer.digihud.odometer.koin


import com.belrivio.firebase.RemoteConfig
import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.AdsRepository
import com.fast.adhelper.utils.sharedPreferences
import com.fast.billingclient.AppBillingRepository
import com.fast.billingclient.AppBillingRepositoryDetail
import com.fast.billingclient.BillingClientWrapper
import com.fast.billingclient.viewmodel.BillingProcessorModel
import com.fast.room.database.speedometerDatabase
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import gps.speedometer.digihud.odometer.Feedback.RetrofitService
import gps.speedometer.digihud.odometer.koin.viewmodel.FeedbackUseCase
import gps.speedometer.digihud.odometer.koin.viewmodel.GpsServiceModel
import gps.speedometer.digihud.odometer.koin.viewmodel.HistoryModel
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.koin.viewmodel.RideViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Everything the app injects: preferences, consent, remote config, ads, the database and its
 * DAOs, the ride repository, billing, feedback and the view models.
 */
fun speedometerModule(): Module = module {
    single { sharedPreferences.getInstance(androidContext()) }
    single<ConsentInformation> { UserMessagingPlatform.getConsentInformation(androidContext()) }
    single<FirebaseRemoteConfig> { RemoteConfig.createRemoteConfigSetting() }
    single { AdsRepository(androidContext(), get(), get()) }

    single { speedometerDatabase.getDatabase(androidContext()) }
    // All three DAOs are resolved through the database single, so they share one database
    // instance.
    single { get<speedometerDatabase>().riderDao() }
    single { get<speedometerDatabase>().routeDao() }
    single { get<speedometerDatabase>().inAppDao() }

    single { Repository(androidContext(), get(), get()) }
    // factory gives a new instance on every request, unlike single, which always returns the same
    // one.
    factory { RideResetUseCase(get()) }
    // A plain factory as well as a view model, so GpsServices can inject it.
    factory { GpsServiceModel(get(), get()) }

    single { BillingClientWrapper(androidContext(), get(), get(), get()) }
    // Registered only under the AppBillingRepository interface, so asking for
    // AppBillingRepositoryDetail by its own type would not resolve.
    single<AppBillingRepository> { AppBillingRepositoryDetail(get(), get()) }
    factory { SubscriptionYearOfferUseCase(get()) }

    // Only the service interface is registered; the Retrofit instance exists just inside this
    // definition.
    single<RetrofitService> {
        Retrofit.Builder().baseUrl(RetrofitService.BASE_URL).build().create(RetrofitService::class.java)
    }
    single { FeedbackUseCase(androidContext(), get()) }

    // viewModel definitions are kept by the owner's ViewModelStore, so a configuration change
    // reuses the same instance; AdHelperModel takes the Application rather than a context.
    viewModel { AdHelperModel(androidApplication(), get(), get(), get()) }
    viewModel { PreferenceModel(androidContext(), get(), get()) }
    viewModel { HistoryModel(androidContext(), get(), get(), get()) }
    viewModel { RideViewModel(get()) }
    viewModel { BillingProcessorModel(get()) }
}
