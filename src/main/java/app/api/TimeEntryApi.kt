/*
 * Declares the Retrofit calls for time entries: one write that declares an entry, and two reads
 * for an entry's detail and its detail history. Each is a POST to a functions/ path with a request
 * body. The declare call returns Observable<Unit>, so the caller gets back no entry data from it.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailOutput
import com.soldania.feature.network.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPageOutput
import com.soldania.feature.network.service.request.timeentry.TimeEntryDeclareRequest
import com.soldania.feature.network.service.request.timeentry.TimeEntryGetDetailHistoryRequest
import com.soldania.feature.network.service.request.timeentry.TimeEntryGetDetailRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface TimeEntryApi {
    @CloudFunction
    @POST("functions/TimeEntryDeclare")
    fun declareTimeEntry(@Body body: TimeEntryDeclareRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/TimeEntryGetDetail")
    fun getTimeEntryDetail(@Body body: TimeEntryGetDetailRequest): Observable<TimeEntryDetailOutput>

    @CloudFunction
    @POST("functions/TimeEntryGetDetailHistory")
    fun getTimeEntryDetailHistory(@Body body: TimeEntryGetDetailHistoryRequest): Observable<TimeEntryGetDetailHistoryPageOutput>
}
