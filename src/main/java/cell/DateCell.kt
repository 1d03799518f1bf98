package cell

import app.ui.row.RowItem

/**
 * The cell that ChatDateObdeRa implements; its renderers read these members.
 */
interface DateCell : RowItem {
    val date: String

    override val isChecked: Boolean?
        get() = null
}
