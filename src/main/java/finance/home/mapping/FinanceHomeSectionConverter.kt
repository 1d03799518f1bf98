/*
 * Converts a network section into the domain FinanceHomeSection by passing each content entry
 * through the injected home converter and copying the title unchanged.
 */
package finance.home.mapping

import com.soldania.core.data.model.finance.home.FinanceHome
import com.soldania.core.data.model.finance.home.FinanceHomeSection
import com.soldania.feature.network.data.model.finance.home.FinanceHomeOutput
import com.soldania.feature.network.data.model.finance.home.FinanceHomeSectionOutput
import format.LoggedMapper

/**
 * Converter for [FinanceHomeSectionOutput] to [FinanceHomeSection].
 */
class FinanceHomeSectionConverter(
    private val homeConverter: LoggedMapper<FinanceHomeOutput, FinanceHome>,
) : LoggedMapper<FinanceHomeSectionOutput, FinanceHomeSection> {

    /**
     * Entries keep their order, and an empty content list produces empty section content.
     */
    override fun map(t: FinanceHomeSectionOutput): FinanceHomeSection = FinanceHomeSection(
        sectionContent = t.sectionContent.map(homeConverter::invoke),
        sectionTitle = t.sectionTitle,
    )
}
