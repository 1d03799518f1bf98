/*
 * Streams server-sent events from a Retrofit call to an RxJava Observer and lets that Observer
 * cancel the stream through dispose(). On a successful response the body is handed to an SseReader
 * with this object as its TextCallback, and accept turns each raw text into a DataInfo and then an
 * SseEvent. The disposed flag and the call's cancel state are checked before every terminal
 * signal, so nothing is reported after disposal.
 */
package com.soldania.core.network.sse.internal

import callback.SseReader
import app.callback.TextCallback
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import app.network.adapter.DataInfoProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

internal class SseStreamListener(
    private val call: Call<ResponseBody>,
    private val observer: Observer<SseEvent>,
    private val messageProcessor: DataInfoProvider,
) : Disposable, Callback<ResponseBody>, TextCallback {

    /**
     * Volatile so a dispose() from another thread is seen by the read loop on its next check.
     */
    @Volatile
    private var disposed = false

    override fun dispose() {
        disposed = true
        call.cancel()
    }

    override fun isDisposed(): Boolean = disposed

    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        // A failure caused by dispose() cancelling the call is dropped, since the observer already
        // let go of the stream.
        if (disposed || call.isCanceled()) return
        observer.onError(throwable)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (disposed || call.isCanceled()) return

        // A non-2xx response ends the stream with an HttpException and its body is not read.
        if (!response.isSuccessful) {
            observer.onError(HttpException(response))
            return
        }

        // Catches anything consumeBody lets escape, such as a throw from observer.onComplete(), so
        // it reaches the observer rather than the callback thread.
        try {
            consumeBody(response)
        } catch (t: Throwable) {
            observer.onError(t)
        }
    }

    private fun consumeBody(response: Response<ResponseBody>) {
        // With no body, the stream is completed right away.
        val source = response.body()?.source() ?: run {
            observer.onComplete()
            return
        }
        // use closes the source on every exit path, including the early return after a read error.
        source.use {
            val reader = SseReader(it, this)
            try {
                // Stops when readEvent reports the end of the stream, or between events once
                // disposed or cancelled.
                while (!disposed && !call.isCanceled()) {
                    if (!reader.readEvent()) break
                }
            } catch (e: Exception) {
                // After dispose(), the cancel usually makes the read throw; that error is
                // swallowed so the observer gets no onError.
                if (!disposed) observer.onError(e)
                return
            }
            // Reached only after the read loop stops without an exception. A normal end calls
            // observer.onComplete(), while a cancel that did not come from dispose is reported as an
            // IOException.
            if (!disposed) {
                if (!call.isCanceled()) observer.onComplete()
                else observer.onError(IOException("canceled"))
            }
        }
    }

    override fun accept(rawData: String) {
        try {
            if (disposed) return
            val info = messageProcessor.fetchDataInfo(rawData)
            val (type, event) = info
            // chunk and chunkEnd need StringData and end needs AiData; any other pairing, e.g.
            // "chunk" with AiData, or an unknown type yields null and the message is dropped.
            val sseEvent = when {
                type == "start" -> SseEvent.Start
                type == "chunkStart" -> SseEvent.ChunkStart
                type == "chunk" && event is DataEvent.StringData -> SseEvent.Chunk(
                    event.value
                )
                type == "chunkEnd" && event is DataEvent.StringData -> SseEvent.ChunkEnd(
                    event.value
                )
                type == "end" && event is DataEvent.AiData -> SseEvent.End(event.value)
                else -> null
            }
            if (sseEvent != null) {
                observer.onNext(sseEvent)
            }
        } catch (e: Exception) {
            // A message that fails to parse ends the whole stream: the error is reported, then
            // dispose() cancels the call and stops the read loop.
            observer.onError(e)
            dispose()
        }
    }
}
