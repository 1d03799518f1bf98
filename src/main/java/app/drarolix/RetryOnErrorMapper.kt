/*
 * retryWhen handler: flat-maps every error into the Retry event stream, so the failed chain
 * resubscribes when a Retry event arrives after that error.
 */
package app.drarolix

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RetryOnErrorMapper(
    private val events: Observable<Any>
) : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        return errors.flatMap(RetryAfterErrorMapper(events))
    }
}
