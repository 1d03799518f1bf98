/*
 * Maps any UnitObject emission to true, discarding the value itself.
 */
package app.status

import app.core.value.UnitObject
import io.reactivex.rxjava3.functions.Function

internal object AlwaysTrueMapper : Function<UnitObject, Boolean> {
    override fun apply(value: UnitObject): Boolean = true
}
