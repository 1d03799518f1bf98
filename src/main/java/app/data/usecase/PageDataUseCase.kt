/*
 * Declares a delay for a shift on a date, reduces the response to Unit, and notifies shift,
 * planning and shift-date listeners for each emitted item.
 */
package app.data.usecase

import dalmedex.ShiftDateRequest
import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyPlanningChanged
import app.jalvevex.events.notifyShiftDateChanged
import app.jalvevex.events.notifyShiftsChanged
import app.repository.DataSource2
import io.reactivex.rxjava3.core.Observable

class PageDataUseCase
constructor(
    private val dataSource: DataSource2,
    private val appEventStream: EventRelay
) : ShiftDateRequest {

    override fun invoke(param: ShiftDateRequest.ShiftDateParams): Observable<Unit> {
        // The empty map lambda turns any response into Unit to match the return type.
        return dataSource.declareDelay(param.shiftId, param.date).map { }
            .doOnNext {
                appEventStream.notifyShiftsChanged()
                appEventStream.notifyPlanningChanged()
                appEventStream.notifyShiftDateChanged()
            }
    }
}
