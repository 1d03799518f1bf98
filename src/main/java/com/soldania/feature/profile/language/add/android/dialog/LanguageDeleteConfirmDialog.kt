/*
 * Shows a two-button confirmation before a language is deleted and reports each outcome to the
 * language tracker. The builder hook sets the texts and wires both buttons to companion handlers.
 * showDialog records a view only after the base class has shown the dialog. Confirming notifies a
 * ConfirmListener found on the host activity or one of its fragments, while cancelling only
 * records the outcome and cancels the dialog.
 */
package com.soldania.feature.profile.language.add.android.dialog

import app.analytics.language.LanguageTracking
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import fragments.FragmentUtils.allFragments as fragmentsOf
import strings.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LanguageDeleteConfirmDialog(
    private val languageTracker: LanguageTracking
) : AppMaterialAlertDialog() {

    override fun MaterialAlertDialogBuilder.configure(
        activity: AppCompatActivity
    ) {
        setTitle(StringRes.deleteLanguageTitle)
        setMessage(StringRes.deleteLanguageMessage)
        // The handlers live in the companion, so each lambda passes this dialog instance in
        // explicitly to give them the tracker and the host activity.
        setPositiveButton(StringRes.confirmDelete) { dialog, which -> onConfirmClicked(this@LanguageDeleteConfirmDialog, dialog, which) }
        setNegativeButton(StringRes.cancel) { dialog, which -> onCancelClicked(this@LanguageDeleteConfirmDialog, dialog, which) }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: AlertDialog) {
        super.showDialog(activity, dialog)
        languageTracker.onDetailDialogViewed()
    }

    companion object {
        private fun onConfirmClicked(
            dialog: LanguageDeleteConfirmDialog,
            interf: DialogInterface,
            i: Int
        ) {
            // This is recorded before the listener lookup, so a confirmation is tracked even when
            // no activity or fragment listens.
            dialog.languageTracker.onDialogDismissed(true)
            val activity = dialog.activity
            // The host activity or, failing that, the first of its fragments that listens
            val listener = activity as? ConfirmListener
                ?: activity?.let { fragmentsOf(it.supportFragmentManager) }
                    ?.firstOrNull { it is ConfirmListener } as? ConfirmListener
            listener?.onConfirm()
        }

        private fun onCancelClicked(
            dialog: LanguageDeleteConfirmDialog,
            interf: DialogInterface,
            i: Int
        ) {
            dialog.languageTracker.onDialogDismissed(false)
            dialog.cancel()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
