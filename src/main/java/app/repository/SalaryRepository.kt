package app.repository

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.finance.fenravan.FenraVanPage
import com.soldania.core.data.model.finance.fenravan.detail.FenraVanDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryPage
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.WorkerSalaryRepository] is its implementation.
 */
interface SalaryRepository {
    fun acknowledgeRubrics(id: String): Observable<*>

    fun disputeRubrics(id: String, message: String, files: List<FileData>): Observable<*>

    fun getPage(offsetDate: Int): Observable<FenraVanPage>

    fun answerDisputeRubrics(id: String, message: String, files: List<FileData>?): Observable<*>

    fun getDisputeHistory(id: String): Observable<FenraVanDetailDisputeHistoryPage>

    fun getRubricsDetail(id: String): Observable<FenraVanDetailPage>
}

