package app.ui.row

import range.ValueRange

/**
 * The cell that SliderObdeRa implements; its renderers read these members.
 */
interface SliderItem : RowItem {
    fun getMaxLabel(): CharSequence?

    fun getStep(): Int

    fun getValueRange(): ValueRange

    fun getValue(): Int

    fun getLabel(): CharSequence

    fun getMinLabel(): CharSequence?

    override val isChecked: Boolean?
        get() = null
}
