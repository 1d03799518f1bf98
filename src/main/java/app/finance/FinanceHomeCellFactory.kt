/*
 * Builds the cells of the finance home page from FinanceHome records. newSection hands out a
 * CellBuilder for one section. Each build method turns a record or a string resource into a cell,
 * passes it to addCell and returns it. The order of the build calls is therefore the order in
 * which cells reach addCell. Row cells get an icon picked from the record id, and pin cells show a
 * dot when the badge count is positive.
 */
package app.finance

import app.cell3.StemCellFactory
import app.res.StringRes
import app.res.drawables.DrawableResources
import app.row.cell.RowBasicLargeStemCellWrapper
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.home.FinanceHome
import com.soldania.feature.finance.home.model.FinanceHomePageCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell
import app.cell3.CellModel

class FinanceHomeCellFactory(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    override fun newSection(uiStem: Int, spacing: Int): CellBuilder = CellBuilder(uiStem, spacing)

    inner class CellBuilder(uiStem: Int, spacing: Int) :
        StemCellFactory.UiCellBuilder(uiStem, true, spacing) {

        fun buildRowCell(financeHome: FinanceHome): CellModel {
            // Enum valueOf throws IllegalArgumentException when financeHome.id is not exactly a
            // FinanceHomeId constant name. The else branch only covers constants not listed here,
            // which fall back to the payslip icon.
            val icon = when (FinanceHome.FinanceHomeId.valueOf(financeHome.id)) {
                FinanceHome.FinanceHomeId.PAYSLIP -> DrawableResources.icPayslip
                FinanceHome.FinanceHomeId.TIMESHEET -> DrawableResources.icTimesheet
                FinanceHome.FinanceHomeId.CASH_ADVANCE -> DrawableResources.icCashAdvance
                FinanceHome.FinanceHomeId.REIMBURSEMENT -> DrawableResources.icReimbursement
                FinanceHome.FinanceHomeId.CET -> DrawableResources.icCet
                else -> DrawableResources.icPayslip
            }

            // Accessibility fills the title format with the raw id and the badge count format with
            // the badge as text. The whole record is kept as localCache on the stem cell.
            val cell = RowBasicLargeStemCellWrapper(RowBasicStemCell(
                itemTitle = financeHome.title,
                itemSubtitle = financeHome.subtitle,
                localImage = ImageData.ofResourceId(icon),
                badgeValue = financeHome.badge,
                accessibility = defaultInfo.copy(
                    title = defaultInfo.titleFormat to listOf(financeHome.id),
                    badge = defaultInfo.badgeFormats.count to listOf(financeHome.badge.toString())
                ),
                isTitleBold = true,
                localCache = financeHome
            ))
            addCell(cell)
            return cell
        }

        fun setTitle() {
            createMessageState(textSource.getString(StringRes.financeHomeHeader))
        }

        // isShowDot is true only when badge > 0: a badge of 3 shows the dot, while 0 or a negative
        // value hides it.
        fun buildPinCell(financeHome: FinanceHome): FinanceHomePageCell.PinCell {
            val cell = FinanceHomePageCell.PinCell(financeHome,
                title = financeHome.title,
                rightTitle = financeHome.rightTitle,
                subtitle = financeHome.subtitle,
                isShowDot = financeHome.badge > 0,
                accessibility = defaultInfo.copy(
                    title = defaultInfo.titleFormat to listOf(financeHome.id)
                )
            )
            addCell(cell)
            return cell
        }

        // The title reads the financeHomeTitle resource and uses defaultInfo unchanged, with no
        // format arguments.
        fun buildTitleCell(): TitleCell {
            val cell = TitleBigStemCell(stem = TitleStemCell(
                itemTitle = textSource.getString(StringRes.financeHomeTitle),
                accessibility = defaultInfo
            ))
            addCell(cell)
            return cell
        }
    }
}
