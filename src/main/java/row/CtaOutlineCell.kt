package row

import app.ui.row.RowItem

/**
 * The cell that CtaOutlineStemCell implements; its renderers read these members.
 */
interface CtaOutlineCell : RowItem {
    val cta: CharSequence

    val isInProgress: Boolean

    val isClickable: Boolean

    override val isChecked: Boolean?
        get() = null
}
