package functional

import io.reactivex.rxjava3.functions.Function3

/**
 * Combiners of boolean streams for Observable.combineLatest.
 */
object BooleanCombiners {
    /** True when all three values are true. */
    fun combine3(): Function3<Boolean, Boolean, Boolean, Boolean> = Function3 { a, b, c -> a && b && c }
}
