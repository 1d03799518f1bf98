/*
 * Holds the three layout values that decide which edge a chat loader hugs.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

data class ChatLoaderIconConfig(
    val alignment: Alignment.Horizontal,
    val titleAlign: TextAlign,
    val bubbleArrangement: Arrangement.Horizontal
)
