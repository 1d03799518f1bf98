package app.timesheet.day

import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak

/**
 * What the timesheet day editor hears on the app's event stream: a break edited, added or removed
 * in the break editor, and the day's save having ended.
 */
sealed interface DayEvent {

    sealed interface BreakUpdate : DayEvent {
        val value: TimesheetDayBreak

        data class BreakEdit(override val value: TimesheetDayBreak) : BreakUpdate

        data class BreakAdd(override val value: TimesheetDayBreak) : BreakUpdate

        data class BreakRemove(override val value: TimesheetDayBreak) : BreakUpdate
    }

    data object SaveComplete : DayEvent
}
