/*
 * Builds the cells of a delay list page: an empty-state cell, one row per DelayListCell and a
 * sticky call-to-action. newSection supplies the inner DelayListCellFactory for each section, so
 * build can cast its receiver to that type before running the caller's lambda. Each creator method
 * builds its cell, adds it to the current section with addCell and returns it.
 */
package ralrefen

import app.cell3.StemCellFactory
import app.ui.row.RowItem
import com.soldania.R
import app.extensions.AnimationResources
import app.resources.ids.ViewIds
import app.resources.strings.StringRes
import com.soldania.core.data.model.ralrefen.DelayListCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class DelayListCellBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {
    /**
     * build casts its receiver to DelayListCellFactory, so a section of any other type would fail
     * there.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): DelayListCellFactory {
        return DelayListCellFactory(baseId, sectionIndex)
    }

    // The page's cells, built in one root section of this builder.
    fun build(builder: DelayListCellFactory.() -> Unit): List<RowItem> =
        buildCells { (this as DelayListCellFactory).builder() }

    companion object {
        @JvmField
        val CELL_TYPE = StemCellFactory.SPACING
    }

    inner class DelayListCellFactory(baseId: Int, sectionIndex: Int) :
        CellBuilder(baseId, true, sectionIndex) {


        fun refreshContent() {
            emptyStateCell(
                icon = AnimationResources.waitingAnimation(),
                title = StringRes.icon_cell_title,
                description = StringRes.icon_cell_subtitle,
            )
        }

        fun createDelayCell(position: Int, cell: DelayListCell): RowItem {
            val label = cell.title
            val sublabel = cell.subtitle
            // Copies the default info with its item list paired to the section and position as
            // strings, e.g. section 1, position 4 gives listOf("1", "4").
            val info = defaultInfo.copy(
                cell = defaultInfo.itemList to
                    listOf(sectionIndex.toString(), position.toString())
            )
            return RowBasicStemCell(
                label = label,
                sublabel = sublabel,
                payload = cell,
                accessibilityInfo = info,
            ).also(::addCell)
        }

        fun createStickyCta(
            isEnabled: Boolean,
            isInProgress: Boolean,
        ): StickyCtaStemCell {
            val label = hostContext.getString(StringRes.sticky_cta_label)
            // Uses the fixed delays_list_cta id and the section's unchanged default accessibility
            // info.
            return StickyCtaStemCell(
                cta = label,
                isInProgress = isInProgress,
                isEnabled = isEnabled,
                resId = R.id.delays_list_cta,
                accessibilityInfo = defaultInfo
            ).also(::addCell)
        }
    }
}
