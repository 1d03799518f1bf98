/*
 * Builds row lists through StemCellFactory, overriding its section factory so that every section
 * is a RowFactory and its row helpers are reachable inside any builder lambda. build and section
 * cast the receiver to RowFactory before running the caller's block, which holds only because
 * newSection returns one. Each row helper fills a RowBasicStemCell from the model and the text
 * source and appends it through addRow; durations go through the dependencies' time formatter and
 * the salary through the currency formatter.
 */
package app.timesheet2

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.cell3.StemCellFactory
import app.ui.row.RowItem
import com.soldania.R
import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetails
import com.soldania.core.data.model.finance.timesheet.TimesheetHoursHistory
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import timesheet.status.statusColor
import timesheet.status.statusText

/**
 * The rows of the timesheet week (WeeklyTimesheetViewModel) and of its hours history sheet: the
 * header (company, status), the estimated salary, the days with their day and night hours, and
 * the loading, error and footer rows.
 */
class CellListBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * Every section the base factory opens is a RowFactory, which the casts in build and section
     * rely on.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): RowFactory = RowFactory(baseId, sectionIndex)

    /**
     * The caller's block runs with the section as receiver, and the rows it adds make up the
     * returned list.
     */
    fun build(builder: RowFactory.() -> Unit): List<RowItem> = buildCells { (this as RowFactory).builder() }

    /**
     * Receiver of every lambda given to build and section; its helpers append to the section being
     * built.
     */
    inner class RowFactory(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        /**
         * Error, loading, footer and divider rows come straight from the base builder's cells;
         * only the divider takes an argument, used as horizontal padding.
         */
        fun errorRow(message: CharSequence) = createMessageState(message)

        fun loadingRow() = loaderCell()

        fun footerRow() = createCtaDummy()

        fun separatorRow(variant: Int) = dividerCell(paddingHorizontal = variant)

        /**
         * A null title adds no title cell; the nested block again gets a RowFactory receiver.
         */
        fun section(type: SectionType, title: CharSequence?, builder: RowFactory.() -> Unit) =
            buildSection(
                titleCell = title?.let { sectionTitleCell(it) },
                sectionType = type,
                sectionBuilder = { (this as RowFactory).builder() },
            )

        /**
         * The header goes in a DEFAULT section and the hours history in a RAW one, neither with a
         * title.
         */
        fun headerSection(builder: RowFactory.() -> Unit) = section(SectionType.DEFAULT, null, builder)

        /**
         * Rows here come from hoursHistoryRow, whose resId is position + 1 (position 0 gives 1)
         * and whose chip text and colour appear only when isLast is true.
         */
        fun hoursHistorySection(builder: RowFactory.() -> Unit) = section(SectionType.RAW, null, builder)

        /**
         * The location shows as sublabel only when it has non-blank text; a location of two spaces
         * gives no sublabel.
         */
        fun headerRow(timesheetId: String, companyName: String, companyLocation: String?) =
            addRow(RowBasicStemCell(label = companyName, sublabel = companyLocation?.takeIf { it.isNotBlank() }))

        /** The week's status and hours; a week whose hours the company disputes says so. */
        fun statusRow(status: FinanceTimesheet.Status, showActions: Boolean, pushAwaitingWarning: Int) =
            addRow(
                RowBasicStemCell(
                    label = textSource.getString(R.string.timesheet_week_status),
                    sublabel = textSource.getString(R.string.timesheet_week_hours_disputed).takeIf { showActions },
                    chipText = status.statusText(textSource),
                    chipBackgroundColor = chipColor(status),
                    status = dependencies.timeDurationFormatter(pushAwaitingWarning),
                )
            )

        fun blocInfoRow(blocInfo: DSBlocInfo) = blocInfoCell(blocInfo)

        /**
         * The currency formatter gets the raw value of the CurrencyValue, not the object itself.
         */
        fun estimatedSalaryRow(estimatedSalary: CurrencyValue) =
            addRow(
                RowBasicStemCell(
                    label = textSource.getString(R.string.timesheet_week_estimated_salary),
                    status = dependencies.currencyFormatter(estimatedSalary.value),
                )
            )

        /**
         * Fixed text rows with no data of their own.
         */
        fun validationInfoRow() = addRow(RowBasicStemCell(label = textSource.getString(R.string.timesheet_week_validation_info)))

        fun straddlingMonthRow() =
            addRow(RowBasicStemCell(label = textSource.getString(R.string.timesheet_details_straddling_month_dialog_title)))

        /** A day: its hours (none while to be declared), tapped to expand it or declare it. */
        fun dayRow(day: FinanceTimesheetDetailsDay, timesheetStatus: FinanceTimesheet.Status, isExpanded: Boolean) =
            addRow(
                RowBasicStemCell(
                    label = day.title,
                    status = day.minutes?.let { dependencies.timeDurationFormatter(it) },
                    caption = day.offStatus?.title,
                    isClickable = true,
                    isEnabled = day.status != FinanceTimesheetDetailsDay.Status.DISABLE,
                    isTag = isExpanded,
                    payload = day,
                )
            )

        fun bankHolidayRow(dayId: String) =
            addRow(RowBasicStemCell(label = textSource.getString(R.string.timesheet_details_item_legal_age)))

        /** The day or night hours of a day; those with a history open it when tapped. */
        fun dayDetailsRow(dayId: String, dayDetails: FinanceTimesheetDetailsDayDetails) =
            addRow(
                RowBasicStemCell(
                    label = dayDetails.title,
                    status = dayDetails.minutes?.let { dependencies.timeDurationFormatter(it) },
                    isClickable = dayDetails.history.isNotEmpty(),
                    payload = dayDetails,
                )
            )

        /**
         * The day's short title fills the string's placeholder.
         */
        fun disputeRow(day: FinanceTimesheetDetailsDay) =
            addRow(RowBasicStemCell(label = textSource.getFormattedString(R.string.timesheet_week_day_disputed, day.shortTitle)))

        /** One past entry of a day's hours; the latest one carries the week's status. */
        fun hoursHistoryRow(hours: TimesheetHoursHistory, status: FinanceTimesheet.Status, isLast: Boolean, position: Int) =
            addRow(
                RowBasicStemCell(
                    label = dependencies.timeDurationFormatter(hours.minutes),
                    sublabel = hours.label,
                    chipText = status.statusText(textSource).takeIf { isLast },
                    chipBackgroundColor = chipColor(status).takeIf { isLast },
                    resId = position + 1,
                )
            )

        /**
         * Resolves the status's colour resource in the host context; the result is nullable
         * because getColorStateList can return null.
         */
        private fun chipColor(status: FinanceTimesheet.Status): ColorStateList? =
            ContextCompat.getColorStateList(hostContext, status.statusColor())

        /**
         * Appends the cell to the current section and hands the same cell back, so each row helper
         * returns the row it added.
         */
        private fun addRow(cell: RowBasicStemCell): RowBasicStemCell = cell.also(::addCell)
    }
}
