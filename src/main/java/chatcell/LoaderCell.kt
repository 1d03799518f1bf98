package chatcell

import app.ui.row.RowItem
import com.soldania.uikit.model.ChatBubbleType

/**
 * The cell that ChatLoaderStemCell implements; its renderers read these members.
 */
interface LoaderCell : RowItem {
    val title: CharSequence?

    val chatBubbleType: ChatBubbleType

    val iconIndex: Int?

    override val isChecked: Boolean?
        get() = null
}
