package app.ui.row

import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.SwipeActionType

/**
 * The cell that SwipeActionStemCell implements; its renderers read these members.
 */
interface SwipeActionItem : RowItem {
    val resId: Int

    val actionText: CharSequence

    val actionIcon: ImageData

    val backgroundColor: Int

    val actionType: SwipeActionType

    override val isChecked: Boolean?
        get() = null
}
