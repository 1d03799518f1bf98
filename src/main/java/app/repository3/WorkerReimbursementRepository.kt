package app.repository3

import app.api.ReimbursementApi
import app.network.ApiServiceProvider
import app.repository.ReimbursementRepository
import io.reactivex.rxjava3.core.Observable
import com.soldania.feature.network.service.request.finance.WorkerReimbursementGetDetailRequest
import format.LoggedMapper
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory

/**
 * Each call fetches ReimbursementApi from the provider again and maps the response through the
 * matching injected converter, so the emitted types depend only on those converters.
 */
class WorkerReimbursementRepository(
    private val serviceProvider: ApiServiceProvider,
    private val pageConverter: LoggedMapper<ReimbursementPageDefault, ReimbursementPage>,
    private val historyListConverter: LoggedMapper<ReimbursementListDefault, List<ReimbursementHistory>>,
    private val historyDetailConverter: LoggedMapper<ReimbursementDetailDefault, ReimbursementDetailPage>
) :
    ReimbursementRepository {
    override fun getHistoryList(): Observable<List<ReimbursementHistory>> {
        return serviceProvider.getService(
            ReimbursementApi::class.java
        ).reimbursementHistory
            .map(historyListConverter)
    }

    override fun getPages(): Observable<ReimbursementPage> {
        return serviceProvider.getService(
            ReimbursementApi::class.java
        ).reimbursementPage
            .map(pageConverter)
    }

    /**
     * The id is wrapped unchanged in the request, and nothing checks for an empty value.
     */
    override fun getHistoryDetail(id: String): Observable<ReimbursementDetailPage> {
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
