package app.account.verification

import app.leave.LeaveAction
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Ignores the action and returns the latest code text unchanged.
 */
object CodeSelector : BiFunction<LeaveAction, String, String> {
    override fun apply(
        action: LeaveAction,
        text: String,
    ): String = text
}
