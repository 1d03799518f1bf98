package contract.history.convert

import com.soldania.core.data.model.contract.history.ContractHistoryCell
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import com.soldania.feature.network.data.model.contract.history.ContractHistoryCellActionOutput
import com.soldania.feature.network.data.model.contract.history.ContractHistoryCellOutput
import format.LoggedMapper

/**
 * Maps a [ContractHistoryCellOutput] into a [ContractHistoryCell] by delegating the nested action to
 * [actionConverter] while retaining the descriptive text from the output.
 *
 * @param actionConverter mapper used to transform the nested action output into the domain model.
 */
class ContractHistoryCellMapper(
    private val actionConverter: LoggedMapper<ContractHistoryCellActionOutput, ContractHistoryCellAction>
) : LoggedMapper<ContractHistoryCellOutput,
        ContractHistoryCell> {
    override fun convert(
        t: ContractHistoryCellOutput
    ): ContractHistoryCell {
        // id, title and subtitle are copied unchanged. If converting the nested action fails, the
        // whole cell conversion fails with it.
        return ContractHistoryCell(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle,
            action = actionConverter.invoke(t.action)
        )
    }
}
