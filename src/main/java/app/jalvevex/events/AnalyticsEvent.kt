package app.jalvevex.events

/** App event naming an analytics event that happened. */
data class AnalyticsEvent(val name: String)
