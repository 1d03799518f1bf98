package app.time

import java.time.Duration
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

val utc: TimeZone = TimeZone.getTimeZone("UTC")

fun Calendar.addDays(days: Int) = add(Calendar.DAY_OF_YEAR, days)

fun Calendar.addYears(years: Int) = add(Calendar.YEAR, years)

/**
 * Copies only the instant and time zone; other settings such as locale come from the default
 * instance.
 */
fun Calendar.copyCalendar(): Calendar = Calendar.getInstance(timeZone).also { it.timeInMillis = timeInMillis }

fun Calendar.getDayOfMonth() = get(Calendar.DAY_OF_MONTH)

fun Calendar.getDayOfYear() = get(Calendar.DAY_OF_YEAR)

fun Calendar.getHourOfDay() = get(Calendar.HOUR_OF_DAY)

fun Calendar.getMinute() = get(Calendar.MINUTE)

fun Calendar.getMonth() = get(Calendar.MONTH)

fun Calendar.getYear() = get(Calendar.YEAR)

/**
 * Inclusive at both ends; returns false when from is after to.
 */
fun Instant.isInstantBetween(from: Date, to: Date): Boolean = !this.isBefore(from.toInstant()) && !this.isAfter(to.toInstant())

/**
 * Each calendar's fields are read in its own time zone, so one instant seen in two zones can count
 * as different days.
 */
fun Calendar.isSameDay(dateToCompare: Calendar): Boolean =
    getDayOfYear() == dateToCompare.getDayOfYear() && getYear() == dateToCompare.getYear()

fun Calendar.subtractDays(days: Int) = addDays(-days)

/**
 * Mutates and returns the receiver, setting midnight in the receiver's time zone.
 */
fun Calendar.truncateToDay() = apply {
    setHourOfDay(0)
    setMinute(0)
    setSecond(0)
    setMillisecond(0)
}

fun Calendar.setHourOfDay(hour: Int) = set(Calendar.HOUR_OF_DAY, hour)

fun Calendar.setMillisecond(millisecond: Int) = set(Calendar.MILLISECOND, millisecond)

fun Calendar.setMinute(minute: Int) = set(Calendar.MINUTE, minute)

fun Calendar.setSecond(second: Int) = set(Calendar.SECOND, second)

/**
 * Set the time fields on the receiver, optionally operating on a copied calendar.
 *
 * @param copy when true (default) the returned calendar will be a copy and the original
 *             receiver will NOT be mutated. When false, the fields are set in-place on
 *             the receiver and the receiver is returned.
 */
fun Calendar.withTime(
    hour: Int,
    minute: Int,
    second: Int = 0,
    millisecond: Int = 0,
    copy: Boolean = true
): Calendar = (if (copy) this.copyCalendar() else this).apply {
    setHourOfDay(hour)
    setMinute(minute)
    setSecond(second)
    setMillisecond(millisecond)
}

/**
 * A null date counts as now, so it times out only when the limit is zero or negative.
 */
fun hasTimedOut(date: Date?, maxSecondsTimeout: Duration) = Duration.between((date ?: Date()).toInstant(), Instant.now()) >= maxSecondsTimeout

/**
 * Always UTC, whatever the device time zone.
 */
fun calendarFromMillis(millis: Long): Calendar = Calendar.getInstance(utc).also { it.timeInMillis = millis }

fun dateFromMillis(millis: Long): Date = calendarFromMillis(millis).toDate()

fun Calendar.toDate(): Date = time
