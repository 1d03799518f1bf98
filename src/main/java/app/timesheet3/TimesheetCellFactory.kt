package app.timesheet3

import app.extensions.AnimationResources
import app.cell3.ObdeRaFactory
import cells.CellModel
import app.collections.CollectionsKt2
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.core.value.PairFactory
import timesheet.status.FinanceTimesheetMappers
import res.StringRes
import app.text5.TextUtils2

class TimesheetCellFactory(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    override fun newSection(sectionId: Int, position: Int): TimesheetRow =
        TimesheetRow(sectionId, position)

    inner class TimesheetRow(
        sectionId: Int,
        position: Int
    ) : ObdeRaFactory.CellBuilder(sectionId, true, position) {

        fun buildCell(timesheet: FinanceTimesheet, index: Int): CellModel {
            // Coming and creating timesheets never show a duration, even when minutes are set.
            val statusExclusions =
                setOf(FinanceTimesheet.Status.COMING, FinanceTimesheet.Status.CREATING)
            val duration = if (statusExclusions.contains(timesheet.status)) {
                null
            } else {
                // Null minutes also leave the duration empty. Minutes go through toInt before
                // formatting.
                timesheet.minutes?.toInt()?.let { dependencies.timeDurationFormatter(it) }
            }

            val cell = RowBasicObdeRa(
                timesheet.dates,
                timesheet.companyName,
                TextUtils2.asText(duration),
                statusText = FinanceTimesheetMappers.statusText(timesheet.status, stringResourceSource),
                image = placeholderImage,
                statusColors = CollectionsKt2.singletonList(FinanceTimesheetMappers.statusColor(timesheet.status)),
                data = timesheet,
                basicAccessibilityInfo = basicAccessibilityInfo.copy(
                    label = PairFactory.from(
                        basicAccessibilityInfo.labelComposed,
                        CollectionsKt2.listOf(sectionPosition().toString(), index.toString())
                    ),
                    statusLabel = PairFactory.from(
                        basicAccessibilityInfo.statusComposed.template(),
                        timesheet.status.name
                    )
                )
            )
            // The cell is added to this section as well as returned, so each call appends one row.
            add(cell)
            return cell
        }

        fun configure() {
            // Sets the section's guidance animation, title and message.
            setWikiGuidance(
                AnimationResources.pendingAnimation(),
                StringRes.timesheetSectionTitle,
                StringRes.timesheetSectionMessage
            )
        }
    }
}
