package extensions

import androidx.recyclerview.widget.RecyclerView

/** Lets the pool keep [maxRecycled] views of [viewType] and fills it with [prefill] of them now. */
fun RecyclerView.RecycledViewPool.configureViewType(
    recyclerView: RecyclerView,
    viewType: Int,
    maxRecycled: Int,
    prefill: Int,
) {
    setMaxRecycledViews(viewType, maxRecycled)
    prefillViewType(recyclerView, viewType, prefill)
}

/** Creates [count] views of [viewType] with the list's adapter and puts them in the pool. */
fun RecyclerView.RecycledViewPool.prefillViewType(recyclerView: RecyclerView, viewType: Int, count: Int) {
    val adapter = recyclerView.adapter ?: return
    repeat(count - getRecycledViewCount(viewType)) {
        putRecycledView(adapter.createViewHolder(recyclerView, viewType))
    }
}
