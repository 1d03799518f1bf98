package fenravan

import app.cell.CellModel
import app.cell3.CellListBuilder
import app.cell3.ObdeRaFactory
import app.constants.ViewResourceIds
import app.res.StringRes
import app.ui.accessibility.RowAccessibilityType
import app.ui.row.HeaderCellModel
import com.soldania.core.data.model.finance.fenravan.FenraVanPageCell
import com.soldania.core.data.model.finance.fenravan.FenraVanPageHeader
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CurrencyHeaderObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

class FenraVanPageFactory(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(
    dependencies = dependencies,
) {

    /**
     * Each section gets its own builder bound to its section index and item offset.
     */
    override fun createBuilder(
        sectionIndex: Int,
        itemOffset: Int,
    ): Builder = Builder(
        sectionIndex = sectionIndex,
        itemOffset = itemOffset,
    )

    inner class Builder(
        sectionIndex: Int,
        itemOffset: Int,
    ) : ObdeRaFactory.CellBuilder(
        sectionIndex,
        true,
        itemOffset,
    ) {

        // Adds a RAW section with default dividers, headed by a cell titled sectionTitle;
        // sectionBuilder adds the rows.
        fun salarySection(
            sectionTitle: String,
            sectionBuilder: CellListBuilder.Section.() -> Unit,
        ) {
            Section(
                headerCell = section(
                    title = sectionTitle,
                ),
                sectionType = SectionType.RAW,
                dividerType = DividerType.DEFAULT,
                builder = sectionBuilder,
            )
        }

        fun headerCell(
            header: FenraVanPageHeader,
        ): HeaderCellModel {
            // The net amount fills the currency slot and the gross amount fills the median slot,
            // each with its own prefix string.
            val cell = CurrencyHeaderObdeRa(
                viewIdFooter = ViewResourceIds.viewIdFooter,
                numericTitle = header.updatedDate,
                currencyValue = header.netAmount,
                currencyPrefix = resources.getString(StringRes.currencyPrefix),
                medianValue = header.grossAmount,
                medianPrefix = resources.getString(StringRes.medianPrefix),
                rowAccessibilityInfo = rowAccessibilityInfo,
            )
            // The cell is already added here, and the returned model is only for reference.
            addCell(cell)
            return cell
        }

        fun rowCell(
            cellIndex: Int,
            salaryCell: FenraVanPageCell,
        ): CellModel {
            val title = salaryCell.title
            val subtitle = salaryCell.subtitle
            val value = salaryCell.amount
            // Both texts come from the same amount through different formatters. A null amount
            // leaves the value, the secondary value and the colour all null.
            val formattedValue = value?.let { dependencies.currencyWithSignFormatter(it.value) }
            val secondarySubtitle = salaryCell.secondarySubtitle
            val secondaryValue = salaryCell.amount?.let { formatCurrency(it) }
            val secondaryColor = salaryCell.amount?.let { getCurrencyColor(it) }
            // The trailing image is shown only when the cell allows an action; otherwise it is
            // null.
            val actionImage = placeholderImage.takeIf { salaryCell.canPerformAction }
            val needVerification = salaryCell.needVerification

            // Tags the row with this builder's section index and the cell's index.
            val accessibilityInfo = rowAccessibilityInfo.copy(
                tag = rowAccessibilityInfo.baseTag to listOf(sectionIndex.toString(), cellIndex.toString()),
                secondaryLabel = rowAccessibilityInfo.secondaryLabel,
                type = RowAccessibilityType.VALUE_ROW,
            )
            // Rows are always enabled, and the source salaryCell is carried as the payload.
            val cell = RowBasicObdeRa(
                title = title,
                subtitle = subtitle,
                secondaryValue = secondaryValue,
                isEnabled = true,
                secondaryColor = secondaryColor,
                itemData = formattedValue,
                secondarySubtitle = secondarySubtitle,
                needVerification = needVerification,
                trailingImage = actionImage,
                payload = salaryCell,
                rowAccessibilityInfo = accessibilityInfo,
            )
            // As with headerCell, the row is added here before it is returned.
            addCell(cell)
            return cell
        }
    }
}
