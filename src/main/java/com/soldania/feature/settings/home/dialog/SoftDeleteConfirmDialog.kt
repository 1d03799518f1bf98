/*
 * Shows a Material alert asking the user to confirm a soft account deletion, and reports to
 * SettingsTracker when it is shown, confirmed or cancelled. The builder extension wires both
 * buttons to private handlers, and onDialogCreated then attaches a description resource to the
 * built dialog. On confirm, the handler looks for a SoftDeleteListener on the host activity first,
 * then among the fragments FragmentUtils.allFragments returns, and calls softDelete on the first
 * match.
 */
package com.soldania.feature.settings.home.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.settings.SettingsTracker
import dialog.TimesheetDialog
import fragments.FragmentUtils
import resources.StringRes
import styles.DialogRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SoftDeleteConfirmDialog(
    private val settingsTracker: SettingsTracker,
) : AppMaterialAlertDialog() {
    override fun onDialogShown(activity: AppCompatActivity, dialog: AlertDialog) {
        super.onDialogShown(activity, dialog)
        settingsTracker.trackDeleteAccountDialogView()
    }

    override fun MaterialAlertDialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(StringRes.softDeleteTitle)
        setMessage(StringRes.softDeleteMessage)
        setPositiveButton(StringRes.softDeleteConfirm, { dialog: DialogInterface, which: Int ->
            onConfirmClicked(dialog, which)
        })
        setNegativeButton(StringRes.cancel, { dialog: DialogInterface, which: Int ->
            onCancelClicked(dialog, which)
        })
    }

    override fun onDialogCreated(
        activity: AppCompatActivity,
        dialog: AlertDialog
    ) {
        super.onDialogCreated(activity, dialog)

        setDescriptionRes(dialog, DialogRes.softDelete)
    }

    private fun onConfirmClicked(dialog: DialogInterface, which: Int) {
        settingsTracker.trackDeleteAccountClick()

        // The listener is either the host activity or one of its fragments.
        val activity = BaseAppDialog.activityOf(this)
        // When the activity implements the interface, fragments are not searched. Otherwise the
        // first matching fragment in allFragments order wins, so if two fragments implement it,
        // only one receives the call.
        val listener: SoftDeleteListener? = if (activity is SoftDeleteListener) {
            activity
        } else {
            activity?.supportFragmentManager?.let { FragmentUtils.allFragments(it) }
                ?.firstOrNull { it is SoftDeleteListener } as SoftDeleteListener?
        }

        // A null activity or no matching listener leaves the click with only its tracking event.
        listener?.softDelete()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        // The cancel event is recorded before cancel() runs.
        settingsTracker.trackDeleteAccountCancel()

        cancel()
    }

    interface SoftDeleteListener : TimesheetDialog.TimesheetDialogListener {
        fun softDelete()
    }
}
