package app.retrofit.rx

import app.network3.RetryingObservableDecorator
import app.network3.Transformer
import app.network3.decorate
import dw.d_2
import dw.e_2
import dw.x_2
import ew.g_2
import java.lang.reflect.Type
import wr.Observable

/**
 * A call adapter that applies a [Transformer] to the [Observable] returned by its delegate.
 */
class ObservableCallAdapter<R : Any> private constructor(
    private val delegate: e_2<R, *>,
    private val decorator: Transformer,
) : e_2<R, Observable<R>> {
    override fun a(): Type {
        return delegate.a()
    }

    override fun b(call: d_2<R>): Observable<R> {
        // Only the Observable type is checked at runtime; anything else fails when the call is
        // adapted.
        val any = delegate.b(call)
        if (any is Observable<*>) {
            // Generic types are erased, so the element type cannot be checked here.
            @Suppress("UNCHECKED_CAST")
            return (any as Observable<R>).decorate(decorator)
        }

        throw IllegalStateException("delegate didn't return an Observable")
    }

    /**
     * A factory that wraps the adapters created by a [g_2] in an [ObservableCallAdapter].
     */
    class ObservableCallAdapterFactory(
        private val callObservableDecorator: RetryingObservableDecorator
    ) : e_2.a_2() {
        private val scheduler: g_2 = g_2.d(Tr.a_2.b())

        /**
         * Returning null lets the next factory handle this return type.
         */
        override fun a(returnType: Type, annotations: Array<Annotation>, retrofit: x_2): e_2<*, *>? {
            // First check if we can handle this call
            val delegate = scheduler.a(returnType, annotations, retrofit) ?: return null // This adapter doesn't handle this type

            // We were able to find another delegate, wrap it
            @Suppress("UNCHECKED_CAST")
            return ObservableCallAdapter<Any>(delegate as e_2<Any, *>, callObservableDecorator)
        }
    }
}
