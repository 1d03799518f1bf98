/*
 * Enumerates the inputs the UI sends: taps on the date, reason, call-to-action and retry controls,
 * plus a picked reason or date, where isPickingStartDate tells which date it sets.
 */
package app.ui.event2

import com.soldania.core.data.model.contact.WorkerContactReason
import java.util.Date

internal sealed interface UiEvent {
    data object StartDateClick : UiEvent

    data object EndDateClick : UiEvent

    data object ReasonClick : UiEvent

    data object CtaClick : UiEvent

    data object RetryLoadClick : UiEvent

    data class ReasonPick(val reason: WorkerContactReason) : UiEvent

    data class DatePick(
        val date: Date,
        val isPickingStartDate: Boolean,
    ) : UiEvent
}
