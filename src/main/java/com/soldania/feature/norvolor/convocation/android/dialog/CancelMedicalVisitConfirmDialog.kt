/*
 * Asks the user to confirm cancelling a medical visit and records each view and button choice
 * through MedicalVisitTrackers. On confirm, it notifies whichever ConfirmListener it finds in the
 * host activity.
 */
package com.soldania.feature.norvolor.convocation.android.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.feature.analytics.feature.MedicalVisitTrackers
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import fragments.allFragments
import model.DialogDescription
import resources.R

class CancelMedicalVisitConfirmDialog(
    private val medicalVisitTrackers: MedicalVisitTrackers,
) : AppMaterialAlertDialog() {
    /**
     * Implemented by the host activity or by a fragment rather than passed in, so the dialog holds
     * no reference to its listener.
     */
    fun interface ConfirmListener {
        fun onConfirmed()
    }

    override fun DialogBuilder.configure(
        activity: AppCompatActivity,
    ) {
        setTitle(R.string.cancel_medical_visit_dialog_title)
        setMessage(R.string.cancel_medical_visit_dialog_message)
        setPositiveButton(R.string.cancel_medical_visit_dialog_confirm) { _, _ ->
            medicalVisitTrackers.trackCancelConfirm()
            // The listener is either the host activity itself or one of its fragments
            val hostActivity = activity
            val listener: ConfirmListener? =
                if (hostActivity == null) {
                    null
                } else if (hostActivity is ConfirmListener) {
                    hostActivity
                } else {
                    // Falls back to the first fragment in the activity's fragment manager that
                    // implements ConfirmListener. If none does, the confirm is tracked but no
                    // listener is notified.
                    hostActivity.supportFragmentManager
                        .allFragments()
                        .firstOrNull { it is ConfirmListener } as ConfirmListener?
                }
            listener?.onConfirmed()
        }
        setNegativeButton(R.string.cancel_medical_visit_dialog_dismiss) { _, _ ->
            medicalVisitTrackers.trackCancelDialogClick()
            cancel()
        }
    }

    override fun showDialog(
        activity: AppCompatActivity,
        dialog: AlertDialog,
    ) {
        super.showDialog(
            activity,
            dialog,
        )
        setDescriptionRes(
            dialog,
            DialogDescription.CANCEL_MEDICAL_VISIT,
        )
        // Tracked after the dialog is shown and its description is set, once per showDialog call.
        medicalVisitTrackers.trackCancelDialogView()
    }
}
