/*
 * Binds a status chip row. Both generic bind entry points cast their input to the chip binding and
 * StatusChipsCell, then copy the status text, icon and hour count into the binding before the
 * shared bindCommon step. The companion factory inflates the layout and returns its resource id as
 * the view type, so rows of this layout map to this holder.
 */
package app.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.ChipSectionBinding
import app.prefs5.DataBindingLayoutIds
import timesheet.ixsazo.StatusChipsCell
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder
import app.ui.row.RowItem

class AddressViewHolder(binding: ChipSectionBinding) : RowViewHolder(binding) {

    /**
     * Both overrides throw ClassCastException if given any other binding or data type, so only
     * StatusChipsCell items may be routed to this view type.
     */
    override fun bindData(binding: ViewDataBinding, data: Any, position: Int) = bindAddress(
        binding as ChipSectionBinding,
        data as StatusChipsCell,
        position
    )

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) = bindAddress(
        binding as ChipSectionBinding,
        item as StatusChipsCell,
        position
    )

    protected fun bindAddress(binding: ChipSectionBinding, item: StatusChipsCell, position: Int) {
        binding.text = item.status
        binding.image = item.statusIcon
        binding.label = item.hourCount

        bindCommon(item, position)
    }

    companion object Factory : BindingViewHolder.Factory() {
        override fun getViewType(): Int = layoutResId

        override val layoutResId: Int
            get() = DataBindingLayoutIds.layoutId

        override fun createViewHolder(parent: ViewGroup, context: Context): AddressViewHolder = AddressViewHolder(
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
        )
    }
}
