/*
 * Maps a network history page output to the core history page model. Title and subtitle are copied
 * unchanged. Each section goes through the injected section mapper, which is invoked as a
 * function.
 */
package timeentry.history.converter

import com.soldania.core.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPage
import com.soldania.core.data.model.finance.timeentry.history.TimeEntryGetDetailHistorySection
import com.soldania.feature.network.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPageOutput
import com.soldania.feature.network.data.model.finance.timeentry.history.TimeEntryGetDetailHistorySectionOutput
import format.LoggedMapper

class TimeEntryGetDetailHistoryPageConverter(
    private val sectionConverter: LoggedMapper<TimeEntryGetDetailHistorySectionOutput, TimeEntryGetDetailHistorySection>,
) : LoggedMapper<TimeEntryGetDetailHistoryPageOutput, TimeEntryGetDetailHistoryPage> {

    override fun convert(t: TimeEntryGetDetailHistoryPageOutput): TimeEntryGetDetailHistoryPage =
        TimeEntryGetDetailHistoryPage(
            title = t.title,
            subtitle = t.subtitle,
            sections = t.sections.map { sectionConverter(it) },
        )
}
