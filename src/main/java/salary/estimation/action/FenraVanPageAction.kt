package salary.estimation.action

import com.soldania.core.data.model.finance.fenravan.FenraVanPageCell

/**
 * The object actions carry no data, and the class actions carry their own values.
 */
sealed interface FenraVanPageAction {
    data object Refresh : FenraVanPageAction
    data class ScreenDisplayStateChange(val displayed: Boolean) : FenraVanPageAction
    data object RetryLoadClick : FenraVanPageAction
    data object BackClick : FenraVanPageAction

    /**
     * payload is the cell that was clicked.
     */
    data class SalaryCellClick(val payload: FenraVanPageCell) : FenraVanPageAction
}
