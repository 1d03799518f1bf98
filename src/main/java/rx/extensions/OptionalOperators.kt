/*
 * Helpers for carrying values as java.util.Optional in RxJava streams, plus an object exposing
 * them as members.
 */
package rx.extensions

import java.util.Optional
import io.reactivex.rxjava3.core.Observable

fun Optional<*>.isAbsent() = isPresent.not()

/**
 * T : Any keeps items non-null, which Optional.of requires.
 */
fun <T : Any> Observable<T>.mapToOptional(): Observable<Optional<T>> {
    return this.map { Optional.of<T>(it) }
}

/**
 * Subscribers first receive Optional.empty, then the source's items.
 */
fun <T : Any> Observable<Optional<T>>.startWithEmptyOptional(): Observable<Optional<T>> {
    return this.startWithItem(Optional.empty<T>())
}

/**
 * The operators above as members, for callers that name them through OptionalOperators.
 */
object OptionalOperators {
    fun isEmpty(optional: Optional<*>) = optional.isAbsent()

    fun <T : Any> asOptional(source: Observable<T>) = source.mapToOptional()

    fun <T : Any> startWithEmpty(source: Observable<Optional<T>>) = source.startWithEmptyOptional()
}
