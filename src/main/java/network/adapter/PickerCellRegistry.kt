/*
 * Pairs the picker wrapper class with a composer bound to the given dispatcher, as a key and value
 * entry.
 */
package network.adapter

import app.ui.row.RowItem
import app.melnoza.PickerCellWrapper

object PickerCellRegistry {
    fun createPickerCell(eventListener: RowItem.RowEventDispatcher) =
        PickerCellWrapper::class to PickerCellComposer(eventListener)
}
