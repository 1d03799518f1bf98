/*
 * Passes only CanLeaveSafely leave actions, which drive the resend-enabled state.
 */
package app.account.verification

import app.leave.LeaveAction
import io.reactivex.rxjava3.functions.Predicate

object NonDefaultEventFilter : Predicate<Any> {
    override fun test(it: Any): Boolean = it is LeaveAction.CanLeaveSafely
}
