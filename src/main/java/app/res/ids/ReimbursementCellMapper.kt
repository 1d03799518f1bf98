/*
 * Turns one reimbursement entry into a list row. The status picks both the leading icon and the
 * theme color, and the title and amount fill the label and status slots. The company name and
 * subtitle fill the two lower lines, and the accessibility text is built from the item count and
 * the page index. The row keeps the original entry as its payload and is wrapped in
 * ReimbursementCell2.
 */
package app.res.ids

import app.cell3.ConcreteCellListBuilder
import rowcell.CellModel
import app.reimbursement.cell.ReimbursementCell2
import app.res.drawables.DrawableResources
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.data.model.finance.reimbursement.ReimbursementStatus
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class ReimbursementCellMapper(
    private val defaultPageBuilder: ConcreteCellListBuilder,
) {

    /**
     * Both when expressions have no else branch, so they must cover every status. Adding a
     * ReimbursementStatus value without adding a case to each of them will not compile.
     */
    fun buildCell(
        reimbursementCell: ReimbursementCell,
        pageIndex: Int,
        itemCount: Int
    ): CellModel {
        val leadingData = ImageData.fromResourceId(
            when (reimbursementCell.status) {
                ReimbursementStatus.IN_PROGRESS -> DrawableResources.rhoDrawableId
                ReimbursementStatus.ACCEPTED -> DrawableResources.sigmaDrawableId
                ReimbursementStatus.REJECTED -> DrawableResources.nuDrawableId
            }
        )
        val color = when (reimbursementCell.status) {
            ReimbursementStatus.IN_PROGRESS -> ThemeColor.BLUE
            ReimbursementStatus.ACCEPTED -> ThemeColor.GREEN
            ReimbursementStatus.REJECTED -> ThemeColor.ORANGE
        }
        // Without a company name the subtitle moves up and the second line stays empty
        val (subtitle, description) = if (reimbursementCell.companyName.isNullOrEmpty())
            // For example, a null company name with subtitle "Pending" gives sublabel "Pending"
            // and caption null. Company name "X" gives sublabel "X" and caption "Pending".
            reimbursementCell.subtitle to null else reimbursementCell.companyName to reimbursementCell.subtitle

        // The accessibility arguments are passed as strings, item count first and then page index.
        // The status text is the enum constant's name, such as ACCEPTED, paired with the default
        // statusComposed resource.
        return ReimbursementCell2(
            RowBasicStemCell(
                label = reimbursementCell.title,
                sublabel = subtitle,
                status = reimbursementCell.amount,
                caption = description,
                themeColor = color,
                pictoIcon = leadingData,
                actionIcon = defaultPageBuilder.placeholderImage,
                payload = reimbursementCell,
                accessibilityInfo = defaultPageBuilder.defaultInfo.copy(
                    cell = defaultPageBuilder.defaultInfo.itemListComposed to
                        listOf("$itemCount", "$pageIndex"),
                    statusComposed = defaultPageBuilder.defaultInfo.statusComposed.first to
                        reimbursementCell.status.name,
                ),
            )
        )
    }
}
