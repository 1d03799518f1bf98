/*
 * Formats an integer with the locale's digit grouping, so 1234567 prints as 1,234,567 in English.
 */
package app.text.format

import format.LoggedMapper
import java.text.NumberFormat
import java.util.Locale

class IntegerFormatter(locale: Locale) : LoggedMapper<Int, String> {
  private val integerFormat = NumberFormat.getIntegerInstance(locale)

  override fun convert(t: Int): String {
    return integerFormat.format(t)
  }
}
