/*
 * Declares three reads of reimbursement data: the history list, the pages, and one detail by id.
 * Unlike most repositories here, each one returns a typed Observable.
 */
package app.repository

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail

/**
 * Server-backed source; [app.repository3.WorkerReimbursementRepository] is its implementation.
 */
interface ReimbursementRepository {
    fun getHistoryList(): Observable<ReimbursementHistory>

    fun getPages(): Observable<ReimbursementPage>

    /**
     * Only one use case built on this repository is shown, the reimbursement detail page's in
     * ReimbursementHistoryDetailModule.
     */
    fun getHistoryDetail(id: String): Observable<ReimbursementDetail>
}

