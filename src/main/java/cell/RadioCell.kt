package cell

import app.ui.row.RowItem

/**
 * The cell that RowRadioStemCell implements; its renderers read these members.
 */
interface RadioCell : RowItem {
    val label: CharSequence

    val sublabel: CharSequence?

    val customState: List<Number>

    val isClickable: Boolean

    val resId: Int
}
