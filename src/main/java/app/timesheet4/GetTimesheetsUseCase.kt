/*
 * Ignores its Unit parameter and returns whatever timesheetRepository.getAll() produces.
 */
package app.timesheet4

import app.data.TimesheetRepository
import app.finance.timesheet.TimesheetUseCase

class GetTimesheetsUseCase(
    private val timesheetRepository: TimesheetRepository
) : TimesheetUseCase {

    override fun invoke(param: Unit) =
        timesheetRepository.getAll()

}
