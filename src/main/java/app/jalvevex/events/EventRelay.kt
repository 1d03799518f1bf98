/*
 * Provides an Rx event bus that screens post arbitrary event objects into and observe as an
 * Observable or as LiveData. Every posting alias and Observer callback forwards to one backing
 * subject, so all producers share one stream. The default subject is a serialized PublishSubject,
 * so events posted from several threads are delivered one at a time, and each event goes only to
 * subscribers present when it is posted.
 */
package app.jalvevex.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.extensions.toLiveData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject

/**
 * Being both Observer and ObservableSource lets the relay subscribe to another stream as its sink,
 * or be passed anywhere a source is expected.
 */
open class EventRelay(private val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()) : Observer<Any>, ObservableSource<Any> {

    /**
     * hide() stops consumers from casting back to the Subject and posting into it.
     */
    val events: Observable<Any> = subject.hide()

    // Observer and source callbacks are forwarded to the backing subject.
    override fun onComplete() = subject.onComplete()

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)

    override fun onNext(t: Any) = subject.onNext(t)

    // The names that screens post their events under.
    fun post(event: Any) = onNext(event)

    /**
     * Each alias behaves exactly like onNext.
     */
    fun send(event: Any) = onNext(event)

    fun emit(event: Any) = onNext(event)

    fun postEvent(event: Any) = onNext(event)

    fun accept(event: Any) = onNext(event)

    fun publish(event: Any) = onNext(event)

    fun sendEvent(event: Any) = onNext(event)

    fun dispatch(event: Any) = onNext(event)

    override fun subscribe(observer: Observer<in Any>) = subject.subscribe(observer)

    /**
     * Built once on first read, without locking.
     */
    val liveData: LiveData<Any> by lazy(LazyThreadSafetyMode.NONE) {
        val source = events.toLiveData()
        val initialValue: Any? = null
        // Seeds the LiveData with an initial value when one is given.
        if (initialValue != null) {
            MediatorLiveData<Any>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    /**
     * With the default subject, onError or onComplete terminates the stream, and later posts reach
     * no subscriber.
     */
    override fun onError(e: Throwable) = subject.onError(e)

    companion object

    class Factory @Inject constructor() {
        /**
         * Each call returns a relay with its own new subject, so separately created relays never
         * see each other's events.
         */
        fun create(): EventRelay {
            return EventRelay()
        }
    }
}

/**
 * The same bus under the name some screens use.
 */
typealias EventSink = EventRelay
