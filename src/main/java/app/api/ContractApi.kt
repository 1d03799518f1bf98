/*
 * Declares the Retrofit endpoints for contract data. Each method sends one POST to a path under
 * functions/, which resolves against the client's base URL, and returns the decoded reply as an
 * RxJava Observable.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.contract.history.ContractHistoryPageOutput
import com.soldania.feature.network.data.model.contract.home.ContractPageOutput
import com.soldania.feature.network.data.model.contract.list.ContractListPageOutput
import com.soldania.feature.network.data.model.contract.tree.ContractTreeViewPageOutput
import com.soldania.feature.network.service.request.contract.WorkerContractGetListRequest
import com.soldania.feature.network.service.request.contract.WorkerContractGetTreeListRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface ContractApi {

    /**
     * A null body is rejected by Retrofit when it builds the request, so the Observable fails and
     * nothing is posted.
     */
    @CloudFunction
    @POST("functions/WorkerContractGetList")
    fun getContractList(@Body data: WorkerContractGetListRequest?): Observable<ContractListPageOutput>

    /**
     * With no parameter, Retrofit builds this POST with a zero-length body.
     */
    @CloudFunction
    @POST("functions/WorkerContractGetHistory")
    fun getContractHistory(): Observable<ContractHistoryPageOutput>

    /**
     * The tree list has its own request and output types, separate from the flat list above.
     */
    @CloudFunction
    @POST("functions/WorkerContractGetTreeList")
    fun getContractTreeList(@Body data: WorkerContractGetTreeListRequest?): Observable<ContractTreeViewPageOutput>

    @CloudFunction
    @POST("functions/WorkerContractGetPage")
    fun getContractPage(): Observable<ContractPageOutput>
}
