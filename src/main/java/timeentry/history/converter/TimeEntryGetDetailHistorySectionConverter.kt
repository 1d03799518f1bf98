/*
 * Maps a network history section to the core section model. objectId is renamed to id, the title
 * is copied, and every cell output becomes a core cell through the injected cell mapper. The
 * imports alias the generic detail cell types under history-specific names.
 */
package timeentry.history.converter

import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCell as TimeEntryGetDetailHistoryCell
import com.soldania.core.data.model.finance.timeentry.history.TimeEntryGetDetailHistorySection
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellOutput as TimeEntryGetDetailHistoryCellOutput
import com.soldania.feature.network.data.model.finance.timeentry.history.TimeEntryGetDetailHistorySectionOutput
import format.LoggedMapper

class TimeEntryGetDetailHistorySectionConverter(
    private val cellConverter: LoggedMapper<TimeEntryGetDetailHistoryCellOutput, TimeEntryGetDetailHistoryCell>,
) : LoggedMapper<TimeEntryGetDetailHistorySectionOutput, TimeEntryGetDetailHistorySection> {

    override fun convert(t: TimeEntryGetDetailHistorySectionOutput): TimeEntryGetDetailHistorySection =
        TimeEntryGetDetailHistorySection(
            id = t.objectId,
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map { cellConverter(it) },
        )
}
