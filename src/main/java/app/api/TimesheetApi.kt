/*
 * Declares the Retrofit calls for timesheets: setting a day's hours, validating a week, validating
 * a week with a dispute, and reading either every timesheet or one timesheet's details.
 * getAllTimesheets is the only call that sends no body; each of the others serializes its request
 * object as the POST body.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetListOutput
import com.soldania.feature.network.service.request.timesheet.TimesheetGetDetailRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetSetDayHoursRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetValidateWeekDisputeRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetValidateWeekRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * All calls are POSTs to cloud functions; the three writes return Observable<Unit> rather than a typed
 * output.
 */
interface TimesheetApi {
    @CloudFunction
    @POST("functions/TimesheetSetDayHours")
    fun setTimesheetDayHours(@Body body: TimesheetSetDayHoursRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/TimesheetValidateWeek")
    fun validateTimesheetWeek(@Body body: TimesheetValidateWeekRequest): Observable<Unit>

    /**
     * Posts to its own function with its own request type, rather than reusing what
     * validateTimesheetWeek sends.
     */
    @CloudFunction
    @POST("functions/TimesheetValidateWeekDispute")
    fun validateTimesheetWeekDispute(@Body body: TimesheetValidateWeekDisputeRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/TimesheetGetAll")
    fun getAllTimesheets(): Observable<FinanceTimesheetListOutput>

    /**
     * This is the only call here that returns one timesheet's details; none of the writes return
     * data to refresh from.
     */
    @CloudFunction
    @POST("functions/TimesheetGetDetail")
    fun getTimesheetDetail(@Body body: TimesheetGetDetailRequest): Observable<FinanceTimesheetDetailsOutput>
}
