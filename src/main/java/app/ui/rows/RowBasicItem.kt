package app.ui.rows

import app.ui.row.RowItem
import com.soldania.uikit.model.cell.stem.SwipeActionStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

/**
 * A basic row with the swipe actions offered on it (the job alert list's rows); it is the row for
 * taps and ids, and RowBasicItemCellComposer draws it as its basic row.
 */
data class RowBasicItem(
    val row: RowBasicStemCell,
    val actions: List<SwipeActionStemCell>,
    val enable: Boolean,
) : RowItem by row
