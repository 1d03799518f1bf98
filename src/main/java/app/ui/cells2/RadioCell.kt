/*
 * Binds a radio row. bind records the model's checked state before the base binding, and a row tap
 * checks the button. The button's change listener turns each new state into a ToggleEvent through
 * binder.
 */
package app.ui.cells2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.AbstractRadioItemBinding
import app.ui.cells.model.RadioCellModel
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class RadioCell private constructor(binding: AbstractRadioItemBinding) : RowViewHolder(binding)
{

    /**
     * Holds the last known state; callbacks that report the same value send nothing.
     */
    private var checked: Boolean = false

    override fun getRootView() =
        (binding as AbstractRadioItemBinding).layoutCellRowRadio

    override fun bind(item: Any, position: Int)
    {
        val radioCell = item as RadioCellModel
        // Recorded before super.bind so that a callback during the base bind is compared with this
        // model's value.
        checked = radioCell.isChecked
        super.bind(item, position)
    }

    override fun bindClickListener(item: RowItem, position: Int)
    {
        bindListeners(item as RadioCellModel, position)
    }

    protected fun bindListeners(radioCell: RadioCellModel, position: Int)
    {
        // A row tap only ever checks the button, so tapping a row that is already checked changes
        // nothing and fires no callback.
        getRootView().setOnClickListener(::checkRadio)
        (binding as AbstractRadioItemBinding).radioButton.setOnCheckedChangeListener {
                compoundButton: CompoundButton, isChecked: Boolean ->
            onRadioChanged(radioCell, compoundButton, isChecked)
        }
    }

    private fun checkRadio(view: View) {
        (binding as AbstractRadioItemBinding).radioButton.isChecked = true
    }

    private fun onRadioChanged(item: RadioCellModel, compoundButton: CompoundButton, isChecked: Boolean) {
        // Example: recorded true, then the button is unchecked from outside, so false differs and
        // one ToggleEvent(false) is sent.
        if (isChecked != this.checked) {
            this.checked = isChecked
            binder?.dispatch(item, RowItem.RowEvent.ToggleEvent(isChecked))
        }
    }

    companion object RadioCellFactory: BindingViewHolder.Factory()
    {
        override fun getLayoutResId(): Int = LayoutIds.radioCell

        /**
         * The layout id doubles as the view type.
         */
        override fun getViewType(): Int = getLayoutResId()

        override fun createViewHolder(
            parent: ViewGroup,
            context: Context
        ) : RadioCell
        {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                getLayoutResId(),
                parent,
                false
            ) as AbstractRadioItemBinding
            return RadioCell(binding)
        }
    }
}
