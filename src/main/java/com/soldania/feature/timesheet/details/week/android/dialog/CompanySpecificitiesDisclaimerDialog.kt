/*
 * Shows a bottom-sheet text dialog whose title is a formatted string naming the company and whose
 * body is the given specificities text as is. It records a disclaimer page view once the base
 * showDialog has run.
 */
package com.soldania.feature.timesheet.details.week.android.dialog

import androidx.appcompat.app.AppCompatActivity
import hilt.fragment.TextSheet
import com.soldania.android.dialog.AppBottomSheetTextDialog
import com.soldania.feature.analytics.feature.TimesheetTrackers
import resources.StringRes
import text.TextSource
import timesheetresources.TimesheetStringRes

class CompanySpecificitiesDisclaimerDialog(
    private val textSource: TextSource,

    private val companyName: String,
    private val specificities: String,
    private val timesheetTrackers: TimesheetTrackers,
) : AppBottomSheetTextDialog() {

    /**
     * Reads the do-not-show-again label from the activity's resources rather than through
     * textSource, so it needs the activity that is passed in.
     */
    override fun resolveText(activity: AppCompatActivity): String {
        return activity.getString(TimesheetStringRes.generic_do_not_show_again)
    }

    override fun getSubtitle(): CharSequence = specificities

    override fun getTitle(): CharSequence {
        return textSource.getFormattedString(StringRes.timesheet_details_specificities_disclaimer_dialog_title, companyName)
    }

    override fun showDialog(activity: AppCompatActivity, dialog: TextSheet) {
        super.showDialog(activity, dialog)
        timesheetTrackers.trackDisclaimerPageView()
    }
}
