/*
 * Binds an expandable row whose arrow image points to 90 degrees when the item's items contain the
 * expanded marker, and to 0 degrees otherwise. Both bind entry points cast their input and funnel
 * into bindExperience. That method compares the new state with the one remembered from this
 * holder's previous bind to choose between animating the rotation and setting it directly.
 */
package app.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.layouts.IntegerIds
import app.layouts.LayoutIds
import app.ui.binding3.ChipCardBinding
import app.ui.row.RowItem
import timesheet.ixsazo.DayCellDecorator
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class ExperienceViewHolder(binding: ChipCardBinding) : RowViewHolder(binding) {
    /**
     * Expanded state from this holder's last bind; it starts false, so a first bind of an expanded
     * item with animation allowed animates to 90 degrees.
     */
    private var expanded: Boolean = false

    override fun bindData(binding: ViewDataBinding, data: Any, position: Int) = bindExperience(
        binding as ChipCardBinding,
        data as DayCellDecorator,
        position
    )

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) = bindExperience(
        binding as ChipCardBinding,
        item as DayCellDecorator,
        position
    )

    protected fun bindExperience(binding: ChipCardBinding, item: DayCellDecorator, position: Int) {
        bindByType(item)
        bindCommon(item, position)
        val newExpanded = item.items.contains(IntegerIds.expandedState)

        // Animate the rotation only when the expanded state changes; otherwise set it directly
        if (canAnimate() && expanded != newExpanded) {
            binding.imageView.animate()
                .rotation(if (newExpanded) 90f else 0f)
                .start()
        } else if (!canAnimate()) {
            binding.imageView.rotation = if (newExpanded) 90f else 0f
        }

        // When animation is allowed and the state is unchanged, neither branch runs and the
        // rotation stays where the previous bind left it.
        expanded = newExpanded
    }

    companion object Factory : BindingViewHolder.Factory() {
        override fun getViewType() = layoutResId

        override val layoutResId: Int
            get() = LayoutIds.experienceRow

        override fun createViewHolder(parent: ViewGroup, context: Context) = ExperienceViewHolder(
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
        )
    }
}
