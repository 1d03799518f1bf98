/*
 * Shows a bottom-sheet text dialog whose title and body are fixed string resources read through
 * textSource. It records a weekly bottom-sheet event after the base showDialog has run.
 */
package com.soldania.feature.timesheet.details.week.android.dialog

import androidx.appcompat.app.AppCompatActivity
import hilt.fragment.TextSheet
import com.soldania.android.dialog.AppBottomSheetTextDialog
import com.soldania.feature.analytics.feature.TimesheetTrackers
import resources.StringRes
import text.TextSource

/**
 * Built directly from its dependencies and takes no text of its own, so every instance shows the
 * same content.
 */
class TimesheetStraddlingMonthDialog(
    private val textSource: TextSource,
    private val timesheetTrackers: TimesheetTrackers,
) : AppBottomSheetTextDialog() {

    override fun getSubtitle(): CharSequence {
        return textSource.getString(StringRes.timesheet_details_straddling_month_dialog_description)
    }

    override fun getTitle(): CharSequence {
        return textSource.getString(StringRes.timesheet_details_straddling_month_dialog_title)
    }

    override fun showDialog(activity: AppCompatActivity, dialog: TextSheet) {
        super.showDialog(activity, dialog)
        timesheetTrackers.showWeeklyBottomSheet()
    }
}
