/*
 * Compares time ranges as minute spans, where a start earlier than the reference minute is moved
 * to the next day.
 */
package app.time

import com.soldania.core.data.model.TimeRange
import timber.log.Timber

fun TimeRange.toMinuteRange(referenceMinute: Int): Pair<Int, Int> {
    getStartTimeOrNull() ?: Timber.wtf(IllegalStateException(), "scaled() called with null startTime")
    // A null start is logged and treated as 0. Example: start 60, reference 1200 and duration 120
    // give a span from 1500 to 1620.
    val start = (getStartTimeOrNull() ?: 0) + if (referenceMinute > (getStartTimeOrNull() ?: 0)) 1440 else 0
    val end = start + getDurationMinutes()
    return start to end
}

fun TimeRange.containsRange(hours: TimeRange, referenceMinute: Int): Boolean {
    val (start, end) = toMinuteRange(referenceMinute)
    val (h1, h2) = hours.toMinuteRange(referenceMinute)
    return start <= h1 && h1 <= end && start <= h2 && h2 <= end
}

fun TimeRange.containsAllRanges(hours: List<TimeRange>, referenceMinute: Int): Boolean {
    return hours.all { containsRange(it, referenceMinute) }
}

/**
 * Ranges that only touch at an endpoint do not count as overlapping.
 */
fun TimeRange.overlaps(hours: TimeRange, referenceMinute: Int): Boolean {
    val (start, end) = toMinuteRange(referenceMinute)
    val (h1, h2) = hours.toMinuteRange(referenceMinute)
    return h1 <= end && h2 >= start && h1 != end && start != h2
}

fun TimeRange.overlapsAny(hours: List<TimeRange>, referenceMinute: Int): Boolean =
    hours.any { it !== this && it.overlaps(this, referenceMinute) }
