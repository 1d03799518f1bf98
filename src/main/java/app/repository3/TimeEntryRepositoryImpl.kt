/*
 * Wraps TimeEntryApi for one time entry at a time, keyed by timeEntryId. Each call gets the API
 * from serviceProvider and wraps the id in its own request object. The detail and detail history
 * responses are mapped to core models by their converters, while the declaration returns the API's
 * result unchanged.
 */
package app.repository3

import app.api.TimeEntryApi
import app.network.ApiServiceProvider
import app.repository.DocumentRepository
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.feature.network.service.request.timeentry.TimeEntryDeclareRequest
import com.soldania.feature.network.service.request.timeentry.TimeEntryGetDetailHistoryRequest
import com.soldania.feature.network.service.request.timeentry.TimeEntryGetDetailRequest
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import com.soldania.core.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPage
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailOutput
import com.soldania.feature.network.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPageOutput
import format.LoggedMapper
import javax.inject.Inject

class TimeEntryRepositoryImpl @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val detailConverter: LoggedMapper<TimeEntryDetailOutput, TimeEntryDetail>,
    private val detailHistoryConverter: LoggedMapper<TimeEntryGetDetailHistoryPageOutput, TimeEntryGetDetailHistoryPage>
) : DocumentRepository {

    override fun getTimeEntryDetail(timeEntryId: String) =
        serviceProvider.getService(TimeEntryApi::class.java)
            .getTimeEntryDetail(TimeEntryGetDetailRequest(timeEntryId))
            .map(detailConverter)

    /**
     * TimeEntryDeclareRequest.fromDetail builds the body from the id and one day's detail; no
     * converter runs on the reply.
     */
    override fun declareTimeEntry(timeEntryId: String, detail: TimeEntryDetailDayDetail) =
        serviceProvider.getService(TimeEntryApi::class.java)
            .declareTimeEntry(TimeEntryDeclareRequest.fromDetail(timeEntryId, detail))

    /**
     * History comes back as a page model, converted by detailHistoryConverter separately from the
     * single detail above.
     */
    override fun getTimeEntryDetailHistory(timeEntryId: String) =
        serviceProvider.getService(TimeEntryApi::class.java)
            .getTimeEntryDetailHistory(TimeEntryGetDetailHistoryRequest(timeEntryId))
            .map(detailHistoryConverter)
}
