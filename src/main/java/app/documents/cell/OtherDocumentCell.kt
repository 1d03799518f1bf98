/*
 * Gives a CellModel BinderItem type; equality follows the wrapped model.
 */
package app.documents.cell

import rowcell.CellModel
import app.ui.row.BinderItem

data class OtherDocumentCell(override val wrapped: CellModel) : CellModel by wrapped, BinderItem
