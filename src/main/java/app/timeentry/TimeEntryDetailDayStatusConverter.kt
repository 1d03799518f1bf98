/*
 * Maps a network day status to the core one: objectId becomes id, the status text is copied and
 * color is parsed into a StatusColor.
 */
package app.timeentry

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayStatus
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayStatusOutput
import format.LoggedMapper

class TimeEntryDetailDayStatusConverter : LoggedMapper<TimeEntryDetailDayStatusOutput, TimeEntryDetailDayStatus> {
    override fun map(t: TimeEntryDetailDayStatusOutput): TimeEntryDetailDayStatus {
        // A color string that names no constant throws from valueOf.
        return TimeEntryDetailDayStatus(
            id = t.objectId,
            status = t.status,
            color = TimeEntryDetailDayStatus.StatusColor.valueOf(t.color)
        )
    }
}
