/*
 * Formats currency for a locale with an explicit plus or minus sign and two decimals, keeping the
 * symbol on the side the locale's pattern places it.
 */
package app.text.format

import format.NumberFormatter
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencySignFormatter(
  locale: Locale,
) : NumberFormatter(
  NumberFormat.getCurrencyInstance(locale).apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
    currency = Currency.getInstance(locale)
  }
    .let { format ->
      val symbol = (format as DecimalFormat).currency?.symbol ?: "¤"
      val defaultPattern = format.toPattern()
      // Keeps the symbol on the side the locale's pattern puts it, with an explicit sign
      val symbolIndex = defaultPattern.indexOf('¤')
      val digitIndex = defaultPattern.indexOf('#')
      // For a US locale the pattern ¤#,##0.00 has ¤ before #, so 5 prints as +$5.00, and -5 prints
      // as -$5.00.
      val newPattern = if (symbolIndex < digitIndex) {
        "+$symbol#,##0.00;-$symbol#,##0.00"
      } else {
        "+#,##0.00 $symbol;-#,##0.00 $symbol"
      }
      format.applyPattern(newPattern)
      format
    },
)
