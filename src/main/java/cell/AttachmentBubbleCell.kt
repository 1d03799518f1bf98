package cell

import app.ui.row.RowItem
import com.soldania.uikit.model.ChatBubbleType

/**
 * The cell that ChatAttachmentBubbleStemCell implements; its renderers read these members.
 */
interface AttachmentBubbleCell : RowItem {
    val title: CharSequence?

    val text: CharSequence

    val chatBubbleType: ChatBubbleType

    val iconIndex: Int?

    override val isChecked: Boolean?
        get() = null
}
