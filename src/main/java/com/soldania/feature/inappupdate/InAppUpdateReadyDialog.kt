/*
 * Shows a dialog saying an in-app update is ready. Confirming publishes an ActivityResultEvent on
 * the injected relay, and declining only dismisses the dialog. The button handlers live in the
 * companion and take the dialog instance as a parameter, so they reach the relay and dismiss
 * through it.
 */
package com.soldania.feature.inappupdate

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.jalvevex.events.ActivityResultEvent
import app.jalvevex.events.EventRelay
import resources.StringRes

class InAppUpdateReadyDialog(
    private val appEventStream: EventRelay
) : AppMaterialAlertDialog() {

    companion object {
        private fun onUpdateClicked(self: InAppUpdateReadyDialog, d: DialogInterface, w: Int) {
            // Activity result for request code 65001 with RESULT_OK (-1) and no data
            self.appEventStream.emit(ActivityResultEvent(65001, Activity.RESULT_OK, null))
        }
        private fun onLaterClicked(self: InAppUpdateReadyDialog, d: DialogInterface, w: Int) {
            self.dismiss()
        }
    }

    /**
     * configure runs as an extension on the builder, so the set calls apply to the builder; inside
     * the lambdas plain this would be the builder, hence this@InAppUpdateReadyDialog.
     */
    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(StringRes.inAppUpdateReadyTitle)
        setMessage(StringRes.inAppUpdateReadyMessage)
        setPositiveButton(StringRes.inAppUpdateReadyConfirm, { d: DialogInterface, w: Int -> onUpdateClicked(this@InAppUpdateReadyDialog, d, w) })
        setNegativeButton(StringRes.inAppUpdateReadyCancel, { d: DialogInterface, w: Int -> onLaterClicked(this@InAppUpdateReadyDialog, d, w) })
    }
}
