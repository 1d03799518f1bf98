/*
 * Builds the domain FinanceHomePage from its network form by handing each part to an injected
 * converter. Every section goes through sectionConverter in list order, and the optional bloc info
 * goes through blocInfoConverter.
 */
package finance.home.mapping

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.home.FinanceHomePage
import com.soldania.core.data.model.finance.home.FinanceHomeSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.home.FinanceHomePageOutput
import com.soldania.feature.network.data.model.finance.home.FinanceHomeSectionOutput
import format.LoggedMapper

class FinanceHomePageConverter(
    private val sectionConverter: LoggedMapper<FinanceHomeSectionOutput, FinanceHomeSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
) : LoggedMapper<FinanceHomePageOutput, FinanceHomePage> {

    /**
     * When blocInfo is null, the converter is skipped and the result stays null. An empty sections
     * list produces an empty list.
     */
    override fun map(t: FinanceHomePageOutput): FinanceHomePage = FinanceHomePage(
        sections = t.sections.map(sectionConverter::invoke),
        blocInfo = t.blocInfo?.let(blocInfoConverter::invoke),
    )
}
