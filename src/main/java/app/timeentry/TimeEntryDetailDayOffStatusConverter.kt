/*
 * Maps a network day-off status to the core one, keeping the text and parsing value into a
 * DayOffType constant.
 */
package app.timeentry

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayOffStatusOutput
import format.LoggedMapper

class TimeEntryDetailDayOffStatusConverter : LoggedMapper<TimeEntryDetailDayOffStatusOutput, TimeEntryDetailDayOffStatus> {
    override fun map(t: TimeEntryDetailDayOffStatusOutput): TimeEntryDetailDayOffStatus {
        // valueOf is exact and case-sensitive, so an unknown name throws.
        return TimeEntryDetailDayOffStatus(
            value = TimeEntryDetailDayOffStatus.DayOffType.valueOf(t.value),
            text = t.text
        )
    }
}
