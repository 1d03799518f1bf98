/*
 * Turns one network timesheet day into the domain day model, handing time ranges, off statuses and
 * the day and night detail blocks to injected mappers and reading one localized label from the
 * text source. The type string is parsed into an enum first, because that enum decides whether the
 * title gets the extra label. A missing time range becomes a TimeRange with both ends null instead
 * of null, and breaks are numbered by their position in the incoming list.
 */
package timesheet2

import text.TextSource
import res.StringRes
import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetails
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus
import com.soldania.feature.network.data.model.TimeRangeOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetailsOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsDayOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetOffStatusOutput
import format.LoggedMapper

class DayConverter(
    private val timeRangeConverter: LoggedMapper<TimeRangeOutput, TimeRange>,
    private val offStatusConverter: LoggedMapper<FinanceTimesheetOffStatusOutput, TimesheetOffStatus>,
    private val dayDetailsConverter: LoggedMapper<FinanceTimesheetDetailsDayDetailsOutput, FinanceTimesheetDetailsDayDetails>,
    private val textSource: TextSource
) : LoggedMapper<FinanceTimesheetDetailsDayOutput, FinanceTimesheetDetailsDay> {

    override fun convert(t: FinanceTimesheetDetailsDayOutput): FinanceTimesheetDetailsDay {
        // valueOf throws IllegalArgumentException unless type matches a constant name exactly, so
        // an unknown day type fails the whole conversion before any other field is read.
        val dayType = FinanceTimesheetDetailsDay.TimesheetDayType.valueOf(t.type)

        val title = buildString {
            append(t.title)
            // Bank holidays get an extra label appended to the title
            if (dayType == FinanceTimesheetDetailsDay.TimesheetDayType.BANK_HOLIDAY) {
                // The separator keeps the label apart from the title: a title "Mon 14" gives "Mon
                // 14 " followed by the label text.
                append(" ")
                append(textSource.getString(StringRes.timesheet_detailsItem_legal_age))
            }
        }

        return FinanceTimesheetDetailsDay(
            id = t.objectId,
            title = title,
            shortTitle = t.shortTitle,
            canUpdateHours = t.canUpdateHours,
            minutes = t.minutes,
            hours = t.time?.let(timeRangeConverter::invoke) ?: TimeRange(startTime = null, endTime = null),
            breaks = t.breakTimes.map(timeRangeConverter::invoke).mapIndexed { index, timeRange ->
                TimesheetDayBreak(index, timeRange)
            },
            offStatus = t.offStatus?.let(offStatusConverter::invoke),
            day = t.day?.let(dayDetailsConverter::invoke),
            night = t.night?.let(dayDetailsConverter::invoke),
            status = FinanceTimesheetDetailsDay.Status.valueOf(t.status),
            type = dayType,
        )
    }
}
