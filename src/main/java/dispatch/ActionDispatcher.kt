package dispatch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Carries a screen's actions (taps, picks) from its fragment to its view model. */
class ActionDispatcher {
    private val subject = PublishSubject.create<Any>()

    val actions: Observable<Any> = subject.hide()

    fun dispatch(action: Any) = subject.onNext(action)
}
