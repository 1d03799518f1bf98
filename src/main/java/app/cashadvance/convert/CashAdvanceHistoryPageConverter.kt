/*
 * Converts a network history page into the core page by passing each section through the injected
 * section converter, keeping the sections in their original order.
 */
package app.cashadvance.convert

import com.soldania.core.data.model.finance.cashadvance.CashAdvanceHistoryPage
import com.soldania.core.data.model.finance.cashadvance.CashAdvanceHistorySection
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceGetHistoryPageOutput
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceGetHistorySectionOutput
import format.LoggedMapper

class CashAdvanceHistoryPageConverter(
        private val sectionConverter: LoggedMapper<CashAdvanceGetHistorySectionOutput, CashAdvanceHistorySection>
) : LoggedMapper<CashAdvanceGetHistoryPageOutput, CashAdvanceHistoryPage> {

    override fun convert(output: CashAdvanceGetHistoryPageOutput): CashAdvanceHistoryPage {
        // An empty sections list yields a page with no sections, and if the section converter
        // throws, the whole page conversion fails.
        return CashAdvanceHistoryPage(output.sections.map(sectionConverter::invoke))
    }
}
