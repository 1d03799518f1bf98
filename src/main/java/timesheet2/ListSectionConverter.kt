/*
 * Maps one list section, normalizing its title and subtitle and converting each contained
 * timesheet with the injected mapper.
 */
package timesheet2

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetListSection
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetListSectionOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetOutput
import format.LoggedMapper

class ListSectionConverter(
    private val converter: LoggedMapper<FinanceTimesheetOutput, FinanceTimesheet>
) : LoggedMapper<FinanceTimesheetListSectionOutput, FinanceTimesheetListSection> {

    override fun convert(t: FinanceTimesheetListSectionOutput): FinanceTimesheetListSection =
        FinanceTimesheetListSection(
            sectionId = t.objectId,
            sectionTitle = t.sectionTitle.replaceFirstChar {
                // Only a lowercase first character is changed, and Locale.ROOT keeps the result
                // independent of the device language: "week one" becomes "Week one". An empty
                // title stays empty.
                if (it.isLowerCase()) it.titlecase(
                    java.util.Locale.ROOT
                ) else it.toString()
            },
            sectionSubTitle = t.sectionSubtitle.takeUnless { it.isBlank() },
            sectionContent = t.sectionContent.map { converter(it) }
        )
}
