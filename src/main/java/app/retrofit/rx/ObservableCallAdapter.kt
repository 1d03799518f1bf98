package app.retrofit.rx

import app.network3.RetryingObservableDecorator
import app.network3.Transformer
import app.network3.decorate
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.lang.reflect.Type
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A call adapter that applies a [Transformer] to the [Observable] returned by its delegate.
 */
class ObservableCallAdapter<R : Any> private constructor(
    private val delegate: CallAdapter<R, *>,
    private val decorator: Transformer,
) : CallAdapter<R, Observable<R>> {
    override fun responseType(): Type {
        return delegate.responseType()
    }

    override fun adapt(call: Call<R>): Observable<R> {
        // Only the Observable type is checked at runtime; anything else fails when the call is
        // adapted.
        val any = delegate.adapt(call)
        if (any is Observable<*>) {
            // Generic types are erased, so the element type cannot be checked here.
            @Suppress("UNCHECKED_CAST")
            return (any as Observable<R>).decorate(decorator)
        }

        throw IllegalStateException("delegate didn't return an Observable")
    }

    /**
     * A factory that wraps the adapters created by a [RxJava3CallAdapterFactory] in an [ObservableCallAdapter].
     */
    class ObservableCallAdapterFactory(
        private val callObservableDecorator: RetryingObservableDecorator
    ) : CallAdapter.Factory() {
        private val scheduler: RxJava3CallAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())

        /**
         * Returning null lets the next factory handle this return type.
         */
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // First check if we can handle this call
            val delegate = scheduler.get(returnType, annotations, retrofit) ?: return null // This adapter doesn't handle this type

            // We were able to find another delegate, wrap it
            @Suppress("UNCHECKED_CAST")
            return ObservableCallAdapter<Any>(delegate as CallAdapter<Any, *>, callObservableDecorator)
        }
    }
}
