/*
 * Wraps TimesheetApi for the timesheet calls. Each call gets the API from serviceProvider. The
 * list and a single timesheet's details are mapped to core models by their converters, while
 * setting a day's hours and the two week validations return the API's result unchanged. Every call
 * except getAll is keyed by timesheetId, which is wrapped in its own request object.
 */
package app.repository3

import app.api.TimesheetApi
import app.network.ApiServiceProvider
import app.repository.TimesheetRepository
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.feature.network.service.request.timesheet.TimesheetGetDetailRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetSetDayHoursRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetValidateWeekDisputeRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetValidateWeekRequest
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetList
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetListOutput
import format.LoggedMapper
import javax.inject.Inject

class TimesheetRepositoryImpl @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val timesheetListConverter: LoggedMapper<FinanceTimesheetListOutput, FinanceTimesheetList>,
    private val detailsConverter: LoggedMapper<FinanceTimesheetDetailsOutput, FinanceTimesheetDetails>
) : TimesheetRepository {

    /**
     * Takes no argument and sends no request object; the whole list response goes through
     * timesheetListConverter.
     */
    override fun getAll() =
        serviceProvider.getService(TimesheetApi::class.java)
            .getAllTimesheets()
            .map(timesheetListConverter)

    override fun getTimesheetDetail(timesheetId: String) =
        serviceProvider.getService(TimesheetApi::class.java)
            .getTimesheetDetail(TimesheetGetDetailRequest(timesheetId))
            .map(detailsConverter)

    /**
     * fromDay builds the request from the id and one FinanceTimesheetDetailsDay, so hours are sent
     * one day at a time.
     */
    override fun setTimesheetDayHours(timesheetId: String, day: FinanceTimesheetDetailsDay) =
        serviceProvider.getService(TimesheetApi::class.java)
            .setTimesheetDayHours(TimesheetSetDayHoursRequest.fromDay(timesheetId, day))

    override fun validateTimesheetWeek(timesheetId: String) =
        serviceProvider.getService(TimesheetApi::class.java)
            .validateTimesheetWeek(TimesheetValidateWeekRequest(timesheetId))

    /**
     * Same shape as validateTimesheetWeek, but it uses a separate dispute request type and its own
     * API method.
     */
    override fun validateTimesheetWeekDispute(timesheetId: String) =
        serviceProvider.getService(TimesheetApi::class.java)
            .validateTimesheetWeekDispute(TimesheetValidateWeekDisputeRequest(timesheetId))
}
