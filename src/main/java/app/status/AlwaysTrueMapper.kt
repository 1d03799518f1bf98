package app.status

import app.core.value.UnitObject
import app.functional.ThrowingFunction

/**
 * Discards the navigation result so that an opened details screen emits true.
 */
internal object AlwaysTrueMapper : ThrowingFunction<UnitObject, Boolean> {
    override fun apply(value: UnitObject): Boolean = true
}
