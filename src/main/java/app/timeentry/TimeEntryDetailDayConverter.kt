/*
 * Converts one day of a time entry from network output to the core model: required fields are
 * copied or parsed, and each optional part is converted only when present. Status, bottom sheet
 * and detail go to injected mappers, while state and target are parsed here straight from their
 * strings.
 */
package app.timeentry

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayStatus
import com.soldania.core.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheet
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayOutput
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayStatusOutput
import com.soldania.feature.network.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheetOutput
import com.soldania.feature.network.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailOutput
import format.LoggedMapper

class TimeEntryDetailDayConverter(
    private val dayStatusConverter: LoggedMapper<TimeEntryDetailDayStatusOutput, TimeEntryDetailDayStatus>,
    private val dayBottomSheetConverter: LoggedMapper<TimeEntryDetailDayBottomSheetOutput, TimeEntryDetailDayBottomSheet>,
    private val dayDetailConverter: LoggedMapper<TimeEntryDetailDayDetailOutput, TimeEntryDetailDayDetail>
) : LoggedMapper<TimeEntryDetailDayOutput, TimeEntryDetailDay> {
    override fun map(t: TimeEntryDetailDayOutput): TimeEntryDetailDay {
        // A null status, target, bottom sheet or detail stays null without calling its mapper;
        // state is always parsed and, like a non-null target, throws IllegalArgumentException from
        // valueOf if its string names no constant exactly.
        return TimeEntryDetailDay(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle,
            state = TimeEntryDetailDay.State.valueOf(t.state),
            hours = t.hours,
            status = t.status?.let { dayStatusConverter.invoke(it) },
            target = t.target?.let { TimeEntryDetailDay.Target.valueOf(it) },
            bottomSheet = t.bottomSheet?.let { dayBottomSheetConverter.invoke(it) },
            detail = t.detail?.let { dayDetailConverter.invoke(it) },
            tracking = t.tracking
        )
    }
}
