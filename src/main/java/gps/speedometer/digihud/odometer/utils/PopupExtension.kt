/*
 * Declares an empty class with no members or constructor parameters.
 */
package gps.speedometer.digihud.odometer.utils

class PopupExtension
