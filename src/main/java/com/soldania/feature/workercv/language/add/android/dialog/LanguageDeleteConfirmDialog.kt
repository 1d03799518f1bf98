/*
 * Shows a confirmation for deleting a language and reports to the tracker when it is viewed and
 * which button closed it. The positive button records true, then finds a DeleteConfirmListener
 * (the activity itself, or else the first of its fragments that implements it) and calls
 * onDeleteConfirmed. The negative button records false and cancels without calling any listener.
 */
package com.soldania.feature.workercv.language.add.android.dialog

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soldania.android.dialog.AppMaterialAlertDialog
import strings.StringRes as CoreStrings
import fragments.FragmentUtils as FragmentLookup
import app.analytics.language.LanguageTracking as LanguageTracker

class LanguageDeleteConfirmDialog(private val languageTracker: LanguageTracker) : AppMaterialAlertDialog() {

    override fun onDialogCreated(
        activity: AppCompatActivity,
        dialog: AlertDialog,
    ) {
        super.onDialogCreated(activity, dialog)
        // The view is tracked only after the base class has finished its own setup for the created
        // dialog.
        languageTracker.onDetailDialogViewed()
    }

    override fun MaterialAlertDialogBuilder.configure(
        activity: AppCompatActivity,
    ) {
        setTitle(CoreStrings.deleteLanguageTitle)
        setMessage(CoreStrings.deleteLanguageMessage)
        // Tracking happens before the listener search, so a confirmation is recorded even when no
        // listener is found.
        setPositiveButton(CoreStrings.confirmDelete) { _, _ ->
            languageTracker.onDialogDismissed(true)
            // The listener is the host activity itself or one of its fragments
            val listener =
                when (val dialogContext = activity) {
                    null -> null
                    is DeleteConfirmListener -> dialogContext
                    else -> {
                        // When the activity is not a listener, the first matching fragment from
                        // allFragments wins; if none matches, the handler returns and nothing is
                        // deleted.
                        val fragments = FragmentLookup.allFragments(dialogContext.supportFragmentManager)
                        fragments.find { it is DeleteConfirmListener } as? DeleteConfirmListener
                    }
                } ?: return@setPositiveButton
            listener.onDeleteConfirmed()
        }
        setNegativeButton(CoreStrings.cancel) { _, _ ->
            languageTracker.onDialogDismissed(false)
            // Cancel follows the false tracking call, so a declined deletion still counts as a
            // dismissal.
            cancel()
        }
    }

    interface DeleteConfirmListener {

        fun onDeleteConfirmed()
    }
}
