/*
 * Extensions that format a Date with a given DateFormat and wrap a Date in a Calendar, defaulting
 * to UTC.
 */
package app.time

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun DateFormat.formatDate(date: Date): String = this.format(date)

fun Date.toCalendar(timeZone: TimeZone = utc): Calendar {
    return Calendar.getInstance(timeZone).apply { this.time = this@toCalendar }
}
