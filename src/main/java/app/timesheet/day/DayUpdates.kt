package app.timesheet.day

import app.time.MinuteCalendar
import app.timesheet.event.TimesheetBreakEvent
import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak

/**
 * The timesheet day editor's changes to a day: its start or end picked, a break edited, added or
 * removed (breaks keep their position in the day as their index).
 */
object DayUpdates {

    fun edits(day: FinanceTimesheetDetailsDay, pick: TimesheetBreakEvent.TimePick, isStart: Boolean): FinanceTimesheetDetailsDay {
        val minutes = MinuteCalendar.toMinutes(pick.hourOfDay, pick.minute)
        val hours = if (isStart) {
            TimeRange(minutes, day.hours.getEndTimeOrNull())
        } else {
            TimeRange(day.hours.getStartTimeOrNull(), minutes)
        }
        return day.copy(hours = hours)
    }

    fun breakEdited(day: FinanceTimesheetDetailsDay, dayBreak: TimesheetDayBreak): FinanceTimesheetDetailsDay =
        day.copy(breaks = day.breaks.map { if (it.index == dayBreak.index) dayBreak else it })

    fun breakAdded(day: FinanceTimesheetDetailsDay, dayBreak: TimesheetDayBreak): FinanceTimesheetDetailsDay =
        day.copy(breaks = day.breaks + dayBreak.copy(index = day.breaks.size))

    fun breakRemoved(day: FinanceTimesheetDetailsDay, dayBreak: TimesheetDayBreak): FinanceTimesheetDetailsDay =
        day.copy(breaks = day.breaks.filter { it.index != dayBreak.index }.mapIndexed { index, it -> it.copy(index = index) })

    /** The hours worked in the day, breaks left out, as the day's analytics report them. */
    fun analyticsTitle(day: FinanceTimesheetDetailsDay): Int =
        (day.hours.getDurationMinutes() - day.breaks.sumOf { it.timeRange.getDurationMinutes() }) / 60
}
