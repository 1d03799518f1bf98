/*
 * Maps a code string to whether it has exactly six characters.
 */
package app.account.verification

import io.reactivex.rxjava3.functions.Function

object SixDigitCodeFilter : Function<String, Boolean> {
    override fun apply(it: String): Boolean = it.length == 6
}
