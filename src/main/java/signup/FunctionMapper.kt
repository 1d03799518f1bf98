package signup

import app.functional.k_2

/**
 * Wraps a plain Kotlin function so it can be used where k_2 is required.
 */
internal class FunctionMapper<T, R>(
    private val function: (T) -> R
) : k_2<T, R> {
    override fun apply(s: T): R {
        return function(s)
    }
}
