/*
 * Closed set of events: the data classes carry a ContractCell, a signature link or a display flag,
 * while the cases without arguments are singleton data objects.
 */
package app.contract.event

import com.soldania.core.data.model.contract.ContractCell

sealed interface ContractEvent {

    data class ContractCellClick(val payload: ContractCell) : ContractEvent

    data class BottomSheetDialogClick(
        val contractCell: ContractCell,
        val signatureLink: String
    ) : ContractEvent

    data class ScreenDisplayStateChange(val displayed: Boolean) : ContractEvent

    /**
     * Each of these objects' toString returns its bare name.
     */
    data object RetryLoadClick : ContractEvent {
        override fun toString(): String {
            return "RetryLoadClick"
        }
    }

    data object Refresh : ContractEvent {
        override fun toString() = "Refresh"
    }

    data object HistorySeeAllClick : ContractEvent {
        override fun toString() = "HistorySeeAllClick"
    }
}
