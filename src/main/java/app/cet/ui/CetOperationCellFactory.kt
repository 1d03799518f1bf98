/*
 * Turns one CET operation into a large list row. The operation's type picks the row's title text,
 * leading icon and theme colour. Its amount is formatted into the status text, and accessibility
 * data records the row's position in the list. The operation itself is kept as the row's payload.
 */
package app.cet.ui

import app.cell3.ConcreteCellListBuilder
import app.cell3.StemCellFactory
import rowcell.CellModel
import text.TextSource
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.row.cell.RowBasicLargeStemCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.cet.CetOperation
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

/** Builds the list row shown for a CET operation. */
internal class CetOperationCellFactory (
    private val dependencies: StemCellFactory.Dependencies,
    private val defaultPageBuilder: ConcreteCellListBuilder,
) {

    /**
     * Read through the dependencies on every access, so the factory always uses their current text
     * source.
     */
    private val resources: TextSource
        get() = dependencies.textSource

    /**
     * Created once per factory and reused by every row that shows an action icon.
     */
    private val placeholderImage = ImageData.fromResource(DrawableResources.descriptionIcon)

    /**
     * index and operationsCount only feed the accessibility description and do not change what the
     * row shows.
     */
    fun buildOperationRow(
        operation: CetOperation,
        index: Int,
        operationsCount: Int,
    ): CellModel {
        // These three when expressions have no else branch, so a new Operation constant must be
        // mapped in each of them before the code compiles.
        val title = resources.getString(
            when (operation.operation) {
                CetOperation.Operation.CASHIN -> StringRes.cetCashInTitle
                CetOperation.Operation.CASHOUT -> StringRes.cetCashOutTitle
                CetOperation.Operation.INTEREST -> StringRes.cetInterestTitle
            }
        )
        val leadingImage = ImageData.fromResource(
            when (operation.operation) {
                CetOperation.Operation.CASHIN -> DrawableResources.cashInIcon
                CetOperation.Operation.CASHOUT -> DrawableResources.cashOutIcon
                CetOperation.Operation.INTEREST -> DrawableResources.interestIcon
            }
        )
        val tintColor = when (operation.operation) {
            CetOperation.Operation.CASHIN -> ThemeColor.GREEN
            CetOperation.Operation.CASHOUT -> ThemeColor.ORANGE
            CetOperation.Operation.INTEREST -> ThemeColor.PURPLE
        }
        val dateLabel = operation.monthStartDate
        val rowModel = RowBasicStemCell (
            label = title,
            sublabel = dateLabel,
            status = dependencies.currencyWithSignFormatter(operation.amount),
            themeColor = tintColor,
            pictoIcon = leadingImage,
            actionIcon = if (operation.operation != CetOperation.Operation.CASHOUT || operation.amountDetail.size <= 1) null else placeholderImage,
            payload = operation,
            accessibilityInfo = defaultPageBuilder.rowAccessibilityInfo.copy(
                cell = defaultPageBuilder.rowInfo.itemListComposed to listOf(
                    operationsCount.toString(), index.toString(),
                ),
                statusComposed = defaultPageBuilder.rowInfo.statusComposed.first to operation.operation.name,
            ),
        )
        return RowBasicLargeStemCell(rowModel)
    }
}
