package row

import app.ui.row.RowItem

/**
 * A placeholder cell that stands where a CTA will be: it carries no state. A list that holds one
 * anchors its screen's floating button (ButtonRecyclerViewOrchestrator reads it as the
 * ExpandableRowItem it looks for).
 */
interface CtaDummyCell : RowItem, ExpandableRowItem {
    override val isChecked: Boolean?
        get() = null
}
