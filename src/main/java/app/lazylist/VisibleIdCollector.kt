/*
 * Maps each layout snapshot to the ids of items that match a rule and sit in the visible index
 * range or within that rule's prefetch distance of it. Every layout value yields exactly one
 * downstream emission, possibly empty.
 */
package app.lazylist

import app.ui.row.RowItem
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import kotlinx.collections.immutable.ImmutableList

class VisibleIdCollector(
    private val downstream: FlowCollector<Set<String>>,
    private val items: ImmutableList<RowItem>,
    private val rules: ImmutableList<CellTrackFilterRule>,
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val layoutInfo: LazyListLayoutInfo = value
        val ids = mutableSetOf<String>()

        // With no visible items there is no range, so an empty set is emitted.
        if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
            val firstIndex = layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
            val lastIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

            // Positions in items are compared directly with layout indices, using the first rule
            // that applies to each item.
            items.forEachIndexed { index, item ->
                val matchingRule = findRule(rules, item)
                if (matchingRule != null) {
                    // Check if item is currently visible
                    val isVisible = index in firstIndex..lastIndex

                    // Check if item is within prefetch range (before or after visible items)
                    val isPrefetch = if (matchingRule.prefetchCount > 0) {
                        // Items before visible range
                        (index >= firstIndex - matchingRule.prefetchCount && index < firstIndex) ||
                                // Items after visible range
                                (index > lastIndex && index <= lastIndex + matchingRule.prefetchCount)
                    } else {
                        false
                    }

                    // Example: visible 5..8 with prefetchCount 2 selects indices 3 through 10. A
                    // prefetchCount of 0 or less selects only 5..8.
                    if (isVisible || isPrefetch) {
                        ids.add(item.id)
                    }
                }
            }
        }
        downstream.emit(ids)
    }
}
