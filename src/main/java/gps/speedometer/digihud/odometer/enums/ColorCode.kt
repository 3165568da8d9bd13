/*
 * Each color stores an R.color resource id, not a resolved ARGB value.
 */
package gps.speedometer.digihud.odometer.enums

import com.fast.adhelper.R

enum class ColorCode(var color: Int) {
    mainColor(R.color.colorMain),
    color1(R.color.color1),
    color2(R.color.color2),
    color3(R.color.color3),
    color4(R.color.color4),
    color5(R.color.color5)
}
