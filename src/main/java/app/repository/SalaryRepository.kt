/*
 * Declares the salary estimation calls: reading the page, a rubric's detail and its dispute
 * history, and acknowledging, disputing or answering a dispute on rubrics by id. The reads are
 * typed, while the three actions return Observable<*>.
 */
package app.repository

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPage
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPage
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.WorkerSalaryRepository] is its implementation.
 */
interface SalaryRepository {
    fun acknowledgeRubrics(id: String): Observable<*>

    /**
     * Here files is a non-null list, so a dispute passes an empty list when it has no attachments.
     */
    fun disputeRubrics(id: String, message: String, files: List<FileData>): Observable<*>

    fun getPage(offsetDate: Int): Observable<SalaryEstimationPage>

    /**
     * Unlike disputeRubrics, files is nullable here, so an answer may send no list at all.
     */
    fun answerDisputeRubrics(id: String, message: String, files: List<FileData>?): Observable<*>

    fun getDisputeHistory(id: String): Observable<SalaryEstimationDetailDisputeHistoryPage>

    fun getRubricsDetail(id: String): Observable<SalaryEstimationDetailPage>
}

