package app.zaldevo

import app.cell3.ObdeRaFactory
import app.ui.cell.RowBasicCell
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import obdera.TitleBigObdeRa

class StemSectionFactory(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    override fun newSection(sectionIndex: Int, baseId: Int): StemSection {
        return StemSection(sectionIndex, baseId)
    }

    /**
     * Inner class, so each section can read defaultInfo from the enclosing factory.
     */
    inner class StemSection(sectionIndex: Int, baseId: Int) :
        ObdeRaFactory.CellBuilder(sectionIndex, true, baseId) {

        /**
         * Each create method adds its cell to this section before returning it, so calling one
         * twice adds two cells.
         */
        fun createRowCell(item: String): RowBasicCell =
            RowBasicObdeRa(item).also {
                addCell(it)
            }

        fun createCtaCell(cta: String): CtaCell =
            CtaObdeRa(cta).also {
                addCell(it)
            }

        /**
         * TitleBigObdeRa wraps the TitleObdeRa, and only the wrapper is added and returned.
         */
        fun createTitleCell(title: String): TitleCell =
            TitleObdeRa(title, info = this@StemSectionFactory.defaultInfo)
                .run(::TitleBigObdeRa)
                .also { addCell(it) }
    }
}
