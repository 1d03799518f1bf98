/*
 * Builds the cell rows for the contact confirmation showcase page. The build function casts its
 * section to TitleSectionBuilder, which holds while sections come from the overridden newSection;
 * buildTitle then picks the description by contact channel and adds one centered big title cell.
 */
package app.showcase3

import app.cell3.StemCellFactory
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import obdera.TitleBigStemCell
import strings.StringRes

class ShowcasePageBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    override fun newSection(columnsCount: Int, columnCount: Int): TitleSectionBuilder {
        return TitleSectionBuilder(columnsCount, columnCount)
    }

    // The page's cells, built in one title section.
    fun build(builder: TitleSectionBuilder.() -> Unit): List<RowItem> = buildCells { (this as TitleSectionBuilder).builder() }

    inner class TitleSectionBuilder(columnsCount: Int, columnCount: Int) : CellBuilder(
        columnsCount,
        true,
        columnCount,
    ) {
        /**
         * The cell is both added to the section and returned, so a caller may keep a reference
         * while the page list already holds it.
         */
        fun buildTitle(contactIsByEmail: Boolean): TitleCell {
            val contactText = if (contactIsByEmail) {
                textSource.getString(StringRes.contactByEmailText)
            } else {
                textSource.getString(StringRes.contactDefaultText)
            }
            val title = TitleStemCell(
                title = textSource.getString(StringRes.contactTitle),
                description = contactText,
                isCentered = true,
                accessibilityInfo = defaultInfo,
            )
            val cell = TitleBigStemCell(title)
            addCell(cell)
            return cell
        }
    }
}
