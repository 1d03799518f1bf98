/*
 * Formats a phone number for the locale's country. The raw input is returned when formatting
 * throws or yields null.
 */
package app.text.format

import android.telephony.PhoneNumberUtils
import format.LoggedMapper
import java.util.Locale
import timber.log.Timber

class PhoneNumberFormatter(private val locale: Locale): LoggedMapper<String, String> {
  override fun convert(t: String): String {
    val formattedNumber = try {
      PhoneNumberUtils.formatNumber(
        t,
        locale.country,
      )
    } catch (e: Exception) {
      Timber.e(e, "Fail to format phone number")
      null
    }
    return formattedNumber ?: t
  }
}
