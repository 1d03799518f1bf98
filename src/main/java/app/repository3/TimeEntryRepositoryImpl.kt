package app.repository3

import app.api.TimeEntryApi
import app.network.ApiServiceProvider
import app.repository.DocumentRepository
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.feature.network.service.request.timeentry.TimeEntryDeclareRequest
import com.soldania.feature.network.service.request.timeentry.TimeEntryGetDetailHistoryRequest
import com.soldania.feature.network.service.request.timeentry.TimeEntryGetDetailRequest
import format.LoggedMapper

/**
 * Each call gets TimeEntryApi from serviceProvider anew. Both read calls pass the response through
 * their own converter, while declareTimeEntry returns the API result unconverted.
 */
class TimeEntryRepositoryImpl constructor(
    private val serviceProvider: ApiServiceProvider,
    private val detailConverter: LoggedMapper<Any, *>,
    private val detailHistoryConverter: LoggedMapper<Any, *>
) : DocumentRepository {

    override fun getTimeEntryDetail(timeEntryId: String) =
        serviceProvider.getService(TimeEntryApi::class.java)
            .getTimeEntryDetail(TimeEntryGetDetailRequest(timeEntryId))
            .h0(detailConverter)

    /**
     * The request body is built by TimeEntryDeclareRequest.create from the entry id and a single
     * day detail.
     */
    override fun declareTimeEntry(timeEntryId: String, detail: TimeEntryDetailDayDetail) =
        serviceProvider.getService(TimeEntryApi::class.java)
            .declareTimeEntry(TimeEntryDeclareRequest.create(timeEntryId, detail))

    override fun getTimeEntryDetailHistory(timeEntryId: String) =
        serviceProvider.getService(TimeEntryApi::class.java)
            .getTimeEntryDetailHistory(TimeEntryGetDetailHistoryRequest(timeEntryId))
            .h0(detailHistoryConverter)
}
