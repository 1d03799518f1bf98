package reimbursement.home

import app.cell3.ObdeRaFactory
import app.core.value.pairOf
import app.extensions.AnimationResources
import app.res.ids.ReimbursementCellMapper
import app.res.ids.ViewResourceIds
import strings.StringRes
import cells.CellModel
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa

internal class ReimbursementPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
    private val helper: ReimbursementCellMapper
) : ObdeRaFactory(dependencies) {

    /**
     * Overriding with the narrower return type gives callers the reimbursement section builder.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): ReimbursementSection2 =
        ReimbursementSection2(baseId, sectionIndex)

    companion object {
        // Exposed as a static field so Java callers can read it without the companion accessor.
        @JvmField
        val flags = SPACING or SPAN_COUNT
    }

    internal inner class ReimbursementSection2(
        baseId: Int,
        sectionIndex: Int
    ) : CellBuilder(baseId, true, sectionIndex) {

        fun addCtaStem(ctaStatus: ReimbursementPage.CtaStatus) {
            val text = resources.getString(StringRes.ctaLabel)
            // Only ENABLE turns the call to action on. Every other status leaves it disabled, with
            // its hint hidden.
            val isEnabled = ctaStatus == ReimbursementPage.CtaStatus.ENABLE

            addCell(
                CtaObdeRa(
                    id = ViewResourceIds.firstViewId,
                    label = text,
                    enabled = isEnabled,
                    hintVisible = isEnabled,
                )
            )
        }

        fun addTitleStem(hasSubtitle: Boolean, title: String, sectionBuilder: ReimbursementSection2.() -> Unit) {
            val subtitleText = resources.getString(StringRes.titleSubtitle)
            buildSection(
                TitleObdeRa(
                    id = ViewResourceIds.secondViewId,
                    title = title,
                    subtitle = if (hasSubtitle) subtitleText else null,
                    disclosureVisible = hasSubtitle,
                    // Accessibility entries are tagged with this section's index
                    accessibilityInfo = defaultInfo.copy(
                        listHeader = defaultInfo.listHeader pairOf sectionIndex.toString(),
                        listHeaderAction = defaultInfo.listHeaderAction pairOf sectionIndex.toString()
                    ),
                ),
                dividerType = DividerType.DEFAULT,
                sectionType = SectionType.RAW,
                sectionBuilder = sectionBuilder
            )
        }

        fun addReimbursementCell(index: Int, reimbursementCell: ReimbursementCell): CellModel {
            // The helper gets both the row index and this section's index. The returned cell is
            // the one just added, so callers can keep a reference to it.
            val cell = helper.buildCell(reimbursementCell, index, sectionIndex)
            addCell(cell)
            return cell
        }

        fun addPlaceholder() {
            placeholder(
                animationResource = AnimationResources.instance.spinAnimation(),
                titleText = StringRes.placeholderTitle,
                showDivider = false
            )
        }
    }
}
