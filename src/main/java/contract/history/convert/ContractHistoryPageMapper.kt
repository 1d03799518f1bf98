/*
 * Turns a page output into the domain page by running one injected section mapper over two parts
 * of the output. Date and company are mapped independently by the same rule.
 */
package contract.history.convert

import com.soldania.core.data.model.contract.history.ContractHistoryPage
import com.soldania.core.data.model.contract.history.ContractHistoryPageSection
import com.soldania.feature.network.data.model.contract.history.ContractHistoryPageOutput
import com.soldania.feature.network.data.model.contract.history.ContractHistoryPageSectionOutput
import format.LoggedMapper

/**
 * Maps a [ContractHistoryPageOutput] into a [ContractHistoryPage] aggregate.
 */
class ContractHistoryPageMapper(
    private val pageSectionConverter: LoggedMapper<ContractHistoryPageSectionOutput, ContractHistoryPageSection>
) : LoggedMapper<ContractHistoryPageOutput,
        ContractHistoryPage> {
    override fun convert(
        t: ContractHistoryPageOutput
    ): ContractHistoryPage {
        // Each field takes the converted output part of the same name, so neither part affects the
        // other's result.
        return ContractHistoryPage(
            date = pageSectionConverter.invoke(t.date),
            company = pageSectionConverter.invoke(t.company)
        )
    }
}
