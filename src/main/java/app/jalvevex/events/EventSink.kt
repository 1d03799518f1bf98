package app.jalvevex.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import reactive.toLiveData

/**
 * The default argument is evaluated per construction, so each sink gets its own subject unless one
 * is passed.
 */
open class EventSink(private val subject: Ur.d_2<Any> = Ur.b_2.p1<Any>().n1()) : wr.o_2<Any>, wr.n_2<Any> {

    val events: wr.k_2<Any> = subject.c0()

    // Observer and source callbacks are forwarded to the backing subject.
    override fun a() = subject.a()

    override fun b(d: xr.b_2) = subject.b(d)

    override fun c(t: Any) = subject.c(t as Any)

    override fun d(observer: wr.o_2<in Any>) = subject.d(observer)

    /**
     * NONE means no synchronization; first access must come from a single thread.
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

    override fun onError(e: Throwable) = subject.onError(e)

    companion object

    /**
     * Creates a sink with its own default subject.
     */
    internal class Factory {
        fun create(): EventSink {
            return EventSink()
        }
    }
}
