package app.chat.compose

import android.os.Parcelable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.actions.ChatActions
import app.chat.actions.ChatActionsFactory
import app.chat.chatBubble
import app.ui.atoms.ThemeAccessor
import app.ui.cell.ChatBubbleCell
import app.ui.row.RowItem
import com.soldania.uikit.model.ChatBubbleType

@Composable
public fun ChatBubble(
    cell: ChatBubbleCell,
    modifier: Modifier = Modifier,
    onEvent: (ChatBubbleCell, RowItem.RowEvent) -> Unit,
) {
    // Actions are rebuilt from the cell on every recomposition, since nothing here remembers them.
    val chatActions = ChatActionsFactory.create(cell.getActions())
    ChatBubble(
        text = cell.getText().toString(),
        chatBubbleType = cell.getChatBubbleType(),
        chatActions = chatActions,
        modifier = modifier,
        title = cell.getTitle()?.toString(),
        iconRes = cell.getIconRes(),
        onEvent = { onEvent(cell, RowItem.RowEvent.ChatActionClickedEvent(it)) }
    )
}

@Composable
public fun ChatBubble(
    text: String,
    chatBubbleType: ChatBubbleType,
    chatActions: ChatActions,
    modifier: Modifier = Modifier,
    title: String? = null,
    iconRes: Int? = null,
    onEvent: (Parcelable) -> Unit,
) {
    chatBubble(
        title = title,
        text = text,
        chatBubbleType = chatBubbleType,
        chatActions = chatActions,
        modifier = modifier.padding(ThemeAccessor.instance.atoms.cellPadding()),
        iconRes = iconRes,
        onEvent = onEvent
    )
}
