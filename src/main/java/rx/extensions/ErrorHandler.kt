package rx.extensions

import io.reactivex.rxjava3.core.ObservableSource

/**
 * A network error handler: returns the source to resume with, or null to leave the error to the
 * next handler.
 */
interface ErrorHandler {
    fun handle(throwable: Throwable): ObservableSource<*>?
}
