/*
 * Lists the actions the salary estimation page can receive: refresh, a display-state change, retry
 * and back clicks, and a cell click that carries the clicked cell as payload.
 */
package salary.estimation.action

import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageCell

sealed interface SalaryEstimationPageAction {
    data object Refresh : SalaryEstimationPageAction
    data class ScreenDisplayStateChange(val displayed: Boolean) : SalaryEstimationPageAction
    data object RetryLoadClick : SalaryEstimationPageAction
    data object BackClick : SalaryEstimationPageAction

    data class SalaryCellClick(val payload: SalaryEstimationPageCell) : SalaryEstimationPageAction
}
