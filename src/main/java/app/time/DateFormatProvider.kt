package app.time

import java.text.DateFormat

/**
 * The date formats of the user's locale, one per way the app shows a date.
 */
interface DateFormatProvider {
    fun getMonthYear(): DateFormat
    fun getDayMonthTime(): DateFormat
    fun getNumericDate(): DateFormat
    fun getFullDateAlt(): DateFormat
    fun getWeekdayTime(): DateFormat
    fun getFullDate(): DateFormat
    fun getShortMonthYear(): DateFormat
    fun getLongDateWithYear(): DateFormat
    fun getMonthDayYear(): DateFormat
    fun getShortDate(): DateFormat
    fun getLongDate(): DateFormat
    fun getDayMonthWide(): DateFormat
    fun getDayMonthNarrow(): DateFormat
    fun getShortDayMonthYear(): DateFormat
    fun getLongMonthYear(): DateFormat
    fun getYearMonthDay(): DateFormat
}
