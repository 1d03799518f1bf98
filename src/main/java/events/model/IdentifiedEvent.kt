/*
 * Use case whose payload holds only an id, returning an Observable.
 */
package events.model

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface IdentifiedEvent : UseCase<IdentifiedEvent.IdPayload, Observable<*>> {
    class IdPayload(val id: String)
}
