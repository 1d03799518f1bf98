package rx.extensions

import java.util.concurrent.TimeUnit
import wr.k_2
import wr.n_2
import app.rx2.a_2
import app.rx2.b_2
import app.functional.e_2

fun disposableConsumer(disposable: a_2): e_2<b_2> {
    return e_2<b_2> { disposable.b(it) }
}

fun <T, U> k_2<T>.bufferBetween(
    openingIndicator: n_2<U>,
    closingIndicator: (U) -> n_2<*>
): k_2<List<T>> {
    // Each closing stream is built from the U value that opened it.
    return e(openingIndicator) { closingIndicator(it) }
}

fun <T> k_2<T>.publishFirstDelayed(
    duration: Long,
    unit: TimeUnit,
): k_2<T> {
    return z0 {
        it.U0(1L).t(it.x(duration, unit))
    }
}
