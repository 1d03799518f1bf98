/*
 * Shows a list of rows in a bottom sheet: createDialog builds the sheet from the constructor's
 * rows and registers this object for its cancel and dismiss callbacks, then showDialog adds it to
 * the activity and labels its view for accessibility.
 */
package com.soldania.feature.cashadvance.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetListFragment
import com.soldania.android.dialog.BaseAppDialog
import app.resources.StringIds
import app.ui.row.RowItem

class CashAdvanceWithdrawalDetailsDialog(private val content: List<RowItem>) : BaseAppDialog<BottomSheetListFragment>() {

    override fun createDialog(activity: AppCompatActivity): BottomSheetListFragment {
        val dialog = BottomSheetListFragment.create(content)
        // This object is passed as both the cancel and the dismiss listener.
        dialog.setCancelListener(this)
        dialog.setDismissListener(this)
        return dialog
    }

    override fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
        // The class's simple name serves as the fragment tag.
        dialog.showNow(activity.supportFragmentManager, CashAdvanceWithdrawalDetailsDialog::class.java.simpleName)
        // showNow() runs the fragment transaction at once, so the view is available
        // here for the description.
        dialog.view?.contentDescription = activity.getString(StringIds.withdrawalDetailsDescription)
    }

    companion object
}
