package salary

import app.cell.CellModel
import app.constants.ViewResourceIds
import app.resources.StringRes
import app.cell3.ObdeRaFactory
import app.ui.row.DetailHint
import com.soldania.core.data.model.finance.fenravan.detail.FenraVanDetailCell
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import salary.estimation.FenraVanDetailCtaCell

class FenraVanDetailPresenter(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {
    inner class Section(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
        /**
         * Builds the CTA cell and adds it to this section before returning it. canSkip turns on
         * both the toolbar and the skip option. The primary action uses the outline style and the
         * secondary action the filled primary style.
         */
        fun createCtaCell(
            canSkip: Boolean,
            isFloatingAction: Boolean,
            isActionAlertEnabled: Boolean,
            isAtBottom: Boolean,
        ): DetailHint = FenraVanDetailCtaCell(
            data = CtaWithSecondaryCtaObdeRa(
                id = ViewResourceIds.salaryCtaCellId,
                actionText = resourceProvider.getString(StringRes.ctaAction),
                skipText = resourceProvider.getString(StringRes.ctaSkip),
                floatingAction = isFloatingAction,
                isActionAlertEnabled = isActionAlertEnabled,
                isAtBottom = isAtBottom,
                isToolbarNeeded = canSkip,
                isOrSkipEnabled = canSkip,
                primaryActionCtaType = CtaType.OUTLINE,
                secondaryActionCtaType = CtaType.PRIMARY,
            ),
        ).also {
            +it
        }

        /**
         * Adds one row per detail cell. The description is the amount formatted with the cell's
         * quantity, and the start text is the total run through the currency formatter. position
         * fills the accessibility position format.
         */
        fun createDetailRow(position: Int, salaryDetailCell: FenraVanDetailCell): CellModel = RowBasicObdeRa(
            title = salaryDetailCell.title,
            description = salaryDetailCell.amount.formatValue(quantity = salaryDetailCell.quantity),
            relatedCellText = salaryDetailCell.total.getValueText(),
            data = salaryDetailCell,
            isSolidTextVisible = true,
            triggerStartText = dependencies.currencyFormatter(salaryDetailCell.total.value),
            triggerEndTextColor = salaryDetailCell.total.getValueColor(),
            accessibilityInfo = defaultInfo.copy(
                itemList = defaultInfo.positionFormat to listOf(hostContext.toString(), position.toString()),
                itemRole = defaultInfo.rowItemRole,
            ),
        ).also {
            +it
        }
    }

    override fun newSection(baseId: Int, sectionIndex: Int): Section = Section(baseId, sectionIndex)

    companion object {
        // @JvmField makes viewType a plain static field for Java callers instead of a getter.
        @JvmField
        val viewType: Int = VIEW_TYPE_SPACING
    }
}
