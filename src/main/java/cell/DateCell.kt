package cell

import app.ui.row.RowItem

/**
 * The cell that ChatDateStemCell implements; its renderers read these members.
 */
interface DateCell : RowItem {
    val date: String

    override val isChecked: Boolean?
        get() = null
}
