package cell

import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData

/**
 * The cell that MissionHistoryCardStemCell implements; its renderers read these members.
 */
interface ImageCell : RowItem {
    val text: CharSequence

    val description: CharSequence

    val icon: ImageData?

    val isClickable: Boolean

    override val isChecked: Boolean?
        get() = null
}
