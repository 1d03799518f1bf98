/*
 * Maps timesheet and timesheet-day statuses to display resources: status text through a
 * TextSource, colour resource ids for each status, and a colour for the flagged marker. Each
 * status mapping is a when over the enum with no else branch, so a new status stops compilation
 * until it gets a string or colour here. The functions are stateless and independent of each
 * other.
 */
package timesheet.status

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.R as LocalizationR
import text.TextSource
import timesheet.R

/**
 * Resolves the label in two steps: it picks the string resource for the status, then asks the text
 * source to load it. For example, DECLARED loads timesheet_status_declared.
 */
fun FinanceTimesheet.Status.statusText(textSource : TextSource) : String
{
	@StringRes
	val textId = when (this)
	{
		FinanceTimesheet.Status.COMING -> LocalizationR.string.timesheet_status_coming
		FinanceTimesheet.Status.TO_BE_DECLARED -> LocalizationR.string.timesheet_status_to_be_declared
		FinanceTimesheet.Status.DECLARED -> LocalizationR.string.timesheet_status_declared
		FinanceTimesheet.Status.CREATING -> LocalizationR.string.timesheet_status_creating
		FinanceTimesheet.Status.TO_BE_VALIDATED -> LocalizationR.string.timesheet_status_to_be_validated
		FinanceTimesheet.Status.PROCESSING -> LocalizationR.string.timesheet_status_processing
		FinanceTimesheet.Status.VALIDATED -> LocalizationR.string.timesheet_status_validated
		FinanceTimesheet.Status.FINALIZED -> LocalizationR.string.timesheet_status_finalized
		FinanceTimesheet.Status.CORRECTED -> LocalizationR.string.timesheet_status_corrected
	}

	return textSource.getString(textId)
}

/**
 * Colours come from this module's own R, while the status text above uses the shared localisation
 * R.
 */
@ColorRes
fun FinanceTimesheet.Status.statusColor() : Int = when (this)
{
	FinanceTimesheet.Status.COMING -> R.color.timesheet_status_coming
	FinanceTimesheet.Status.TO_BE_DECLARED -> R.color.timesheet_status_to_be_declared
	FinanceTimesheet.Status.DECLARED -> R.color.timesheet_status_declared
	FinanceTimesheet.Status.CREATING -> R.color.timesheet_status_creating
	FinanceTimesheet.Status.TO_BE_VALIDATED -> R.color.timesheet_status_to_be_validated
	FinanceTimesheet.Status.PROCESSING -> R.color.timesheet_status_processing
	FinanceTimesheet.Status.VALIDATED -> R.color.timesheet_status_validated
	FinanceTimesheet.Status.FINALIZED -> R.color.timesheet_status_finalized
	FinanceTimesheet.Status.CORRECTED -> R.color.timesheet_status_corrected
}

/**
 * Returns the flag colour only when flagged; otherwise it returns null, meaning no colour rather
 * than a default one.
 */
@ColorRes
fun flaggedColor(
	flagged : Boolean
) : Int?
{
	return if (flagged)
		R.color.timesheet_flagged else
		null
}


/**
 * Day statuses use a palette separate from the timesheet status colours.
 */
@ColorRes
fun FinanceTimesheetDetailsDay.Status.detailsStatusColor() : Int = when (this)
{
	FinanceTimesheetDetailsDay.Status.HOURS -> R.color.timesheet_day_hours
	FinanceTimesheetDetailsDay.Status.HOURS_CORRECTED -> R.color.timesheet_day_hours_corrected
	FinanceTimesheetDetailsDay.Status.TO_BE_DECLARED -> R.color.timesheet_day_to_be_declared
	FinanceTimesheetDetailsDay.Status.OFF -> R.color.timesheet_day_off
	FinanceTimesheetDetailsDay.Status.DISABLE -> R.color.timesheet_day_disable
	FinanceTimesheetDetailsDay.Status.DISABLE_STRADDLING_NEXT_MONTH -> R.color.timesheet_day_disable_straddling_next_month
}
