package app.data.usecase

import dalmedex.ShiftDateRequest
import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyPlanningChanged
import app.jalvevex.events.notifyShiftDateChanged
import app.jalvevex.events.notifyShiftsChanged
import app.data.source.DataSource2
import wr.k_2

class PageDataUseCase
constructor(
    private val dataSource: DataSource2,
    private val appEventStream: EventRelay
) : ShiftDateRequest {

    override fun invoke(param: ShiftDateRequest.ShiftDateParams): k_2<Unit> {
        return dataSource.updateShiftDate(param.date, param.shiftId)
            .doOnNext {
                appEventStream.notifyShiftsChanged()
                appEventStream.notifyPlanningChanged()
                appEventStream.notifyShiftDateChanged()
            }
    }
}
