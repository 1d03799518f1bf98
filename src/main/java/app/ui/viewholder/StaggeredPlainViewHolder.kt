/*
 * Provides the holder for a pagination loader row that spans every column of a staggered grid.
 * Creating the holder marks its root as full-span when the params are staggered-grid params.
 * bindData and bindItem both cast the binding to LottieFrameAltBinding and the item to
 * LoaderPaginationCell before calling bindRoot. bindRoot leaves the view untouched, so what the
 * row shows is fixed by the layout itself. The companion factory inflates the layout and wraps it
 * in the holder.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.layouts.LayoutIds
import app.ui.binding3.LottieFrameAltBinding
import app.ui.row.LoaderPaginationCell
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class StaggeredPlainViewHolder private constructor(binding: LottieFrameAltBinding) : RowViewHolder(binding) {

    init {
        // Stretch the row across all columns of a staggered grid.
        val root = binding.root
        val params = root.layoutParams
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            params.isFullSpan = true
            // The params are written back so the view requests a layout and the grid applies the
            // full-span setting.
            root.layoutParams = params
        }
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        // Passing any item other than a LoaderPaginationCell throws ClassCastException at this
        // cast.
        bindRoot(binding as LottieFrameAltBinding, item as LoaderPaginationCell, position)
    }

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindRoot(binding as LottieFrameAltBinding, item as LoaderPaginationCell, position)
    }

    protected fun bindRoot(binding: LottieFrameAltBinding, item: LoaderPaginationCell, position: Int) {
    }

    companion object StaggeredPlainFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.staggeredPlainLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): StaggeredPlainViewHolder {
            val inflater: LottieFrameAltBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return StaggeredPlainViewHolder(inflater)
        }
    }
}
