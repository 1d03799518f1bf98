/*
 * Renders attachment chat bubbles by turning an AttachmentBubbleCell into plain strings and an
 * icon index, then passing them with theme content padding to ChatAttachmentBubbleAtom. The cell
 * overload wraps the click so the handler gets the whole cell back.
 */
package app.chat.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.ChatAttachmentBubbleAtom
import app.ui.atoms.ThemeAccessor
import cell.AttachmentBubbleCell
import com.soldania.uikit.model.ChatBubbleType

/**
 * Text values are converted with toString, and a null title stays null instead of becoming a
 * string.
 */
@Composable
public fun ChatAttachmentBubble(
    cell: AttachmentBubbleCell,
    modifier: Modifier = Modifier,
    onEvent: (AttachmentBubbleCell) -> Unit = {},
) {
    ChatAttachmentBubble(
        title = cell.title?.toString(),
        text = cell.text.toString(),
        chatBubbleType = cell.chatBubbleType,
        modifier = modifier,
        iconRes = cell.iconIndex,
        onClick = { onEvent(cell) }
    )
}

@Composable
public fun ChatAttachmentBubble(
    title: String?,
    text: String,
    chatBubbleType: ChatBubbleType,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    onClick: () -> Unit,
) {
    // Theme content padding is added after any padding already on the caller's modifier.
    ChatAttachmentBubbleAtom(
        title = title,
        text = text,
        chatBubbleType = chatBubbleType,
        modifier = modifier.padding(ThemeAccessor.cells.contentPadding),
        iconRes = iconRes,
        onClick = onClick
    )
}
