/*
 * Shows the breakdown of a CASHOUT operation in a dialog. The launcher builds a page with one
 * title section that holds one price row per amountDetail entry, then posts that page as a dialog
 * event on the navigation stream. Any other operation type returns without posting anything.
 */
package app.cet.ui

import app.sections.TitleRowPageBuilder
import com.soldania.core.data.model.finance.cet.CetOperation
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.cet.android.dialog.CetWithdrawalDetailsDialog

/** Opens the withdrawal-details dialog for CASHOUT operations. */
internal class CetWithdrawalDetailsLauncher (
    private val withdrawalDetailsPageBuilder: TitleRowPageBuilder,
    private val navigationStream: NavigationStream,
) {

    fun showWithdrawalDetails(operation: CetOperation) {
        if (operation.operation != CetOperation.Operation.CASHOUT) return
        val model = withdrawalDetailsPageBuilder.buildCells {
            // The builder's lambda receiver is passed on as the section that the title section is
            // added to.
            buildWithdrawalDetails(operation, this as TitleRowPageBuilder.TitleRowSection)
        }
        navigationStream.postEvent(NavigationEvent.dialog(CetWithdrawalDetailsDialog(
            content = model,
        )))
    }

    private fun buildWithdrawalDetails(
        operation: CetOperation,
        titleRowSectionBuilder: TitleRowPageBuilder.TitleRowSection,
    ) {
        titleRowSectionBuilder.addTitleSection {
            addAmountRows(operation, this)
        }
    }

    private fun addAmountRows(
        operation: CetOperation,
        titleRowsSectionBuilder: TitleRowPageBuilder.TitleRowSection,
    ) {
        // Each row gets its position in amountDetail and the amount as a Float. An empty list
        // still posts a dialog, with a title section but no price rows.
        for ((index, amount) in operation.amountDetail.withIndex()) {
            titleRowsSectionBuilder.addPriceRow(index, amount.toFloat())
        }
    }
}
