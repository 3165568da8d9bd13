/*
 * Declares top-level string constants under the RepositoryKt JVM class name. Every value is
 * distinct, including "FirstOpenUser" and "FirstOpenUser1".
 */
@file:JvmName("RepositoryKt")

package gps.speedometer.digihud.odometer.koin

const val OdometerCurrentCount= "Odometer_Current_Count"
const val gridKey= "isViewGrid"
const val FullScreenHome= "FullScreen"
const val firstOpen= "FirstOpenUser"
const val firstOpen1= "FirstOpenUser1"
const val FLOATING_WINDOW_SHOW= "floating_window"
const val LanguageSelect="LanguageSelect"
const val RatingDate="RatingDate"
