package timeentry

import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellOff
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellOffOutput
import format.LoggedMapper

class TimeEntryDetailCellOffConverter: LoggedMapper<TimeEntryDetailCellOffOutput, TimeEntryDetailCellOff> {

    /**
     * This is a plain field copy: text and chip are passed through unchanged, in this order.
     */
    override fun convert(t: TimeEntryDetailCellOffOutput): TimeEntryDetailCellOff {
        return TimeEntryDetailCellOff(t.text, t.chip)
    }

}
