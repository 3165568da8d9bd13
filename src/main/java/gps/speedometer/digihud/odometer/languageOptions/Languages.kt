/*
 * Serializable language entry with display name, code, status string and selection flag.
 */
package gps.speedometer.digihud.odometer.languageOptions

import java.io.Serializable

data class Languages(
    val name: String = "English",
    val code: String = "en",
    val status: String = "latn",
    val isSelected: Boolean = false
) : Serializable
