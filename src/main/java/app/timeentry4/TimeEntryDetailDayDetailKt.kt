/*
 * Edits a day's detail without mutating it: each edit returns a copy with its hours or breaks list
 * changed. If the time block or the targeted list is null, the receiver comes back unchanged.
 * Entries are matched by their index field, not by list position, so adding one, editing one and
 * deleting one all key on that field. Edits turn the event's hour and minute into minutes and set
 * the start or end bound. Read-only properties count entries with both bounds set and judge
 * whether the day is done.
 */
package app.timeentry4

import app.time.MinuteCalendar
import app.timeentry.event.TimeEntryEvent
import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailBreak
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailHour
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail

internal fun TimeEntryDetailDayDetail.addBreak(): TimeEntryDetailDayDetail {
    val time = time ?: return this
    val breaks = time.breaks ?: return this
    // The new index is one past the largest existing index, not the list size, so deletions never
    // cause reuse; for example, indexes 0 and 3 give 4. On an empty list maxOfOrNull is null and
    // lastIndex is -1, so the first entry gets 0.
    val index = breaks.maxOfOrNull { it.index } ?: breaks.lastIndex
    // The appended entry has both bounds null, so isComplete stays false until both bounds are
    // edited.
    return copy(
        time = time.copy(
            breaks = breaks + TimeEntryDayDetailBreak(
                index = index + 1,
                time = TimeRange(null, null)
            )
        )
    )
}

internal fun TimeEntryDetailDayDetail.addHour(): TimeEntryDetailDayDetail {
    val time = time ?: return this
    val hours = time.hours ?: return this
    // Numbered the same way as addBreak: an empty list gives -1 + 1 = 0.
    val index = hours.maxOfOrNull { it.index } ?: hours.lastIndex
    return copy(
        time = time.copy(
            hours = hours + TimeEntryDayDetailHour(
                index = index + 1,
                time = TimeRange(null, null)
            )
        )
    )
}

internal fun TimeEntryDetailDayDetail.updateBreak(
    event: TimeEntryEvent.DayBreakEvent.Edit
): TimeEntryDetailDayDetail {
    val time = time ?: return this
    val breaks = time.breaks ?: return this
    return copy(time = time.copy(breaks = breaks.map {
        // Every break sharing the event's index is edited; if none matches, the list is copied as
        // is.
        if (it.index == event.dayBreak.index) {
            adjustBreak(it, event)
        } else {
            it
        }
    }))
}

internal fun TimeEntryDetailDayDetail.updateHour(
    event: TimeEntryEvent.DayHourEvent.Edit
): TimeEntryDetailDayDetail {
    val time = time ?: return this
    val hours = time.hours ?: return this
    return copy(time = time.copy(hours = hours.map {
        if (it.index == event.dayHour.index) {
            adjustHour(it, event)
        } else {
            it
        }
    }))
}

private fun adjustBreak(
    dayDetailBreak: TimeEntryDayDetailBreak,
    event: TimeEntryEvent.DayBreakEvent.Edit
): TimeEntryDayDetailBreak {
    val time = MinuteCalendar.toMinutes(
        hour = event.hourOfDay,
        minute = event.minute
    )
    // A null start flag leaves the entry untouched, even though the minute value was already
    // computed.
    val isStart = event.dayBreak.isStart ?: return dayDetailBreak

    return dayDetailBreak.copy(
        time = if (isStart) {
            dayDetailBreak.time.copy(startTime = time)
        } else {
            dayDetailBreak.time.copy(endTime = time)
        }
    )
}

private fun adjustHour(
    dayDetailHour: TimeEntryDayDetailHour,
    event: TimeEntryEvent.DayHourEvent.Edit
): TimeEntryDayDetailHour {
    val time = MinuteCalendar.toMinutes(
        hour = event.hourOfDay,
        minute = event.minute
    )
    // A null start flag returns the hour unchanged, as adjustBreak does for breaks.
    val isStart = event.dayHour.isStart ?: return dayDetailHour

    return dayDetailHour.copy(
        time = if (isStart) {
            dayDetailHour.time.copy(startTime = time)
        } else {
            dayDetailHour.time.copy(endTime = time)
        }
    )
}

private fun TimeEntryDetailDayDetail.hasCompleteBreaks(): Boolean {
    val time = time ?: return false
    val breaks = time.breaks ?: return false
    // all is true on an empty list, so a day with no breaks has complete breaks.
    return breaks.all { it.time.startTime != null && it.time.endTime != null }
}

private fun TimeEntryDetailDayDetail.hasCompleteHours(): Boolean {
    val time = time ?: return false
    val hours = time.hours ?: return false
    return hours.all { it.time.startTime != null && it.time.endTime != null }
}

internal val TimeEntryDetailDayDetail.completeBreaks: Int
    get() {
        // A null time block or break list counts as zero complete breaks.
        val time = time ?: return 0
        val breaks = time.breaks ?: return 0
        return breaks.count { it.time.startTime != null && it.time.endTime != null }
    }

/**
 * Complete when every hour and break has both bounds set, or when the day is marked off
 */
internal val TimeEntryDetailDayDetail.isComplete: Boolean
    get() = (hasCompleteHours() && hasCompleteBreaks()) || off != null

internal val TimeEntryDetailDayDetail.completeHours: Int
    get() {
        val time = time ?: return 0
        val hours = time.hours ?: return 0
        return hours.count { it.time.startTime != null && it.time.endTime != null }
    }

internal val TimeEntryDetailDayDetail.hasNonNegativeHour: Boolean
    get() {
        val time = time ?: return false
        val hours = time.hours ?: return false
        // The getter returns from inside the any lambda, so scan order decides the result. Hours
        // [null–60, 30–90] give false, while [30–90, null–60] give true, because any stops at the
        // first hour with both bounds non-negative. An empty list gives false.
        return hours.any {
            val startTime = it.time.startTime
            val endTime = it.time.endTime
            // an hour with a missing bound ends the check early
            if (startTime == null || endTime == null) {
                return false
            }
            startTime >= 0 && endTime >= 0
        }
    }

internal fun TimeEntryDetailDayDetail.removeBreak(
    event: TimeEntryEvent.DayBreakEvent.Delete
): TimeEntryDetailDayDetail {
    val time = time ?: return this
    val breaks = time.breaks ?: return this
    // Deletes every break with the event's index; the remaining indexes are not renumbered, so
    // gaps stay.
    return copy(time = time.copy(breaks = breaks.filterNot { it.index == event.dayBreak.index }))
}

internal fun TimeEntryDetailDayDetail.removeHour(
    event: TimeEntryEvent.DayHourEvent.Delete
): TimeEntryDetailDayDetail {
    val time = time ?: return this
    val hours = time.hours ?: return this
    // Mirrors removeBreak for hours, leaving index gaps that addHour numbers past.
    return copy(time = time.copy(hours = hours.filterNot { it.index == event.dayHour.index }))
}
