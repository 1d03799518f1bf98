/*
 * Lets only AuthEvent instances through an Rx filter.
 */
package app.auth

import app.jalvevex.events.AuthEvent
import io.reactivex.rxjava3.functions.Predicate

internal object AuthEventFilter : Predicate<Any> {

    override fun test(it: Any): Boolean = it is AuthEvent
}
