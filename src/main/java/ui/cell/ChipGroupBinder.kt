/*
 * Row view holder that shows a ButtonCell's group as chips in a ChipGroup. ensureChipCount and
 * addChip create chip views on demand and keep them in chips, in the same order they were added to
 * the group, for reuse on every later bind. bindItem hides all of them, then restyles and shows
 * one per item through bindChip. The companion factory inflates the layout and builds the holder.
 */
package ui.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import app.helpers.AccessibilityText
import app.helpers.ChipStyles
import app.layouts.LayoutIds
import app.ui.binding3.ChipGroupBinding
import app.ui.cells.ButtonCell
import app.ui.row.ChatCategoryCell
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import ui.viewholder.BindingViewHolder
import ui.viewholder.NavigationStream
import ui.viewholder.RowViewHolder

class ChipGroupBinder private constructor(binding: ChipGroupBinding) :
    RowViewHolder<ChipGroupBinding>(binding), NavigationStream {
    /**
     * The list only grows: chips are added and never removed, so a holder keeps the largest count
     * it has needed.
     */
    private val chips = mutableListOf<Chip>()

    private fun Chip.bindChip(item: ChatCategoryCell) {
        // A fresh view id is generated on each bind.
        id = View.generateViewId()
        text = item.label

        // The item's style maps to a chip style attribute, from which a new ChipDrawable replaces
        // the chip's drawable; the compound drawable tint follows the same style.
        val chipAttrs = ChipStyles.styleAttr(item.style)
        val chipDrawable =
            ChipDrawable.createFromAttributes(context, null, 0, chipAttrs)
        setChipDrawable(chipDrawable)
        TextViewCompat.setCompoundDrawableTintList(this, ChipStyles.tint(item.style))

        // Text resource formatted with its arguments, or none when either is missing
        contentDescription = item.accessibilityInfo?.textWithArgs?.first?.let { textRes ->
            val string = context.getString(textRes)
            AccessibilityText.format(string, item.accessibilityInfo?.textWithArgs?.second)
        }

        // Undoes, for this chip, the GONE set in bindItem.
        this.visibility = View.VISIBLE
    }

    private fun ensureChipCount(count: Int) {
        // Adds only the shortfall: with 2 chips and 5 items, 3 are created.
        while (chips.size < count) {
            addChip()
        }
    }

    private fun addChip(): Chip {
        val chip = Chip(binding.chipGroup.context)
        // Each chip takes its drawable state, such as pressed, from the group.
        chip.isDuplicateParentStateEnabled = true
        chips.add(chip)
        binding.chipGroup.addView(chip)

        return chip
    }

    override fun ChipGroupBinding.bindItem(item: ButtonCell, position: Int) {
        group = item.group

        // Chips are updated only when the group has an items list.
        item.group.items?.also { items ->
            ensureChipCount(items.size)

            // Every chip is reset; only the first items.size chips are rebound, so later chips
            // stay hidden.
            chips.forEach { it.visibility = View.GONE }
            items.forEachIndexed { index, chat -> chips[index].bindChip(chat) }
        }

        bindCommon(item, position)
    }

    companion object ChipGroupFactory : BindingViewHolder.Factory() {
        override fun getLayoutResId(): Int = LayoutIds.layout_chip_group

        /**
         * The layout id doubles as the view type.
         */
        override fun getViewType(): Int {
            return getLayoutResId()
        }

        override fun createViewHolder(parent: ViewGroup, context: Context): ChipGroupBinder {
            // parent supplies the layout params; attachToRoot false leaves attaching the view to
            // the caller.
            val binding = DataBindingUtil.inflate<ChipGroupBinding>(
                LayoutInflater.from(context), getLayoutResId(), parent, false
            )
            return ChipGroupBinder(binding)
        }
    }
}
