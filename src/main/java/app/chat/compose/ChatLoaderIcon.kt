/*
 * Draws a chat loader row by mapping a loader cell's title, bubble type and icon index onto
 * ChatLoaderIconAtom. The theme content padding is added after the caller's modifier.
 */
package app.chat.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.ChatLoaderIconAtom
import app.ui.atoms.ThemeAccessor
import chatcell.LoaderCell
import com.soldania.uikit.model.ChatBubbleType

@Composable
fun renderLoaderIcon(
    label: String?,
    chatBubbleType: ChatBubbleType,
    modifier: Modifier = Modifier,
    iconResId: Int? = null,
) {
    ChatLoaderIconAtom(
        text = label,
        chatBubbleType = chatBubbleType,
        modifier = modifier.padding(ThemeAccessor.cells.contentPadding),
        iconRes = iconResId,
    )
}

@Composable
fun renderLoaderCell(
    cell: LoaderCell,
    modifier: Modifier = Modifier,
) {
    // A null title stays null. Any other CharSequence becomes a plain String, so any spans it
    // carries are dropped.
    renderLoaderIcon(
        label = cell.title?.toString(),
        chatBubbleType = cell.chatBubbleType,
        modifier = modifier,
        iconResId = cell.iconIndex,
    )
}
