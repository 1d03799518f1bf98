/*
 * Shows a bottom-sheet menu of the given day-off statuses and reports the picked one to a
 * listener. The menu has a title item followed by one item per status, and each item's id is that
 * status's position in statusList. A click maps the id back to a status with getOrNull, so an id
 * outside the list reaches the listener as null. If neither the host activity nor any of its
 * fragments implements the listener, the click is dropped.
 */
package com.soldania.feature.timeentry.day.android.dialog

import app.prefs5.RowIds as AccessibilityIds
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.android.menu.AppMenuTitle
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import hilt.fragment.MenuSheet
import strings.StringRes
import dialog.TimesheetDialog
import fragments.FragmentUtils

class OffReasonPickerDialog(
    private val statusList: List<TimeEntryDetailDayOffStatus>,
) : AppBottomSheetMenuDialog() {

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) { buildMenu(activity) }
    }

    override fun onDialogCreated(activity: AppCompatActivity, dialog: MenuSheet) {
        super.onDialogCreated(activity, dialog)
        // Runs after the base setup; if the sheet has no view yet, no description is set.
        dialog.view?.contentDescription = activity.getString(AccessibilityIds.offReasonPickerDescription)
    }

    private fun AppMenu.Builder.buildMenu(activity: AppCompatActivity) {
        setTitleItem { buildTitleItem() }
        statusList.forEachIndexed { index, reason ->
            addItem { buildReasonItem(index, reason, activity) }
        }
    }

    private fun AppMenuTitle.Builder.buildTitleItem() {
        setTitleRes(StringRes.timeEntryOffReasonTitle)
    }

    private fun AppMenuItem.Builder.buildReasonItem(
        index: Int,
        reason: TimeEntryDetailDayOffStatus,
        activity: AppCompatActivity,
    ) {
        // The position doubles as the id that onItemClick looks up again, so the third status gets
        // id 2 and maps back to statusList[2].
        setItemId(index)
        setTitle(reason.text)
        setContentDescription(
            activity.getString(AccessibilityIds.offReasonItemDescription, index.toString()),
        )
    }

    override fun onItemClick(itemId: Int) {
        // The host activity is asked first, then the fragments it holds.
        val listener = BaseAppDialog.activityOf(this)?.let { hostActivity ->
            hostActivity as? OffReasonSelectionListener
                ?: FragmentUtils.allFragments(hostActivity.supportFragmentManager)
                    .filterIsInstance<OffReasonSelectionListener>()
                    .firstOrNull()
        } ?: return

        listener.onReasonPicked(statusList.getOrNull(itemId))
    }

    /**
     * Implemented by the activity or one of its fragments to receive the picked status.
     */
    interface OffReasonSelectionListener : TimesheetDialog.TimesheetDialogListener {
        fun onReasonPicked(status: TimeEntryDetailDayOffStatus?)
    }
}
