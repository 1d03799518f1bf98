package timesheet.ixsazo

import app.ui.cell.DocumentSectionItem
import app.ui.row.BinderItem

/**
 * Delegates to the section item, and unwrap returns that same item.
 */
data class HeaderSectionHeaderCell(
    private val wrapped: DocumentSectionItem
) : BinderItem, DocumentSectionItem by wrapped {
    override fun unwrap(): DocumentSectionItem = wrapped
}
