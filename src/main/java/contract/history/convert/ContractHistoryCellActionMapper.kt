package contract.history.convert

import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import com.soldania.feature.network.data.model.contract.history.ContractHistoryCellActionOutput
import format.LoggedMapper

/**
 * Maps a [ContractHistoryCellActionOutput] into a [ContractHistoryCellAction] by parsing the
 * action type string into the corresponding enum value before creating the domain object.
 */
class ContractHistoryCellActionMapper : LoggedMapper<ContractHistoryCellActionOutput,
        ContractHistoryCellAction> {
    override fun convert(
        t: ContractHistoryCellActionOutput
    ): ContractHistoryCellAction {
        // valueOf needs an exact, case-sensitive match with an enum constant name. There is no
        // fallback, so an unknown type throws IllegalArgumentException.
        return ContractHistoryCellAction(
            type = ContractHistoryCellAction.ContractHistoryActionType.valueOf(t.type),
            query = t.query
        )
    }
}
