/*
 * Fetches reimbursement data from the ReimbursementApi obtained through the service provider: the
 * home page, the history list and a single history detail. Each network output is converted into
 * its core model. Every method starts a new service call and passes the matching injected
 * LoggedMapper straight to map. As a result, each emitted output goes through exactly one
 * converter, and an exception thrown by a converter ends the returned Observable with an error.
 */
package app.repository3

import app.api.ReimbursementApi
import app.network.ApiServiceProvider
import app.repository.ReimbursementRepository
import io.reactivex.rxjava3.core.Observable
import com.soldania.feature.network.service.request.finance.WorkerReimbursementGetDetailRequest
import format.LoggedMapper
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementDetailOutput
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementHistoryOutput
import com.soldania.feature.network.data.model.finance.reimbursement.home.ReimbursementPageOutput
import javax.inject.Inject

class WorkerReimbursementRepository @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val pageConverter: LoggedMapper<ReimbursementPageOutput, ReimbursementPage>,
    private val historyListConverter: LoggedMapper<ReimbursementHistoryOutput, ReimbursementHistory>,
    private val historyDetailConverter: LoggedMapper<ReimbursementDetailOutput, ReimbursementDetail>
) :
    ReimbursementRepository {
    /**
     * Passing historyListConverter to map requires LoggedMapper to act as an RxJava Function from
     * ReimbursementHistoryOutput to ReimbursementHistory.
     */
    override fun getHistoryList(): Observable<ReimbursementHistory> {
        return serviceProvider.getService(
            ReimbursementApi::class.java
        ).getReimbursementHistory()
            .map(historyListConverter)
    }

    /**
     * Uses pageConverter, a different injected mapper from the history list, so the page and
     * history formats can change separately.
     */
    override fun getPages(): Observable<ReimbursementPage> {
        return serviceProvider.getService(
            ReimbursementApi::class.java
        ).getReimbursementPage()
            .map(pageConverter)
    }

    /**
     * The id is not checked here; it goes unchanged inside a WorkerReimbursementGetDetailRequest,
     * which is the type the detail API call takes.
     */
    override fun getHistoryDetail(id: String): Observable<ReimbursementDetail> {
        return serviceProvider.getService(
            ReimbursementApi::class.java
        ).getReimbursementDetail(
            WorkerReimbursementGetDetailRequest(
                id
            )
        )
            .map(historyDetailConverter)
    }
}
