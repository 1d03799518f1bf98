package signup

import io.reactivex.rxjava3.functions.Function

/**
 * Wraps a plain Kotlin function so it can be used where Function is required.
 */
internal class FunctionMapper<T : Any, R : Any>(
    private val function: (T) -> R
) : Function<T, R> {
    override fun apply(s: T): R {
        return function(s)
    }
}
