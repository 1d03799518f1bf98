/*
 * User actions on the contract list screen, handled as events; two of them carry a contract cell,
 * and one also carries a signature link.
 */
package app.contract.list

import com.soldania.core.data.model.contract.ContractCell

internal sealed interface ContractListEvent {
    data object Refresh : ContractListEvent

    data class ContractCellClick(val payload: ContractCell) : ContractListEvent

    data object RetryLoadClick : ContractListEvent

    data class BottomSheetDialogClick(
        val contractCell: ContractCell,
        val signatureLink: String
    ) : ContractListEvent
}
