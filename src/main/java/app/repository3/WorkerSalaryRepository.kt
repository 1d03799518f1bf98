/*
 * Sends salary-estimation requests through SalaryEstimationApi: it loads the page for a date
 * offset, the rubric detail and the dispute history, and it sends acknowledge, dispute and
 * dispute-answer actions. Read methods wrap their argument in a request object and convert the
 * response with an injected LoggedMapper. Action methods return the API's Observable<*> unchanged,
 * with no mapping. The two file-carrying actions build their file lists differently:
 * disputeRubrics sends only the first element of each FileData.toPair() result and needs a
 * non-null list. answerDisputeRubrics sends the whole pairs and accepts null.
 */
package app.repository3

import app.api.SalaryEstimationApi
import app.network.ApiServiceProvider
import app.repository.SalaryRepository
import io.reactivex.rxjava3.core.Observable
import app.sync2.toPair
import com.soldania.core.data.model.FileData
import com.soldania.feature.network.service.request.finance.WorkerSalaryAcknowledgeRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeAnswerRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeRubricsHistoryRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeRubricsRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryGetPageRequest
import com.soldania.feature.network.service.request.finance.WorkerSalaryGetRubricsDetailRequest
import format.LoggedMapper
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPage
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPage
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.SalaryEstimationDetailPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPageOutput

class WorkerSalaryRepository(
    private val serviceProvider: ApiServiceProvider,
    private val pageConverter: LoggedMapper<SalaryEstimationPageOutput, SalaryEstimationPage>,
    private val detailPageConverter: LoggedMapper<SalaryEstimationDetailPageOutput, SalaryEstimationDetailPage>,
    private val detailDisputeHistoryPageConverter: LoggedMapper<SalaryEstimationDetailDisputeHistoryPageOutput, SalaryEstimationDetailDisputeHistoryPage>
) :
    SalaryRepository {
    /**
     * Returns the API Observable as it is, so callers get whatever the API emits, typed only as
     * Observable<*>.
     */
    override fun acknowledgeRubrics(id: String): Observable<*> {
        return serviceProvider.getService(
            SalaryEstimationApi::class.java
        ).acknowledgeSalaryRubrics(WorkerSalaryAcknowledgeRubricsRequest(id))
    }

    override fun disputeRubrics(
        id: String,
        message: String,
        files: List<FileData>
    ): Observable<*> {
        // Only the first component of each toPair() result is sent; an empty files list becomes an
        // empty list in the request.
        return serviceProvider.getService(
            SalaryEstimationApi::class.java
        ).disputeSalaryRubrics(
            WorkerSalaryDisputeRubricsRequest(
                id,
                message,
                files.map { f -> f.toPair().first })
        )
    }

    /**
     * offsetDate goes unchanged into WorkerSalaryGetPageRequest; no range or sign check is made
     * here.
     */
    override fun getPage(offsetDate: Int): Observable<SalaryEstimationPage> {
        return serviceProvider.getService(
            SalaryEstimationApi::class.java
        ).getSalaryPage(WorkerSalaryGetPageRequest(offsetDate))
            .map(pageConverter)
    }

    override fun answerDisputeRubrics(
        id: String,
        message: String,
        files: List<FileData>?
    ): Observable<*> {
        // The safe call keeps a null files argument as null in the request rather than turning it
        // into an empty list, and it sends the complete pairs.
        return serviceProvider.getService(
            SalaryEstimationApi::class.java
        ).answerSalaryDisputeRubrics(
            WorkerSalaryDisputeAnswerRubricsRequest(
                id,
                message,
                files?.map { f -> f.toPair() }
            )
        )
    }

    /**
     * The history response is converted by detailDisputeHistoryPageConverter, so an exception
     * thrown in that mapper ends this stream with an error.
     */
    override fun getDisputeHistory(id: String): Observable<SalaryEstimationDetailDisputeHistoryPage> {
        return serviceProvider.getService(
            SalaryEstimationApi::class.java
        ).getSalaryDisputeRubricsHistory(WorkerSalaryDisputeRubricsHistoryRequest(id))
            .map(detailDisputeHistoryPageConverter)
    }

    /**
     * The rubric detail uses detailPageConverter, a separate injected mapper from the one that
     * getPage uses.
     */
    override fun getRubricsDetail(id: String): Observable<SalaryEstimationDetailPage> {
        return serviceProvider.getService(
            SalaryEstimationApi::class.java
        ).getSalaryRubricsDetail(WorkerSalaryGetRubricsDetailRequest(id))
            .map(detailPageConverter)
    }
}
