/*
 * Declares the time entry calls keyed by time entry id: reading a detail or its history, and
 * declaring one day's detail. All three return an untyped Observable<*>.
 */
package app.repository

import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.TimeEntryRepositoryImpl] is its implementation.
 */
interface DocumentRepository {
    fun getTimeEntryDetail(timeEntryId: String): Observable<*>

    fun declareTimeEntry(timeEntryId: String, detail: TimeEntryDetailDayDetail): Observable<*>

    fun getTimeEntryDetailHistory(timeEntryId: String): Observable<*>
}

