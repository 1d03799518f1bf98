package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.cet.CetOperationPageOutput
import com.soldania.feature.network.data.model.finance.cet.CetPageOutput
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeBonusRequest
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeRequest
import retrofit2.http.Body
import retrofit2.http.POST
import wr.k_2

/**
 * The page reads and requestWorkerCet send no body; the two subscribe calls each send their own
 * request.
 */
interface WorkerCetApi {
    @CloudFunction
    @POST("functions/WorkerCetGetPage")
    fun getWorkerCetPage(): k_2<CetPageOutput>

    @CloudFunction
    @POST("functions/WorkerCetSubscribe")
    fun subscribeWorkerCet(@Body body: WorkerCetSubscribeRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerCetGetOperationPage")
    fun getWorkerCetOperationPage(): k_2<CetOperationPageOutput>

    /**
     * Bonus subscription is a separate endpoint from plain subscription.
     */
    @CloudFunction
    @POST("functions/WorkerCetSubscribeBonus")
    fun subscribeWorkerMeldeNia(@Body body: WorkerCetSubscribeBonusRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerCetRequest")
    fun requestWorkerCet(): k_2<H_2>
}
