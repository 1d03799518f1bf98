package app.ui.invalidation

/**
 * Sealed holder of a no-argument callback; the tracker matches providers by whether their readValues
 * contains the holder.
 */
sealed class CallbackHolder(
    val callback: Function0<*>
)
