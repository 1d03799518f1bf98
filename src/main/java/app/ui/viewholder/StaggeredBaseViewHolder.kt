/*
 * Provides the holder for a loader row with a frame layout that fills the whole width of a
 * staggered grid. The init block sets the full-span flag once, when the holder is created.
 * bindData and bindItem both cast the binding to LottieFrameBinding and the item to LoaderCell,
 * then pass them to bindRoot. Here bindRoot writes nothing to the view, so the row's content comes
 * only from the layout. The companion factory inflates the layout and creates the holder.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.layouts.LayoutIds
import app.ui.binding3.LottieFrameBinding
import app.ui.row.LoaderCell
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

open class StaggeredBaseViewHolder private constructor(binding: LottieFrameBinding) : RowViewHolder(binding) {

    init {
        // Stretch the row across all columns of a staggered grid.
        val root = binding.root
        val params = root.layoutParams
        // The full-span flag is set only when the parent produced StaggeredGridLayoutManager
        // params; with other layout managers the row keeps its normal width.
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            params.isFullSpan = true
            root.layoutParams = params
        }
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        // Any item that is not a LoaderCell throws ClassCastException here, before bindRoot runs.
        bindRoot(binding as LottieFrameBinding, item as LoaderCell, position)
    }

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindRoot(binding as LottieFrameBinding, item as LoaderCell, position)
    }

    protected open fun bindRoot(binding: LottieFrameBinding, item: LoaderCell, position: Int) {
    }

    companion object StaggeredBaseFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.staggeredBaseLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): StaggeredBaseViewHolder {
            val inflater: LottieFrameBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return StaggeredBaseViewHolder(inflater)
        }
    }
}
