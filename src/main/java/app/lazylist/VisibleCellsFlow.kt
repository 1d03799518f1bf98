package app.lazylist

import app.ui.row.RowItem

class VisibleCellsFlow(
    private val source: Rt.f_2<V.n_2>,
    private val items: Jt.c_2<RowItem>,
    private val rules: Jt.c_2<CellTrackFilterRule>
) : Rt.f_2<Set<String>> {
    override suspend fun b(collector: Rt.g_2<Set<String>>) {
        // Every value from the source becomes one emitted set of ids.
        source.b(VisibleIdCollector(collector, items, rules))
    }
}
