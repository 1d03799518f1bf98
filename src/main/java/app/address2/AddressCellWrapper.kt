/*
 * Presents a CellModel as a BinderItem, delegating all CellModel members to the wrapped value.
 */
package app.address2

import rowcell.CellModel
import app.ui.row.BinderItem

data class AddressCellWrapper(
    override val wrapped: CellModel
) : BinderItem, CellModel by wrapped {

    override fun toString(): String = "AddressCell(wrapped=$wrapped)"
}
