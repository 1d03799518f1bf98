package app.time

import java.util.Calendar
import java.util.Date

/**
 * Utility namespace for minute-of-day calendar operations.
 */
object MinuteCalendar {

    /**
     * @return a [Calendar] representing the specified minutes from midnight (start of day, UTC).
     */
    fun calendarAfterMinutes(minutes: Int): Calendar {
        // Today's UTC midnight plus minutes; 1440 or more rolls into the next day, and negative
        // values roll into the previous day.
        return Calendar.getInstance(utc).apply {
            truncateToDay()
            add(Calendar.MINUTE, minutes)
        }
    }

    /**
     * @return a [Date] representing the specified minutes from midnight.
     */
    fun dateAfterMinutes(minutes: Int): Date = calendarAfterMinutes(minutes).toDate()

    /**
     * @return total minutes from midnight for given hour and minute.
     */
    fun toMinutes(hour: Int, minute: Int): Int = hour * 60 + minute

    /**
     * Reads the calendar's own zone and ignores seconds; 13:45 gives 825.
     */
    fun minuteOfDay(calendar: Calendar): Int = toMinutes(calendar.getHourOfDay(), calendar.getMinute())

}
