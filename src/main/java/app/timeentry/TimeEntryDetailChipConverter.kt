/*
 * Converts a network chip into the core chip model and copies the title unchanged.
 */
package app.timeentry

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailChip
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailChipOutput
import format.LoggedMapper

class TimeEntryDetailChipConverter : LoggedMapper<TimeEntryDetailChipOutput, TimeEntryDetailChip> {
    override fun map(t: TimeEntryDetailChipOutput): TimeEntryDetailChip {
        // valueOf throws IllegalArgumentException when the color string matches no constant name
        // exactly, including case.
        return TimeEntryDetailChip(
            title = t.title,
            color = TimeEntryDetailChip.ChipColor.valueOf(t.color)
        )
    }
}
