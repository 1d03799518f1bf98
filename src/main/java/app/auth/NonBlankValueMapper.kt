/*
 * Yields false for empty or whitespace-only strings, and true otherwise.
 */
package app.auth

import io.reactivex.rxjava3.functions.Function

internal object NonBlankValueMapper : Function<String, Boolean> {

    override fun apply(it: String): Boolean = !it.isBlank()
}
