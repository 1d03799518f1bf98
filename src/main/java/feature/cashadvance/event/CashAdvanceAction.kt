/*
 * Lists the user actions the cash advance screen can emit. Only CashAdvanceClick carries data, the
 * chosen CashAdvance; the other actions are singletons.
 */
package feature.cashadvance.event

import com.soldania.core.data.model.finance.cashadvance.CashAdvance

sealed interface CashAdvanceAction {
    data object BackClick : CashAdvanceAction
    data object CtaClick: CashAdvanceAction
    data object HistorySeeAllClick: CashAdvanceAction
    data object Refresh: CashAdvanceAction
    data object RetryLoadClick: CashAdvanceAction
    data class CashAdvanceClick(val cashAdvance: CashAdvance): CashAdvanceAction
    data object IbanUploaded: CashAdvanceAction
}
