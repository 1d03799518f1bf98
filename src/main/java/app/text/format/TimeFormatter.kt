/*
 * Formats times in the locale's short style, read in UTC rather than in the device zone.
 */
package app.text.format

import app.time.getUtc
import format.DateFormatter
import java.text.DateFormat
import java.util.Locale

class TimeFormatter(locale: Locale) : DateFormatter(
  DateFormat.getTimeInstance(DateFormat.SHORT, locale).apply {
    timeZone = getUtc()
  },
)
