package app.converter

import com.soldania.core.data.model.TimeRange
import format.LoggedMapper

/**
 * The time ranges a worker picked for a call-back, as one analytics value: each range as its start
 * and end minutes of the day ("540-720"), joined by commas. An empty list gives an empty string.
 */
class TimeRangeConverter : LoggedMapper<List<TimeRange>, String> {
    override fun convert(t: List<TimeRange>): String =
        t.joinToString(",") { "${it.getStartTimeOrNull()}-${it.getEndTimeOrNull()}" }
}
