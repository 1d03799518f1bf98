package app.account.verification

import app.leave.LeaveAction
import app.functional.Predicate

/**
 * Passes only CanLeaveSafely, so the cast in EventCaster succeeds.
 */
object NonDefaultEventFilter : Predicate<Any> {
    override fun test(it: Any): Boolean = it is LeaveAction.CanLeaveSafely
}
