/*
 * Builds a page's row items from sections of cells. build passes the caller's block to buildCells
 * and casts its receiver to CetBonusSection, which works because newSection returns that type. A
 * raw section fills itself by running the injected UpdatePageBuilder and appending every cell that
 * builder returns.
 */
package meldenia

import app.cell3.StemCellFactory
import app.ui.row.RowItem
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.decoration.DividerStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import ids.Ids
import strings.Strings
import updatepage.UpdatePageBuilder

class CetBonusPageBuilder(
    dependencies: StemCellFactory.Dependencies,
    private val cetBonusUpdatePageBuilder: UpdatePageBuilder
) : StemCellFactory(dependencies) {

    /**
     * The cast holds only while newSection below keeps returning CetBonusSection.
     */
    fun build(builder: CetBonusSection.() -> Unit): List<RowItem> = buildCells { (this as CetBonusSection).builder() }

    inner class CetBonusSection(
        baseId: Int,
        sectionIndex: Int
    ) : CellBuilder(baseId, true, sectionIndex) {

        fun addSpacer() {
            // sectionId is fixed at 0, and index reuses this section's baseId.
            addCell(DividerStemCell(sectionId = 0, index = baseId, type = DividerType.SECTION_SPACER))
        }

        fun addRawSection(isEnabled: Boolean) {
            buildSection(sectionType = SectionType.RAW) {
                (this as CetBonusSection).fillSection(this@CetBonusPageBuilder, isEnabled)
            }
        }

        fun createStickyCta(
            isEnabled: Boolean,
            isLoading: Boolean
        ): StickyCtaStemCell {
            // The cell is added to the section and also returned, so the caller keeps a reference
            // to it.
            val expand = StickyCtaStemCell(
                cta = textSource.getString(Strings.cetBonusCta),
                isInProgress = isLoading,
                isEnabled = isEnabled,
                resId = Ids.cetBonusCta,
                accessibilityInfo = defaultInfo
            )

            addCell(expand)

            return expand
        }
    }

    override fun newSection(
        baseId: Int,
        sectionId: Int
    ): CetBonusSection {
        return CetBonusSection(
            baseId = baseId,
            sectionIndex = sectionId
        )
    }

    private fun CetBonusSection.fillSection(
        parent: CetBonusPageBuilder,
        isEnabled: Boolean
    ) {
        // The nested builder returns its own list, and forEach appends those cells to this section
        // in the same order.
        val updatePageCells = parent.cetBonusUpdatePageBuilder.build {
            fillBuilder(isEnabled)
        }

        updatePageCells.forEach(::addCell)
    }

    private fun UpdatePageBuilder.UpdateSection.fillBuilder(
        isEnabled: Boolean
    ) {
        // isEnabled is passed through to the switch row only.
        optionalTitle(Strings.cetBonusTitle)
        basicInfoCell()
        switchRow(isEnabled = isEnabled)
        titleCell()
    }
}
