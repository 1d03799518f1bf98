/*
 * Returns the value for a key, telling stored nulls apart from absent keys, which throw.
 */
package app.collections

fun <K, V> Map<K, V>.getOrThrow(key: K): V {
    if (this is DefaultingMap<K, V>) return valueFor(key)
    val value = get(key)
    if (value != null || containsKey(key)) return value as V
    throw NoSuchElementException("Key $key is missing in the map.")
}
