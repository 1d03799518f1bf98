/*
 * Turns a network contract list page into the core model. It keeps the title and runs each section
 * through the injected section converter.
 */
package contract3

import com.soldania.core.data.model.contract.list.ContractListPage
import com.soldania.core.data.model.contract.list.ContractListSection
import com.soldania.feature.network.data.model.contract.list.ContractListPageOutput
import com.soldania.feature.network.data.model.contract.list.ContractListSectionOutput
import format.LoggedMapper

class ContractListPageMapper(private val listSectionConverter: LoggedMapper<ContractListSectionOutput, ContractListSection>) : LoggedMapper<ContractListPageOutput, ContractListPage> {
	/**
	 * Sections keep their network order, and an empty section list gives a page with no sections.
	 */
	override fun convert(t : ContractListPageOutput) = ContractListPage(t.title, t.sections.map(listSectionConverter::invoke))
}
