/*
 * Declares a use case keyed by a time entry id and one day's detail, returning an Observable of
 * any item type.
 */
package timeentry.detail2

import app.core.rx.UseCase
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import io.reactivex.rxjava3.core.Observable

interface DayDetailUseCase: UseCase<DayDetailUseCase.Params, Observable<out Any>> {
    data class Params(
        val timeEntryId: String,
        val day: TimeEntryDetailDayDetail,
    )
}
