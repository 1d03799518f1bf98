package app.cashadvance

import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage

/**
 * Where the cash advance screens lead; [CashAdvanceNavigator] implements it.
 */
interface CashAdvanceScreen {
    /** Opens the ask-advance screen for [cashAdvancePage]; [documentsUploaded] once the bank details capture was started. */
    fun showCashAdvance(cashAdvancePage: CashAdvancePage, documentsUploaded: Boolean)

    /** Back to the cash advance home after a request, with its success sheet. */
    fun showHome()
}
