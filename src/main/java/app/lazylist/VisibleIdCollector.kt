package app.lazylist

import app.ui.row.RowItem

class VisibleIdCollector(
    private val downstream: Rt.g_2<Set<String>>,
    private val items: Jt.c_2<RowItem>,
    private val rules: Jt.c_2<CellTrackFilterRule>,
) : Rt.g_2<V.n_2> {
    override suspend fun a(value: V.n_2) {
        val layoutInfo: V.n_2 = value
        val ids = mutableSetOf<String>()

        // No entries still sends an empty set.
        if (layoutInfo.j().isNotEmpty()) {
            // Only the first and last entries' indices are used; anything between counts as
            // visible.
            val firstIndex = layoutInfo.j().firstOrNull()?.index ?: 0
            val lastIndex = layoutInfo.j().lastOrNull()?.index ?: 0

            // Example: range 5..9 with prefetchCount 2 reports items 3 through 11.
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
                        // A prefetchCount of zero or less limits reporting to the visible range.
                        false
                    }

                    if (isVisible || isPrefetch) {
                        ids.add(item.id)
                    }
                }
            }
        }
        downstream.a(ids)
    }
}
