package cells

import app.ui.row.RowItem

/**
 * The cell that JobOfferSuggestionStemCardCell implements: a titled card of suggestion chips.
 */
interface ChipCell : RowItem {
    val resId: Int

    val title: CharSequence

    val chips: List<Any?>

    val isClickable: Boolean

    val customState: List<Int>

    override val isChecked: Boolean?
        get() = null
}
