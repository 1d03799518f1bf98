/*
 * Classifies network failures: spots unauthorized server errors and truncated streams, and finds a
 * ServerException nested inside cause chains or composite exception groups.
 */
package app.network.error

import com.soldania.core.network.model.exception.ServerException
import io.reactivex.rxjava3.exceptions.CompositeException
import java.io.IOException

/**
 * True for the fixed status code, or for an "unauthorized" message in any letter case.
 */
internal val ServerException.isUnauthorized
    get() = code == 209 || message.equals("unauthorized", ignoreCase = true)

val Throwable.isUnexpectedEndOfStream
    get() = this is IOException && message.orEmpty().contains("unexpected end of stream", ignoreCase = true)

fun Throwable.findServerException(): ServerException? {
    when {
        this is ServerException -> return this
        // A cause pointing to itself would recurse forever, so the search stops there.
        cause === this -> return null
        this is CompositeException -> {
            // The first match among grouped exceptions wins; with none, the search falls through
            // to the cause.
            val serverException: ServerException? =
                exceptions.asSequence()
                    .mapNotNull { it.findServerException() }
                    .firstOrNull()

            if (serverException != null) return serverException
        }
    }

    val cause = cause
    return if (cause != null) {
        cause.findServerException()
    } else {
        null
    }
}
