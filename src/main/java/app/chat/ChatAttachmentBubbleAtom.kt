/*
 * Renders a chat attachment message: an optional one-line title above a row holding a clickable,
 * bordered card with an attachment icon and a one-line label. The bubble side chooses a
 * ChatAttachmentBubbleConfig, whose alignment, title alignment and row arrangement then push the
 * whole block to the start or the end of the available width. Only the card reacts to clicks, and
 * only left-side bubbles reserve room in front of it for a sender icon.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.res.R
import app.tag.AtomDefaults
import app.tag.IconAtom
import app.tag.TextAtom
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.label
import app.ui.atoms.title
import app.ui.mapping.ImageDataWrappers
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ChatBubbleType

@Composable
fun ChatAttachmentBubbleAtom(
    title: String?,
    text: String,
    chatBubbleType: ChatBubbleType,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    // The when is used as a value, so it must cover every ChatBubbleType; both branches keep the
    // same 16.dp gap and differ only in the side they pack toward.
    val config = when (chatBubbleType) {
        ChatBubbleType.LEFT -> ChatAttachmentBubbleConfig(
            alignment = Alignment.Start,
            titleAlign = TextAlign.Start,
            bubbleArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
        )

        ChatBubbleType.RIGHT -> ChatAttachmentBubbleConfig(
            alignment = Alignment.End,
            titleAlign = TextAlign.End,
            bubbleArrangement = Arrangement.spacedBy(16.dp, Alignment.End)
        )
    }

    // The column takes the full width so that config.alignment can move the narrower title and row
    // to either edge.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = config.alignment
    ) {
        // A null title drops the line entirely, while an empty string still lays out a title line.
        if (title != null) {
            TextAtom(
                text = title,
                modifier = Modifier.fillMaxWidth(0.8f),
                style = TextAtomConfig(
                    style = ThemeAccessor.typography.title,
                    maxLines = 1,
                ),
                textAlign = config.titleAlign
            )
        }
        // The row covers 80% of the column, so on a 400dp screen it spans 320dp and leaves 80dp of
        // margin on the opposite side.
        Row(
            modifier = Modifier.fillMaxWidth(0.8f),
            horizontalArrangement = config.bubbleArrangement
        ) {
            // Incoming bubbles show the sender icon, or keep its room empty
            if (chatBubbleType == ChatBubbleType.LEFT) {
                if (iconRes != null) {
                    ChatIconAtom(listIndex = iconRes)
                } else {
                    Spacer(Modifier.width(32.dp))
                }
            }
            // Clicks land only on this card, not on the title or the icon slot.
            ChatAttachmentBubbleCard(text, onClick = onClick)
        }
    }
}

/**
 * Draws the card itself; the opt-in is needed for LocalMinimumInteractiveComponentEnforcement, and
 * the text is turned into a plain String before display.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ChatAttachmentBubbleCard(
    text: CharSequence,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // No minimum touch target around the card
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The height is fixed at 36.dp, so after 8.dp vertical padding on each side the content
        // gets 20.dp; the width follows the content up to what the row allows.
        Surface(
            onClick = onClick,
            modifier = modifier.wrapContentWidth().height(36.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, ThemeAccessor.colors.grey.muted)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon keeps the default picto settings and only replaces the color with the
                // neutral primary one.
                IconAtom(
                    wrapper = ImageDataWrappers.wrap(ImageData.fromResourceId(R.drawable.ic_attachment)),
                    config = AtomDefaults.pictoAtomConfig.copy(color = ThemeAccessor.colors.neutral.primary),
                    iconResId = R.drawable.ic_attachment,
                )
                // A single ellipsized line keeps long labels from breaking the fixed card height.
                TextAtom(
                    text = text.toString(),
                    style = TextAtomConfig(
                        style = ThemeAccessor.typography.label,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    ),
                )
            }
        }
    }
}
