/*
 * Makes a DocumentSectionItem a BinderItem; its members and data-class equality follow the wrapped
 * item.
 */
package app.ui.cells

import app.ui.row.BinderItem
import decorationcell.DocumentSectionItem

data class HeaderSectionHeaderCell(override val wrapped: DocumentSectionItem) : BinderItem,
    DocumentSectionItem by wrapped
