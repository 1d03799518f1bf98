package app.ui.rows

import app.ui.row.RowItem
import com.soldania.uikit.model.cell.stem.SwipeActionObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

/**
 * A basic row with the swipe actions offered on it (the job alert list's rows); it is the row for
 * taps and ids, and RowBasicItemCellComposer draws it as its basic row.
 */
data class RowBasicItem(
    val row: RowBasicObdeRa,
    val actions: List<SwipeActionObdeRa>,
    val enable: Boolean,
) : RowItem by row
