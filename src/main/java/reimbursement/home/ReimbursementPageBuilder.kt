/*
 * Assembles the reimbursement home page from stem cells: build runs a caller's block on a
 * ReimbursementSection2, whose helpers add a CTA, titled sub-sections, cells mapped by the helper,
 * or a spinning placeholder. Sub-section blocks are also run on ReimbursementSection2, so the same
 * helpers can be used at any nesting depth.
 */
package reimbursement.home

import app.cell3.StemCellFactory
import app.core.value.PairFactory.pairOf
import app.extensions.AnimationResources
import app.res.ids.ReimbursementCellMapper
import app.res.ids.ViewResourceIds
import strings.StringRes
import rowcell.CellModel
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell

class ReimbursementPageBuilder(
    dependencies: StemCellFactory.Dependencies,
    private val helper: ReimbursementCellMapper
) : StemCellFactory(dependencies) {

    /**
     * Supplies the section subtype, so the casts in build and addTitleStem can use the extra
     * helpers.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): ReimbursementSection2 =
        ReimbursementSection2(baseId, sectionIndex)

    /** Builds a page's rows in one [ReimbursementSection2]. */
    fun build(builder: ReimbursementSection2.() -> Unit) = buildCells { (this as ReimbursementSection2).builder() }

    companion object {
        @JvmField
        val flags = SPACING
    }

    inner class ReimbursementSection2(
        baseId: Int,
        sectionIndex: Int
    ) : CellBuilder(baseId, true, sectionIndex) {

        fun addCtaStem(ctaStatus: ReimbursementPage.CtaStatus) {
            val text = textSource.getString(StringRes.ctaLabel)
            // Only ENABLE turns the button on; every other CtaStatus shows it disabled.
            val isEnabled = ctaStatus == ReimbursementPage.CtaStatus.ENABLE

            addCell(
                CtaStemCell(
                    resId = ViewResourceIds.firstViewId,
                    cta = text,
                    isEnabled = isEnabled,
                )
            )
        }

        fun addTitleStem(hasSubtitle: Boolean, title: String, sectionBuilder: ReimbursementSection2.() -> Unit) {
            val subtitleText = textSource.getString(StringRes.titleSubtitle)
            buildSection(
                TitleStemCell(
                    resId = ViewResourceIds.secondViewId,
                    title = title,
                    description = if (hasSubtitle) subtitleText else null,
                    isClickable = hasSubtitle,
                    // Accessibility entries are tagged with this section's index
                    accessibilityInfo = defaultInfo.copy(
                        titleComposed = pairOf(defaultInfo.listHeader, listOf(sectionIndex.toString())),
                        actionComposed = pairOf(defaultInfo.listHeaderAction, listOf(sectionIndex.toString()))
                    ),
                ),
                dividerType = DividerType.DEFAULT,
                sectionType = SectionType.RAW,
                sectionBuilder = { (this as ReimbursementSection2).sectionBuilder() }
            )
        }

        fun addReimbursementCell(index: Int, reimbursementCell: ReimbursementCell): CellModel {
            // The helper receives both the row index and this section's index.
            val cell = helper.buildCell(reimbursementCell, index, sectionIndex)
            addCell(cell)
            // The added cell is also returned, so the caller can use the same model.
            return cell
        }

        fun addPlaceholder() {
            emptyStateCell(
                icon = AnimationResources.spinAnimation(),
                title = StringRes.placeholderTitle,
                hasCta = false
            )
        }
    }
}
