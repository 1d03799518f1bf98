package app.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.row.RowItem
import ui.viewholder.BaseViewHolder

/**
 * Creates every holder from one factory and hands each holder itemBinding, which may be null.
 * Without generateIds, every item uses the factory's viewType. With generateIds, each distinct
 * item id gets its own generated view type, kept in viewIdsByItemId. createViewHolder ignores the
 * requested type, so all of these types produce the same kind of holder.
 */
open class IdMappedBinder(
    private val viewHolderFactory: BaseViewHolder.ViewHolderFactory,
    val itemBinding: RowItem.RowEventDispatcher? = null,
    private val stableIds: Boolean = true,
    private val generateIds: Boolean = false
) : Binder() {
    override fun createViewHolder(
        parent: ViewGroup, context: Context, viewType: Int
    ): BaseViewHolder {
        val holder = viewHolderFactory.createViewHolder(parent, context)
        holder.binder = itemBinding
        return holder
    }

    override val hasStableIds: Boolean
        get() = stableIds

    /**
     * With generateIds this lists every type generated so far plus the factory's type.
     */
    override val viewTypes: IntArray
        get() = if (generateIds) viewIdsByItemId.values
            .let {
                (it + viewHolderFactory.viewType).toIntArray()
            } else intArrayOf(viewHolderFactory.viewType)

    override fun getViewType(item: Any): Int {
        return getViewTypeFor(item as RowItem)
    }

    /**
     * For example, ids "a", "b", "a" give types X, Y, X, where X and Y come from
     * View.generateViewId.
     */
    open fun getViewTypeFor(item: RowItem): Int {
        if (generateIds) {
            // each item id gets its own generated view type
            val id = viewIdsByItemId
            val itemId = item.id
            return itemId
                .let {
                    // A missing id generates a new type and stores it, so repeated ids reuse their
                    // type.
                    id[it] ?: View.generateViewId()
                        .apply {
                            id[itemId] = this
                        }
                }
        }
        return viewHolderFactory.viewType
    }

    private val viewIdsByItemId: MutableMap<String, Int> = mutableMapOf()
}
