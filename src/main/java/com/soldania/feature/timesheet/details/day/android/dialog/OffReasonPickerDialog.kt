package com.soldania.feature.timesheet.details.day.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus
import fragments.allFragments
import dialog.TimesheetDialog
import hilt.fragment.MenuSheet
import app.prefs5.RowIds

/**
 * Bottom sheet menu for picking a [TimesheetOffStatus].
 */
class OffReasonPickerDialog(
    private val statusList: List<TimesheetOffStatus>
): AppBottomSheetMenuDialog() {

    override fun createMenu(activity: AppCompatActivity): AppMenu =
            AppMenu.create(activity) {
                // Each item id is the status's index in statusList, so onItemClick can map it
                // back. For example, the third status gets id 2.
                statusList.forEachIndexed { index: Int, status: TimesheetOffStatus ->
                    addItem { configureItem(index, status, activity, this) }
                }
            }

    private fun configureItem(
        index: Int,
        status: TimesheetOffStatus,
        activity: AppCompatActivity,
        item: AppMenuItem.Builder
    ) = with (item) {
        setItemId(index)
        setTitle(status.title)
        setContentDescription(activity.getString(RowIds.offReasonItemDescription, status.id))
    }

    override fun onItemClick(itemId: Int) {
        // The activity itself or else the first of its fragments that listens
        with (BaseAppDialog.activityOf(this)) {
            // The listener is the activity, otherwise the first listening fragment. Without
            // either, the pick is ignored.
            this as? OffReasonListener ?: this?.let { activity ->
                activity.supportFragmentManager.allFragments().filterIsInstance<OffReasonListener>().firstOrNull()
            }
        }?.onStatusSelected(statusList.getOrNull(itemId))
    }

    override fun onDialogCreated(activity: AppCompatActivity, dialog: MenuSheet) {
        super.onDialogCreated(activity, dialog)
        // If the sheet has no view yet, no description is set.
        dialog.view?.contentDescription = activity.getString(RowIds.offReasonPickerDescription)
    }

    interface OffReasonListener: TimesheetDialog.TimesheetDialogListener {
        fun onStatusSelected(status: TimesheetOffStatus?)
    }
}
