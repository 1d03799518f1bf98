/*
 * Maps a network contract tree page into its core model. The section list and the optional bloc
 * info are each handed to an injected mapper, which keeps this class free of field-level details.
 */
package contract.tree.convert

import com.soldania.core.data.model.contract.tree.ContractTreeViewPage
import com.soldania.core.data.model.contract.tree.ContractTreeViewSection
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.network.data.model.contract.tree.ContractTreeViewPageOutput
import com.soldania.feature.network.data.model.contract.tree.ContractTreeViewSectionOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import format.LoggedMapper

internal class ContractTreeViewPageConverter(
    private val treeSectionConverter: LoggedMapper<ContractTreeViewSectionOutput, ContractTreeViewSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<ContractTreeViewPageOutput, ContractTreeViewPage> {

    /**
     * Each mapper is passed as a function, so every section is converted in list order. A null
     * blocInfo stays null and its mapper is never called.
     */
    override fun convert(t: ContractTreeViewPageOutput) = ContractTreeViewPage(
        sections = t.sections.map(treeSectionConverter),
        blocInfo = t.blocInfo?.let(blocInfoConverter::invoke)
    )
}
