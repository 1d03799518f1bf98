package app.core.rx

import io.reactivex.rxjava3.core.Observable

/**
 * Runs the use case with Unit; the cast throws if the result is not an Observable.
 */
fun UseCase<Unit, *>.invokeToObservable(): Observable<*> {
    return invoke(Unit) as Observable<*>
}
