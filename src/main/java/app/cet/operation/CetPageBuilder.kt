/*
 * Builds CET operation rows. build runs the caller's block in a single OperationBuilder section,
 * and each addOperation turns an operation into a row through the cell factory.
 */
package app.cet.operation

import app.cell3.StemCellFactory
import rowcell.CellModel
import app.cet.ui.CetOperationCellFactory
import com.soldania.core.data.model.finance.cet.CetOperation

internal class CetPageBuilder(
    dependencies: StemCellFactory.Dependencies,
    private val helper: CetOperationCellFactory
) : StemCellFactory(dependencies) {

    /** Builds a page's rows in one [OperationBuilder]. */
    fun build(builder: OperationBuilder.() -> Unit) = buildCells { (this as OperationBuilder).builder() }

    inner class OperationBuilder(
        index: Int,
        count: Int
    ) : CellBuilder(index, true, count) {

        fun addOperation(index: Int, operation: CetOperation): CellModel {
            val cell = helper.buildOperationRow(operation, index, sectionIndex)
            addCell(cell)
            return cell
        }
    }

    override fun newSection(
        index: Int,
        count: Int
    ): OperationBuilder {
        // Returning OperationBuilder here is what lets build and the view model cast section
        // receivers to it.
        return OperationBuilder(index, count)
    }
}
