/*
 * Implements TimesheetRepository by forwarding each overridden call to the wrapped source with the
 * same arguments, keeping no state. The timesheetId strings are passed along without checks.
 */
package app.api.delegate

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import app.data.TimesheetRepository

class TimesheetServiceDelegate(private val source: TimesheetRepository): TimesheetRepository {
    override fun getTimesheet(
        timesheetId: String
    ) = source.getTimesheet(timesheetId)

    override fun getTimesheetDays(
        timesheetId: String
    ) = source.getTimesheetDays(timesheetId)

    /**
     * The day object is handed to the source unchanged, together with its timesheetId.
     */
    override fun updateDay(
        timesheetId: String,
        day: FinanceTimesheetDetailsDay
    ) = source.updateDay(timesheetId, day)

    override fun submitTimesheet(
        timesheetId: String
    ) = source.submitTimesheet(timesheetId)

    override fun getAll(
    ) = source.getAll()

}
