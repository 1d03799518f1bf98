package app.extensions

import Y1.g0_2
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.row.RowItem

fun RecyclerView.findCellView(cell: RowItem): View? {
    // Matches transitionName against cell.id; null when no view matches.
    return g0_2.a(this).find { it.transitionName == cell.id }
}
