package app.finance.timesheet

import app.core.rx.UseCase
import app.repository.TimesheetRepository
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails
import io.reactivex.rxjava3.core.Observable

/**
 * Loads one timesheet week's details (its id the parameter) from the repository.
 */
class TimesheetDetailsUseCase(
    private val timesheetRepository: TimesheetRepository,
) : UseCase<String, Observable<FinanceTimesheetDetails>> {
    override fun invoke(param: String): Observable<FinanceTimesheetDetails> =
        timesheetRepository.getTimesheetDetail(param).cast(FinanceTimesheetDetails::class.java)
}
