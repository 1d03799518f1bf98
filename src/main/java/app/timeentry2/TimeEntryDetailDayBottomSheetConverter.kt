/*
 * Converts a network bottom-sheet output into the core model. It copies the title, turns the
 * target string into a TargetType by name, and converts each content entry with the injected
 * converter, keeping their order.
 */
package app.timeentry2

import com.soldania.core.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheet
import com.soldania.feature.network.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheetOutput
import format.LoggedMapper
import timeentry.TimeEntryDetailCellConverter as TimeEntryDetailDayBottomSheetContentConverter

class TimeEntryDetailDayBottomSheetConverter(
    private val contentConverter: TimeEntryDetailDayBottomSheetContentConverter,
) : LoggedMapper<TimeEntryDetailDayBottomSheetOutput, TimeEntryDetailDayBottomSheet> {

    override fun format(t: TimeEntryDetailDayBottomSheetOutput): TimeEntryDetailDayBottomSheet {
        return TimeEntryDetailDayBottomSheet(
            title = t.title,
            target = TimeEntryDetailDayBottomSheet.TargetType.valueOf(t.target),
            content = t.content.map { contentConverter.invoke(it) },
        )
    }
}
