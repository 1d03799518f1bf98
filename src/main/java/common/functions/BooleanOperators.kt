package common.functions

import io.reactivex.rxjava3.functions.Function4

/**
 * Combiners of boolean streams.
 */
object BooleanOperators {
    /** True only when all four values are true. */
    @JvmField
    val allTrue = Function4<Boolean, Boolean, Boolean, Boolean, Boolean> { a, b, c, d -> a && b && c && d }
}
