/*
 * Assembles the full timesheet details model from its network form, delegating the embedded
 * timesheet, info block, salary, days and off statuses to five injected mappers. Optional objects
 * stay null when absent, and the lists are converted element by element in their incoming order.
 */
package timesheet2

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsDayOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetOffStatusOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetOutput
import format.LoggedMapper

class TimesheetDetailsConverter(
    private val timesheetConverter: LoggedMapper<FinanceTimesheetOutput, FinanceTimesheet>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>,
    private val dayConverter: LoggedMapper<FinanceTimesheetDetailsDayOutput, FinanceTimesheetDetailsDay>,
    private val offStatusConverter: LoggedMapper<FinanceTimesheetOffStatusOutput, TimesheetOffStatus>,
) : LoggedMapper<FinanceTimesheetDetailsOutput, FinanceTimesheetDetails> {

    override fun convert(t: FinanceTimesheetDetailsOutput): FinanceTimesheetDetails =
        FinanceTimesheetDetails(
            id = t.objectId,
            title = t.title,
            companyId = t.companyId,
            companySpecificities = t.companySpecificities.takeUnless { it.isBlank() },
            timesheet = timesheetConverter(t.timesheet),
            companyLocation = t.companyLocation,
            hasHoursDifferences = t.hasHoursDifferences,
            blocInfo = t.blocInfo?.let(blocInfoConverter::invoke),
            estimatedSalary = t.estimatedSalary?.let(currencyConverter::invoke),
            days = t.days.map(dayConverter::invoke),
            offStatusList = t.offStatusList.map(offStatusConverter::invoke),
        )
}
