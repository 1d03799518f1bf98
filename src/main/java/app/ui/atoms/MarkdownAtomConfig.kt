/*
 * Holds optional Markdown typography and an immediate flag, with one shared all-default instance.
 */
package app.ui.atoms

import com.mikepenz.markdown.model.MarkdownTypography

data class MarkdownAtomConfig(
    val typography: MarkdownTypography? = null,
    val immediate: Boolean = false
) {
    companion object {
        val DEFAULT = MarkdownAtomConfig()
    }
}
