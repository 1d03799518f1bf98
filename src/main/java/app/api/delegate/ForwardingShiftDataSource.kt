/*
 * Implements ShiftDataSource by forwarding every call to source with the same arguments and
 * returning its Observable unchanged, holding no state.
 */
package app.api.delegate

import datasource.ShiftDataSource
import absence.AbsenceRequest
import java.util.Calendar
import io.reactivex.rxjava3.core.Observable

class ForwardingShiftDataSource(
    private val source: ShiftDataSource,
) : ShiftDataSource {

    override fun getShift(shiftId: String): Observable<ShiftDetail> {
        return source.getShift(shiftId)
    }
    override fun getCurrentShifts(): Observable<List<ShiftSummary>> {
        return source.getCurrentShifts()
    }
    override fun getUpcomingShifts(): Observable<List<ShiftSummary>> {
        return source.getUpcomingShifts()
    }
    /**
     * time is a mutable Calendar passed by reference, not copied, so source receives the caller's
     * own object.
     */
    override fun updateShiftTime(shiftId: String, time: Calendar): Observable<ShiftDetail> {
        return source.updateShiftTime(shiftId, time)
    }
    override fun requestAbsence(request: AbsenceRequest): Observable<ShiftDetail> {
        return source.requestAbsence(request)
    }
    override fun getPastShifts(): Observable<List<ShiftSummary>> {
        return source.getPastShifts()
    }
    /**
     * The string list goes to source as given, so empty or repeated entries are handled there.
     */
    override fun fetchShifts(list: List<String>): Observable<List<ShiftWithTimeEntries>> {
        return source.fetchShifts(list)
    }
}
