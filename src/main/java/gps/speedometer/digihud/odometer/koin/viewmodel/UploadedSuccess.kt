/*
 * Singleton FeedbackStatus value marking that an upload finished successfully.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

data object UploadedSuccess: FeedbackStatus()
