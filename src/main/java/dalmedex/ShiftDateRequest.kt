/*
 * Declares a use case that takes a shift id with a calendar date and returns an Observable<Unit>.
 */
package dalmedex

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar

interface ShiftDateRequest : UseCase<ShiftDateRequest.ShiftDateParams, Observable<Unit>> {

    data class ShiftDateParams(
        val shiftId: String,
        val date: Calendar
    )
}
