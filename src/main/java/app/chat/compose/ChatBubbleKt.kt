/*
 * Renders a chat bubble with optional action buttons from a ChatBubbleCell. The cell overload
 * copies the actions into an immutable list and wraps each action payload in
 * RowItem.RowEvent.ChatActionClicked before calling the handler. The plain overload adds theme
 * content padding and hands everything to chatBubble.
 */
package app.chat.compose

import android.os.Parcelable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.chatBubble
import app.ui.atoms.ThemeAccessor
import cell.ChatBubbleCell
import app.ui.row.RowItem
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.cell.chat.ChatActionButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
public fun ChatBubble(
    cell: ChatBubbleCell,
    modifier: Modifier = Modifier,
    onEvent: (ChatBubbleCell, RowItem.RowEvent) -> Unit,
) {
    // The copy matches the ImmutableList type that the plain overload's chatActions parameter
    // takes.
    val chatActions = cell.chatActions.toImmutableList()
    ChatBubble(
        text = cell.text.toString(),
        chatBubbleType = cell.chatBubbleType,
        chatActions = chatActions,
        modifier = modifier,
        title = cell.title?.toString(),
        iconRes = cell.iconIndex,
        onEvent = { onEvent(cell, RowItem.RowEvent.ChatActionClicked(it)) }
    )
}

@Composable
public fun ChatBubble(
    text: String,
    chatBubbleType: ChatBubbleType,
    chatActions: ImmutableList<ChatActionButton>,
    modifier: Modifier = Modifier,
    title: String? = null,
    iconRes: Int? = null,
    onEvent: (Parcelable) -> Unit,
) {
    // iconRes is passed on as icon, and theme padding is added after the caller's modifier.
    chatBubble(
        title = title,
        text = text,
        chatBubbleType = chatBubbleType,
        chatActions = chatActions,
        modifier = modifier.padding(ThemeAccessor.cells.contentPadding),
        icon = iconRes,
        onEvent = onEvent
    )
}
