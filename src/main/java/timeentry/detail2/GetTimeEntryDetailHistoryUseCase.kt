package timeentry.detail2

import app.core.rx.UseCase
import app.repository.DocumentRepository
import com.soldania.core.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPage
import io.reactivex.rxjava3.core.Observable

/**
 * The change history of one time entry, as the server's history page (title, sections of cells).
 */
class GetTimeEntryDetailHistoryUseCase(
    private val repository: DocumentRepository,
) : UseCase<String, Observable<TimeEntryGetDetailHistoryPage>> {

    override fun invoke(param: String): Observable<TimeEntryGetDetailHistoryPage> =
        repository.getTimeEntryDetailHistory(param).map { it as TimeEntryGetDetailHistoryPage }
}
