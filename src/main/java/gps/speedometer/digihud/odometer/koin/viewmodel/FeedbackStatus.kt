package gps.speedometer.digihud.odometer.koin.viewmodel

// uploading status of feedback form
sealed class FeedbackStatus {}
