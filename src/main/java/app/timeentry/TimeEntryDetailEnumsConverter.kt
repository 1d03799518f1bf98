/*
 * Converts the enums block of a time entry detail, which carries only the day-off list, by running
 * each entry through the injected day-off status mapper.
 */
package app.timeentry

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailEnums
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayOffStatusOutput
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailEnumsOutput
import format.LoggedMapper

class TimeEntryDetailEnumsConverter(
    private val offStatusConverter: LoggedMapper<TimeEntryDetailDayOffStatusOutput, TimeEntryDetailDayOffStatus>
) : LoggedMapper<TimeEntryDetailEnumsOutput, TimeEntryDetailEnums> {
    override fun map(t: TimeEntryDetailEnumsOutput): TimeEntryDetailEnums {
        // Entry order is kept, and an empty offList gives an empty list.
        return TimeEntryDetailEnums(
            offList = t.offList.map { offStatusConverter.invoke(it) }
        )
    }
}
