package format

import functional.Mapper
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

interface LoggedMapper<T : Any, R : Any> : Function<T, R>, Mapper<T, R>, Function1<T, R> {
    override fun apply(t: T) = applySafely(t)
    override fun invoke(t: T) = applySafely(t)

    /**
     * Logs the failing mapper's class name, then rethrows so callers still receive the exception.
     */
    fun applySafely(t: T) = try {
        format(t)
    } catch (e: Exception) {
        Timber.v(e, "%s failure", this::class.java.simpleName)
        throw e
    }

    // Mappers implement one of format, convert or map; each of the first two falls back to the
    // next, so whichever one a mapper overrides does the work.
    fun format( t: T): R = convert(t)

    fun convert(t: T): R = map(t)

    fun map(t: T): R =
        throw UnsupportedOperationException("${this::class.java.name} overrides none of format, convert or map")
}
