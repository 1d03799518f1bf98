package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsOutput
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetListOutput
import com.soldania.feature.network.service.request.timesheet.TimesheetGetDetailRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetSetDayHoursRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetValidateWeekDisputeRequest
import com.soldania.feature.network.service.request.timesheet.TimesheetValidateWeekRequest
import retrofit2.http.Body
import retrofit2.http.POST
import wr.k_2

/**
 * All calls are POSTs to cloud functions; the three writes return k_2<H_2> rather than a typed
 * output.
 */
interface TimesheetApi {
    @CloudFunction
    @POST("functions/TimesheetSetDayHours")
    fun setTimesheetDayHours(@Body body: TimesheetSetDayHoursRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/TimesheetValidateWeek")
    fun validateTimesheetWeek(@Body body: TimesheetValidateWeekRequest): k_2<H_2>

    /**
     * Dispute validation has its own endpoint and request type, separate from plain week
     * validation.
     */
    @CloudFunction
    @POST("functions/TimesheetValidateWeekDispute")
    fun validateTimesheetWeekDispute(@Body body: TimesheetValidateWeekDisputeRequest): k_2<H_2>

    /**
     * The only call here without a request body; detail needs a TimesheetGetDetailRequest.
     */
    @CloudFunction
    @POST("functions/TimesheetGetAll")
    fun getAllTimesheets(): k_2<FinanceTimesheetListOutput>

    @CloudFunction
    @POST("functions/TimesheetGetDetail")
    fun getTimesheetDetail(@Body body: TimesheetGetDetailRequest): k_2<FinanceTimesheetDetailsOutput>
}
