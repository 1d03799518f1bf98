/*
 * Converts a page section output into its domain form by passing each entry of its sections list
 * through the injected section mapper, one call per entry.
 */
package contract.history.convert

import com.soldania.core.data.model.contract.history.ContractHistoryPageSection
import com.soldania.core.data.model.contract.history.ContractHistorySection
import com.soldania.feature.network.data.model.contract.history.ContractHistoryPageSectionOutput
import com.soldania.feature.network.data.model.contract.history.ContractHistorySectionOutput
import format.LoggedMapper

/**
 * Maps a [ContractHistoryPageSectionOutput] into a [ContractHistoryPageSection] domain object.
 */
class ContractHistoryPageSectionMapper(
    private val sectionConverter: LoggedMapper<ContractHistorySectionOutput, ContractHistorySection>
) : LoggedMapper<ContractHistoryPageSectionOutput,
        ContractHistoryPageSection> {
    override fun convert(
        t: ContractHistoryPageSectionOutput
    ): ContractHistoryPageSection {
        // map keeps order and count: an empty sections list gives an empty domain list, and three
        // output sections give three domain sections in the same positions.
        return ContractHistoryPageSection(
            sections = t.sections.map { sectionConverter.invoke(it) }
        )
    }
}
