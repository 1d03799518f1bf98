/*
 * Builds the salary estimate detail page's rows on top of StemCellFactory: [build] runs a block
 * against a [Section], and each of the section's two helpers creates one cell, adds it to the
 * section in call order and returns it. The CTA cell pairs an outline-styled main button with a
 * primary-styled secondary button. Detail rows show a line's title, its quantity-priced amount, a
 * currency chip and the formatted total.
 */
package salary

import app.ui.row.RowItem as CellModel
import app.constants.ViewResourceIds
import app.resources.StringRes
import app.cell3.StemCellFactory
import row.CtaWithSecondaryCtaCell as DetailHint
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailCell
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import salary.estimation.SalaryEstimationDetailCtaCell

class SalaryEstimationDetailPresenter(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {
    /** Builds the page's rows in one [Section]. */
    fun build(builder: Section.() -> Unit) = buildCells { (this as Section).builder() }

    inner class Section(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
        /**
         * Both buttons take the same isCtaEnabled, so they are enabled or disabled together, while
         * each button's visibility is set on its own.
         */
        fun createCtaCell(
            isCtaEnabled: Boolean,
            isSending: Boolean,
            isDisputeVisible: Boolean,
            isAcknowledgeVisible: Boolean,
        ): DetailHint = SalaryEstimationDetailCtaCell(
            wrapped = CtaWithSecondaryCtaStemCell(
                resId = ViewResourceIds.viewIdBody,
                cta = textSource.getString(StringRes.ctaAction),
                secondaryCta = textSource.getString(StringRes.ctaSkip),
                isInProgress = isSending,
                isEnabled = isCtaEnabled,
                isSecondaryEnabled = isCtaEnabled,
                isCtaVisible = isDisputeVisible,
                isSecondaryCtaVisible = isAcknowledgeVisible,
                ctaType = CtaType.OUTLINE,
                ctaSecondaryType = CtaType.PRIMARY,
            ),
        ).also {
            addCell(it)
        }

        /**
         * [position] and the section index go into the row's accessibility info as
         * itemListComposed's two arguments. For example, the third row of section 1 gives "1" and
         * "2".
         */
        fun createDetailRow(position: Int, salaryDetailCell: SalaryEstimationDetailCell): CellModel = RowBasicStemCell(
            label = salaryDetailCell.title,
            sublabel = salaryDetailCell.amount.formatQuantityPrice(quantity = salaryDetailCell.quantity),
            chipText = salaryDetailCell.total.resolveCurrencyLabel(),
            payload = salaryDetailCell,
            status = dependencies.currencyFormatter(salaryDetailCell.total.value),
            chipThemeColor = salaryDetailCell.total.resolveThemeColor(),
            accessibilityInfo = defaultInfo.copy(
                cell = defaultInfo.itemListComposed to listOf(sectionIndex.toString(), position.toString()),
            ),
        ).also {
            addCell(it)
        }
    }

    /**
     * Every section this factory creates is a [Section]; [build]'s block casts its receiver to
     * that type.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): Section = Section(baseId, sectionIndex)

    companion object {
        @JvmField
        val viewType: Int = SPACING
    }
}
