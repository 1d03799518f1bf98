/*
 * Builds the domain section from a section output. The title is copied as it is, and each content
 * cell is handed one at a time to the injected cell mapper.
 */
package contract.history.convert

import com.soldania.core.data.model.contract.history.ContractHistoryCell
import com.soldania.core.data.model.contract.history.ContractHistorySection
import com.soldania.feature.network.data.model.contract.history.ContractHistoryCellOutput
import com.soldania.feature.network.data.model.contract.history.ContractHistorySectionOutput
import format.LoggedMapper

/**
 * Maps a [ContractHistorySectionOutput] into a [ContractHistorySection] domain value while converting
 * each nested cell using [cellConverter].
 */
class ContractHistorySectionMapper(
    private val cellConverter: LoggedMapper<ContractHistoryCellOutput, ContractHistoryCell>
) : LoggedMapper<ContractHistorySectionOutput,
        ContractHistorySection> {
    override fun convert(
        t: ContractHistorySectionOutput
    ): ContractHistorySection {
        // sectionContent keeps the order and size of the output list, so two output cells become
        // two domain cells in the same positions, and an empty list stays empty.
        return ContractHistorySection(
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map { cellConverter.invoke(it) }
        )
    }
}
