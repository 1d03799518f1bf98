/*
 * Same payload shape as ErrorEvent's: id, message and files in, an Observable out.
 */
package events.model

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface WarningEvent : UseCase<WarningEvent.WarningPayload, Observable<*>> {
    class WarningPayload(val id: String, val message: String, val files: List<*>)
}
