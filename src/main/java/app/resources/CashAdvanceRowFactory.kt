/*
 * Turns one CashAdvance into a large basic row cell. createRow derives the row's label, icon and
 * color from the advance status, and formats the date and amount through the injected
 * dependencies. It also builds an accessibility descriptor from the row position and status name.
 * The advance itself becomes the cell payload, so a click handler receives it directly.
 */
package app.resources

import app.time.formatDate
import strings.StringRes
import app.res.drawables.DrawableResources
import app.cell3.ConcreteCellListBuilder
import app.cell3.StemCellFactory
import text.TextSource
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.cashadvance.CashAdvance
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import rowcell.CellModel
import app.row.cell.RowBasicLargeStemCell

class CashAdvanceRowFactory(
    dependencies: StemCellFactory.Dependencies,
    defaultPageBuilder: ConcreteCellListBuilder
) {

    private val dependencies: StemCellFactory.Dependencies = dependencies

    private val defaultPageBuilder: ConcreteCellListBuilder = defaultPageBuilder

    /**
     * Read through dependencies on every access rather than stored.
     */
    private val getResources: TextSource
        get() = dependencies.textSource

    fun createRow(cashAdvance: CashAdvance, index: Int, sectionCount: Int): CellModel {
        // These three when expressions have no else branch, so each must name every Status
        // constant; a new status needs a branch in all three.
        val statusLabelKey = when (cashAdvance.status) {
            CashAdvance.Status.PROCESSING -> StringRes.cash_advance_status_processing
            CashAdvance.Status.ACCEPTED -> StringRes.cash_advance_status_accepted
            CashAdvance.Status.REFUSED -> StringRes.cash_advance_status_refused
        }
        val statusIconText = getResources.getString(statusLabelKey)
        val statusIconRes = when (cashAdvance.status) {
            CashAdvance.Status.PROCESSING -> DrawableResources.ic_cash_advance_processing
            CashAdvance.Status.ACCEPTED -> DrawableResources.ic_cash_advance_accepted
            CashAdvance.Status.REFUSED -> DrawableResources.ic_cash_advance_refused
        }
        val statusIcon = ImageData.fromResourceId(statusIconRes)
        val statusColor = when (cashAdvance.status) {
            // A processing advance split into more than one amount turns orange, otherwise blue.
            // Two details give ORANGE, while one or zero give BLUE.
            CashAdvance.Status.PROCESSING -> if (cashAdvance.amountDetail.size > 1) ThemeColor.ORANGE else ThemeColor.BLUE
            CashAdvance.Status.ACCEPTED -> ThemeColor.GREEN
            CashAdvance.Status.REFUSED -> ThemeColor.ORANGE
        }
        val dateLabel = dependencies.dateFormatProvider.getShortDate().formatDate(cashAdvance.date)
        val amountLabel = dependencies.currencyFormatter(cashAdvance.amount)
        val detailsIcon = ImageData.fromResourceId(DrawableResources.ic_cash_advance_details)
        // The details icon is only shown when the advance is split into several amounts
        val endIcon = if (cashAdvance.amountDetail.size <= 1) null else detailsIcon
        // The item list holds the section count and index as strings, so sectionCount 2 and index
        // 0 give ["2", "0"]. The status entry keeps rowInfo's key and sets the enum name as value,
        // such as REFUSED.
        val cellInfo = defaultPageBuilder.rowInfo.copy(
            cell = defaultPageBuilder.rowInfo.itemListComposed to listOf(sectionCount.toString(), index.toString()),
            statusComposed = defaultPageBuilder.rowInfo.statusComposed.first to cashAdvance.status.name,
        )
        val cellData = RowBasicStemCell(
            label = statusIconText,
            sublabel = dateLabel,
            themeColor = statusColor,
            status = amountLabel,
            pictoIcon = statusIcon,
            actionIcon = endIcon,
            payload = cashAdvance,
            accessibilityInfo = cellInfo,
        )
        // The basic row is wrapped in its large variant before being returned.
        return RowBasicLargeStemCell(cellData)
    }
}
