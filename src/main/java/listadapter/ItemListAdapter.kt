/*
 * Shows CellItems in a RecyclerView, where each item's view type is the layout inflated for its
 * row. A tap looks up the hosting fragment only when it happens.
 */
package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cell.CellItem
import javax.inject.Inject

/**
 * Shows [CellItem]s, each in the layout its view type names. A tap on an item goes to the fragment
 * whose view holds the list, when that fragment is a [CellItem.Listener].
 */
class ItemListAdapter @Inject constructor() : ListAdapter<CellItem, ItemListAdapter.Holder>(Diff) {

    override fun getItemViewType(position: Int) = getItem(position).viewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        item.bind(holder.itemView)
        holder.itemView.setOnClickListener { view -> listenerOf(view)?.onCellClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private companion object Diff : DiffUtil.ItemCallback<CellItem>() {
        /**
         * Rows match only when both view type and id agree.
         */
        override fun areItemsTheSame(oldItem: CellItem, newItem: CellItem) =
            oldItem.viewType() == newItem.viewType() && oldItem.id() == newItem.id()

        /**
         * Uses equals, so data class items are compared on all their constructor properties.
         */
        override fun areContentsTheSame(oldItem: CellItem, newItem: CellItem) = oldItem == newItem

        /**
         * findFragment throws when the view has no fragment; runCatching turns that into null, as
         * does a fragment that is no Listener, and the tap is then dropped.
         */
        fun listenerOf(view: View): CellItem.Listener? =
            runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull() as? CellItem.Listener
    }
}
