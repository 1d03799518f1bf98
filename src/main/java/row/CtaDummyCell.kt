package row

import app.ui.row.RowItem

/**
 * A placeholder cell that stands where a CTA will be: it carries no state.
 */
interface CtaDummyCell : RowItem {
    override val isChecked: Boolean?
        get() = null
}
