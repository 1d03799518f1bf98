package app.ui.atoms

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

data class TextAtomConfig(
    val style: TextStyle = TextStyle.Default,
    val maxLines: Int = Int.MAX_VALUE,
    val overflow: TextOverflow? = null
) {
    // A null or default [other] leaves this config unchanged; Int.MAX_VALUE means maxLines is unset.
    fun merge(other: TextAtomConfig?): TextAtomConfig {
        // An other equal to default is skipped entirely, so style.merge is never called with
        // TextStyle.Default here.
        if (other == null || other == TextAtomConfig.default) {
            return this
        }
        return copy(
            style = style.merge(other.style),
            maxLines = if (other.maxLines == Int.MAX_VALUE) maxLines else other.maxLines,
            overflow = other.overflow ?: overflow
        )
    }

    /**
     * A null style returns this unchanged; maxLines and overflow are never touched.
     */
    fun mergeStyle(style: TextStyle?): TextAtomConfig {
        if (style == null) return this
        return copy(style = this.style.merge(style))
    }

    /**
     * a + b applies b over a.
     */
    operator fun plus(other: TextAtomConfig?): TextAtomConfig = merge(other)

    companion object {
        val default: TextAtomConfig = TextAtomConfig()
    }
}
