/*
 * Binds an illustration row that spans every column of a staggered grid. When the holder is
 * created, the init block marks the root full-span if its params belong to a staggered grid.
 * bindData and bindItem both cast to SingleImageBinding and PageIllustrationCell and go through
 * bindText. bindText puts the item's image data into the binding and then runs the base class's
 * bindCommon. The companion factory inflates the layout without attaching it and creates the
 * holder.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.layouts.LayoutIds
import app.ui.binding3.SingleImageBinding
import app.ui.row.PageIllustrationCell
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class StaggeredTextViewHolder private constructor(binding: SingleImageBinding) : RowViewHolder(binding) {

    init {
        // Stretch the row across all columns of a staggered grid.
        val root = binding.root
        val params = root.layoutParams
        // Under a different layout manager the params are a different type, so the row keeps its
        // normal width.
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            params.isFullSpan = true
            root.layoutParams = params
        }
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindText(binding as SingleImageBinding, item as PageIllustrationCell, position)
    }

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindText(binding as SingleImageBinding, item as PageIllustrationCell, position)
    }

    protected fun bindText(binding: SingleImageBinding, item: PageIllustrationCell, position: Int) {
        // The image data is set before bindCommon runs, so common binding sees the binding with
        // the current image already set.
        binding.imageData = item.imageData
        bindCommon(item, position)
    }

    companion object StaggeredTextFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.staggeredTextLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): StaggeredTextViewHolder {
            val inflater: SingleImageBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return StaggeredTextViewHolder(inflater)
        }
    }
}
