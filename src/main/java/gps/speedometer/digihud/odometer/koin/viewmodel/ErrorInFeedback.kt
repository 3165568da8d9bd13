/*
 * Singleton FeedbackStatus emitted when starting the feedback request throws an exception.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

object ErrorInFeedback : FeedbackStatus() {
    override fun hashCode(): Int {
        // Constant hash, consistent with equals matching only this single instance.
        return -101970829
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorInFeedback) return false
        return true
    }

    override fun toString(): String {
        return "ErrorInFeedback"
    }
}
