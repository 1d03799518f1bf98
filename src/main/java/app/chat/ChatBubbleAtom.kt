/*
 * Renders one chat message as a Compose column: an optional title above a row that holds the
 * message itself. The bubble type picks a ChatBubbleConfig that sets alignment, width fraction
 * and, for right bubbles, background, shape and text style taken from the merged atom config. Left
 * bubbles show an icon or spacer, markdown text and one button per chat action, each reporting its
 * action id through onEvent. Right bubbles show plain text inside a colored, rounded box.
 */
package app.chat

import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.tag.AtomDefaults
import app.tag.CtaChatAtom
import app.tag.MarkdownTextAtom
import app.tag.TextAtom
import app.ui.atoms.ChatBubbleAtomConfig
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.body
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.cell.chat.ChatActionButton
import kotlinx.collections.immutable.ImmutableList

@Composable
fun chatBubble(
    title: String?,
    text: String,
    chatBubbleType: ChatBubbleType,
    chatActions: ImmutableList<ChatActionButton>,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    config: ChatBubbleAtomConfig = AtomDefaults.chatBubbleAtomConfig,
    onEvent: (Parcelable) -> Unit
) {
    // Combines the caller's config with the theme's chat bubble config through the plus operator
    // of ChatBubbleAtomConfig; the right-side color, shape, text and title styles below are all
    // read from this result.
    val resolvedConfig = config + (ThemeAccessor.atoms.chatBubble)
    // Only RIGHT sets a background, text style and shape; LEFT leaves them at their defaults,
    // which its branch below never reads.
    val config = when (chatBubbleType) {
        ChatBubbleType.LEFT -> {
            ChatBubbleConfig(
                alignment = Alignment.Start,
                titleAlign = TextAlign.Start,
                bubbleArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                maxWidthBubble = 1f,
                backgroundColor = Color.Unspecified,
            )
        }

        ChatBubbleType.RIGHT -> {
            ChatBubbleConfig(
                alignment = Alignment.End,
                titleAlign = TextAlign.End,
                bubbleArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                maxWidthBubble = 0.8f,
                backgroundColor = resolvedConfig.rightSurfaceColor,
                textRightConfig = resolvedConfig.textRightConfig,
                shape = resolvedConfig.rightShape
            )
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = config.alignment
    ) {
        title?.let {
            TextAtom(
                text = it,
                modifier = Modifier.fillMaxWidth(0.8f),
                style = resolvedConfig.titleConfig,
                textAlign = config.titleAlign
            )
        }

        // The row takes config.maxWidthBubble of the column width, so on a 360.dp-wide column a
        // RIGHT bubble row is 288.dp wide and pushed to the end by the column alignment.
        Row(
            modifier = Modifier.fillMaxWidth(config.maxWidthBubble),
            horizontalArrangement = config.bubbleArrangement
        ) {
            when (chatBubbleType) {
                ChatBubbleType.LEFT -> {
                    // With no icon, a 32.dp spacer takes the icon's place in the row.
                    icon?.let { ChatIconAtom(listIndex = it) } ?: Spacer(Modifier.width(32.dp))
                }

                ChatBubbleType.RIGHT -> {}
            }

            when (chatBubbleType) {
                ChatBubbleType.LEFT -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        MarkdownTextAtom(
                            text = text,
                            style = AtomDefaults.markdownAtomConfig.copy(immediate = true),
                            modifier = Modifier.offset(y = (-1).dp)
                        )


                        // Emits one CtaChatAtom per action in list order; an empty list adds no
                        // buttons.
                        chatActions.forEach {
                            CtaChatAtom(
                                text = it.text,
                                onClick = {
                                    onEvent(
                                        it.id
                                    )
                                }
                            )
                        }
                    }

                }

                ChatBubbleType.RIGHT -> {
                    Box(
                        modifier = Modifier
                            .background(
                                color = config.backgroundColor,
                                shape = config.shape ?: RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        TextAtom(
                            text = text,
                            style = config.textRightConfig ?: TextAtomConfig(
                                style = ThemeAccessor.typography.body
                            )
                        )
                    }
                }
            }
        }
    }
}
