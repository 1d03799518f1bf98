package address.args

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The returned source is the UI event stream, limited to the first event after the error.
 */
class RetryAfterErrorFunction(private val events: Observable<out Any>) : Function<Throwable, ObservableSource<*>> {

    override fun apply(throwable: Throwable): ObservableSource<*> {
        return events.take(1)
    }
}
