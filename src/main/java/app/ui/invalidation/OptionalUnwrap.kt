package app.ui.invalidation

import java.util.Optional

/** An Optional's value, or null when it is empty. */
object OptionalUnwrap {
    fun <T : Any> unwrap(value: Optional<T>): T? = value.orElse(null)
}
