/*
 * Passes only ResendCodeClick leave actions through an event stream filter.
 */
package app.account.verification

import app.leave.LeaveAction
import io.reactivex.rxjava3.functions.Predicate

object DataEventFilter : Predicate<Any> {
    override fun test(it: Any): Boolean = it is LeaveAction.ResendCodeClick
}
