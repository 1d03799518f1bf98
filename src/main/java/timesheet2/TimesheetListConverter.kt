/*
 * Converts a timesheet list by passing each section to the injected section mapper.
 */
package timesheet2

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetList
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetListSection
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetListOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetListSectionOutput
import format.LoggedMapper

class TimesheetListConverter(
    private val sectionConverter: LoggedMapper<FinanceTimesheetListSectionOutput, FinanceTimesheetListSection>
) : LoggedMapper<FinanceTimesheetListOutput, FinanceTimesheetList> {

    override fun convert(t: FinanceTimesheetListOutput): FinanceTimesheetList =
        FinanceTimesheetList(
            sections = t.sections.map { sectionConverter(it) }
        )
}
