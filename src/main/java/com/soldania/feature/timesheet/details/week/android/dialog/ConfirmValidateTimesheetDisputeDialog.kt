/*
 * Asks the user to confirm validating a timesheet dispute with the named company. On OK it calls
 * onDisputeConfirmed on the activity or on a fragment that implements DisputeListener. The company
 * name comes in through the assisted Factory, while Dagger provides textSource and the trackers.
 * The message comes from formatting a string resource with that name, and opening the dialog
 * records the same weekly bottom-sheet result event as the plain validate dialog.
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
import fragments.allFragments
import resources.StringRes
import text.TextSource
import timesheetresources.TimesheetStringRes

class ConfirmValidateTimesheetDisputeDialog @AssistedInject constructor(
    @Assisted private val companyName: String,
    private val textSource: TextSource,
    private val timesheetTrackers: TimesheetTrackers,
) : AppMaterialAlertDialog() {

    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        // The text is formatted when the builder is configured, so it uses the companyName given
        // to Factory.create.
        setMessage(textSource.getFormattedString(StringRes.timesheet_details_confirm_validate_dispute_message, companyName))
        setPositiveButton(StringRes.timesheet_details_confirm_validate_dispute_ok, ::onPositiveClick)
        setNegativeButton(StringRes.timesheet_details_confirm_validate_dispute_cancel, ::onNegativeClick)
    }

    override fun showDialog(activity: AppCompatActivity, dialog: AlertDialog) {
        timesheetTrackers.showWeeklyBottomSheetResult()
        super.showDialog(activity, dialog)
        setDescriptionRes(dialog, TimesheetStringRes.confirm_validate_timesheet_dispute_dialog_description)
    }

    /**
     * Nothing is tracked on confirm. A detached activity or a missing DisputeListener turns the
     * click into a no-op.
     */
    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // The activity is notified if it listens, else the first listening fragment
        (activity as? DisputeListener
            ?: activity?.supportFragmentManager?.allFragments()?.find { it is DisputeListener } as? DisputeListener)
            ?.onDisputeConfirmed()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        cancel()
    }

    interface DisputeListener {
        fun onDisputeConfirmed()
    }

    @AssistedFactory
    interface Factory {
        fun create(companyName: String): ConfirmValidateTimesheetDisputeDialog
    }
}
