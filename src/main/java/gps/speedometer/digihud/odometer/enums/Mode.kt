/*
 * Travel modes, each paired with a lowercase string, such as "car" for Car.
 */
package gps.speedometer.digihud.odometer.enums

enum class Mode(var mode:String) {
    Car("car"), Bicycle("bicycle"), Walk("walk")
}
