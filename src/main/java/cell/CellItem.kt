package cell

import android.view.View
import celltype.CellType

/**
 * An item of a view-based list: its type and payload (what a tap acts on), the layout it is shown
 * in (its view type) and how it fills that layout.
 */
interface CellItem {
    fun id(): String

    fun type(): CellType

    fun payload(): Any?

    /** The layout resource the item is shown in; also its view type in the list. */
    fun viewType(): Int

    fun bind(view: View)

    /** Told of taps on the items of the list of the fragment that implements it. */
    interface Listener {
        fun onCellClick(item: CellItem)
    }
}
