/*
 * Builds and binds a row that shows a primary and a secondary button. The companion factory
 * inflates the data-binding layout and wraps it in the holder. When the base class asks for click
 * listeners, the row item is cast to DetailHint and a listener is attached to each button. The two
 * listeners send the same item with different events: Click for the primary button and
 * SecondaryClick for the secondary one.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.DualButtonBinding
import row.CtaWithSecondaryCtaCell as DetailHint
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class ClickableButtonsViewHolder private constructor(binding: DualButtonBinding) : RowViewHolder(binding) {

    companion object ClickableButtonsFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.clickableButtonsLayout
        /**
         * The view type reuses the layout resource id, so each layout gets its own distinct view
         * type without a separate table.
         */
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(
            parent: ViewGroup,
            context: Context
        ): ClickableButtonsViewHolder {
            val inflater: DualButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return ClickableButtonsViewHolder(inflater)
        }
    }

    override fun bindClickListener(item: RowItem, position: Int) {
        // The item must be a DetailHint; any other RowItem type throws ClassCastException here.
        bindClicks(item as DetailHint, position)
    }

    protected fun bindClicks(item: DetailHint, position: Int) {
        with(binding as DualButtonBinding) {
            primaryButton.setOnClickListener { view: View ->
                val binder = binder
                binder?.dispatch(item, RowItem.RowEvent.Click)
            }
            secondaryButton.setOnClickListener { view: View ->
                val binder = binder
                binder?.dispatch(item, RowItem.RowEvent.SecondaryClick)
            }
        }
    }
}
