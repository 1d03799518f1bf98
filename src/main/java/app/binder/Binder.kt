/*
 * Abstract contract for adapting list items to view holders: it maps an item to a view type,
 * creates a holder for a view type, binds an item into a holder and gives the item a key.
 */
package app.binder

import android.content.Context
import android.view.ViewGroup
import identity.Identifiable
import ui.viewholder.BaseViewHolder

abstract class Binder {
    open val viewTypes: IntArray = intArrayOf(0)

    fun hasViewType(viewType: Int) = viewTypes.contains(viewType)
    open val hasStableIds = true
    abstract fun createViewHolder(parent: ViewGroup, context: Context, viewType: Int): BaseViewHolder

    open fun recycle(viewHolder: BaseViewHolder) {
        viewHolder.onRecycle()
    }

    /**
     * Only Identifiable items get distinct keys; every other item gets the same empty key.
     */
    open fun getItemKey(item: Any) = if (item is Identifiable) item.id else ""

    open fun bind(item: Any, position: Int, viewHolder: BaseViewHolder) {
        viewHolder.bind(item, position)
    }

    abstract fun getViewType(item: Any): Int
}
