/*
 * Binds a checkbox row. The factory inflates the layout, and bind records the model's checked
 * state before the base binding runs. The row and checkbox listeners then turn changes into
 * ToggleEvent dispatches through binder.
 */
package app.ui.cells2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.ItemBindingBase
import app.ui.cells.model.CheckboxCellModel
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class CheckboxCell private constructor(binding: ItemBindingBase): RowViewHolder(binding)
{
    /**
     * Holds the last state the cell knows of; a change callback that reports this same value is
     * ignored.
     */
    private var checked: Boolean = false

    override fun getRootView() =
        (binding as ItemBindingBase).layoutCellRowCheckbox

    override fun bind(item: Any, position: Int)
    {
        val checkboxCell = item as CheckboxCellModel
        // Set before super.bind so that any callback fired during the base bind compares against
        // this model, not one bound earlier.
        checked = checkboxCell.isChecked
        super.bind(item, position)
    }

    override fun bindClickListener(item: RowItem, position: Int)
    {
        bindListeners(item as CheckboxCellModel, position)
    }

    protected fun bindListeners(checkboxCell: CheckboxCellModel, position: Int) {
        // A tap on the row flips the checkbox, and the dispatch then happens through the
        // checkbox's own listener.
        getRootView().setOnClickListener { view -> toggleCheckbox(view) }
        (binding as ItemBindingBase).checkBox.setOnCheckedChangeListener {
                compoundButton: CompoundButton, isChecked: Boolean ->
            onCheckboxChanged(checkboxCell, compoundButton, isChecked)
        }
    }

    private fun toggleCheckbox(view: View) {
        (binding as ItemBindingBase).checkBox.isChecked = !(binding as ItemBindingBase).checkBox.isChecked
    }

    private fun onCheckboxChanged(item: CheckboxCellModel, compoundButton: CompoundButton, isChecked: Boolean) {
        // Example: recorded false, then the user checks the box, so isChecked is true and differs.
        // The state becomes true and one ToggleEvent(true) is sent, and a repeated true is
        // dropped.
        if (isChecked != this.checked) {
            this.checked = isChecked
            // With no binder, the recorded state still updates but nothing is dispatched.
            binder?.dispatch(item, RowItem.RowEvent.ToggleEvent(isChecked))
        }
    }

    companion object CheckboxCellFactory: BindingViewHolder.Factory()
    {
        override fun getLayoutResId(): Int
        {
            return LayoutIds.checkboxCell
        }

        override fun getViewType(): Int
        {
            // The layout id doubles as the view type.
            return getLayoutResId()
        }

        override fun createViewHolder(parent: ViewGroup, context: Context) : CheckboxCell
        {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                getLayoutResId(),
                parent,
                false
            ) as ItemBindingBase
            return CheckboxCell(binding)
        }
    }
}
