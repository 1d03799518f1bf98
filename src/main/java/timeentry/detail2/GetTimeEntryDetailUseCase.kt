package timeentry.detail2

import app.core.rx.UseCase
import app.repository.DocumentRepository
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import io.reactivex.rxjava3.core.Observable

/**
 * One time entry's week as the server gives it: its header, chips and days.
 */
class GetTimeEntryDetailUseCase(
    private val repository: DocumentRepository,
) : UseCase<String, Observable<TimeEntryDetail>> {

    override fun invoke(param: String): Observable<TimeEntryDetail> =
        repository.getTimeEntryDetail(param).map { it as TimeEntryDetail }
}
