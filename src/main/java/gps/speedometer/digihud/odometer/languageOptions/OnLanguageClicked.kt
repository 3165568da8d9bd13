/*
 * Callback the language adapter invokes with the tapped Languages entry.
 */
package gps.speedometer.digihud.odometer.languageOptions

interface OnLanguageClicked {
    fun onLanguageSelected(language: Languages)
}
