/*
 * Supplies locale-aware, UTC-based date formats through the DateFormatProvider getters. Each
 * getter returns the value of a lazy field, so a format is built only on first request and then
 * reused. Each field passes date-field skeleton parts to lazyFormat, which joins them and lets
 * createDateFormat turn the skeleton into a pattern for the locale. Several fields share the same
 * skeleton, yet each holds its own instance.
 */
package app.time

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class LocalizedDateFormats(
    private val locale: Locale
) : DateFormatProvider {

    /**
     * Android's getBestDateTimePattern picks the order and separators that suit the locale for the
     * requested fields, and the timezone is fixed to UTC.
     */
    private fun createDateFormat(pattern: String): DateFormat =
        SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, pattern), locale).apply { timeZone = utc }

    /**
     * The parts are joined without separators, so "d", "MMMM", "yyyy" become the skeleton
     * "dMMMMyyyy". PUBLICATION mode may let concurrent first callers each build a format, but only
     * one of them is kept.
     */
    private fun lazyFormat(vararg parts: String): Lazy<DateFormat> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        createDateFormat(parts.joinToString(""))
    }

    private val longDate: Lazy<DateFormat> = lazyFormat("d", "MMMM", "yyyy")

    private val numericDate: Lazy<DateFormat> = lazyFormat("d", "MM", "yyyy")

    private val monthYear: Lazy<DateFormat> = lazyFormat("MMMM", "yyyy")

    private val shortMonthYear: Lazy<DateFormat> = lazyFormat("MMM", "yyyy")

    private val longMonthYear: Lazy<DateFormat> = lazyFormat("MMMM", "yyyy")

    private val fullDate: Lazy<DateFormat> = lazyFormat("d", "MMMM", "yyyy")

    private val shortDate: Lazy<DateFormat> = lazyFormat("d", "MMM", "yyyy")

    private val dayMonth: Lazy<DateFormat> = lazyFormat("d", "MMMM")

    private val dayMonthNarrow: Lazy<DateFormat> = lazyFormat("d", "MMMM")

    private val dayMonthWide: Lazy<DateFormat> = lazyFormat("d", "MMMM")

    private val yearMonthDay: Lazy<DateFormat> = lazyFormat("d", "MMMM", "yyyy")

    private val monthDayYear: Lazy<DateFormat> = lazyFormat("d", "MMMM", "yyyy")

    private val shortDayMonthYear: Lazy<DateFormat> = lazyFormat("d", "MMM", "yyyy")

    private val longDateWithYear: Lazy<DateFormat> = lazyFormat("d", "MMMM", "yyyy")

    /**
     * The H and m skeleton fields add a 24-hour hour and the minute to the weekday and date.
     */
    private val weekdayTime: Lazy<DateFormat> = lazyFormat("EEEE", "d", "MMMM", "H", "m")

    private val fullDateAlt: Lazy<DateFormat> = lazyFormat("d", "MMMM", "yyyy")

    private val dayMonthTime: Lazy<DateFormat> = lazyFormat("d", "MMMM", "H", "m")

    /**
     * Reading value here is what triggers the lazy creation of the format on first access.
     */
    override fun getMonthYear(): DateFormat = monthYear.value
    override fun getDayMonthTime(): DateFormat = dayMonthTime.value
    override fun getNumericDate(): DateFormat = numericDate.value
    override fun getFullDateAlt(): DateFormat = fullDateAlt.value
    override fun getWeekdayTime(): DateFormat = weekdayTime.value
    override fun getFullDate(): DateFormat = fullDate.value
    override fun getShortMonthYear(): DateFormat = shortMonthYear.value
    override fun getLongDateWithYear(): DateFormat = longDateWithYear.value
    override fun getMonthDayYear(): DateFormat = monthDayYear.value
    override fun getShortDate(): DateFormat = shortDate.value
    override fun getLongDate(): DateFormat = longDate.value
    override fun getDayMonthWide(): DateFormat = dayMonthWide.value
    override fun getDayMonthNarrow(): DateFormat = dayMonthNarrow.value
    override fun getShortDayMonthYear(): DateFormat = shortDayMonthYear.value
    override fun getLongMonthYear(): DateFormat = longMonthYear.value
    override fun getYearMonthDay(): DateFormat = yearMonthDay.value
}
