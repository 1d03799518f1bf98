/*
 * Binds a summary card with a value, a subtitle and two chip texts. bindItem and bindData both
 * cast to ChipCardBinding2 and TextFieldRowItem and call bindSummary. bindSummary copies the four
 * text fields from the item into the binding, then runs the base class's bindByType and bindCommon
 * in that order. The companion factory inflates the layout and creates the holder.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.layouts.LayoutIds
import app.ui.binding3.ChipCardBinding2
import app.ui.row.RowItem
import app.ui.row.TextFieldRowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class TextFieldsViewHolder private constructor(binding: ChipCardBinding2) : RowViewHolder(binding) {

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        // Any item that is not a TextFieldRowItem throws ClassCastException here.
        bindSummary(binding as ChipCardBinding2, item as TextFieldRowItem, position)
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindSummary(binding as ChipCardBinding2, item as TextFieldRowItem, position)
    }

    protected fun bindSummary(binding: ChipCardBinding2, item: TextFieldRowItem, position: Int) {
        // All four texts are assigned on every bind, including null values, so a recycled card
        // never shows text left over from an earlier item.
        binding.valueText = item.valueText
        binding.secondaryChipText = item.secondaryChipText
        binding.subtitleText = item.subtitleText
        binding.primaryChipText = item.primaryChipText
        bindByType(item)
        bindCommon(item, position)
    }

    companion object TextFieldsFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.textFieldsLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): TextFieldsViewHolder {
            val inflater: ChipCardBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return TextFieldsViewHolder(inflater)
        }
    }
}
