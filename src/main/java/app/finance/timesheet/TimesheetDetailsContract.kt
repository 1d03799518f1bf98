/*
 * Declares a use case that takes a timesheet id and one day of its details, and returns an
 * Observable.
 */
package app.finance.timesheet

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay

interface TimesheetDetailsContract : UseCase<TimesheetDetailsContract.Params, Observable<*>> {
    data class Params(
        val timesheetId: String,
        val day: FinanceTimesheetDetailsDay
    )
}
