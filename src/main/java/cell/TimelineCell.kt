package cell

import app.ui.row.RowItem
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.card.TimelineType

/**
 * The cell that TimelineCardStemCell implements; its renderers read these members.
 */
interface TimelineCell : RowItem {
    val status: CharSequence

    val label: CharSequence

    val sublabel: CharSequence?

    val timelineColor: ThemeColor

    val timelineType: TimelineType

    val isClickable: Boolean

    override val isChecked: Boolean?
        get() = null
}
