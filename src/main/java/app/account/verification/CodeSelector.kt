/*
 * Keeps the latest code text and drops the click it was paired with.
 */
package app.account.verification

import io.reactivex.rxjava3.functions.BiFunction

object CodeSelector : BiFunction<Any, String, String> {
    override fun apply(
        action: Any,
        text: String,
    ): String = text
}
