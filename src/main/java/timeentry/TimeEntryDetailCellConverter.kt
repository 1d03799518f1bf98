/*
 * Maps a network TimeEntryDetailCellOutput to the core TimeEntryDetailCell. The optional time and
 * off parts go to the two injected mappers. A null time or off stays null and is not passed on.
 */
package timeentry

import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCell
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellOff
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellTime
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellOffOutput
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellOutput
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellTimeOutput
import format.LoggedMapper

class TimeEntryDetailCellConverter(
    private val timeConverter: LoggedMapper<TimeEntryDetailCellTimeOutput, TimeEntryDetailCellTime>,
    private val offConverter: LoggedMapper<TimeEntryDetailCellOffOutput, TimeEntryDetailCellOff>
) : LoggedMapper<TimeEntryDetailCellOutput, TimeEntryDetailCell> {

    override fun convert(t: TimeEntryDetailCellOutput): TimeEntryDetailCell {
        // CellType.valueOf needs type to match a constant name exactly, case included; any other
        // string throws IllegalArgumentException.
        return TimeEntryDetailCell(
            t.objectId,
            TimeEntryDetailCell.CellType.valueOf(t.type),
            t.time?.let { timeConverter(it) },
            t.off?.let { offConverter(it) }
        )
    }

}
