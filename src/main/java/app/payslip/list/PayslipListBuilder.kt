/*
 * Turns payslip list data into row cell models on top of StemCellFactory. The build lambda runs
 * against sections made by newSection, which here returns a PayslipRowBuilder. Each detail row is
 * created and appended in one call, and an empty-state cell can be added in place of rows.
 */
package app.payslip.list

import app.cell3.StemCellFactory
import rowcell.CellModel
import app.extensions.AnimationResources
import app.res.R
import com.soldania.core.data.model.finance.payslip.list.PayslipListDetail
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

internal class PayslipListBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {


    /**
     * build casts its receiver to PayslipRowBuilder, and this override supplies builders of that
     * type, so the two must change together.
     */
    override fun newSection(sectionIndex: Int, childCount: Int): PayslipRowBuilder {
        return PayslipRowBuilder(sectionIndex, childCount)
    }

    /** Builds the page's rows in one [PayslipRowBuilder]. */
    fun build(builder: PayslipRowBuilder.() -> Unit) = buildCells { (this as PayslipRowBuilder).builder() }

    inner class PayslipRowBuilder(
        sectionIndex: Int,
        childCount: Int,
    ) : CellBuilder(sectionIndex, true, childCount) {

        /**
         * The accessibility label pairs sectionIndex with index, so index should be the row's
         * position inside its own section. The cell is already added before it is returned, so
         * callers need not add it again.
         */
        fun buildDetailRow(
            index: Int,
            payslip: PayslipListDetail,
        ): CellModel {
            val detailRow = RowBasicStemCell(
                label = payslip.title,
                sublabel = payslip.subtitle,
                status = dependencies.currencyFormatter.invoke(payslip.amount.value),
                pictoIcon = placeholderImage,
                payload = payslip,
                accessibilityInfo = defaultInfo.copy(
                    defaultInfo.labelBasic to listOf(sectionIndex.toString(), index.toString())
                ),
            )
            addCell(detailRow)
            return detailRow
        }

        fun addEmptyState() {
            emptyStateCell(
                AnimationResources.spinAnimation(),
                R.string.payslip_empty_title,
                R.string.payslip_empty_text,

            )
        }
    }

    companion object {
        @JvmField
        val BASE_FLAGS = StemCellFactory.SPACING
    }


}
