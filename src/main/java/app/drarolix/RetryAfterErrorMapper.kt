/*
 * For one upstream error, returns the event stream narrowed to Retry events, so a Retry emitted
 * afterwards signals a resubscription.
 */
package app.drarolix

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RetryAfterErrorMapper(
    private val events: Observable<Any>
) : Function<Throwable, ObservableSource<Any>> {

    override fun apply(it: Throwable): ObservableSource<Any> {
        return events.filter(ErrorRetryFilter)
    }
}
