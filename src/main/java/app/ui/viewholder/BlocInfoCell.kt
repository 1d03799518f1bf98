/*
 * Holds a card layout with no item binding of its own. It only exposes the card's layout view as
 * rootView and makes the row span every column of a staggered grid. Unlike the other holders, its
 * constructor is public and its Factory exposes the layout id and view type as properties.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.layouts.LayoutIds
import app.ui.binding3.CardItemBaseBinding
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class BlocInfoCell(
    binding: CardItemBaseBinding,
) : RowViewHolder(binding)  {

    override val rootView: View
        get() = (binding as CardItemBaseBinding).layout

    init {
        // full span for grid layout
        with(itemView) {
            // This applies only when the inflated itemView carries staggered-grid params;
            // reassigning them makes the full-span change take effect.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                (layoutParams as StaggeredGridLayoutManager.LayoutParams)
                    .apply {
                        isFullSpan = true
                        itemView.layoutParams = this
                    }
            }
        }
    }

    companion object Factory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.cellBlocInfo

        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): BlocInfoCell =
            BlocInfoCell(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    layoutResId,
                    parent,
                    false
                )
            )
    }
}
