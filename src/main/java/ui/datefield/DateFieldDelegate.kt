/*
 * Binds date input rows into a title-and-input layout inside a row list. The companion factory
 * inflates that layout and wraps it in this holder. Both bind entry points cast their arguments
 * and pass them to one shared field-binding step.
 */
package ui.datefield

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.chat.model.DateInputCell
import app.layouts.LayoutIds
import app.ui.binding2.TitleInputBindingBase
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class DateFieldDelegate private constructor(binder: TitleInputBindingBase) :
    RowViewHolder(binder) {

    override fun bindItem(binder: ViewDataBinding, rowItem: RowItem?, position: Int) {
        // A null row, or a row that is not a date input cell, makes the cast throw, as does a
        // binding of another type.
        bindFields(binder as TitleInputBindingBase, rowItem as DateInputCell, position)
    }

    override fun getRootView(): View {
        // The date edit view, not the whole layout, is returned as the root view.
        return (binder as TitleInputBindingBase).editDate
    }

    protected fun bindFields(binding: TitleInputBindingBase, item: DateInputCell, position: Int) {
        binding.setCaptionText(item.title)
        binding.setHintText(item.hint)
        binding.setInputValue(item.date)
        // Type-specific and shared binding run only after the caption, hint and value have been
        // set on the binding.
        bindByType(item)
        bindCommon(item, position)
    }

    override fun bindData(binder: ViewDataBinding, item: Any, position: Int) {
        bindFields(binder as TitleInputBindingBase, item as DateInputCell,position)
    }

    companion object DateFieldFactory : BindingViewHolder.Factory() {
        override fun getLayoutResId(): Int {
            return LayoutIds.DATE_FIELD
        }

        override fun getViewType(): Int {
            // The view type reuses the layout id, so it stays distinct only while no other factory
            // returns the same layout id.
            return getLayoutResId()
        }

        override fun createViewHolder(parent: ViewGroup, context: Context): DateFieldDelegate {
            // The binding is inflated without attaching it to the parent; the list attaches the
            // view itself later.
            val dateFieldBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), getLayoutResId(), parent, false
            )
            return DateFieldDelegate(dateFieldBinding as TitleInputBindingBase)
        }
    }


}
