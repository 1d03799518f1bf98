package app.ui.joboffer

import app.ui.row.ChatCategoryCell
import app.ui.row.RowItem

/**
 * The cell that JobOfferListHeaderStemCell implements; its renderer (app.cell.renderJobOfferListHeader)
 * reads these members: the search field's text and hint, and the filter chips below it.
 */
interface JobOfferListHeaderCell : RowItem {
    val keyword: CharSequence

    val label: CharSequence

    val filterChips: List<ChatCategoryCell>

    override val isChecked: Boolean?
        get() = null
}
