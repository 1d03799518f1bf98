/*
 * Shows a confirmation message for a language change, with a confirm button and a cancel button.
 * Confirming looks for a LanguageConfirmListener, first the activity itself and then the fragments
 * of its fragment manager, and calls it. Cancelling cancels the dialog without calling any
 * listener.
 */
package com.soldania.feature.locale

import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.soldania.android.dialog.AppMaterialDialog
import com.soldania.android.dialog.BaseAppDialog
import fragments.FragmentUtils
import res.StringRes

/**
 * A confirmation dialog for language change.
 */
class ChangeLanguageConfirmDialog : AppMaterialDialog() {

    /**
     * Notifies the hosting activity, or else its first fragment listening for the confirmation
     */
    private fun confirmLanguageChange(dialog: ChangeLanguageConfirmDialog, dialogHost: MaterialDialog) {
        val activity = BaseAppDialog.activityOf(dialog)
        // The activity is checked first, so an activity that implements the interface takes
        // precedence over any of its fragments.
        var listener = activity as? LanguageConfirmListener
        if (activity != null && listener == null) {
            listener =
                FragmentUtils.allFragments(activity.supportFragmentManager)
                    .firstOrNull { it is LanguageConfirmListener } as? LanguageConfirmListener
        }
        // The safe call means confirming does nothing here when neither the activity nor any
        // fragment implements the interface.
        listener?.onLanguageChangeConfirmed()
    }

    private fun cancelLanguageChange(dialogHost: MaterialDialog, host: MaterialDialog) {
        dialogHost.cancel()
    }

    override fun MaterialDialog.configure(activity: AppCompatActivity) {
        message(StringRes.change_language_confirm_message)
        positiveButton(StringRes.change_language_confirm, click = {
            confirmLanguageChange(this@ChangeLanguageConfirmDialog, it)
        })
        negativeButton(StringRes.cancel, click = {
            cancelLanguageChange(
                this@configure,
                it
            )
        })
    }

    interface LanguageConfirmListener {
        fun onLanguageChangeConfirmed()
    }
}
