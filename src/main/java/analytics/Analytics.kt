package analytics

import app.analytics2.AnalyticsEvents

/**
 * The candidate tab that a deep link asks for (held by BaseApplication until the candidate
 * screen reads it), and the settings' event logging.
 */
enum class Analytics {
    NOTES,
    EMAILS;

    companion object {
        fun logEvent(eventName: String) = AnalyticsEvents.sendEvent(eventName)

        fun logScreen(screenName: String) = AnalyticsEvents.trackScreen(screenName)
    }
}
