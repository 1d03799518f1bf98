package decorationcell

import app.ui.row.RowItem

/**
 * The cell that TimelineDividerStemCell implements; its renderers read these members.
 */
interface DividerCell : RowItem {
    val dividerThickness: Float

    override val isChecked: Boolean?
        get() = null
}
