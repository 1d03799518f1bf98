/*
 * Shows a confirmation dialog with a title, a confirm button and a dismiss button. Only the
 * confirm button has a callback, which looks up a Listener and asks it to cancel the application;
 * dismiss simply closes the dialog.
 */
package com.soldania.feature.applications.detail.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialDialog
import com.afollestad.materialdialogs.MaterialDialog
import fragments.allFragments
import resources.StringRes

class CancelJobApplicationConfirmationDialog : AppMaterialDialog() {

    interface Listener {
        fun cancelApplication()
    }

    override fun MaterialDialog.configure(
        activity: AppCompatActivity,
    ) {
        title(StringRes.cancelApplicationTitle)

        positiveButton(StringRes.cancelApplicationConfirm) { confirmCancel() }

        negativeButton(StringRes.cancelApplicationDismiss)
    }

    // The listener is the host activity or, failing that, the first fragment implementing it
    private fun confirmCancel() {
        // If the dialog is no longer attached to an activity, or neither the host nor any fragment
        // implements Listener, the result is null and the tap does nothing.
        val listener =
            activity?.let { host ->
                host as? Listener
                    ?: host.supportFragmentManager.allFragments().firstOrNull { it is Listener } as Listener?
            }

        listener?.cancelApplication()
    }
}
