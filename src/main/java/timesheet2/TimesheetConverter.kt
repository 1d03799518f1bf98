package timesheet2

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetOutput
import format.LoggedMapper

class TimesheetConverter : LoggedMapper<FinanceTimesheetOutput, FinanceTimesheet> {

    /**
     * Status, type and flow type go through valueOf, which throws on any string that is not an
     * exact constant name. The server's objectId becomes id.
     */
    override fun convert(t: FinanceTimesheetOutput): FinanceTimesheet =
        FinanceTimesheet(
            id = t.objectId,
            dates = t.dates,
            minutes = t.minutes,
            companyName = t.companyName,
            estimateAvailabilityDate = t.estimateAvailabilityDate,
            status = FinanceTimesheet.Status.valueOf(t.status),
            type = FinanceTimesheet.Type.valueOf(t.type),
            flowType = FinanceTimesheet.FlowType.valueOf(t.flowType)
        )
}
