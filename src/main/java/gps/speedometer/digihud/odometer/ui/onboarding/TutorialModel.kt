package gps.speedometer.digihud.odometer.ui.onboarding

/**
 * One onboarding page: its title (may hold HTML), its subtitle and the raw video played behind it.
 */
data class TutorialModel(val title: String, val description: String, val animation: Int)
