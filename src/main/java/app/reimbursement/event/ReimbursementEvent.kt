/*
 * Declares the closed set of events for the reimbursement screen; being sealed, a when over it can
 * cover every case without an else branch.
 */
package app.reimbursement.event

import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell

internal sealed interface ReimbursementEvent {
    data object BackClick : ReimbursementEvent
    data object Refresh : ReimbursementEvent
    data class ScreenDisplayStateChange(val displayed: Boolean) : ReimbursementEvent
    data object RetryLoadClick : ReimbursementEvent
    data object CtaClick : ReimbursementEvent
    data object HistorySeeAllClick : ReimbursementEvent

    data class ReimbursementCellClick(val payload: ReimbursementCell): ReimbursementEvent
}
