/*
 * Turns a network contract list section into the core model. It keeps the section title and
 * converts each cell with the injected cell converter.
 */
package contract3

import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.list.ContractListSection
import com.soldania.feature.network.data.model.contract.ContractCellOutput
import com.soldania.feature.network.data.model.contract.list.ContractListSectionOutput
import format.LoggedMapper

class ContractListSectionMapper(private val cellConverter: LoggedMapper<ContractCellOutput, ContractCell> ) : LoggedMapper<ContractListSectionOutput, ContractListSection> {
	/**
	 * Cells keep their network order, and no cells gives an empty section.
	 */
	override fun convert(t : ContractListSectionOutput) = ContractListSection(t.sectionTitle, t.sectionContent.map(cellConverter::invoke))
}
