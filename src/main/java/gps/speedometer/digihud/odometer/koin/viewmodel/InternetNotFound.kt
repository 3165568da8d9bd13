package gps.speedometer.digihud.odometer.koin.viewmodel

/**
 * Status when a feedback upload is tried without an internet connection.
 */
data object InternetNotFound : FeedbackStatus()
