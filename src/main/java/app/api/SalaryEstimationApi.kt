/*
 * Declares the worker salary-estimation server calls for Retrofit. Each method POSTs its own
 * request object as the body to the cloud function named in its path, under "functions/", and
 * returns an RxJava Observable that a caller subscribes to. Three calls fetch pages (the salary
 * page, a rubrics detail and its dispute history), and three send a worker's action and yield only
 * Unit.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.SalaryEstimationDetailPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPageOutput
import com.soldania.feature.network.service.request.finance.WorkerSalaryAcknowledgeRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeAnswerRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeRubricsHistoryRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryGetPageRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryGetRubricsDetailRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SalaryEstimationApi {

    /**
     * Answer, acknowledge and dispute are separate functions; each sends its own request type and
     * returns Observable<Unit> rather than salary data.
     */
    @CloudFunction
    @POST("functions/WorkerSalaryDisputeAnswerRubrics")
    fun answerSalaryDisputeRubrics(@Body request: WorkerSalaryDisputeAnswerRubricsRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerSalaryAcknowledgeRubrics")
    fun acknowledgeSalaryRubrics(@Body request: WorkerSalaryAcknowledgeRubricsRequest): Observable<Unit>

    /**
     * The dispute history has its own output model, separate from the rubrics detail page, so each
     * can change without the other.
     */
    @CloudFunction
    @POST("functions/WorkerSalaryDisputeRubricsHistory")
    fun getSalaryDisputeRubricsHistory(@Body request: WorkerSalaryDisputeRubricsHistoryRequest): Observable<SalaryEstimationDetailDisputeHistoryPageOutput>

    @CloudFunction
    @POST("functions/WorkerSalaryGetRubricsDetail")
    fun getSalaryRubricsDetail(@Body request: WorkerSalaryGetRubricsDetailRequest): Observable<SalaryEstimationDetailPageOutput>

    /**
     * Like answer and acknowledge, success carries no data, so a caller must fetch the detail or
     * page again to show the new state.
     */
    @CloudFunction
    @POST("functions/WorkerSalaryDisputeRubrics")
    fun disputeSalaryRubrics(@Body request: WorkerSalaryDisputeRubricsRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerSalaryGetPage")
    fun getSalaryPage(@Body request: WorkerSalaryGetPageRequest): Observable<SalaryEstimationPageOutput>
}
