/*
 * Implements DocumentRepository for time entries by forwarding each call with its arguments to
 * source and returning the Observable unchanged.
 */
package app.api.delegate

import datasource.DocumentRepository
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import io.reactivex.rxjava3.core.Observable

class ForwardingTimeEntryDataSource(
    private val source: DocumentRepository,
) : DocumentRepository {

    override fun getTimeEntry(timeEntryId: String): Observable<TimeEntryDetailDayDetail> {
        return source.getTimeEntry(timeEntryId)
    }
    /**
     * timeEntryId and detail are passed together unchanged, and the emitted detail is whatever
     * source returns.
     */
    override fun updateTimeEntry(timeEntryId: String, detail: TimeEntryDetailDayDetail): Observable<TimeEntryDetailDayDetail> {
        return source.updateTimeEntry(timeEntryId, detail)
    }
    override fun deleteTimeEntry(timeEntryId: String): Observable<Boolean> {
        return source.deleteTimeEntry(timeEntryId)
    }
}
