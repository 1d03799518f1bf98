/*
 * Binds an IconItem row into a LottieBaseBinding. The factory inflates and wraps the layout, and
 * init makes the row span all columns when it sits in a staggered grid. Both bind entry points
 * cast their arguments and pass them to bindIcon, so a binding or item of another type throws a
 * ClassCastException. bindIcon sets the animation values, the icon and the tint, then calls
 * bindByType and then bindCommon.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.layouts.LayoutIds
import app.ui.binding3.LottieBaseBinding
import app.ui.row.IconItem
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder
import androidx.core.content.ContextCompat

class IconViewHolder private constructor(binding: LottieBaseBinding) : RowViewHolder(binding) {

    init {
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            // Assigning the params back goes through View.setLayoutParams, which requests a new
            // layout, so the view applies the full-span flag.
            itemView.layoutParams = itemView.layoutParams
        }
    }

    protected fun bindIcon(binding: LottieBaseBinding, item: IconItem, position: Int) {
        item.animation()?.let { res ->
            if (binding.getCount()?.equals(res.resId) != true) {
                binding.setCount(res.resId)
                binding.setSelected(res.loop)
            }
        }

        item.icon?.let { iconResId ->
            binding.icIcon.setImageDrawable(ContextCompat.getDrawable(binding.icIcon.context, iconResId))
        }

        // When item.icon is null, the view keeps its previous drawable but hides it.
        binding.icIcon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        binding.setTint(item.tint())

        bindByType(item)
        bindCommon(item, position)
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindIcon(binding as LottieBaseBinding, item as IconItem, position)
    }

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindIcon(binding as LottieBaseBinding, item as IconItem, position)
    }

    companion object Factory : BindingViewHolder.Factory() {
        override val viewType: Int get() = layoutResId
        override val layoutResId: Int get() = LayoutIds.layoutId2
        override fun createViewHolder(parent: ViewGroup, context: Context): IconViewHolder {
            val binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false) as LottieBaseBinding
            return IconViewHolder(binding)
        }
    }
}
