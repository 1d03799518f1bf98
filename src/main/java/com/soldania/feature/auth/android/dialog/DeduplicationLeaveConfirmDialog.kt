/*
 * Asks the user to confirm leaving the deduplication flow in a Material alert. Leaving logs a
 * cancel action and notifies a LeaveConfirmListener on the host activity or its fragments. Staying
 * logs a cancel click and cancels this dialog. Every tracker call passes isEmail to tell the email
 * case from the phone case.
 */
package com.soldania.feature.auth.android.dialog

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.analytics.feature.AuthTracker
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import fragments.allFragments
import strings.StringRes

class DeduplicationLeaveConfirmDialog(
    private val isEmail: Boolean,
    private val signUpTracker: AuthTracker.SignUpTracker
) : AppMaterialAlertDialog() {

    interface LeaveConfirmListener {
        fun onLeaveConfirmed()
    }

    override fun DialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(StringRes.deduplicationLeaveTitle)
        setMessage(StringRes.deduplicationLeaveMessage)
        setPositiveButton(StringRes.leaveAction) { _, _ ->
            signUpTracker.trackDeduplicationCancelAction(isEmail)
            // The host activity is the listener, or else the first fragment that is one
            val hostActivity = BaseAppDialog.activityOf(this@DeduplicationLeaveConfirmDialog)
            val listener = hostActivity as? LeaveConfirmListener
                ?: (hostActivity?.supportFragmentManager?.allFragments()?.find { it is LeaveConfirmListener } as? LeaveConfirmListener)
            listener?.onLeaveConfirmed()
        }
        setNegativeButton(StringRes.stayAction) { _, _ ->
            signUpTracker.trackDeduplicationCancelClick(isEmail)
            // Qualified because inside configure this is the builder, not the dialog.
            this@DeduplicationLeaveConfirmDialog.cancel()
        }
    }

    override fun onDialogCreated(activity: AppCompatActivity, dialog: AlertDialog) {
        // The view is logged before super, the reverse of the order used by the other dialogs in
        // this package.
        signUpTracker.trackDeduplicationCancelView(isEmail)
        super.onDialogCreated(activity, dialog)
    }

    /**
     * A fun interface, so it can be supplied as a lambda taking isEmail.
     */
    fun interface LeaveConfirmFactory {
        fun create(isEmail: Boolean): DeduplicationLeaveConfirmDialog
    }
}
