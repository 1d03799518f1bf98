/*
 * Maps one day or night detail block from the network model to the domain model, renaming objectId
 * to id and detailType to type. The off status and each history entry are handed to injected
 * mappers.
 */
package timesheet2

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetails
import com.soldania.core.data.model.finance.timesheet.TimesheetHoursHistory
import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetailsOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsHoursHistoryOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetOffStatusOutput
import format.LoggedMapper

class DayDetailsConverter(
    private val offStatusConverter: LoggedMapper<FinanceTimesheetOffStatusOutput, TimesheetOffStatus>,
    private val hoursHistoryConverter: LoggedMapper<FinanceTimesheetDetailsHoursHistoryOutput, TimesheetHoursHistory>,
) : LoggedMapper<FinanceTimesheetDetailsDayDetailsOutput, FinanceTimesheetDetailsDayDetails> {

    /**
     * An absent off status stays null, and an empty history list gives an empty list. History
     * entries are converted one by one and keep their incoming order.
     */
    override fun convert(t: FinanceTimesheetDetailsDayDetailsOutput): FinanceTimesheetDetailsDayDetails =
        FinanceTimesheetDetailsDayDetails(
            id = t.objectId,
            type = t.detailType,
            title = t.title,
            minutes = t.minutes,
            offStatus = t.offStatus?.let(offStatusConverter::invoke),
            history = t.history.map(hoursHistoryConverter::invoke),
        )
}
