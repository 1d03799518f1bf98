package ralrefen

import app.cell3.ObdeRaFactory
import app.cellmodel.CellModel
import app.extensions.AnimationResources
import app.resources.ids.ViewIds
import app.resources.strings.StringRes
import com.soldania.core.data.model.ralrefen.DelayListCell
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

class DelayListCellBuilder(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {
    override fun newSection(baseId: Int, sectionIndex: Int): DelayListCellFactory {
        return DelayListCellFactory(baseId, sectionIndex)
    }

    companion object {
        /**
         * Exposed as a static field so Java code can read it.
         */
        @JvmField
        val CELL_TYPE = ObdeRaFactory.SPACING
    }

    inner class DelayListCellFactory(baseId: Int, sectionIndex: Int) :
        CellBuilder(baseId, automaticallyIncrement = true, sectionIndex = sectionIndex) {


        fun refreshContent() {
            addIconCell(
                iconAnimation = AnimationResources.waitingAnimation(),
                title = StringRes.icon_cell_title,
                subtitle = StringRes.icon_cell_subtitle,
            )
        }

        fun createDelayCell(position: Int, cell: DelayListCell): CellModel {
            val label = cell.title
            val sublabel = cell.subtitle
            // Accessibility info pairs the item list with the section index and row position as
            // strings, e.g. section 2 row 5 gives ["2", "5"].
            val info = defaultInfo.copy(
                accessibilityInfo = defaultInfo.itemList to
                    listOf(sectionIndex.toString(), position.toString())
            )
            // also(::addCell) adds the row to this section and still returns it to the caller.
            return RowBasicObdeRa(
                label = label,
                sublabel = sublabel,
                cell = cell,
                accessibilityInfo = info,
            ).also(::addCell)
        }

        fun createStickyCta(
            isEnabled: Boolean,
            isInProgress: Boolean,
        ): StickyCtaObdeRa {
            val label = context.getString(StringRes.sticky_cta_label)
            // enabled and inProgress are passed separately, so a CTA can be both in progress and
            // enabled.
            return StickyCtaObdeRa(
                cta = label,
                inProgress = isInProgress,
                enabled = isEnabled,
                ctaType = ViewIds.CONTROL_ID,
                accessibilityInfo = defaultInfo
            ).also(::addCell)
        }
    }
}
