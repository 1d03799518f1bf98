package app.repository3

import app.api.TimesheetApi
import app.network.ApiServiceProvider
import app.repository.TimesheetRepository
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.feature.network.service.request.timesheet.TimesheetGetDetailRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetSetDayHoursRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetValidateWeekDisputeRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetValidateWeekRequest
import format.LoggedMapper

/**
 * Each method gets TimesheetApi from serviceProvider per call. getAll and getTimesheetDetail pass
 * the response through their converter, while the set and validate calls return the raw API
 * result.
 */
class TimesheetRepositoryImpl constructor(
    private val serviceProvider: ApiServiceProvider,
    private val timesheetListConverter: LoggedMapper<Any, *>,
    private val detailsConverter: LoggedMapper<Any, *>
) : TimesheetRepository {

    override fun getAll() =
        serviceProvider.getService(TimesheetApi::class.java)
            .getAllTimesheets()
            .h0(timesheetListConverter)

    override fun getTimesheetDetail(timesheetId: String) =
        serviceProvider.getService(TimesheetApi::class.java)
            .getTimesheetDetail(TimesheetGetDetailRequest(timesheetId))
            .h0(detailsConverter)

    /**
     * The request is built by TimesheetSetDayHoursRequest.create from the timesheet id and one
     * day.
     */
    override fun setTimesheetDayHours(timesheetId: String, day: FinanceTimesheetDetailsDay) =
        serviceProvider.getService(TimesheetApi::class.java)
            .setTimesheetDayHours(TimesheetSetDayHoursRequest.create(timesheetId, day))

    override fun validateTimesheetWeek(timesheetId: String) =
        serviceProvider.getService(TimesheetApi::class.java)
            .validateTimesheetWeek(TimesheetValidateWeekRequest(timesheetId))

    /**
     * Dispute validation uses its own endpoint and request type, separate from
     * validateTimesheetWeek.
     */
    override fun validateTimesheetWeekDispute(timesheetId: String) =
        serviceProvider.getService(TimesheetApi::class.java)
            .validateTimesheetWeekDispute(TimesheetValidateWeekDisputeRequest(timesheetId))
}
