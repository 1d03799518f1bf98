/*
 * Maps code 1 and code 2 to two localized titles. Any other integer maps to an empty string.
 */
package app.text.format

import app.text.TextSource
import strings.StringRes
import format.LoggedMapper

class ScheduleTextConverter(private val textSource: TextSource) : LoggedMapper<Int, CharSequence> {
  override fun convert(t: Int): CharSequence {
    return when (t) {
      1 -> textSource.getString(StringRes.genderCodeOneTitle)
      2 -> textSource.getString(StringRes.genderCodeTwoTitle)
      else -> ""
    }
  }
}
