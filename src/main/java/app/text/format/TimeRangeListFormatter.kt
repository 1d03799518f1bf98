/*
 * Merges back-to-back time ranges and formats each one with the injected formatter. The results
 * are folded left to right through a localized join template, and an empty list gives an empty
 * string.
 */
package app.text.format

import app.text.TextSource
import app.resources.StringRes
import com.soldania.core.data.model.TimeRange
import format.LoggedMapper

class TimeRangeListFormatter(
  private val timeRangeToStringConverter: LoggedMapper<TimeRange, String>,
  private val textSource: TextSource,
) : LoggedMapper<List<TimeRange>, String> {
  override fun convert(t: List<TimeRange>): String {
    val timeRanges = mergeAdjacent(t)
    if (timeRanges.isEmpty()) {
      return ""
    }
    var text = timeRangeToStringConverter(timeRanges.first())
    if (timeRanges.size == 1) {
      return text
    }
    for (item in timeRanges.drop(1)) {
      // Each pass wraps the text built so far, so ranges A, B and C become join(join(A, B), C).
      text = textSource.getFormattedString(StringRes.timeRangeJoin, text, timeRangeToStringConverter(item))
    }
    return text
  }

  // Joins ranges where one ends exactly when the next one starts
  private fun mergeAdjacent(original: List<TimeRange>): List<TimeRange> {
    if (original.isEmpty()) {
      return original
    }
    val result = ArrayList<TimeRange>(original.size)
    var last = original.first()
    for (i in original.drop(1)) {
      // Only list neighbours are compared, so 60–120 followed by 120–180 becomes 60–180. Two null
      // values also count as equal, which merges an open-ended range with a following range that
      // has no start.
      if (last.getEndTimeOrNull() == i.getStartTimeOrNull()) {
        last = last.copy(endTime = i.getEndTimeOrNull())
      } else {
        result.add(last)
        last = i
      }
    }
    result.add(last)
    return result
  }
}
