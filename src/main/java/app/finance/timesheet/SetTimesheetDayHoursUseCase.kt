package app.finance.timesheet

import app.repository.TimesheetRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Saves one day of a timesheet: its hours and breaks, or its off status.
 */
class SetTimesheetDayHoursUseCase(
    private val timesheetRepository: TimesheetRepository,
) : TimesheetDetailsContract {
    override fun invoke(param: TimesheetDetailsContract.Params): Observable<*> =
        timesheetRepository.setTimesheetDayHours(param.timesheetId, param.day)
}
