package rx.extensions

import java.util.concurrent.TimeUnit
import kotlin.math.pow
import wr.k_2
import wr.n_2

class RetryWithBackoff(
    private val maxRetries: Int,
    private val backoffBase: Int = 2,
    private val backoffIntervalUnit: TimeUnit = TimeUnit.SECONDS,
    private val filter: (Throwable) -> Boolean = { true }
) : zr.k_2<k_2<Throwable>, n_2<Long>> {
    // The count lives in this instance and is never reset, so it adds up over every stream this
    // instance is applied to.
    private var retryCount: Int = 0

    override fun apply(attempts: k_2<Throwable>): k_2<Long> {
        return attempts.V { error ->
            retryCount += 1
            if (retryCount < maxRetries && filter(error)) {
                // With base 2 the waits are 1, 2, 4 units. Once retryCount reaches maxRetries no
                // more waits are produced.
                val randomDelay = backoffBase.toDouble().pow(retryCount - 1).toLong()
                k_2.b1(randomDelay, backoffIntervalUnit)
            } else {
                k_2.S(error)
            }
        }
    }

}
