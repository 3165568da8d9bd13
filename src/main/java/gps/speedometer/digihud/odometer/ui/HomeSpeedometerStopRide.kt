/*
 * Opens the HistoryDetail screen for speedometer.currentId when a ride ends. If the call comes
 * from a stop action and the remote stop_Interstitial flag is on, non-premium users first go
 * through an interstitial ad, while premium users skip it. In that branch the screen is launched
 * through historyDetailRating with a rating-request extra. On every other call it is started
 * directly, with only the ride id.
 */
package gps.speedometer.digihud.odometer.ui

import android.content.Intent
import com.fast.adhelper.printNewLine
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.isAliveActivity
import gps.speedometer.digihud.odometer.utils.isInternetAvailable

internal fun stopRunningRideNavigation(speedometer: HomeSpeedometer, isFromStop: Boolean) {

    if (isFromStop && speedometer.adHelperModel.remoteAfterLoad().stop_Interstitial.show) {
        printNewLine("Home Running4")
        // Position 1 is chosen when adInterstitialIsLoadedYandexOrAdMob(1, true) reports a loaded
        // ad, otherwise 2. The value is passed on to checkShowAdYandexOrLoomitAd.
        val position =
            if (speedometer.adHelperModel.adInterstitialIsLoadedYandexOrAdMob(1, true)) 1 else 2
        printNewLine("HomeSpeedomter adInterstitialIsLoaded Position:" + position)

        if (!speedometer.adHelperModel.isPremiumAccount()) {
            speedometer.adHelperModel.checkShowAdYandexOrLoomitAd(speedometer, true, position){isUserPremium->
                if (!speedometer.isFinishing && !isUserPremium && speedometer.isAliveActivity()){
                    // historyDetailRating is nullable, so a null launcher means no screen is
                    // opened on this path.
                    speedometer.historyDetailRating?.launch(
                        Intent(
                            speedometer,
                            HistoryDetail::class.java
                        ).apply {
                            putExtra("id", speedometer.currentId)
                            // A rating is requested only for a user who has not rated and is
                            // online. For example, getIsRating false with internet available gives
                            // true.
                            putExtra(
                                Constants.requireRating,
                                !speedometer.preference.getIsRating && speedometer.isInternetAvailable()
                            )
                        })
                }
            }
        } else {
            if (!speedometer.isFinishing && speedometer.isAliveActivity()){

                speedometer.historyDetailRating?.launch(Intent(speedometer, HistoryDetail::class.java).apply {
                    putExtra("id", speedometer.currentId)
                    putExtra(
                        Constants.requireRating,
                        !speedometer.preference.getIsRating && speedometer.isInternetAvailable()
                    )
                })
            }
        }
    } else {
        // Plain startActivity is used here, so no result returns to historyDetailRating and no
        // rating extra is sent.
        val intent = Intent(speedometer, HistoryDetail::class.java).apply {
            putExtra("id", speedometer.currentId)
        }
        speedometer.startActivity(intent)
    }
}
