/*
 * Chip list item and cell exposing a truncation position and enabled state.
 */
package com.soldania.uikit.model.cell

import cell.Cell
import item.ListItem

interface ChipCell : ListItem, Cell {

    val truncate: Truncate

    enum class Truncate {
        START, MIDDLE, END
    }

    override fun isEnabled(): Boolean
}
