/*
 * Singleton FeedbackStatus value marking that an upload attempt failed.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

data object UploadingFail: FeedbackStatus()
