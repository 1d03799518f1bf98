/*
 * Binds a chip row from a CellModel. Both base binding entry points cast and route to bindChip,
 * which sets the active flag and title and restyles the chip for titled items. It then hands off
 * to the base class's type-specific and common binding.
 */
package app.ui.cells2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.layouts.LayoutIds
import app.ui.binding3.ChipCardBinding
import app.ui.cells.model.CellModel
import app.ui.chipstyle.getDefaultChipStyle
import app.ui.chipstyle.getIconTint
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder
import com.google.android.material.chip.ChipDrawable

class ChipCell private constructor(binding: ChipCardBinding): RowViewHolder(binding)
{
    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int)
    {
        val castBinding = binding as ChipCardBinding
        bindChip(castBinding, item as CellModel, position)
    }

    override fun bindData(binding: ViewDataBinding, data: Any, position: Int)
    {
        bindChip(binding as ChipCardBinding, data as CellModel, position)
    }

    protected fun bindChip(chipBinding: ChipCardBinding, item : CellModel, position: Int)
    {
        // A non-null override wins, and only a null override lets expandability decide; for
        // example, override false with expandable true gives an inactive chip.
        chipBinding.active = item.isActiveOverride() ?: item.isExpandable()
        chipBinding.title = item.title

        // Restyle the chip from the item's chip style
        if (item.title != null)
        {
            val defaultStyle = item.chipStyle().getDefaultChipStyle()
            // Builds a fresh drawable with no attribute set and the style as its default style, so
            // each bind replaces the chip's drawable rather than editing it.
            val chipDrawable = ChipDrawable.createFromAttributes(
                (binding as ChipCardBinding).firstChip.context, null, 0, defaultStyle
            )

            (binding as ChipCardBinding).firstChip.setChipDrawable(chipDrawable)
            // The icon tint goes through TextViewCompat so that compound drawables are tinted on
            // older API levels too.
            TextViewCompat.setCompoundDrawableTintList(
                (binding as ChipCardBinding).firstChip, item.chipStyle().getIconTint()
            )
        }
        // Base-class binding runs after the chip's own fields are set.
        bindByType(item)
        bindCommon(item, position)
    }

    companion object ChipCellFactory: BindingViewHolder.Factory()
    {
        override fun getLayoutResId(): Int
        {
            return LayoutIds.chipCell
        }

        override fun getViewType(): Int
        {
            return getLayoutResId()
        }

        override fun createViewHolder(
            parent: ViewGroup,
            context: Context
        ) : ChipCell
        {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                getLayoutResId(),
                parent,
                false
            ) as ChipCardBinding
            return ChipCell(binding)
        }
    }
}
