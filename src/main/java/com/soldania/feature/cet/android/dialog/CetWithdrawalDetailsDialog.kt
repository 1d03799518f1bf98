package com.soldania.feature.cet.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetListFragment
import app.resources.StringIds as CetUiStrings
import com.soldania.android.dialog.BaseAppDialog
import app.ui.row.RowItem

/**
 * Dialog that shows the withdrawal details in a bottom sheet.
 */
class CetWithdrawalDetailsDialog(
    private val content: List<RowItem>,
) : BaseAppDialog<BottomSheetListFragment>() {
    companion object {
        private const val TAG = "CetWithdrawalDetailsDialog"
    }

    /**
     * Registers this dialog for the sheet's cancel and dismiss callbacks, so closing the sheet
     * either way reaches BaseAppDialog.
     */
    override fun createDialog(activity: AppCompatActivity): BottomSheetListFragment {
        return BottomSheetListFragment.create(content).apply {
            setCancelListener(this@CetWithdrawalDetailsDialog)
            setDismissListener(this@CetWithdrawalDetailsDialog)
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
        dialog.show(activity.supportFragmentManager, TAG)
        activity.supportFragmentManager.executePendingTransactions()
        // The view can still be null if it was not created by the pending transactions; in that
        // case no content description is set.
        dialog.view?.contentDescription = activity.getString(
            CetUiStrings.withdrawalDetailsDescription
        )
    }
}
