/*
 * Adapts a RecyclerView list to a Binder, which supplies view types, item keys, holder creation,
 * binding and recycling, while the adapter handles list diffing and maps positions to items.
 * Stable ids come from the binder's keys. Each distinct key gets a sequential Long the first time
 * getItemId sees it, and that mapping lasts for the adapter's lifetime, so a key keeps its id
 * across list submissions.
 */
package app.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binder.Binder
import identity.Identifiable
import timber.log.Timber
import ui.viewholder.BaseViewHolder

open class BinderListAdapter internal constructor(
    private val binder: Binder,
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, BaseViewHolder>(diffCallback) {

    /**
     * Key-to-id table. Entries are never removed, so ids stay unique and the map grows with every
     * distinct key seen.
     */
    private val itemIds = HashMap<String, Long>()

    init {
        setHasStableIds(binder.hasStableIds)
        if (!hasStableIds()) {
            Timber.e("hasStableIds() is false")
        }
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    override fun submitList(list: List<Any>?) {
        val first = list?.firstOrNull()
        // Logs ids only when the list is null or empty or its first item is Identifiable. Other
        // item types are not logged.
        if (first == null || first is Identifiable) {
            Timber.d(
                "submitList(size : ${list?.size?.toString() ?: "null"}): %s",
                list?.joinToString(transform = ::idLabelOf)
            )
        }
        super.submitList(list)
    }

    override fun getItemId(position: Int): Long {
        val key = binder.getItemKey(item = getItem(position))
        var otherwise = itemIds[key]

        // Each new key gets the next sequential id
        if (otherwise == null) {
            // Using the current map size as the id gives 0 to the first key, 1 to the second, and
            // so on.
            val size = itemIds.size
            otherwise = size.toLong()
            itemIds[key] = otherwise
        }
        return otherwise
    }

    override fun getItemViewType(position: Int): Int = binder.getViewType(item = getItem(position))

    fun bindHolder(holder: BaseViewHolder, position: Int) {
        binder.bind(item = getItem(position), position = position, viewHolder = holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        return binder.createViewHolder(parent = parent, context = context, viewType = viewType)
    }

    fun recycleHolder(holder: BaseViewHolder) {
        binder.recycle(viewHolder = holder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindHolder(holder = holder, position = position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        recycleHolder(holder = holder)
    }

    final override fun setHasStableIds(stableIds: Boolean) {
        super.setHasStableIds(stableIds)
    }

    companion object {
        private fun idLabelOf(item: Any?) = when (item) {
            is Identifiable -> item.id ?: "null"
            else -> "null"
        }
    }
}
