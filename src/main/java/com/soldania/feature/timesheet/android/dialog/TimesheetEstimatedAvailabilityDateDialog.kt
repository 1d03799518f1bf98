/*
 * Builds and shows the estimated-availability dialog for a timesheet. createDialog picks a
 * status-specific description and passes it to EstimatedAvailabilityDialog with a fixed title and
 * the given date. It also registers this object for cancel and dismiss callbacks. showDialog then
 * shows the result under a fixed tag.
 */
package com.soldania.feature.timesheet.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet.Status
import strings.StringRes

class TimesheetEstimatedAvailabilityDateDialog(
    private val companyName: String,
    private val estimatedDate: String,
    private val status: Status
) : BaseAppDialog<EstimatedAvailabilityDialog>() {

    override fun createDialog(activity: AppCompatActivity): EstimatedAvailabilityDialog {
        // Only COMING and CREATING get a description, with the company name formatted in. Any
        // other status passes an empty string, which alone does not stop the dialog from building
        // its view.
        val description = when (status) {
            Status.COMING -> activity.getString(StringRes.timesheet_estimated_availability_coming, companyName)
            Status.CREATING -> activity.getString(StringRes.timesheet_estimated_availability_creating, companyName)
            else -> ""
        }

        return EstimatedAvailabilityDialog.newInstance(
            activity.getString(StringRes.timesheet_estimated_availability_title),
            description,
            estimatedDate
        ).apply {
            setCancelListener(this@TimesheetEstimatedAvailabilityDateDialog)
            setDismissListener(this@TimesheetEstimatedAvailabilityDateDialog)
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: EstimatedAvailabilityDialog) {
        dialog.show(activity.supportFragmentManager, TAG)
    }

    companion object {
        private const val TAG = "timesheet_estimated_availability_date_dialog"
    }
}
