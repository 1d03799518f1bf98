package app.text.format

import format.NumberFormatter
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats numbers as the locale's currency with no decimals, so 12.5 becomes 12 under half-even
 * rounding.
 */
class CurrencyWholeFormatter(locale: Locale) : NumberFormatter(NumberFormat.getCurrencyInstance(locale).apply {
  currency = Currency.getInstance(locale)
  minimumFractionDigits = 0
  maximumFractionDigits = 0
})
