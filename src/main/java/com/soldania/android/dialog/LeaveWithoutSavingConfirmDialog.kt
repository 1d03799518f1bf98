/*
 * Confirms leaving a screen without saving, using the alert-dialog base. Both buttons report their
 * result to the tracker first. Confirm then calls onConfirm on the activity, or else on the first
 * of its fragments implementing ConfirmListener. Cancel closes through BaseAppDialog.cancel, which
 * notifies the TimesheetDialogListener.
 */
package com.soldania.android.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import commonstrings.CommonStrings
import dialog.TimesheetDialogTracker
import dialogstrings.DialogStrings
import fragments.FragmentUtils.allFragments as getFragments

class LeaveWithoutSavingConfirmDialog(
	private val tracker: TimesheetDialogTracker
) : AppMaterialAlertDialog() {

	interface ConfirmListener {

		fun onConfirm()

	}

	override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
		apply {
			setTitle(CommonStrings.stringLeaveTitle)
			setMessage(CommonStrings.stringLeaveMessage)
			// If the activity is gone or nothing implements ConfirmListener, only the tracker
			// learns of the confirmation.
			setPositiveButton(CommonStrings.stringLeaveConfirm) { _, _ ->
				tracker.onResult(true)
				this@LeaveWithoutSavingConfirmDialog.activity
					?.let { host ->
						if (host is ConfirmListener) {
							host
						} else {
							getFragments(host.supportFragmentManager).firstOrNull {
								it is ConfirmListener
							} as ConfirmListener?
						}
					}
					?.onConfirm()
			}
			setNegativeButton(CommonStrings.stringLeaveCancel) { _, _ ->
				tracker.onResult(false)
				// This goes through BaseAppDialog.cancel, which also runs onCancel and clears the
				// references.
				cancel()
			}
		}
	}

	override fun showDialog(activity: AppCompatActivity, dialog: AlertDialog) {
		// The tracker is told before the dialog is shown, and the content description is set once
		// the dialog is showing.
		tracker.onShown()
		super.showDialog(activity, dialog)
		setDescriptionRes(
			dialog,
			DialogStrings.stringHint
		)
	}

}
