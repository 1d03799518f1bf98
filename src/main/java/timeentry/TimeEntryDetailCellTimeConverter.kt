/*
 * Maps a network TimeEntryDetailCellTimeOutput to TimeEntryDetailCellTime. It copies value and
 * turns type into a TimeType by exact constant name; an unknown name throws
 * IllegalArgumentException.
 */
package timeentry

import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellTime
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellTimeOutput
import format.LoggedMapper

class TimeEntryDetailCellTimeConverter: LoggedMapper<TimeEntryDetailCellTimeOutput, TimeEntryDetailCellTime> {

    override fun convert(t: TimeEntryDetailCellTimeOutput): TimeEntryDetailCellTime {
        return TimeEntryDetailCellTime(
                TimeEntryDetailCellTime.TimeType.valueOf(t.type),
                t.value
        )
    }

}
