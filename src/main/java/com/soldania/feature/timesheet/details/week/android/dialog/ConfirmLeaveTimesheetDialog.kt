/*
 * Asks the user to confirm leaving a timesheet week and hands the TimesheetWeekEvent the dialog
 * was created with back to a listener. Dagger's assisted injection supplies that event through
 * Factory, and the graph provides the trackers. OK records a confirm click, then notifies the
 * activity or a fragment that implements LeaveListener. Cancel calls cancel(), and onCancel
 * records a cancel click before the base handling.
 */
package com.soldania.feature.timesheet.details.week.android.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.feature.analytics.feature.TimesheetTrackers
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.timesheet.TimesheetWeekEvent
import fragments.allFragments
import resources.StringRes
import timesheetresources.TimesheetStringRes

class ConfirmLeaveTimesheetDialog @AssistedInject constructor(
    @Assisted private val event: TimesheetWeekEvent,
    private val timesheetTrackers: TimesheetTrackers,
) : AppMaterialAlertDialog() {

    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(StringRes.timesheet_details_confirm_leave_title)
        setMessage(StringRes.timesheet_details_confirm_leave_message)
        setPositiveButton(StringRes.generic_ok, ::onPositiveClick)
        setNegativeButton(StringRes.generic_cancel, ::onNegativeClick)
    }

    override fun showDialog(activity: AppCompatActivity, dialog: AlertDialog) {
        super.showDialog(activity, dialog)
        setDescriptionRes(dialog, TimesheetStringRes.confirm_leave_timesheet_dialog_description)
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // Tracked before the listener lookup, so the click is recorded even when no listener is
        // found.
        timesheetTrackers.trackContestationConfirmClick()
        // The activity is notified if it listens, else the first listening fragment
        (activity as? LeaveListener
            ?: activity?.supportFragmentManager?.allFragments()?.find { it is LeaveListener } as? LeaveListener)
            ?.onLeaveConfirmed(event)
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        cancel()
    }

    override fun onCancel(dialog: DialogInterface?) {
        timesheetTrackers.trackContestationCancelClick()
        super.onCancel(dialog)
    }

    /**
     * Receives the same event the dialog was created with. If neither the activity nor any
     * fragment implements this interface, confirming does nothing beyond tracking.
     */
    interface LeaveListener {
        fun onLeaveConfirmed(event: TimesheetWeekEvent)
    }

    @AssistedFactory
    interface Factory {
        fun create(event: TimesheetWeekEvent): ConfirmLeaveTimesheetDialog
    }
}
