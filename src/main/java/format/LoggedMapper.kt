package format

import functional.Mapper
import io.reactivex.rxjava3.functions.Function
import logging.Logger2

interface LoggedMapper<T : Any, R> : Function<T, R>, Mapper<T, R>, Function1<T, R> {
    override fun apply(t: T) = applySafely(t)
    override fun invoke(t: T) = applySafely(t)

    /**
     * Logs the failing mapper's class name, then rethrows so callers still receive the exception.
     */
    fun applySafely(t: T) = try {
        format(t)
    } catch (e: Exception) {
        Logger2.v(e, "%s failure", this::class.java.simpleName)
        throw e
    }

    fun format( t: T): R
}
