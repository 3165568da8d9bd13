/*
 * Holds mutable location readings, coordinates as strings plus speed and distance figures, all
 * defaulting to zero.
 */
package gps.speedometer.digihud.odometer.model

data class LocationInformation(
    var currentLatitude: String = "0",
    var currentLongitude: String = "0",
    var currentSpeed: Float = 0f,
    var currentDistance: Double = 0.0,
    var averageSpeed: Float = 0f,
    var maxSpeed: Float = 0f
)
