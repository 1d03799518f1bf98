package rx.extensions

import java.util.Optional
import wr.k_2

fun Optional<*>.isAbsent() = isPresent.not()

fun <T : Any?> k_2<T>.mapToOptional(): k_2<Optional<Any>> {
    // Optional.of throws NullPointerException on null, so a null element makes this lambda throw.
    return this.h0 { Optional.of<Any>(it) }
}

fun <T : Any?> k_2<Optional<T>>.startWithEmptyOptional(): k_2<Optional<T>> {
    return this.L0(Optional.empty())
}
