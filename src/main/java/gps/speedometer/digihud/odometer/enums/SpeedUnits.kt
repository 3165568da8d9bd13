/*
 * Speed units, each with a display label, such as "km/h" for KMPH.
 */
package gps.speedometer.digihud.odometer.enums

enum class SpeedUnits(val unit:String){
    MPH("Mph"), KMPH("km/h"), KNOT("Knot")
}
