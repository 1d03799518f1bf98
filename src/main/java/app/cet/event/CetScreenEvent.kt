/*
 * Declares the closed set of events a screen can emit, sealed so an exhaustive when over
 * CetScreenEvent must handle each case; PageItem adds a second sealed level for page targets.
 */
package app.cet.event

sealed interface CetScreenEvent {

    data class ScreenDisplayStateChange(val displayed: Boolean) : CetScreenEvent
    data object Refresh : CetScreenEvent
    data object OpenCetDialog : CetScreenEvent

    data object RetryLoadClick : CetScreenEvent

    /**
     * Every PageItem carries id and badge, so a handler can read both without matching the
     * concrete page.
     */
    sealed interface PageItem : CetScreenEvent {

        val id: String

        val badge: Int

        data class TimesheetPage(override val id: String, override val badge: Int) : PageItem
        /**
         * Only SalaryPage carries shift, and it may be null.
         */
        data class SalaryPage(override val id: String, override val badge: Int, val shift: Int?) : PageItem
        data class CetPage(override val id: String, override val badge: Int) : PageItem
        data class CetModal(override val id: String, override val badge: Int) : PageItem
        data class CetModalBonus(override val id: String, override val badge: Int) : PageItem
        data class ReimbursementPage(override val id: String, override val badge: Int) : PageItem
        data class PayslipPage(override val id: String, override val badge: Int) : PageItem
        data class CashAdvancePage(override val id: String, override val badge: Int) : PageItem
    }
}
