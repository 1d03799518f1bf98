package app.ui.row

import range.ValueRange

/**
 * The cell that SliderStemCell implements; its renderers read these members.
 */
interface SliderItem : RowItem {
    val value: Int

    val step: Int

    val valueRange: ValueRange

    val label: CharSequence

    val minLabel: CharSequence?

    val maxLabel: CharSequence?

    override val isChecked: Boolean?
        get() = null
}
