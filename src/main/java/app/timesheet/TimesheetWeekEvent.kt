/*
 * Closed set of the week screen's events, so a when over them can be exhaustive without an else
 * branch. The objects carry nothing; DayClicked and EditDeclare carry the tapped day, and
 * ShowHoursHistory carries the day details whose history is to be shown.
 */
package app.timesheet

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetails

/**
 * What the timesheet week screen asks of its view model (app.timesheet2.WeeklyTimesheetViewModel).
 */
sealed interface TimesheetWeekEvent {
    data object Refresh : TimesheetWeekEvent
    data object Retry : TimesheetWeekEvent
    data class DayClicked(val day: FinanceTimesheetDetailsDay) : TimesheetWeekEvent
    data class EditDeclare(val day: FinanceTimesheetDetailsDay) : TimesheetWeekEvent
    data class ShowHoursHistory(val dayDetails: FinanceTimesheetDetailsDayDetails) : TimesheetWeekEvent
    data object CompanySpecificitiesClicked : TimesheetWeekEvent
    data object ValidateClicked : TimesheetWeekEvent
    data object ValidateConfirmed : TimesheetWeekEvent
    data object ValidateDisputeConfirmed : TimesheetWeekEvent
    data object ValidateDisputedClicked : TimesheetWeekEvent
    data object BackPressed : TimesheetWeekEvent
    data object CloseClicked : TimesheetWeekEvent
}
