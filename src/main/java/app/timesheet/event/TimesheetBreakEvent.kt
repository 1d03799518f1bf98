/*
 * Lists the user actions on the timesheet break screen as a sealed hierarchy, so any exhaustive
 * when over it must handle every case; Start and End sit in a nested boundary group that can also
 * be matched as one.
 */
package app.timesheet.event

import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus

sealed interface TimesheetBreakEvent {
    data object AddBreakCellClick : TimesheetBreakEvent
    data class BreakCellClick(val dayBreak: TimesheetDayBreak) : TimesheetBreakEvent
    data class OffSwitchToggle(val isToggled: Boolean) : TimesheetBreakEvent
    data class OffReasonSelect(val reason: TimesheetOffStatus?) : TimesheetBreakEvent

    data class TimePick(val hourOfDay: Int, val minute: Int) : TimesheetBreakEvent

    sealed interface TimesheetBoundaryEvent : TimesheetBreakEvent {
        data object Start : TimesheetBoundaryEvent
        data object End : TimesheetBoundaryEvent
    }

    data object ConfirmNoBreakClick : TimesheetBreakEvent
    data object CtaClick : TimesheetBreakEvent
}
