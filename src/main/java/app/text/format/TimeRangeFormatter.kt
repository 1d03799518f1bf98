/*
 * Renders a time range by formatting its start and end minute counts as durations and inserting
 * them into a localized range template.
 */
package app.text.format

import app.text.TextSource
import app.resources.StringRes
import com.soldania.core.data.model.TimeRange
import format.LoggedMapper

class TimeRangeFormatter(
  private val textSource: TextSource,
  private val timeDurationToStringConverter: DurationFormatter,
) : LoggedMapper<TimeRange, String> {
  override fun convert(t: TimeRange): String {
    // A missing start or end becomes an empty string, so the template always receives both
    // arguments.
    val startText = t.getStartTimeOrNull()?.let { timeDurationToStringConverter(it) }.orEmpty()
    val endText = t.getEndTimeOrNull()?.let { timeDurationToStringConverter(it) }
    return textSource.getFormattedString(StringRes.timeRangeFormat, startText, endText.orEmpty())
  }
}
