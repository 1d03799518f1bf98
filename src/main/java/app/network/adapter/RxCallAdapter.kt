/*
 * Adds server-sent-event streaming to Retrofit. The factory accepts only methods annotated with
 * Sse whose return type is a parameterized Observable. For each call, the adapter wraps it in an
 * SseObservable together with the shared DataInfoProvider and subscribes it on the IO scheduler.
 * For any other method the factory returns null, so Retrofit moves on to its other factories.
 */
package app.network.adapter

import io.reactivex.rxjava3.schedulers.Schedulers
import events.Sse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import app.callback.SseObservable
import io.reactivex.rxjava3.core.Observable

internal class RxCallAdapter private constructor(private val parser: DataInfoProvider) :
    CallAdapter<Any?, Observable<*>> {
    /**
     * Asking for ResponseBody keeps the response body out of Retrofit's body converters.
     */
    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<Any?>): Observable<*> {
        return SseObservable(call, parser)
            .subscribeOn(Schedulers.io())
    }

    internal class RxCallAdapterFactory(private val messageProcessor: DataInfoParser) :
        CallAdapter.Factory() {
        override fun get(
            returnType: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): CallAdapter<*, *>? {
            if (annotations.none { it is Sse }) return null
            if (getRawType(returnType) != Observable::class.java) return null
            // A raw Observable without a type argument throws here rather than falling back to
            // other factories.
            if (returnType !is ParameterizedType) {
                throw IllegalStateException("Observable return type must be parameterized as Observable<Foo>")
            }
            return RxCallAdapter(messageProcessor)
        }
    }
}
