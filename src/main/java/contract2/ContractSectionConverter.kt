/*
 * Maps a network contract section to the domain ContractSection, converting each content cell
 * through the injected cell mapper.
 */
package contract2

import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.home.ContractSection
import com.soldania.feature.network.data.model.contract.ContractCellOutput
import com.soldania.feature.network.data.model.contract.home.ContractSectionOutput
import format.LoggedMapper

class ContractSectionConverter(
    private val contractConverter: LoggedMapper<ContractCellOutput, ContractCell>
) : LoggedMapper<ContractSectionOutput, ContractSection> {

    /**
     * The action lookup scans every enum constant and compares case-sensitively, so a name
     * differing only in case also becomes null; cells keep their order.
     */
    override fun format(t: ContractSectionOutput): ContractSection {
        // The action name must match a constant exactly; an unknown or null action becomes
        // null.
        return ContractSection(
            t.objectId,
            t.sectionTitle,
            t.action?.let { name -> ContractSection.ContractSectionAction.values().firstOrNull { it.name == name } },
            t.sectionContent.map { contractConverter.invoke(it) }
        )
    }
}
