/*
 * Adds a bottom gap, sized by the divider theme attribute, below the last item when it is a list
 * item holder.
 */
package ui.decoration

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.R
import ui.items.ListItemViewHolder

open class LastItemDecoration(
    context: Context
) : EdgeDecoration(context, dividerAttr = R.attr.divider) {

    /**
     * Replaces the base rules completely, so the start and end flags and the view type filter have
     * no effect. Wrapped holders do not match, because the type is checked directly.
     */
    override fun shouldOffset(
        holder: RecyclerView.ViewHolder,
        parent: RecyclerView,
        state: RecyclerView.State
    ): Boolean {
        return isLastItem(holder, state) && holder is ListItemViewHolder
    }
}
