/*
 * Lets DiffUtil match rows by id, and treat a matched row as unchanged only when it equals the new
 * row.
 */
package app.cell3

import androidx.recyclerview.widget.DiffUtil
import app.ui.row.RowItem

open class CellDiffCallback : DiffUtil.ItemCallback<RowItem>() {

    override fun areItemsTheSame(
        oldItem: RowItem,
        newItem: RowItem,
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: RowItem,
        newItem: RowItem,
    ): Boolean = oldItem == newItem
}
