/*
 * Exposes four scalable dimension resource identifiers from the sdp library under shorter names.
 */
package gps.speedometer.digihud.odometer.StickerControl

import com.intuit.sdp.R

object Constants {

    val size40: Int = R.dimen._40sdp
    val size20: Int = R.dimen._20sdp
    val size100: Int = R.dimen._100sdp
    val size80: Int = R.dimen._80sdp

}
