/*
 * Converts a network contract page output into the domain ContractPage, passing the bloc info and
 * each section to injected mappers.
 */
package contract2

import com.soldania.core.data.model.contract.home.ContractPage
import com.soldania.core.data.model.contract.home.ContractSection
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.network.data.model.contract.home.ContractPageOutput
import com.soldania.feature.network.data.model.contract.home.ContractSectionOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import format.LoggedMapper

class ContractPageConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val sectionConverter: LoggedMapper<ContractSectionOutput, ContractSection>
) : LoggedMapper<ContractPageOutput, ContractPage> {

    override fun format(t: ContractPageOutput): ContractPage {
        // A null bloc info stays null without calling its mapper; sections keep their order, one
        // converted section per input.
        return ContractPage(
            t.blocInfo?.let { blocInfoConverter.invoke(it) },
            t.title,
            t.sections.map { sectionConverter.invoke(it) }
        )
    }
}
