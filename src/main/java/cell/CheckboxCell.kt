package cell

import app.ui.row.RowItem

/**
 * The cell that RowCheckboxStemCell implements; its renderers read these members.
 */
interface CheckboxCell : RowItem {
    val label: CharSequence

    val sublabel: CharSequence?

    val customState: List<Number>

    val isClickable: Boolean

    val resId: Int
}
