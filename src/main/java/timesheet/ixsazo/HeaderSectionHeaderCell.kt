/*
 * Wraps a DocumentSectionItem as a BinderItem and forwards its members to it; unwrap returns the
 * original item.
 */
package timesheet.ixsazo

import decorationcell.DocumentSectionItem
import app.ui.row.BinderItem

data class HeaderSectionHeaderCell(
    override val wrapped: DocumentSectionItem
) : BinderItem, DocumentSectionItem by wrapped {
    fun unwrap(): DocumentSectionItem = wrapped
}
