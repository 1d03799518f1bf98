package identity

import kotlin.properties.ReadOnlyProperty

/**
 * The id delegates of IdDelegates.kt, reachable as IdDelegates.fromPayload(...) and so on.
 */
object IdDelegates {
    fun fromId(id: Identifiable): ReadOnlyProperty<Any, String> = identity.fromId(id)

    fun byHashCode(): ReadOnlyProperty<Any, String> = identity.byHashCode()

    fun fromPayload(vararg payload: Any): ReadOnlyProperty<Any, String> = identity.fromPayload(*payload)

    fun byClassName(): ReadOnlyProperty<Any, String> = identity.byClassName()
}
