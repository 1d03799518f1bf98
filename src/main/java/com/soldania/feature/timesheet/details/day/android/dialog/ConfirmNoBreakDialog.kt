package com.soldania.feature.timesheet.details.day.android.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.analytics.feature.TimesheetTrackers
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import fragments.allFragments
import dialog.TimesheetDialog
import strings.StringRes
import text.TextSource
import app.prefs5.RowIds

/**
 * Confirmation dialog that notifies a [ConfirmNoBreakListener] when confirmed.
 */
class ConfirmNoBreakDialog(
    private val textSource: TextSource,
    private val timesheetTrackers: TimesheetTrackers
): AppMaterialAlertDialog() {

    private var confirmed = false

    /**
     * The dismiss listener runs on every close, whether by confirm, cancel or back, and tracks a
     * cancel for every close except a confirm.
     */
    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(textSource.getString(StringRes.confirmNoBreakTitle))
        setMessage(textSource.getString(StringRes.confirmNoBreakMessage))
        setPositiveButton(StringRes.confirm, ::onConfirmClicked)
        setNegativeButton(StringRes.cancel, ::onCancelClicked)
        setOnDismissListener(::onDismissed)
    }

    /**
     * Shown is tracked before the base setup, and the description is applied only after it.
     */
    override fun onDialogCreated(activity: AppCompatActivity, dialog: AlertDialog) {
        timesheetTrackers.trackDailyDialogView()
        super.onDialogCreated(activity, dialog)
        setDescriptionRes(dialog, RowIds.confirmNoBreakDescription)
    }

    private fun onConfirmClicked(dialogInterface: DialogInterface, which: Int) {
        timesheetTrackers.trackDailyDialogClick()
        confirmed = true
        // The activity itself or else the first of its fragments that listens
        with (BaseAppDialog.activityOf(this)) {
            // The listener is the activity if it implements it, otherwise the first listening
            // fragment. If there is no activity or nothing listens, the confirm is dropped without
            // error.
            this as? ConfirmNoBreakListener ?: this?.let { activity ->
                activity.supportFragmentManager.allFragments().filterIsInstance<ConfirmNoBreakListener>().firstOrNull()
            }
        }?.onConfirmNoBreak()
    }

    private fun onCancelClicked(dialogInterface: DialogInterface, which: Int) {
        cancel()
    }

    private fun onDismissed(dialogInterface: DialogInterface) {
        if (!confirmed) timesheetTrackers.trackDailyCancelDialogClick()
        confirmed = false
    }

    interface ConfirmNoBreakListener: TimesheetDialog.TimesheetDialogListener {
        fun onConfirmNoBreak()
    }
}
