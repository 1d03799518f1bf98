/*
 * Shows a fixed list of rows in a themed bottom sheet. createDialog builds the list fragment with
 * end-of-list and divider decorations and registers this dialog as its cancel and dismiss
 * listener. showDialog then adds the fragment to the activity's fragment manager and sets an
 * accessibility description on its view.
 */
package com.soldania.feature.timesheet.details.week.history

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.BottomSheetListFragment
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.timesheet.R
import ui.decoration.LastItemDecoration
import divider.RowDividerDecoration
import app.ui.row.RowItem

class TimesheetHoursHistoryDialog(
    private val content: List<RowItem>
) : BaseAppDialog<BottomSheetListFragment>() {

    override fun createDialog(activity: AppCompatActivity): BottomSheetListFragment {
        return BottomSheetListFragment.create(content, listOf<RecyclerView.ItemDecoration>(
            LastItemDecoration(activity),
            RowDividerDecoration(activity)
        ), ContextThemeWrapper(activity, R.style.TimesheetHoursHistoryTheme)).apply {
            setCancelListener(this@TimesheetHoursHistoryDialog)
            setDismissListener(this@TimesheetHoursHistoryDialog)
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
        dialog.show(activity.supportFragmentManager, "timesheet_hours_history_dialog")
        // Runs the show transaction now rather than later, so the fragment can create its view
        // before the description is set below.
        activity.supportFragmentManager.executePendingTransactions()
        // The safe call makes this a no-op if the fragment still has no view.
        dialog.view?.contentDescription = activity.getString(R.string.timesheet_hours_history_content_description)
    }

    companion object
}
