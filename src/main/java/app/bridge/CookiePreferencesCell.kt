/*
 * Renders a cookie preferences cell in its large form inside a theme scope where the status atoms
 * are the chat bubble atoms with the theme's font typography swapped in. The rest of the theme's
 * atoms are copied unchanged.
 */
package app.bridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import atoms.LocalAtoms
import app.ui.atoms.ThemeAccessor
import atoms.fontTypography
import cellrender.renderLarge
import cells.CellModel
import app.bravolor.cell.CookiePreferencesModelCell

@Composable
fun CookiePreferencesCell(
    cell: CookiePreferencesModelCell,
    modifier: Modifier = Modifier,
    onChange: (CellModel) -> Unit = {},
) {
    val atoms = ThemeAccessor.atoms
    CompositionLocalProvider(
        LocalAtoms provides atoms.copy(
            status = atoms.chatBubble.copy(fonts = ThemeAccessor.typography.fontTypography)
        )
    ) {
        // Only content composed inside this provider sees the altered atoms. modifier and onChange
        // go straight to renderLarge.
        cell.renderLarge(modifier, onChange)
    }
}
