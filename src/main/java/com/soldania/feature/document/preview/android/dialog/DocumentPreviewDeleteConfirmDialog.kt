/*
 * Shows a confirmation alert for deleting a previewed document, with the title, message and both
 * button labels taken from the config. Showing the dialog reports a load event to the tracker
 * before the base class displays it. Confirming reports to the tracker and hands the stored
 * payload to whichever listener the host activity provides. Cancelling reports a close event and
 * cancels the dialog. The type string is used only as the tracker argument.
 */
package com.soldania.feature.document.preview.android.dialog

import android.content.DialogInterface
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.feature.analytics.feature.DocumentPreviewTracker
import com.soldania.feature.preview.model.DocPreviewActionDeleteDialogConfig
import fragments.allFragments
import ids.ThemeIds

class DocumentPreviewDeleteConfirmDialog(
    private val type: String,
    private val config: DocPreviewActionDeleteDialogConfig,
    private val payload: Parcelable?,
    private val documentPreviewTracker: DocumentPreviewTracker
) : AppMaterialAlertDialog(ThemeIds.dialogTheme) {

    /**
     * Implemented by the host activity or by one of its fragments, and receives the payload
     * unchanged, which may be null.
     */
    interface DeleteConfirmListener {
        fun onDeleteConfirmed(payload: Parcelable?)
    }

    /**
     * The create parameters do not include the tracker, so the implementation has to supply it.
     */
    interface Factory {
        fun create(
            documentType: String,
            config: DocPreviewActionDeleteDialogConfig,
            payload: Parcelable?
        ): DocumentPreviewDeleteConfirmDialog
    }

    override fun MaterialAlertDialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(config.titleRes)
        setMessage(config.messageRes)

        // Both button lambdas call companion functions and pass the dialog, so those functions can
        // reach its private fields.
        setPositiveButton(config.confirmButtonRes) { dialogInterface, which ->
            onPositiveClick(this@DocumentPreviewDeleteConfirmDialog, dialogInterface, which)
        }
        setNegativeButton(config.cancelButtonRes) { dialogInterface, which ->
            onNegativeClick(this@DocumentPreviewDeleteConfirmDialog, dialogInterface, which)
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: AlertDialog) {
        documentPreviewTracker.trackPreviewLoad(type)
        super.showDialog(activity, dialog)
    }

    companion object {

        /**
         * Records the confirm through trackPreviewError, then looks for a listener. If none is
         * found, the payload is dropped without any further action.
         */
        private fun onPositiveClick(dialog: DocumentPreviewDeleteConfirmDialog, dialogInterface: DialogInterface, which: Int) {
            dialog.documentPreviewTracker.trackPreviewError(dialog.type)

            // The listener is either the activity itself or the first of its fragments implementing it
            activityOf(dialog)?.let { activity ->
                when (activity) {
                    is DeleteConfirmListener -> activity
                    else -> activity.supportFragmentManager
                        .allFragments()
                        .firstOrNull { it is DeleteConfirmListener }
                            as? DeleteConfirmListener
                }?.onDeleteConfirmed(dialog.payload)
            }
        }

        private fun onNegativeClick(dialog: DocumentPreviewDeleteConfirmDialog, dialogInterface: DialogInterface, which: Int) {
            dialog.documentPreviewTracker.trackPreviewClose(dialog.type)
            dialog.cancel()
        }
    }
}
