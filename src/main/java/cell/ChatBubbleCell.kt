package cell

import app.ui.row.RowItem
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.cell.chat.ChatActionButton

/**
 * The cell that ChatBubbleStemCell implements; its renderers read these members.
 */
interface ChatBubbleCell : RowItem {
    val title: CharSequence?

    val text: CharSequence

    val chatBubbleType: ChatBubbleType

    val chatActions: List<ChatActionButton>

    val iconIndex: Int?

    override val isChecked: Boolean?
        get() = null
}
