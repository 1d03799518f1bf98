/*
 * Use case taking an id, message and files payload and returning an Observable.
 */
package events.model

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface ErrorEvent : UseCase<ErrorEvent.ErrorPayload, Observable<*>> {
    class ErrorPayload(val id: String, val message: String, val files: List<*>)
}
