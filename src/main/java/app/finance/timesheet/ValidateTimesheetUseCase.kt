/*
 * Passes a week id straight to the repository's validation and casts its stream to
 * Observable<Any>, so callers need not know its element type.
 */
package app.finance.timesheet

import app.core.rx.UseCase
import app.repository.TimesheetRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Validates one timesheet week (its id the parameter).
 */
class ValidateTimesheetUseCase(
    private val timesheetRepository: TimesheetRepository,
) : UseCase<String, Observable<Any>> {
    override fun invoke(param: String): Observable<Any> = timesheetRepository.validateTimesheetWeek(param).cast(Any::class.java)
}
