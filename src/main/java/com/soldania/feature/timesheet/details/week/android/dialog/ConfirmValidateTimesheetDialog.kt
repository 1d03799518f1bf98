/*
 * Asks the user to confirm validating a timesheet. On OK it calls onValidateConfirmed on the
 * activity or on a fragment that implements ValidateListener. The class is built directly, with no
 * factory, and passes no data to the listener. Opening it records a weekly bottom-sheet result
 * event before the base showDialog runs, and Cancel only calls cancel().
 */
package com.soldania.feature.timesheet.details.week.android.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.feature.analytics.feature.TimesheetTrackers
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import fragments.allFragments
import resources.StringRes
import timesheetresources.TimesheetStringRes

class ConfirmValidateTimesheetDialog(
    private val timesheetTrackers: TimesheetTrackers,
) : AppMaterialAlertDialog() {

    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        setMessage(StringRes.timesheet_details_confirm_validate_message)
        setPositiveButton(StringRes.timesheet_details_confirm_validate_ok, ::onPositiveClick)
        setNegativeButton(StringRes.timesheet_details_confirm_validate_cancel, ::onNegativeClick)
    }

    override fun showDialog(activity: AppCompatActivity, dialog: AlertDialog) {
        timesheetTrackers.showWeeklyBottomSheetResult()
        super.showDialog(activity, dialog)
        setDescriptionRes(dialog, TimesheetStringRes.confirm_validate_timesheet_dialog_description)
    }

    /**
     * If the activity is detached or nothing implements ValidateListener, the null-safe call turns
     * the click into a no-op, and nothing is tracked.
     */
    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // The activity is notified if it listens, else the first listening fragment
        (activity as? ValidateListener
            ?: activity?.supportFragmentManager?.allFragments()?.find { it is ValidateListener } as? ValidateListener)
            ?.onValidateConfirmed()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        cancel()
    }

    interface ValidateListener {
        fun onValidateConfirmed()
    }
}
