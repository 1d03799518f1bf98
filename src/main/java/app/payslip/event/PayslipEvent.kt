package app.payslip.event

import com.soldania.core.data.model.finance.payslip.list.PayslipListDetail

/**
 * What the payslip list posts to its view model: a (re)load, a retry after an error, a tap on a
 * payslip row or on the empty state, and the return (back) action.
 */
sealed interface PayslipEvent {
    data object LoadPage : PayslipEvent
    data object Retry : PayslipEvent
    data class DetailClick(val detail: PayslipListDetail) : PayslipEvent
    data object EmptyStateClick : PayslipEvent
    data object Return : PayslipEvent
}
