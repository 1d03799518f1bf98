package row

import app.ui.row.RowItem

/**
 * A row that can unfold (its isExpandable rows): ButtonRecyclerViewOrchestrator anchors its button
 * to a list that holds one.
 */
interface ExpandableRowItem : RowItem
