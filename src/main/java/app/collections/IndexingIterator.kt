/*
 * Pairs each element of a wrapped iterator with its zero-based position.
 */
package app.collections

/**
 * An [Iterator] that wraps values with their index.
 */
class IndexingIterator<T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {

    private var index: Int = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedValue<T> {
        val i = index
        index = i + 1
        // After Int.MAX_VALUE elements the counter wraps negative, so this throws before another
        // element is taken from the wrapped iterator.
        if (i < 0) throw ArithmeticException("Index overflow has happened.")
        return IndexedValue(i, iterator.next())
    }
}
