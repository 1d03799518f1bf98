/*
 * Formats numbers as currency in the locale's own currency, always showing exactly two decimal
 * places.
 */
package app.text.format

import format.NumberFormatter
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter(locale: Locale) : NumberFormatter(NumberFormat.getCurrencyInstance(locale).apply {
  currency = Currency.getInstance(locale)
  minimumFractionDigits = 2
  maximumFractionDigits = 2
})
