/*
 * Adapts a flow of list layouts into a flow of id sets, one emitted set per layout value.
 */
package app.lazylist

import app.ui.row.RowItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import kotlinx.collections.immutable.ImmutableList

class VisibleCellsFlow(
    private val source: Flow<LazyListLayoutInfo>,
    private val items: ImmutableList<RowItem>,
    private val rules: ImmutableList<CellTrackFilterRule>
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // A fresh VisibleIdCollector per collect call keeps collections independent.
        source.collect(VisibleIdCollector(collector, items, rules))
    }
}
