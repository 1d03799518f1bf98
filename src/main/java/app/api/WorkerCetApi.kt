/*
 * Declares the Retrofit calls for a worker's CET: two page reads and three writes, all POSTs to
 * functions/ paths.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.cet.CetOperationPageOutput
import com.soldania.feature.network.data.model.finance.cet.CetPageOutput
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeBonusRequest
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface WorkerCetApi {
    @CloudFunction
    @POST("functions/WorkerCetGetPage")
    fun getWorkerCetPage(): Observable<CetPageOutput>

    /**
     * Subscribing and subscribing to the bonus use separate functions and request types; both
     * return Unit, so neither returns page data.
     */
    @CloudFunction
    @POST("functions/WorkerCetSubscribe")
    fun subscribeWorkerCet(@Body body: WorkerCetSubscribeRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerCetGetOperationPage")
    fun getWorkerCetOperationPage(): Observable<CetOperationPageOutput>

    @CloudFunction
    @POST("functions/WorkerCetSubscribeBonus")
    fun subscribeWorkerCetBonus(@Body body: WorkerCetSubscribeBonusRequest): Observable<Unit>

    /**
     * Unlike the other writes, this sends no body, so it passes no parameters to the function.
     */
    @CloudFunction
    @POST("functions/WorkerCetRequest")
    fun requestWorkerCet(): Observable<Unit>
}
