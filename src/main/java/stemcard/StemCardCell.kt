package stemcard

import app.ui.row.RowItem

/**
 * The cell that ApplicationToBeCompletedStemCardCell implements: a clickable card of an
 * application still to be completed, with its progress (actionsToPerform of actionTotal).
 */
interface StemCardCell : RowItem {
    val title: CharSequence

    val city: CharSequence

    val salary: CharSequence

    val actionLabel: CharSequence

    val actionSublabel: CharSequence

    val actionsToPerform: Int

    val actionTotal: Int

    val isClickable: Boolean

    val customState: List<Number>

    override val isChecked: Boolean?
        get() = null
}
