/*
 * Casts events to CanLeaveSafely; it is used only after NonDefaultEventFilter, so the cast can't
 * fail.
 */
package app.account.verification

import app.leave.LeaveAction
import io.reactivex.rxjava3.functions.Function

object EventCaster : Function<Any, LeaveAction.CanLeaveSafely> {
    override fun apply(it: Any): LeaveAction.CanLeaveSafely = it as LeaveAction.CanLeaveSafely
}
