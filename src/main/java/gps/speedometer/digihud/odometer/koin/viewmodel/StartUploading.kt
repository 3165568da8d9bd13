/*
 * Singleton FeedbackStatus value marking that an upload has started.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

data object StartUploading: FeedbackStatus()
