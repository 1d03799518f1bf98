/*
 * Declares the sealed set of events for the time entry screen, grouped by what they act on:
 * adding, editing or deleting a day's breaks and hours, start or end actions on a break or hour,
 * the day-off switch and reason, and the call to action. Nested sealed types let a handler match a
 * whole group or a single case exhaustively.
 */
package app.timeentry.event

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailBreak
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailHour

internal sealed interface TimeEntryEvent {
    sealed interface DayBreakEvent : TimeEntryEvent {
        data object Add : DayBreakEvent

        /**
         * Edit carries the picked time as separate hour and minute values alongside the break
         * being changed; the ranges of hourOfDay and minute are not checked here.
         */
        data class Edit(
            val hourOfDay: Int,
            val minute: Int,
            val dayBreak: TimeEntryDayDetailBreak,
        ) : DayBreakEvent

        data class Delete(
            val dayBreak: TimeEntryDayDetailBreak,
        ) : DayBreakEvent
    }

    sealed interface DayHourEvent : TimeEntryEvent {
        data object Add : DayHourEvent

        data class Edit(
            val hourOfDay: Int,
            val minute: Int,
            val dayHour: TimeEntryDayDetailHour,
        ) : DayHourEvent

        data class Delete(
            val dayHour: TimeEntryDayDetailHour,
        ) : DayHourEvent
    }

    /**
     * Unlike the day-level groups, these are sealed classes with an abstract payload, so code can
     * read payload from any BreakEvent without first telling Start from End.
     */
    sealed class BreakEvent : TimeEntryEvent {
        abstract val payload: TimeEntryDayDetailBreak

        data class Start(override val payload: TimeEntryDayDetailBreak) : BreakEvent()
        data class End(override val payload: TimeEntryDayDetailBreak) : BreakEvent()
    }

    sealed class HourEvent : TimeEntryEvent {
        abstract val payload: TimeEntryDayDetailHour

        data class Start(override val payload: TimeEntryDayDetailHour) : HourEvent()
        data class End(override val payload: TimeEntryDayDetailHour) : HourEvent()
    }

    data object OffReasonCellClick : TimeEntryEvent
    data class OffSwitchToggle(val isToggled: Boolean) : TimeEntryEvent
    /**
     * Because reason is nullable, a selection with no reason can be sent as its own event.
     */
    data class OffReasonSelect(val reason: TimeEntryDetailDayOffStatus?) : TimeEntryEvent

    data object CtaClick : TimeEntryEvent
}
