/*
 * Holds the per-side layout values chatBubble derives from the bubble type; the optional fields
 * default to an unspecified color and nulls, which chatBubble replaces with fallbacks.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import app.ui.atoms.TextAtomConfig

internal data class ChatBubbleConfig(
    val alignment: Alignment.Horizontal,
    val titleAlign: TextAlign,
    val bubbleArrangement: Arrangement.Horizontal,
    val maxWidthBubble: Float,
    val backgroundColor: Color = Color.Unspecified,
    val textRightConfig: TextAtomConfig? = null,
    val shape: Shape? = null
)
