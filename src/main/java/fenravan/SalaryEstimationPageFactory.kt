/*
 * Builds the cells of the salary estimate page on top of StemCellFactory. The factory hands out
 * this file's Builder for each new section, and build runs the caller's block inside one. In that
 * block, salarySection opens a titled section whose own block runs in a Builder too, and
 * headerCell and rowCell each add one cell and return it. The header shows the net and gross
 * totals. Each row maps one SalaryEstimationPageCell, which it keeps as its payload.
 */
package fenravan

import app.cell3.CellListBuilder
import app.cell3.StemCellFactory
import app.constants.ViewResourceIds
import app.ui.row.RowItem as CellModel
import app.ui.row.RowItem as HeaderCellModel
import com.soldania.R as StringRes
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageCell
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageHeader
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CurrencyHeaderStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class SalaryEstimationPageFactory(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(
    dependencies = dependencies,
) {

    /**
     * Overridden so that sections opened through newSection are this file's Builder; the casts in
     * build and salarySection depend on it and would throw ClassCastException on any other builder
     * type.
     */
    override fun newSection(
        sectionIndex: Int,
        itemOffset: Int,
    ): Builder = Builder(
        sectionIndex = sectionIndex,
        itemOffset = itemOffset,
    )

    /** Builds the page's rows in one [Builder]. */
    fun build(builder: Builder.() -> Unit) = buildCells { (this as Builder).builder() }

    inner class Builder(
        sectionIndex: Int,
        itemOffset: Int,
    ) : StemCellFactory.CellBuilder(
        sectionIndex,
        true,
        itemOffset,
    ) {

        /**
         * Adds a section titled sectionTitle, drawn raw with the default divider, and runs
         * sectionBuilder as a Builder for that section.
         */
        fun salarySection(
            sectionTitle: String,
            sectionBuilder: Builder.() -> Unit,
        ) {
            buildSection(
                titleCell = sectionTitleCell(
                    title = sectionTitle,
                ),
                sectionType = SectionType.RAW,
                dividerType = DividerType.DEFAULT,
                sectionBuilder = { (this as Builder).sectionBuilder() },
            )
        }

        /**
         * Adds a currency header labelled with the header's update date, showing its net and gross
         * amounts, each with its localized chip text.
         */
        fun headerCell(
            header: SalaryEstimationPageHeader,
        ): HeaderCellModel {
            val cell = CurrencyHeaderStemCell(
                resId = ViewResourceIds.viewIdFooter,
                label = header.updatedDate,
                netAmount = header.netAmount,
                netChipText = textSource.getString(StringRes.string.currency_net),
                grossAmount = header.grossAmount,
                grossChipText = textSource.getString(StringRes.string.currency_gross),
                accessibilityInfo = rowInfo,
            )
            addCell(cell)
            return cell
        }

        /**
         * Maps one page cell to a row. The title and subtitle become the labels and the signed,
         * formatted amount becomes the status. The amount's currency label and theme colour become
         * the chip. The placeholder icon appears only when the cell allows an action, and a badge
         * when it needs verification.
         */
        fun rowCell(
            cellIndex: Int,
            salaryCell: SalaryEstimationPageCell,
        ): CellModel {
            val title = salaryCell.title
            val subtitle = salaryCell.subtitle
            val value = salaryCell.amount
            // A null amount leaves the status, the chip text and the chip colour all null.
            val formattedValue = value?.let { dependencies.currencyWithSignFormatter(it.value) }
            val secondarySubtitle = salaryCell.secondarySubtitle
            val secondaryValue = salaryCell.amount?.let { it.resolveCurrencyLabel() }
            val secondaryColor = salaryCell.amount?.let { it.resolveThemeColor() }
            val actionImage = placeholderImage.takeIf { salaryCell.canPerformAction }
            val needVerification = salaryCell.needVerification

            // Tags the row with this builder's section index and the cell's index.
            val accessibilityInfo = rowAccessibilityInfo.copy(
                cell = rowInfo.labelBasic to listOf(sectionIndex.toString(), cellIndex.toString()),
            )
            // The page cell is stored as the row's payload, and the row is always enabled.
            val cell = RowBasicStemCell(
                label = title,
                sublabel = subtitle,
                chipText = secondaryValue,
                isEnabled = true,
                chipThemeColor = secondaryColor,
                status = formattedValue,
                caption = secondarySubtitle,
                hasLabelBadge = needVerification,
                actionIcon = actionImage,
                payload = salaryCell,
                accessibilityInfo = accessibilityInfo,
            )
            addCell(cell)
            return cell
        }
    }
}
