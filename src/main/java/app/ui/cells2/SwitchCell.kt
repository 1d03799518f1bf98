/*
 * Binds a switch row whose only listener is on the switch itself, and forwards each reported
 * change as a ToggleEvent through binder.
 */
package app.ui.cells2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.AbstractSwitchItemBinding
import app.ui.cells.model.RowCell
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

/**
 * Unlike CheckboxCell and RadioCell, this cell keeps no recorded state. Every callback the switch
 * fires is dispatched, whether it comes from the user or from code that sets the switch.
 */
class SwitchCell private constructor(binding: AbstractSwitchItemBinding): RowViewHolder(binding)
{
    protected fun attachSwitchListener(item: RowCell, position: Int)
    {
        (binding as AbstractSwitchItemBinding).switchView.setOnCheckedChangeListener {
                compoundButton, checked ->
            onSwitchChanged(item, compoundButton, checked)
        }
    }

    override fun bindClickListener(item: RowItem, position: Int)
    {
        // Only the switch gets a listener here; unlike the other cells, nothing is set on the row
        // view.
        attachSwitchListener(item as RowCell, position)
    }

    private fun onSwitchChanged(item: RowCell, compoundButton: CompoundButton, isEnabled: Boolean)
    {
        // A null binder drops the event silently.
        binder?.dispatch(item, RowItem.RowEvent.ToggleEvent(isEnabled))
    }

    companion object SwitchCellFactory: BindingViewHolder.Factory()
    {
        override fun getLayoutResId(): Int = LayoutIds.switchCell

        /**
         * As in the other cells, the layout id doubles as the view type.
         */
        override fun getViewType(): Int
        {
            return getLayoutResId()
        }

        override fun createViewHolder(parent: ViewGroup, context: Context) : SwitchCell
        {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                getLayoutResId(),
                parent,
                false
            ) as AbstractSwitchItemBinding
            return SwitchCell(binding)
        }
    }
}
