/*
 * Maps each CanLeaveSafely event to false, which disables the resend button.
 */
package app.account.verification

import app.leave.LeaveAction
import io.reactivex.rxjava3.functions.Function

object FalseMapper : Function<LeaveAction.CanLeaveSafely, Boolean> {
    override fun apply(it: LeaveAction.CanLeaveSafely): Boolean = false
}
