/*
 * Wraps a set of dispatchers as a read-only Set that is itself a dispatcher. Set queries delegate
 * to the wrapped set, and dispatch sends each event to every member in its iteration order.
 */
package app.listener

import app.ui.row.RowItem

class ReadOnlyListenerSet(private val listeners: Set<RowItem.RowEventDispatcher>) :
    Set<RowItem.RowEventDispatcher>,
    RowItem.RowEventDispatcher {
    override val size: Int
        get() = listeners.size

    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        listeners.forEach { it.dispatch(item, event) }
    }

    override fun contains(element: RowItem.RowEventDispatcher): Boolean =
        listeners.contains(element)

    override fun containsAll(elements: Collection<RowItem.RowEventDispatcher>): Boolean =
        listeners.containsAll(elements)

    override fun isEmpty(): Boolean = listeners.isEmpty()

    /**
     * Kotlin's read-only Iterator type exposes no remove, so callers can only read members through
     * this.
     */
    override fun iterator(): Iterator<RowItem.RowEventDispatcher> = listeners.iterator()
}
