/*
 * Builds the row list of the bonus choice through StemCellFactory's buildCells. newSection
 * supplies an UpdateSection, and the build lambda calls its helpers; each helper appends one cell,
 * so rows appear in call order. Labels come from textSource, and the basic row and the switch
 * share rowInfo.
 */
package updatepage

import app.cell3.StemCellFactory
import app.ui.row.RowItem
import cetui.CetRowIds
import com.soldania.R
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.row.RowSwitchStemCell

/**
 * The rows of the CET end-of-year bonus choice: a title, what the choice means, its switch and a
 * note.
 */
class UpdatePageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    override fun newSection(baseId: Int, sectionIndex: Int): UpdateSection = UpdateSection(baseId, sectionIndex)

    /**
     * The cast relies on the section given to the lambda being the UpdateSection that newSection
     * makes; any other type fails at runtime.
     */
    fun build(builder: UpdateSection.() -> Unit): List<RowItem> = buildCells { (this as UpdateSection).builder() }

    inner class UpdateSection(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        fun optionalTitle(titleRes: Int) {
            addCell(sectionTitleCell(textSource.getString(titleRes)))
        }

        fun basicInfoCell() {
            addCell(RowBasicStemCell(label = textSource.getString(R.string.cet_bonus_info), accessibilityInfo = rowInfo))
        }

        fun switchRow(isEnabled: Boolean) {
            addCell(
                RowSwitchStemCell(
                    label = textSource.getString(R.string.cet_bonus_switch),
                    isChecked = isEnabled,
                    resId = CetRowIds.TOGGLE_ROW,
                    accessibilityInfo = rowInfo,
                )
            )
        }

        fun titleCell() {
            addCell(sectionTitleCell(textSource.getString(R.string.cet_bonus_note)))
        }
    }
}
