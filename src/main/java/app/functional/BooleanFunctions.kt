package app.functional

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combiners of boolean streams.
 */
object BooleanFunctions {
    /** True only when both values are true. */
    @JvmField
    val combine = BiFunction<Boolean, Boolean, Boolean> { a, b -> a && b }
}
