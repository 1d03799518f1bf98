/*
 * Splits a minute count into hours and remaining minutes and fills a localized template with them.
 */
package app.text.format

import app.text.TextSource
import app.resources.StringRes
import format.LoggedMapper
import java.text.NumberFormat

class DurationFormatter(private val textSource: TextSource) : LoggedMapper<Int, String> {
  private val minuteFormat = NumberFormat.getIntegerInstance().apply {
    minimumIntegerDigits = 2
  }

  override fun convert(t: Int): String {
    val hours = t / 60
    val minutes = t % 60
    // Minutes are padded to two digits and blank when zero: 65 passes 1 and "05", while 120 passes
    // 2 and "".
    return textSource.getFormattedString(StringRes.durationHoursMinutes, hours, minuteFormat.format(minutes).takeIf { minutes > 0 }.orEmpty())
  }
}
