package row

import app.ui.row.RowItem

/**
 * The cell that RatingBarStemCell implements; its renderers read these members.
 */
interface RatingBarCell : RowItem {
    val resId: Int

    val starValue: Int

    override val isChecked: Boolean?
        get() = null
}
