package delegates

import identity.IdDelegates
import kotlin.properties.ReadOnlyProperty

/** A cell id that stays the same for the same [source] (a resource id or a title). */
fun stableId(source: Any): ReadOnlyProperty<Any, String> = IdDelegates.fromPayload(source)
