/*
 * Finds the laid-out child view whose transition name equals the row item's id, or null if none
 * matches.
 */
package app.extensions

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.row.RowItem

fun RecyclerView.findCellView(cell: RowItem): View? {
    return children.find { it.transitionName == cell.id }
}
