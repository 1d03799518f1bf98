/*
 * Predicate form of the six-character check; it casts its input to String.
 */
package app.account.verification

import io.reactivex.rxjava3.functions.Predicate

object SixDigitCodeTester : Predicate<Any> {
    override fun test(it: Any): Boolean = (it as String).length == 6
}
