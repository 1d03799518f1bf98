/*
 * Shows a ChipsItem's categories as Chip views inside a ChipGroup, reusing a pool of chips that
 * grows on demand and never shrinks. Each bind grows the pool to the category count, hides surplus
 * chips and fills one chip per category with its id, label and TalkBack description.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.layouts.LayoutIds
import app.text.TalkBackUtils
import app.ui.binding3.ChipGroupBaseBinding
import app.ui.row.ChatCategoryCell
import app.ui.row.ChipsItem
import app.ui.row.RowItem
import com.google.android.material.chip.Chip
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class ChipsCell private constructor(
    binding: ChipGroupBaseBinding,
) : RowViewHolder(binding) {

    /**
     * Chips are kept in the order they were added to the ChipGroup; index i shows category i.
     */
    private val chips = mutableListOf<Chip>()

    init {
        // pre-create a few chips
        ensureChipCount(DEFAULT_NUMBER_OF_CHIP)
    }

    override fun bindItem(binder: ViewDataBinding, item: RowItem, viewType: Int) {
        (binder as ChipGroupBaseBinding).bindChips(item as ChipsItem, viewType)
    }

    override fun bindData(binder: ViewDataBinding, data: Any?, viewType: Int) {
        (binder as ChipGroupBaseBinding).bindChips(data as ChipsItem, viewType)
    }

    private fun bindChip(chip: Chip, item: ChatCategoryCell) {
        chip.id = item.indent
        chip.text = item.label
        chip.isVisible = true
        // accessibilityInfo.cell is a pair: its first value is resolved as a string resource and
        // passed with the second value to TalkBackUtils.describeChip. If any link in that chain is
        // null, the description becomes null and replaces any description left from an earlier
        // bind.
        chip.contentDescription = item.accessibilityInfo
            ?.cell?.first
            ?.let((binding as ChipGroupBaseBinding).root.context::getString)
            ?.let {
                TalkBackUtils.describeChip(
                    chipName = it,
                    types = item.accessibilityInfo?.cell?.second,
                )
            }
    }

    private fun ensureChipCount(minimum: Int) {
        while (chips.size < minimum) addChip()
    }

    private fun addChip() = Chip((binding as ChipGroupBaseBinding).chipGroup.context)
        .also {
            // The chip takes its drawable state from the ChipGroup instead of its own.
            it.isDuplicateParentStateEnabled = true
            chips.add(it)
            (binding as ChipGroupBaseBinding).chipGroup.addView(it)
        }

    protected fun ChipGroupBaseBinding.bindChips(item: ChipsItem, viewType: Int) {
        chipGroup.isSingleLine = item.singleLine
        ensureChipCount(item.categories.size)
        // Example: with 3 pooled chips and 5 categories, two chips are added and none are hidden.
        // A later bind with 2 categories hides the chips at index 2 to 4, and bindChip makes the
        // first two visible again.
        chips.drop(item.categories.size)
            .forEach { it.isVisible = false }
        item.categories.forEachIndexed { index, chatCategoryCell ->
            bindChip(chips[index], chatCategoryCell)
        }
    }

    companion object Factory : BindingViewHolder.Factory() {

        private const val DEFAULT_NUMBER_OF_CHIP = 3

        override fun getLayoutResId(): Int = LayoutIds.cellChips

        override fun getViewType(): Int = getLayoutResId()

        override fun createViewHolder(parent: ViewGroup, context: Context): ChipsCell =
            ChipsCell(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    getLayoutResId(),
                    parent,
                    false
                )
            )
    }
}
