/*
 * Specialises StemCellFactory so that every section it opens is a ContractListSectionBuilder,
 * which can add contract cards. The cast in build depends on newSection returning that type.
 */
package contract.list

import app.cell3.StemCellFactory
import app.ui.row.RowItem
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.uikit.model.cell.card.ContractCardCell

class ContractListPageBuilder(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    override fun newSection(sectionId: Int, sectionOption: Int): ContractListSectionBuilder {
        return ContractListSectionBuilder(sectionId, sectionOption)
    }

    inner class ContractListSectionBuilder(
        sectionId: Int,
        sectionOption: Int
    ) : StemCellFactory.CellBuilder(sectionId, true, sectionOption) {

        /**
         * The view model passes each card's index within its section as the id, so ids start again
         * at 0 in every section.
         */
        public fun addContractCard(id: Int, contract: ContractCell): ContractCardCell {
            return contractCardCell(id, contract)
        }
    }

    // The page's cells, built in one root section of this builder.
    fun build(builder: ContractListSectionBuilder.() -> Unit): List<RowItem> =
        buildCells { (this as ContractListSectionBuilder).builder() }
}
