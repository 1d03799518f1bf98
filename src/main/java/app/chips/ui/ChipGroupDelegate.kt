/*
 * Binds a job-offer row from a HeaderCell: it sets the row's text and icon fields, then shows the
 * cell's tags as chips inside the row's chip group. Both bind entry points cast their arguments
 * and forward to bindChips. bindChips grows a pool of chips to match the tag count, hides any
 * extra chips and restyles each chip it uses. The pool lives as long as the holder, so new chips
 * are inflated only when a row has more tags than any row bound before it. Instances come only
 * from the companion factory.
 */
package app.chips.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.joboffers.JobOfferBindingIds
import app.ui.row.ChatCategoryCell
import app.ui.row.RowItem
import cells.HeaderCell
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import joboffer.databinding.JobOfferItemBinding
import styles.ChipStyles
import styles.DownloadManagerProvider
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

internal class ChipGroupDelegate private constructor(
    binding: JobOfferItemBinding
) : RowViewHolder(binding) {

    /**
     * Pool of inflated chips in inflation order; index i shows tag i, and the pool never shrinks.
     */
    private val chips = mutableListOf<Chip>()

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        // Both casts throw ClassCastException if the adapter passes any other binding or item
        // type.
        bindChips(binding as JobOfferItemBinding, item as HeaderCell, position)
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindChips(binding as JobOfferItemBinding, item as HeaderCell, position)
    }

    protected fun bindChips(
        binding: JobOfferItemBinding,
        item: HeaderCell,
        position: Int
    ) {
        with(binding) {
            subtitle = item.status
            imageData = item.statusIcon
            description = item.title
            caption = item.location
            label = item.salary

            val tags: List<ChatCategoryCell> = item.tagList
            // Example: with a pool of 5 and 3 tags, nothing is inflated and chips 3 and 4 are
            // hidden; with a pool of 2 and 4 tags, two chips are inflated.
            ensureChipCount(tags.size)

            // Chips beyond the current tag count are kept for reuse but hidden
            chips.drop(tags.size).forEach { it.visibility = View.GONE }

            tags.forEachIndexed { index, tag ->
                bindChip(chips[index], tag)
            }
        }

        bindCommon(item, position)
    }

    private fun ensureChipCount(count: Int) {
        while (chips.size < count) {
            addChip()
        }
    }

    // Inflates a new chip into the group; the inflated chip is the group's last child
    private fun addChip(): Chip {
        with(binding as JobOfferItemBinding) {
            LayoutInflater.from(chipGroup.context)
                .inflate(JobOfferBindingIds.chipLayout, chipGroup)
            // Inflating with chipGroup as root attaches the chip and returns the group, not the
            // chip, so the new chip is read back as the last child; the cast fails if the chip
            // layout's root is not a Chip.
            val chip = chipGroup.children.last().let { it as Chip }
            chips.add(chip)
            return chip
        }
    }

    private fun bindChip(chip: Chip, category: ChatCategoryCell) = with(chip) {
        id = View.generateViewId()
        text = category.label

        // The drawable and text appearance are set again on every bind because a reused chip may
        // still carry another chip type's style.
        setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, ChipStyles.styleRes(category.chipType)))
        TextViewCompat.setTextAppearance(chip, ChipStyles.textAppearanceRes(category.chipType))

        // This is null when there is no string resource, which also clears a description left from
        // an earlier bind.
        contentDescription = category.accessibilityInfo?.cell?.first
            ?.let { stringRes ->
                DownloadManagerProvider.format(
                    context.getString(stringRes),
                    category.accessibilityInfo?.cell?.second
                )
            }

        // Needed because this chip may have been set to GONE in an earlier bind.
        visibility = View.VISIBLE
    }

    companion object ChipGroupDelegateFactory : BindingViewHolder.Factory() {
        override fun getLayoutResId(): Int = JobOfferBindingIds.itemLayout

        /**
         * The view type reuses the layout resource id, so it is unique per layout.
         */
        override fun getViewType(): Int = getLayoutResId()

        override fun createViewHolder(parent: ViewGroup, context: Context): ChipGroupDelegate {
            return ChipGroupDelegate(
                DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(), parent, false)
            )
        }
    }
}
