package com.soldania.feature.workercv.experience.add.android.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.feature.analytics.feature.CvReviewTracker
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.soldania.android.dialog.BaseAppDialog
import fragments.FragmentUtils
import javax.inject.Inject
import resources.StringRes

/**
 * Dialog for confirming the deletion of an experience.
 */
class ExperienceDeleteConfirmDialog @Inject constructor(
    private val cvReviewTracker: CvReviewTracker
) : AppMaterialAlertDialog() {

    /**
     * Describes the listener interface for communicating the confirmers choice to the caller.
     */
    interface DeleteConfirmListener {
        fun onDeleteConfirmed()
    }

    override fun DialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(StringRes.deleteExperienceTitle)
        setMessage(StringRes.deleteExperienceMessage)
        setPositiveButton(StringRes.confirmDelete, this@ExperienceDeleteConfirmDialog::onPositiveClick)
        setNegativeButton(StringRes.cancel, this@ExperienceDeleteConfirmDialog::onNegativeClick)
    }

    private fun onPositiveClick(dialog: DialogInterface, whichButton: Int) {
        // The delete is tracked before the listener lookup, so it is counted even when no listener
        // is found.
        cvReviewTracker.trackCvDelete()
        with(BaseAppDialog.activityOf(this)) {
            // Check if the host activity is the listener, if not go through all its fragments
            // and find the one that implements the listener interface.
            (this as? DeleteConfirmListener)
                ?: this?.let { activity ->
                    FragmentUtils.allFragments(activity.supportFragmentManager)
                        .find { it is DeleteConfirmListener }
                }
        }?.let { it as DeleteConfirmListener }?.onDeleteConfirmed()
    }

    private fun onNegativeClick(dialog: DialogInterface, whichButton: Int) {
        cvReviewTracker.trackCvReplace()
        // Tracked first, then the dialog is cancelled with no listener call.
        cancel()
    }

    override fun onDialogShown(activity: AppCompatActivity, dialog: AlertDialog) {
        super.onDialogShown(activity, dialog)
        // Tracked on every show of the dialog, not once per delete.
        cvReviewTracker.trackCvSave()
    }
}
