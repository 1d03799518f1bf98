package cell

import app.ui.row.RowItem

/**
 * The cell that RelevancyProgressCardStemCell implements; its renderers read these members.
 */
interface RelevancyProgressCell : RowItem {
    val label: CharSequence

    val sublabel: CharSequence?

    val actionsToPerform: Int

    val total: Int

    val animated: Boolean

    val customState: List<Number>

    val isClickable: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
