package row

import app.ui.row.RowItem
import java.io.Serializable

/**
 * The cell that SegmentedControlStemCell implements; its renderers read these members.
 */
interface SegmentedControlItem : RowItem {
    fun isSmallMargin(): Boolean

    fun getSegmentedTextAndContentDescription(): List<Serializable>

    fun getSelectedIndex(): Int

    override val isChecked: Boolean?
        get() = null
}
