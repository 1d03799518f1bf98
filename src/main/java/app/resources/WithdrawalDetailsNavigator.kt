/*
 * Shows a dialog listing the split amounts of a cash advance. showAmountDetails builds the cells
 * through the injected StemSectionList and wraps them in the withdrawal-details dialog. It then
 * posts a show-dialog event on the navigation stream, which leaves the display to whoever observes
 * that stream.
 */
package app.resources

import ui.stem.StemSectionList
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.cashadvance.android.dialog.CashAdvanceWithdrawalDetailsDialog

class WithdrawalDetailsNavigator(
    withdrawalDetailsDialogPageBuilder: StemSectionList,
    navigationStream: NavigationStream
) {
    private val withdrawalDetailsDialogPageBuilder: StemSectionList = withdrawalDetailsDialogPageBuilder
    private val navigationStream: NavigationStream = navigationStream

    fun showAmountDetails(amountDetail: List<Float>) {
        // The receiver inside buildCells is cast to StemSection; any other receiver type throws
        // ClassCastException.
        val cellList = withdrawalDetailsDialogPageBuilder.buildCells { buildWithdrawSection(amountDetail, this as StemSectionList.StemSection) }
        val dialog = CashAdvanceWithdrawalDetailsDialog(cellList)
        navigationStream.postEvent(NavigationEvent.showDialog(dialog))
    }

    private fun buildWithdrawSection(amountDetail: List<Float>, section: StemSectionList.StemSection) {
        section.cashAdvanceWithdrawSection { addAmountRows(amountDetail, this) }
    }

    private fun addAmountRows(amountDetail: List<Float>, section: StemSectionList.StemSection) {
        // Adds one row per amount with its position and value; an empty list leaves the section
        // without rows.
        for (amountIndex in amountDetail.indices) {
            section.addRowSection(amountIndex, amountDetail[amountIndex])
        }
    }
}
