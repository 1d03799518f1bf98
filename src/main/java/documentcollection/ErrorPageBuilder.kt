/*
 * Builds error-screen cell lists on top of StemCellFactory. Its sections are created as
 * ErrorPageScope, so the build lambda can add a large title cell alongside the inherited cell
 * methods.
 */
package documentcollection

import com.soldania.uikit.model.cell.stem.TitleStemCell
import app.cell3.StemCellFactory
import app.ui.row.TitleCell
import obdera.TitleBigStemCell

class ErrorPageBuilder(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {
    inner class ErrorPageScope(
        baseId: Int,
        sectionIndex: Int,
    ) : CellBuilder(baseId, true, sectionIndex) {
        fun addTitleCell(title: String, subtitle: String?): TitleCell {
            // Wraps the title and optional subtitle with the scope's defaultInfo accessibility
            // info, adds the cell to the current section and returns it to the caller.
            val cell = TitleBigStemCell(
                TitleStemCell(
                    title = title,
                    description = subtitle,
                    accessibilityInfo = defaultInfo
                )
            )
            addCell(cell)
            return cell
        }
    }

    /**
     * Returns an ErrorPageScope for every new section; build casts the scope it receives to this
     * type.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): ErrorPageScope {
        return ErrorPageScope(baseId, sectionIndex)
    }

    /** The page's cells, built in one error section. */
    fun build(builder: ErrorPageScope.() -> Unit) = buildCells { builder(this as ErrorPageScope) }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = SPACING
    }
}
