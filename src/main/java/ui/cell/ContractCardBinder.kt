/*
 * Row view holder for a ContractCardCell that uses the chip item layout. bindItem sets the
 * subtitle and maps the cell's divider type onto the binding's isSelected and isActive flags. It
 * fills chipLabel from the accessibility string resource when one is given, then runs bindByType
 * and bindCommon. The companion factory inflates the layout and wraps it in the holder.
 */
package ui.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.ChipItemBinding
import com.soldania.uikit.model.cell.card.ContractCardCell
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class ContractCardBinder private constructor(binding: ChipItemBinding) :
    RowViewHolder<ChipItemBinding>(binding) {
    override fun ChipItemBinding.bindItem(item: ContractCardCell, position: Int) {
        summary = item.subtitle

        setDividerVisibility(this, item.dividerType)

        item.accessibilityInfo?.let {
            // The string resource is resolved through the root view's context.
            chipLabel = this@ContractCardBinder.binding.root.context.getString(it.textRes)
        }

        bindByType(item)
        bindCommon(item, position)
    }

    private fun setDividerVisibility(
        binding: ChipItemBinding,
        dividerType: ContractCardCell.DividerType
    ) {
        // TOP gives isSelected false and isActive true, MIDDLE sets both true, and BOTTOM gives
        // isSelected true and isActive false; any other type clears both.
        when (dividerType) {
            ContractCardCell.DividerType.TOP -> {
                binding.isSelected = false
                binding.isActive = true
            }
            ContractCardCell.DividerType.MIDDLE -> {
                binding.isSelected = true
                binding.isActive = true
            }
            ContractCardCell.DividerType.BOTTOM -> {
                binding.isSelected = true
                binding.isActive = false
            }

            else -> {
                binding.isSelected = false
                binding.isActive = false
            }
        }
    }

    companion object ContractCardFactory : BindingViewHolder.Factory() {
        override fun getLayoutResId(): Int = LayoutIds.layout_chip_item

        /**
         * The layout id is used as the view type.
         */
        override fun getViewType(): Int {
            return getLayoutResId()
        }

        override fun createViewHolder(parent: ViewGroup, context: Context): ContractCardBinder {
            // parent supplies the layout params only; attachToRoot false leaves attaching the view
            // to the caller.
            val binding = DataBindingUtil.inflate<ChipItemBinding>(
                LayoutInflater.from(context), getLayoutResId(), parent, false
            )
            return ContractCardBinder(binding)
        }
    }
}
