package gps.speedometer.digihud.odometer.utils

/**
 * Intent extra names and preference keys shared by the screens, the service and the app class.
 */
object Constants {
    const val isFromStartStop = "IsFromStartStop"
    // HomeSpeedometer and LanguagePopup also read this extra under the literal "page".
    const val constantPageNo = "page"
    const val requireRating = "requireRating"
    // Premium flag, the same key as AdHelperModel.premiumKey.
    const val subscribe = "subscribe"
    // Id of the ride being recorded; 0 when none.
    const val RIDE_ID = "ride_id"
}
