/*
 * Styles a chat bubble and lets two configurations be layered, with the argument overriding the
 * receiver field by field.
 */
package app.ui.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class ChatBubbleAtomConfig(
    val titleConfig: TextAtomConfig = TextAtomConfig.default,
    val textRightConfig: TextAtomConfig = TextAtomConfig.default,
    val rightSurfaceColor: Color = Color.Unspecified,
    val rightShape: Shape? = null,
) {
    infix operator fun plus(other: ChatBubbleAtomConfig?): ChatBubbleAtomConfig =
        merge(other)

    /**
     * A null other returns this unchanged. The text configs are combined through their own plus,
     * while colour and shape are taken from other unless it left them unset.
     */
    fun merge(other: ChatBubbleAtomConfig?): ChatBubbleAtomConfig =
        other?.let {
            copy(
                titleConfig = titleConfig + it.titleConfig,
                textRightConfig = textRightConfig + it.textRightConfig,
                rightSurfaceColor = it.rightSurfaceColor.takeUnless { color -> color == Color.Unspecified }
                    ?: rightSurfaceColor,
                rightShape = it.rightShape ?: rightShape,
            )
        } ?: this

    companion object {
        val default = ChatBubbleAtomConfig()
    }
}
