/*
 * Maps a network contract cell onto the core ContractCell model, storing objectId as id and
 * handing any nested action to an injected mapper of the type that ContractCellActionConverter
 * implements.
 */
package app.contract.convert

import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.ContractCellAction
import com.soldania.feature.network.data.model.contract.ContractCellActionOutput
import com.soldania.feature.network.data.model.contract.ContractCellOutput
import format.LoggedMapper

/**
 * Converter for contract cell data
 */
class ContractCellConverter(
    private val actionConverter: LoggedMapper<ContractCellActionOutput, ContractCellAction>
) : LoggedMapper<ContractCellOutput, ContractCell> {

    /**
     * An unknown status string makes ContractStatus.valueOf throw IllegalArgumentException, and a
     * missing action gives a null action.
     */
    override fun format(t: ContractCellOutput): ContractCell {
        return ContractCell(
            id = t.objectId,
            status = ContractCell.ContractStatus.valueOf(t.status),
            title = t.title,
            subtitle = t.subtitle,
            action = t.action?.let { actionConverter.invoke(it) },
            tag = t.tag,
            badge = t.badge
        )
    }
}
