/*
 * Draws a chat-style loading placeholder: an optional one-line caption above a row with a looping
 * loader animation, pushed to the start or end edge by the bubble side. The bubble type picks a
 * ChatLoaderIconConfig, and its three values (column alignment, caption alignment and row
 * arrangement) are the only layout difference between sides.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.res.drawables.ThemeResources
import app.tag.AnimationAtom
import app.tag.TextAtom
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.body
import app.ui.atoms.ThemeAccessor
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.animation.AnimationRes
import androidx.compose.ui.text.style.TextAlign

@Composable
fun ChatLoaderIconAtom(
    text: String?,
    chatBubbleType: ChatBubbleType,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
) {
    // LEFT maps every value to the start edge and RIGHT to the end edge, while the 16dp gap
    // between the icon slot and the animation stays the same.
    val chatLoaderIconConfig = when (chatBubbleType) {
        ChatBubbleType.LEFT -> ChatLoaderIconConfig(
            alignment = Alignment.Start,
            titleAlign = TextAlign.Start,
            bubbleArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
        )

        ChatBubbleType.RIGHT -> ChatLoaderIconConfig(
            alignment = Alignment.End,
            titleAlign = TextAlign.End,
            bubbleArrangement = Arrangement.spacedBy(16.dp, Alignment.End)
        )
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = chatLoaderIconConfig.alignment
    ) {
        // A null text leaves out the caption, so the column holds just the row and the 8dp spacing
        // is never applied.
        text?.also {
            TextAtom(
                it,
                Modifier
                    .fillMaxWidth(0.8f),
                style = TextAtomConfig(
                    style = ThemeAccessor.typography.body,
                    maxLines = 1
                ),
                textAlign = chatLoaderIconConfig.titleAlign
            )
        }
        // The row has the same 80% width as the caption, so on the right side both end on the same
        // edge.
        Row(
            Modifier
                .fillMaxWidth(0.8f),
            horizontalArrangement = chatLoaderIconConfig.bubbleArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only left bubbles get a leading slot. When iconRes is null, a 32dp spacer fills that
            // slot, so the animation keeps its offset from the start edge.
            if (chatBubbleType == ChatBubbleType.LEFT) {
                iconRes?.also {
                    ChatIconAtom(listIndex = iconRes)
                } ?: Spacer(modifier = Modifier.width(32.dp))
            }
            AnimationAtom(
                animationRes = AnimationRes(ThemeResources.loaderAnimation),
                isPlaying = true,
                modifier = Modifier.size(100.dp, 32.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
