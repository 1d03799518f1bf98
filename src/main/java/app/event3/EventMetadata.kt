/*
 * Immutable session id, timestamp and optional custom keys for an event.
 */
package app.event3

data class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any> = emptyMap()
)
