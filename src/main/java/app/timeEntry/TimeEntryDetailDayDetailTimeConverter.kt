/*
 * Converts a day's time output into the core model by running every hour and break range through
 * the injected range mapper. It then wraps each mapped range with its position in the list.
 */
package app.timeEntry

import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailBreak
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailHour
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailTime
import com.soldania.feature.network.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailTimeOutput
import com.soldania.feature.network.data.model.TimeRangeOutput as TimeEntryDetailDayDetailTimeRangeOutput
import format.LoggedMapper
import javax.inject.Inject

class TimeEntryDetailDayDetailTimeConverter @Inject constructor(
    private val timeRangeConverter: LoggedMapper<TimeEntryDetailDayDetailTimeRangeOutput, TimeRange>
) : LoggedMapper<TimeEntryDetailDayDetailTimeOutput, TimeEntryDetailDayDetailTime> {

    override fun convert(t: TimeEntryDetailDayDetailTimeOutput): TimeEntryDetailDayDetailTime {
        val toRange: (TimeEntryDetailDayDetailTimeRangeOutput) -> TimeRange = { timeRangeConverter(it) }
        // Hours are required in the output. The indexes are zero-based and follow list order:
        // three ranges become hours 0, 1 and 2.
        val hours = t.hours.map(toRange).mapIndexed { index, range -> TimeEntryDayDetailHour(index, range) }
        // Breaks may be absent. A null breaks list becomes an empty list rather than null, and its
        // indexes start at 0 apart from the hours.
        val breaks = t.breaks?.map(toRange)?.mapIndexed { index, range -> TimeEntryDayDetailBreak(index, range) }.orEmpty()
        return TimeEntryDetailDayDetailTime(
            hours = hours,
            breaks = breaks,
        )
    }
}
