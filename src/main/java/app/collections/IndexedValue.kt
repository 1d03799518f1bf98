package app.collections

/**
 * Data class wrapping a value with its index.
 */
data class IndexedValue<T>(val index: Int, val value: T)
