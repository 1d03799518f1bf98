package timesheet2

import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetOffStatusOutput
import format.LoggedMapper

class OffStatusConverter(
): LoggedMapper<FinanceTimesheetOffStatusOutput, TimesheetOffStatus> {

    /**
     * Renames fields: objectId becomes id and text becomes title. value is copied as is.
     */
    override fun convert(t: FinanceTimesheetOffStatusOutput): TimesheetOffStatus =
        TimesheetOffStatus(
            id = t.objectId,
            value = t.value,
            title = t.text,
        )
}
