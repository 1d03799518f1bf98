/*
 * Implements ScheduleDataSource by forwarding both calls, arguments included, to source and
 * returning its Observables unchanged.
 */
package app.api.delegate

import datasource.ScheduleDataSource
import io.reactivex.rxjava3.core.Observable

class ForwardingDateDataSource(
    private val source: ScheduleDataSource,
) : ScheduleDataSource {

    override fun getCalendarDays(): Observable<List<CalendarDay>> {
        return source.getCalendarDays()
    }
    /**
     * date is passed as a raw string, and any format rule is source's.
     */
    override fun getDaySchedule(date: String): Observable<DayScheduleDetail> {
        return source.getDaySchedule(date)
    }
}
