/*
 * Passes only ConfirmDialogLeave actions, which start deletion of the worker.
 */
package app.account.verification

import app.leave.LeaveAction
import io.reactivex.rxjava3.functions.Predicate

object ResultEventFilter : Predicate<Any> {
    override fun test(it: Any): Boolean = it is LeaveAction.ConfirmDialogLeave
}
