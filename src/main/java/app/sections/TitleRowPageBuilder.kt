/*
 * Builds a page with a big title section followed by numbered price rows. newSection makes every
 * section a TitleRowSection. addTitleSection wraps a TitleStemCell in a RAW section filled by the
 * caller's builder, and addPriceRow appends a currency-formatted row.
 */
package app.sections

import rowcell.CellModel
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.CellBuilder
import app.cell3.StemCellFactory.Dependencies
import obdera.TitleBigStemCell
import strings.StringRes

/**
 * Page builder with a title section followed by numbered rows.
 */
class TitleRowPageBuilder(
    dependencies: Dependencies
) : StemCellFactory(dependencies) {

    inner class TitleRowSection(i: Int, n: Int): CellBuilder(i, true, n) {

        fun addTitleSection(sectionBuilder: (TitleRowSection.() -> Unit)) {
            val titleStemCell = TitleStemCell(
                title = textSource.getString(StringRes.titleSectionTitle),
                description = textSource.getString(StringRes.titleSectionButton),
                accessibilityInfo = defaultInfo
            )

            // The cast inside sectionBuilder only holds because newSection returns a
            // TitleRowSection.
            return buildSection(
                titleCell = TitleBigStemCell(titleStemCell),
                sectionType = SectionType.RAW,
                sectionBuilder = { (this as TitleRowSection).sectionBuilder() }
            )
        }

        /**
         * Labels are one-based, so position 0 shows as row 1, while the accessibility key keeps
         * the zero-based position after the section index.
         */
        fun addPriceRow(position: Int, price: Float) : CellModel {
            val priceRowStemCell = RowBasicStemCell(
                label = textSource.getFormattedString(
                    StringRes.numberedRowTitle,
                    position + 1
                ),
                status = dependencies.currencyFormatter(price),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemList to listOf(sectionIndex.toString(), position.toString())
                ),
            )

            addCell(priceRowStemCell)
            // Returns the cell it has just added, so the caller keeps a reference to it.
            return priceRowStemCell
        }
    }

    override fun newSection(position: Int, baseId: Int) = TitleRowSection(position, baseId)
}
