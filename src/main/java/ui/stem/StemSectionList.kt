/*
 * A cell factory whose sections are StemSection builders. cashAdvanceWithdrawSection adds a big
 * title cell built from string resources and runs the caller's builder with the section as
 * receiver. addRowSection then appends rows that pair a one-based label with a formatted amount.
 */
package ui.stem

import app.cell3.StemCellFactory
import rowcell.CellModel
import app.strings.StringRes
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell

class StemSectionList(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    override fun newSection(sectionIndex: Int, baseId: Int): StemSection =
        StemSection(
            sectionIndex = sectionIndex,
            baseId = baseId,
        )

    inner class StemSection(
        sectionIndex: Int,
        baseId: Int
    ) : CellBuilder(baseId, true, sectionIndex) {
        fun cashAdvanceWithdrawSection(sectionBuilder: StemSection.() -> Unit) {
            buildSection(
                titleCell = TitleBigStemCell(
                    TitleStemCell(
                        title = textSource.getString(StringRes.sectionTitle),
                        description = textSource.getString(StringRes.sectionDescription),
                        accessibilityInfo = defaultInfo,
                    )
                ),
                sectionBuilder = { (this as StemSection).sectionBuilder() },
            )
        }

        // The label shows number + 1, so row 0 appears as 1, while accessibility keeps the
        // zero-based number. The cell is added to the section and also returned.
        fun addRowSection(
            number: Int,
            amount: Float): CellModel =
            RowBasicStemCell(
                label = textSource.getFormattedString(StringRes.sectionRowLabel, number + 1),
                status= dependencies.currencyFormatter.invoke(amount),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemList to listOf(hostContext.toString(), number.toString())
                ),
            ).also { addCell(it) }
    }
}
