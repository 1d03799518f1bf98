/*
 * Declares an absence through the data source, casts each result to ShiftAbsence, and after each
 * successful emission tells shift, planning and absence listeners to refresh.
 */
package app.data.usecase

import absence.AbsenceRequest
import dalmedex.DeclareAbsenceUseCase
import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyAbsencesChanged
import app.jalvevex.events.notifyPlanningChanged
import app.jalvevex.events.notifyShiftsChanged
import app.repository.DataSource2
import com.soldania.core.data.model.ralrefen.ShiftAbsence
import io.reactivex.rxjava3.core.Observable

class ShiftAbsenceUseCase
constructor(
    private val dataSource: DataSource2,
    private val appEventStream: EventRelay
) : DeclareAbsenceUseCase {

    override fun invoke(param: AbsenceRequest): Observable<ShiftAbsence> {
        // If the source emits another type, cast fails the stream with a ClassCastException and no
        // events fire.
        return dataSource.declareAbsence(param).cast(ShiftAbsence::class.java)
            .doOnNext {
                appEventStream.notifyShiftsChanged()
                appEventStream.notifyPlanningChanged()
                appEventStream.notifyAbsencesChanged()
            }
    }

}
