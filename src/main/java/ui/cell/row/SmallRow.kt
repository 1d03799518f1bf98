/*
 * Re-provides the theme's atoms to the content with the label config rebuilt from a two-line
 * default label config combined with the current label config; all other atoms keep their current
 * values.
 */
package ui.cell.row

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.atoms.ThemeLocalDefaults
import app.ui.atoms.ThemeAccessor
import app.tag.AtomDefaults

/**
 * Provides atoms with the row's label text configuration to the [content].
 */
@Composable
fun SmallRow(
    content: @Composable () -> Unit,
) {
    val textAtomConfig = AtomDefaults.labelAtomConfig.copy(maxLines = 2)
    val atoms = ThemeAccessor.atoms
    val updatedAtoms =
        atoms.copy(
            label = textAtomConfig + atoms.label,
        )
    CompositionLocalProvider(ThemeLocalDefaults.localAtoms provides updatedAtoms) {
        content()
    }
}
