/*
 * Defines a cell factory that produces basic row cells. newSection supplies BasicRowItem builders,
 * build runs caller configuration on that builder inside buildCells, and each createCell call both
 * returns and registers one row.
 */
package app.profile.inject

import app.cell3.StemCellFactory
import rowcell.CellModel
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import strings.StringRes

class BasicRowSection(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {
    override fun newSection(idSource: Int, typeId: Int) = BasicRowItem(idSource, typeId)

    /**
     * The cast holds because newSection always creates a BasicRowItem.
     */
    fun build(builder: BasicRowItem.() -> Unit) = buildCells { (this as BasicRowItem).builder() }

    inner class BasicRowItem(idSource: Int, typeId: Int) : CellBuilder(idSource, true, typeId) {
        /**
         * Index fills the title placeholder (index 3 gives the title formatted with "3"). The
         * accessibility position stays "0".
         */
        fun createCell(index: Int): CellModel {
            return RowBasicStemCell(
                label = textSource.getFormattedString(StringRes.basicRowTitle, index.toString()),
                sublabel = textSource.getString(StringRes.basicRowSubtitle),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemList to listOf(hostContext.toString(), "0"),
                ),
            ).also { addCell(it) }
        }
    }
}
