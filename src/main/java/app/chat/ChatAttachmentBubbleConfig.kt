/*
 * Holds the layout choices that place an attachment bubble on the start or end side.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

data class ChatAttachmentBubbleConfig(
    val alignment: Alignment.Horizontal,
    val titleAlign: TextAlign,
    val bubbleArrangement: Arrangement.Horizontal
)
