/*
 * Binds a call-to-action row that can play an animation and always spans the full width of a
 * staggered grid. The init block marks the item as full-span before any binding happens. rootView
 * points at the btCta button instead of the item root. bindData and bindItem both go to bindCta.
 * bindCta updates the animation fields only when the resource changes, then sets the enabled flag,
 * and then runs the base class's bindByType and bindCommon in that order.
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
import app.ui.binding3.ActionBinding
import app.ui.row.CtaRowItem
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class CtaAnimationViewHolder private constructor(binding: ActionBinding) : RowViewHolder(binding) {

    init {
        // Stretch the row across all columns of a staggered grid.
        val root = itemView
        val params = root.layoutParams
        // Full-span is set only when the inflated params are StaggeredGridLayoutManager params.
        // Under any other layout manager the params are left as they are.
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            params.isFullSpan = true
            // The params are assigned back to the view so that it requests a new layout and picks
            // up the full-span flag.
            root.layoutParams = params
        }
    }

    override val rootView: View
        get() = (binding as ActionBinding).btCta


    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindCta(binding as ActionBinding, item as CtaRowItem, position)
    }

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindCta(binding as ActionBinding, item as CtaRowItem, position)
    }

    protected fun bindCta(binding: ActionBinding, item: CtaRowItem, position: Int) {
        // Only reset the animation when its resource changes.
        if (binding.count != item.animation?.resId) {
            binding.count = item.animation?.resId
            binding.selectedFlag = item.animation?.loop
        }
        // The enabled flag is written on every bind, even when the animation is left unchanged.
        binding.enabledFlag = item.isEnabled
        bindByType(item)
        bindCommon(item, position)
    }

    companion object CtaAnimationFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.ctaAnimationLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): CtaAnimationViewHolder {
            val inflater: ActionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return CtaAnimationViewHolder(inflater)
        }
    }
}
