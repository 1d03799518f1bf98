/*
 * Copies one hours-history entry into the domain model, renaming objectId to id while label and
 * minutes pass through unchanged.
 */
package timesheet2

import com.soldania.core.data.model.finance.timesheet.TimesheetHoursHistory
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsHoursHistoryOutput
import format.LoggedMapper

class HoursHistoryConverter: LoggedMapper<FinanceTimesheetDetailsHoursHistoryOutput, TimesheetHoursHistory> {

    override fun convert(t: FinanceTimesheetDetailsHoursHistoryOutput): TimesheetHoursHistory =
        TimesheetHoursHistory(
            id = t.objectId,
            label = t.label,
            minutes = t.minutes,
        )
}
