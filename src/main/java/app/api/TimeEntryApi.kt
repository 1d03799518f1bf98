package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailOutput
import com.soldania.feature.network.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPageOutput
import com.soldania.feature.network.service.request.timeentry.TimeEntryDeclareRequest
import com.soldania.feature.network.service.request.timeentry.TimeEntryGetDetailHistoryRequest
import com.soldania.feature.network.service.request.timeentry.TimeEntryGetDetailRequest
import retrofit2.http.Body
import retrofit2.http.POST
import wr.k_2

/**
 * Every call is a POST to a cloud function; even the reads send their parameters as a JSON body,
 * not as query parameters.
 */
interface TimeEntryApi {
    @CloudFunction
    @POST("functions/TimeEntryDeclare")
    fun declareTimeEntry(@Body body: TimeEntryDeclareRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/TimeEntryGetDetail")
    fun getTimeEntryDetail(@Body body: TimeEntryGetDetailRequest): k_2<TimeEntryDetailOutput>

    /**
     * History has its own request type, separate from the single-detail call.
     */
    @CloudFunction
    @POST("functions/TimeEntryGetDetailHistory")
    fun getTimeEntryDetailHistory(@Body body: TimeEntryGetDetailHistoryRequest): k_2<TimeEntryGetDetailHistoryPageOutput>
}
