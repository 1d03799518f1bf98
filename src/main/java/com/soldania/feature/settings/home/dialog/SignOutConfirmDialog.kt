/*
 * Shows a Material alert asking the user to confirm signing out, and reports to SettingsTracker
 * when it is shown, confirmed or cancelled. The builder extension wires both buttons to private
 * handlers, and onDialogCreated then attaches a description resource to the built dialog. On
 * confirm, the handler looks for a SignOutListener on the host activity first, then among the
 * fragments FragmentUtils.allFragments returns, and calls signOut on the first match.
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

class SignOutConfirmDialog(
    private val settingsTracker: SettingsTracker,
) : AppMaterialAlertDialog() {
    override fun onDialogShown(activity: AppCompatActivity, dialog: AlertDialog) {
        super.onDialogShown(activity, dialog)
        settingsTracker.trackLogOutDialogView()
    }

    override fun MaterialAlertDialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(StringRes.signOutTitle)
        setMessage(StringRes.signOutMessage)
        setPositiveButton(StringRes.signOutConfirm, { dialog: DialogInterface, which: Int ->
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

        setDescriptionRes(dialog, DialogRes.signOut)
    }

    private fun onConfirmClicked(dialog: DialogInterface, which: Int) {
        settingsTracker.trackLogOutClick()

        // The listener is either the host activity or one of its fragments.
        val activity = BaseAppDialog.activityOf(this)
        // When the activity implements the interface, fragments are not searched. Otherwise the
        // first matching fragment in allFragments order wins, so if two fragments implement it,
        // only one receives the call.
        val listener: SignOutListener? = if (activity is SignOutListener) {
            activity
        } else {
            activity?.supportFragmentManager?.let { FragmentUtils.allFragments(it) }
                ?.firstOrNull { it is SignOutListener } as SignOutListener?
        }

        // A null activity or no matching listener leaves the click with only its tracking event.
        listener?.signOut()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        // The cancel event is recorded before cancel() runs.
        settingsTracker.trackLogOutCancel()

        cancel()
    }

    interface SignOutListener : TimesheetDialog.TimesheetDialogListener {
        fun signOut()
    }
}
