/*
 * Shows quiz error rows in a bottom sheet and registers this dialog as its cancel and dismiss
 * listener. showDialog runs pending transactions right after show so that the sheet's view exists
 * when its accessibility description is set.
 */
package com.soldania.feature.mission.secutraining.progress.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetListFragment
import app.ui.row.RowItem
import app.instruction.nav.AccessibilityIds
import com.soldania.android.dialog.BaseAppDialog

class SecurityTrainingQuizErrorDialog(private val content: List<RowItem>) :
    BaseAppDialog<BottomSheetListFragment>() {

    override fun createDialog(activity: AppCompatActivity) = BottomSheetListFragment
        .create(content).apply {
            setCancelListener(this@SecurityTrainingQuizErrorDialog)
            setDismissListener(this@SecurityTrainingQuizErrorDialog)
        }

    override fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
        dialog.show(activity.supportFragmentManager, TAG)
        // show only schedules the transaction; without this, view would still be null on the next
        // line.
        activity.supportFragmentManager.executePendingTransactions()
        dialog.view?.contentDescription =
            activity.getString(AccessibilityIds.security_training_quiz_error_dialog)
    }

    companion object {

        private const val TAG = "AlriDorQuizErrorDialog"
    }
}
