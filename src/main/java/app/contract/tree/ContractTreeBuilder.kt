/*
 * Builds a contract tree page's rows. SectionBuilder adds nothing to CellBuilder and exists so
 * that newSection and build share one type.
 */
package app.contract.tree

import app.cell3.StemCellFactory
import app.ui.row.RowItem

class ContractTreeBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    inner class SectionBuilder(
        index: Int,
        count: Int,
    ) : CellBuilder(index, true, count) {

    }

    override fun newSection(
        index: Int,
        count: Int,
    ): SectionBuilder {
        // build casts its receiver to SectionBuilder, which holds only because sections are
        // created here.
        return SectionBuilder(index, count)
    }

    // The page's cells, built in one root section of this builder.
    fun build(builder: SectionBuilder.() -> Unit): List<RowItem> =
        buildCells { (this as SectionBuilder).builder() }
}
