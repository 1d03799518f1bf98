package obdera

import app.ui.row.RowItem

/**
 * An empty cell that only takes up space: its height, or the default one when null.
 */
interface EmptyStem : RowItem {
    val resId: Int

    val height: Int?

    override val isChecked: Boolean?
        get() = null
}
