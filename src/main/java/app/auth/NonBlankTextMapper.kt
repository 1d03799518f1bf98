/*
 * Maps text to true unless it is empty or whitespace only.
 */
package app.auth

import io.reactivex.rxjava3.functions.Function

internal object NonBlankTextMapper : Function<String, Boolean> {

    override fun apply(it: String): Boolean = !it.isBlank()
}
