package row

import app.ui.row.RowItem

/**
 * The cell that PickerMultiStemCell implements; its renderers read these members.
 */
interface PickerMultiCell : RowItem {
    val chips: List<Any?>

    val ctaTitle: CharSequence

    val isCtaEnabled: Boolean

    override val isChecked: Boolean?
        get() = null
}
