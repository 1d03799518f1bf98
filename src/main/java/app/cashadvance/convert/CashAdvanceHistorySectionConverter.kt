/*
 * Builds one history section by converting each raw cash advance with the injected single-advance
 * converter and copying the section title unchanged. Its mapper type is the one the page converter
 * takes for sections.
 */
package app.cashadvance.convert

import com.soldania.core.data.model.finance.cashadvance.CashAdvanceHistorySection
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceGetHistorySectionOutput
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceOutput
import com.soldania.core.data.model.finance.cashadvance.CashAdvance
import format.LoggedMapper

class CashAdvanceHistorySectionConverter(
        private val cashAdvanceConverter: LoggedMapper<CashAdvanceOutput, CashAdvance>
) : LoggedMapper<CashAdvanceGetHistorySectionOutput, CashAdvanceHistorySection> {

    override fun convert(output: CashAdvanceGetHistorySectionOutput): CashAdvanceHistorySection {
        // Content keeps its original order; the list goes first and the title second in the
        // constructor call.
        return CashAdvanceHistorySection(output.sectionContent.map(cashAdvanceConverter::invoke),  output.sectionTitle)
    }
}
