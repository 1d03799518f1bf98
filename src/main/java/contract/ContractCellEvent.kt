/*
 * Events the contract cell screen emits: a cell click, a bottom-sheet click carrying a signature
 * link, a refresh, and a retry of loading.
 */
package contract

import com.soldania.core.data.model.contract.ContractCell

sealed interface ContractCellEvent {
    data class ContractCellClick(val payload: ContractCell) : ContractCellEvent

    data class BottomSheetDialogClick(
        val contractCell: ContractCell,
        val signatureLink: String
    ) : ContractCellEvent

    data object Refresh : ContractCellEvent

    data object RetryLoadClick : ContractCellEvent

}
