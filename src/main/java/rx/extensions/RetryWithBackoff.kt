package rx.extensions

import java.util.concurrent.TimeUnit
import kotlin.math.pow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RetryWithBackoff(
    private val maxRetries: Int,
    private val backoffBase: Int = 2,
    private val backoffIntervalUnit: TimeUnit = TimeUnit.SECONDS,
    private val filter: (Throwable) -> Boolean = { true }
) : Function<Observable<Throwable>, ObservableSource<Long>> {
    // The count lives in each call to apply, so every stream this instance is applied to
    // keeps its own count.
    override fun apply(attempts: Observable<Throwable>): Observable<Long> {
        var retryCount: Int = 0
        return attempts.flatMap { error ->
            retryCount += 1
            if (retryCount < maxRetries && filter(error)) {
                // With base 2 the waits are 1, 2, 4 units. Once retryCount reaches maxRetries no
                // more waits are produced.
                val randomDelay = backoffBase.toDouble().pow(retryCount - 1).toLong()
                Observable.timer(randomDelay, backoffIntervalUnit)
            } else {
                Observable.error(error)
            }
        }
    }

}
