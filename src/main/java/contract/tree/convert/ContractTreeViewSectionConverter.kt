/*
 * Maps one network tree section into its core model. Each cell is delegated to an injected cell
 * mapper.
 */
package contract.tree.convert

import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.tree.ContractTreeViewSection
import com.soldania.feature.network.data.model.contract.ContractCellOutput
import com.soldania.feature.network.data.model.contract.tree.ContractTreeViewSectionOutput
import format.LoggedMapper

internal class ContractTreeViewSectionConverter(
    private val contractCellConverter: LoggedMapper<ContractCellOutput, ContractCell>
) : LoggedMapper<ContractTreeViewSectionOutput, ContractTreeViewSection> {

    /**
     * Cells keep their original order, and an empty list gives an empty section.
     */
    override fun convert(t: ContractTreeViewSectionOutput) = ContractTreeViewSection(
        sectionContent = t.sectionContent.map(contractCellConverter)
    )
}
