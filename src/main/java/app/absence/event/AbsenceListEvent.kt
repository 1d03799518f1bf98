/*
 * Closed set of absence list screen events, so a handler can match every case exhaustively;
 * objects carry no data, classes carry what handling needs.
 */
package app.absence.event

import com.soldania.core.data.model.ralrefen.AbsenceListCell
import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow

sealed interface AbsenceListEvent {

    data object RetryLoadClick : AbsenceListEvent

    data object ContentEmptyCtaClick : AbsenceListEvent

    data object CtaClick : AbsenceListEvent

    /**
     * Carries the tapped cell's id, justification flow and current status.
     */
    data class ToJustifyClick(val id: String, val flow: ShiftAbsenceJustificationFlow, val status: AbsenceListCell.AbsenceListStatus) : AbsenceListEvent

    data object Refresh : AbsenceListEvent

    data class ScreenDisplayStateChange(val displayed: Boolean) : AbsenceListEvent
}
