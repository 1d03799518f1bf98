package app.callback

import app.network.adapter.DataInfoProvider
import com.soldania.core.network.sse.internal.SseStreamListener
import dw.d_2
import wr.k_2
import wr.o_2

class SseObservable(
    private val originalCall: d_2,
    private val messageProcessor: DataInfoProvider,
) : k_2() {
    /**
     * Each subscription clones the stored call, so the stored call itself is never started here.
     */
    override fun Q0(observer: o_2) {
        val newCall = originalCall.clone()
        val streamListener = SseStreamListener(newCall, observer, messageProcessor)
        // The observer receives the listener before the call starts.
        observer.b(streamListener)
        newCall.n(streamListener)
    }
}
