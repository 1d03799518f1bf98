/*
 * Declares Retrofit POST endpoints for reimbursements: a page summary, one item's detail and the
 * history, each delivered as a typed model through an RxJava 3 Observable.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementDetailOutput
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementHistoryOutput
import com.soldania.feature.network.data.model.finance.reimbursement.home.ReimbursementPageOutput
import com.soldania.feature.network.service.request.finance.WorkerReimbursementGetDetailRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ReimbursementApi {

    @CloudFunction
    @POST("functions/WorkerReimbursementGetPage")
    fun getReimbursementPage(): Observable<ReimbursementPageOutput>

    @CloudFunction
    @POST("functions/WorkerReimbursementGetDetail")
    fun getReimbursementDetail(@Body request: WorkerReimbursementGetDetailRequest): Observable<ReimbursementDetailOutput>

    @CloudFunction
    @POST("functions/WorkerReimbursementGetHistory")
    fun getReimbursementHistory(): Observable<ReimbursementHistoryOutput>
}
