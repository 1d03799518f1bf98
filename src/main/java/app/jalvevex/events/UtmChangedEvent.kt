/*
 * Records UTM campaign fields and a timestamp; every field defaults to null.
 */
package app.jalvevex.events

import java.util.Date

data class UtmChangedEvent(
    val campaign: String? = null,
    val source: String? = null,
    val medium: String? = null,
    val content: String? = null,
    val timestamp: Date? = null,
) : ViewEvent()
