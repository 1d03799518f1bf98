package app.finance.timesheet

import app.core.rx.UseCase
import app.repository.TimesheetRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Validates one timesheet week whose hours are disputed (its id the parameter).
 */
class ValidateDisputeUseCase(
    private val timesheetRepository: TimesheetRepository,
) : UseCase<String, Observable<Any>> {
    override fun invoke(param: String): Observable<Any> = timesheetRepository.validateTimesheetWeekDispute(param).cast(Any::class.java)
}
