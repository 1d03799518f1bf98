package contractevents

import com.soldania.core.data.model.contract.history.ContractHistoryCell

/**
 * What the contract history screen posts to its view model: a pull to refresh, a retry of a
 * failed load, a tab chosen (0 date, 1 company) and a history entry tapped.
 */
sealed interface ContractHistoryEvent {
    data object Refresh : ContractHistoryEvent

    data object ActionClick : ContractHistoryEvent

    data class PageSelected(val page: Int) : ContractHistoryEvent

    data class CellClick(val payload: ContractHistoryCell) : ContractHistoryEvent
}
