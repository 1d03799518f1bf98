package app.repository

import com.soldania.core.data.model.FileData
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.WorkerSalaryRepository] is its implementation.
 */
interface SalaryRepository {
    fun acknowledgeRubrics(id: String): Observable<*>

    fun disputeRubrics(id: String, message: String, files: List<FileData>): Observable<*>

    fun getPage(offsetDate: Int): Observable<SalaryPage>

    fun answerDisputeRubrics(id: String, message: String, files: List<FileData>?): Observable<*>

    fun getDisputeHistory(id: String): Observable<DisputeAndAnswerHistoryPage>

    fun getRubricsDetail(id: String): Observable<WorkerSalaryRubricsDetailPage>
}

