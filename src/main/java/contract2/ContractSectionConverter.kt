package contract2

import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.home.ContractSection
import com.soldania.feature.network.data.model.contract.ContractCellOutput
import com.soldania.feature.network.data.model.contract.home.ContractSectionOutput
import format.LoggedMapper

class ContractSectionConverter(
    private val contractConverter: LoggedMapper<ContractCellOutput, ContractCell>
) : LoggedMapper<ContractSectionOutput, ContractSection> {

    override fun format(t: ContractSectionOutput): ContractSection {
        // valueOf needs an exact, case-sensitive constant name and throws IllegalArgumentException
        // otherwise; a null action stays null.
        return ContractSection(
            t.objectId,
            t.sectionTitle,
            t.action?.let { ContractSection.ContractSectionAction.valueOf(it) },
            t.sectionContent.map { contractConverter.invoke(it) }
        )
    }
}
