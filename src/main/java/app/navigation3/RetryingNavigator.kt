package app.navigation3

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * [NavigationStream] backed by [subject]. Events are observed on [AndroidSchedulers.mainThread],
 * already consumed ones are filtered out and the stream is retried on error.
 */
class RetryingNavigator(
    private val subject: BehaviorSubject<NavigationEvent> = BehaviorSubject.create()
) : NavigationStream {

    /**
     * Drops events already marked consumed, so a replayed or re-posted event does not navigate
     * twice.
     */
    private object NavigationEventFilter : Predicate<NavigationEvent> {
        override fun test(event: NavigationEvent): Boolean {
            return !event.isConsumed
        }
    }

    /**
     * Built once and shared by every subscriber. retry() resubscribes to subject after an error,
     * so a failure never ends the stream.
     */
    private val eventStream = subject
        .observeOn(AndroidSchedulers.mainThread())
        .filter(NavigationEventFilter)
        .retry()

    override val events: Observable<NavigationEvent>
        get() = eventStream

    override fun postEvent(event: NavigationEvent) {
        subject.onNext(event)
    }
}
