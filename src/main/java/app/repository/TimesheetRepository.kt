/*
 * Declares the timesheet calls: listing all timesheets, reading one, setting one day's hours, and
 * validating a week or a week under dispute. Every call returns an untyped Observable<*>.
 */
package app.repository

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.TimesheetRepositoryImpl] is its implementation.
 */
interface TimesheetRepository {
    fun getAll(): Observable<*>

    fun getTimesheetDetail(timesheetId: String): Observable<*>

    /**
     * The day is passed as a whole FinanceTimesheetDetailsDay rather than as separate hours and
     * date.
     */
    fun setTimesheetDayHours(timesheetId: String, day: FinanceTimesheetDetailsDay): Observable<*>

    fun validateTimesheetWeek(timesheetId: String): Observable<*>

    fun validateTimesheetWeekDispute(timesheetId: String): Observable<*>
}

