/*
 * For retryWhen: each error waits, through RetryAfterErrorFunction, for the next UI event, and
 * that event resubscribes the failed source.
 */
package address.args

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RetryWhenHandler(private val events: Observable<out Any>) : Function<Observable<Throwable>, ObservableSource<*>> {

	override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
		return errors.flatMap(RetryAfterErrorFunction(events))
	}
}
