/*
 * Builds the rows of a timesheet section for a stem-cell list. newSection creates a TimesheetRow.
 * Its buildCell turns one FinanceTimesheet into a RowBasicStemCell, adds it to the section and
 * returns it. configure sets the animation and texts shown when the section has no cells.
 */
package app.timesheet3

import app.extensions.AnimationResources
import app.cell3.StemCellFactory
import androidx.core.content.ContextCompat
import rowcell.CellModel
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import timesheet.status.statusColor
import timesheet.status.statusText
import res.StringRes

class TimesheetCellFactory(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    override fun newSection(sectionId: Int, position: Int): TimesheetRow =
        TimesheetRow(sectionId, position)

    inner class TimesheetRow(
        sectionId: Int,
        position: Int
    ) : StemCellFactory.CellBuilder(sectionId, true, position) {

        fun buildCell(timesheet: FinanceTimesheet, index: Int): CellModel {
            val statusExclusions =
                setOf(FinanceTimesheet.Status.COMING, FinanceTimesheet.Status.CREATING)
            // COMING and CREATING timesheets show no duration. For other statuses, a null minutes
            // value also leaves the status empty, and minutes is narrowed to Int before
            // formatting.
            val duration = if (statusExclusions.contains(timesheet.status)) {
                null
            } else {
                timesheet.minutes?.toInt()?.let { dependencies.timeDurationFormatter(it) }
            }

            val cell = RowBasicStemCell(
                timesheet.dates,
                timesheet.companyName,
                status = duration,
                chipText = timesheet.status.statusText(textSource),
                pictoIcon = placeholderImage,
                chipBackgroundColor = ContextCompat.getColorStateList(hostContext, timesheet.status.statusColor()),
                payload = timesheet,
                accessibilityInfo = rowInfo.copy(
                    cell = Pair(
                        rowInfo.labelBasic,
                        listOf(sectionIndex.toString(), index.toString())
                    ),
                    statusBasicComposed = Pair(
                        rowInfo.statusBasicComposed.first,
                        timesheet.status.name
                    )
                )
            )
            addCell(cell)
            return cell
        }

        fun configure() {
            emptyStateCell(
                AnimationResources.pendingAnimation(),
                StringRes.timesheetSectionTitle,
                StringRes.timesheetSectionMessage
            )
        }
    }
}
