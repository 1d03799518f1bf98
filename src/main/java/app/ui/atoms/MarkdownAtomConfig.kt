package app.ui.atoms

import markdown.MarkdownTextStyles

/**
 * Both fields are optional; DEFAULT has null typography and immediate set to false.
 */
data class MarkdownAtomConfig(
    val typography: MarkdownTextStyles? = null,
    val immediate: Boolean = false
) {
    companion object {
        val DEFAULT = MarkdownAtomConfig()
    }
}
