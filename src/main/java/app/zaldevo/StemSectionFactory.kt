/*
 * Builds UI sections whose cells are created and added in one call: each create method turns a
 * string into a stem cell, adds it to this section, and returns it as the row, CTA or title cell
 * type.
 */
package app.zaldevo

import app.cell3.StemCellFactory
import app.ui.cell.RowBasicCell
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell

class StemSectionFactory(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    override fun newSection(sectionIndex: Int, baseId: Int): StemSection {
        return StemSection(sectionIndex, baseId)
    }

    inner class StemSection(sectionIndex: Int, baseId: Int) :
        StemCellFactory.CellBuilder(sectionIndex, true, baseId) {

        fun createRowCell(item: String): RowBasicCell =
            RowBasicStemCell(item).also {
                addCell(it)
            }

        fun createCtaCell(cta: String): CtaCell =
            CtaStemCell(cta).also {
                addCell(it)
            }

        fun createTitleCell(title: String): TitleCell =
            TitleStemCell(title, info = this@StemSectionFactory.defaultInfo)
                .run(::TitleBigStemCell)
                .also { addCell(it) }
    }
}
