/*
 * Holder that shares another holder's item view and forwards binding to it, unwrapping BinderItem
 * values first.
 */
package ui.viewholder

import android.view.View
import app.ui.row.BinderItem

abstract class BinderViewHolderWrapper(
    val wrapped: BaseViewHolder,
    itemView: View = wrapped.itemView,
) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) {
        // A null dispatcher leaves the wrapped holder's own dispatcher in place.
        if (binder != null)
            wrapped.binder = binder
        // use item properties if any or bind actual item
        if (item is BinderItem) item.wrapped
            .apply { wrapped.bind(this, position) }
        else
            wrapped.bind(item, position)
    }
}
