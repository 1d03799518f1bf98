package page

import app.cell3.ConcreteCellListBuilder
import app.cell3.StemCellFactory

/** Builds what pages and sheets share, such as a row's accessibility info. */
class PageBuilder(dependencies: StemCellFactory.Dependencies) {
    private val cells = ConcreteCellListBuilder(dependencies)

    fun rowAccessibilityInfo() = cells.rowInfo
}
