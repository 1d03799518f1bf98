/*
 * Builds the core time entry detail from its network output by copying id, title, subtitle and
 * tracking, and hands chips, days and the enums block to injected mappers. The mappers are typed
 * by interface, so any LoggedMapper with matching input and output types can be swapped in, and
 * one call converts the whole nested tree.
 */
package app.timeentry

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailChip
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailEnums
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailChipOutput
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayOutput
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailEnumsOutput
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailOutput
import format.LoggedMapper

class TimeEntryDetailConverter(
    private val chipConverter: LoggedMapper<TimeEntryDetailChipOutput, TimeEntryDetailChip>,
    private val dayConverter: LoggedMapper<TimeEntryDetailDayOutput, TimeEntryDetailDay>,
    private val enumConverter: LoggedMapper<TimeEntryDetailEnumsOutput, TimeEntryDetailEnums>
) : LoggedMapper<TimeEntryDetailOutput, TimeEntryDetail> {
    override fun map(t: TimeEntryDetailOutput): TimeEntryDetail {
        // objectId is renamed to id; map keeps the order of chips and days and yields an empty
        // list for an empty input.
        return TimeEntryDetail(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle,
            chips = t.chips.map { chipConverter.invoke(it) },
            days = t.days.map { dayConverter.invoke(it) },
            enums = enumConverter.invoke(t.enums),
            tracking = t.tracking
        )
    }
}
