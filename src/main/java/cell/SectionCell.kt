package cell

import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ThemeColor

/**
 * The cell that MissionCardStemCell implements: a mission card with its status and action.
 */
interface SectionCell : RowItem {
    val title: CharSequence

    val company: CharSequence

    val date: CharSequence

    val status: CharSequence?

    val statusIcon: ImageData?

    val actionIcon: ImageData?

    val actionLabel: CharSequence?

    val actionSublabel: CharSequence?

    val statusThemeColor: ThemeColor?

    val isClickable: Boolean

    val customState: List<Int>

    override val isChecked: Boolean?
        get() = null
}
