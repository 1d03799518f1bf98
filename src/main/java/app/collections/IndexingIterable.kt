package app.collections

/**
 * An [Iterable] that wraps values with their index.
 */
class IndexingIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {

    /**
     * Each call gets a fresh iterator and restarts indices at 0.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
