/*
 * Turns a Retrofit call into an Observable of SseEvent values. Each subscription runs its own
 * clone of the call, and an SseStreamListener relays the stream to that subscriber.
 */
package app.callback

import app.network.adapter.DataInfoProvider
import com.soldania.core.network.sse.internal.SseStreamListener
import com.soldania.core.network.sse.internal.SseEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import okhttp3.ResponseBody
import retrofit2.Call

class SseObservable(
    private val originalCall: Call<*>,
    private val messageProcessor: DataInfoProvider,
) : Observable<SseEvent>() {
    override fun subscribeActual(observer: Observer<in SseEvent>) {
        @Suppress("UNCHECKED_CAST")
        val newCall = originalCall.clone() as Call<ResponseBody>
        @Suppress("UNCHECKED_CAST")
        val streamListener = SseStreamListener(newCall, observer as Observer<SseEvent>, messageProcessor)
        // Handing the listener over before enqueue lets the subscriber dispose of it before any
        // event arrives.
        observer.onSubscribe(streamListener)
        newCall.enqueue(streamListener)
    }
}
