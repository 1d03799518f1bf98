/*
 * RxJava helpers for collecting subscriptions into a CompositeDisposable, buffering between
 * signals and passing a first item before debouncing the rest.
 */
package rx.extensions

import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Each Disposable the consumer receives is added to the composite, so disposing or clearing that
 * composite also ends it.
 */
fun disposableConsumer(disposable: CompositeDisposable): Consumer<Disposable> {
    return Consumer<Disposable> { disposable.add(it) }
}

fun <T : Any, U : Any> Observable<T>.bufferBetween(
    openingIndicator: ObservableSource<U>,
    closingIndicator: (U) -> ObservableSource<*>
): Observable<List<T>> {
    // A list opens on each openingIndicator item and closes when the source built for that item
    // emits; open lists can overlap, so one item may land in several.
    return buffer(openingIndicator, Function<U, ObservableSource<*>> { closingIndicator(it) })
}

fun <T : Any> Observable<T>.publishFirstDelayed(
    duration: Long,
    unit: TimeUnit,
): Observable<T> {
    // publish shares one upstream subscription between both branches: the first item goes out at
    // once, later ones only after duration passes with no newer item.
    return publish {
        it.take(1L).concatWith(it.debounce(duration, unit))
    }
}

/**
 * The consumer that [disposableConsumer] gives, under the name some screens use.
 */
fun disposeWith(disposable: CompositeDisposable): Consumer<Disposable> = disposableConsumer(disposable)

/**
 * The operators above as members, for callers that name them through RxOperators.
 */
object RxOperators {

    // The package-qualified call is needed, since an unqualified disposableConsumer here would
    // resolve to this member and recurse.
    fun disposableConsumer(disposable: CompositeDisposable): Consumer<Disposable> =
        rx.extensions.disposableConsumer(disposable)

    fun addingTo(disposable: CompositeDisposable): Consumer<Disposable> =
        rx.extensions.disposableConsumer(disposable)

    fun <T : Any, U : Any> bufferBetween(
        source: Observable<T>,
        openingIndicator: ObservableSource<U>,
        closingIndicator: (U) -> ObservableSource<*>
    ): Observable<List<T>> = source.bufferBetween(openingIndicator, closingIndicator)
}
