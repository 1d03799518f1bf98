/*
 * Draws the app version row with the shared basic row renderer. Only the subtitle style changes:
 * it is merged with the theme's secondary text colour, and all other atoms are copied unchanged.
 */
package app.lorlatro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.atoms.LocalAtoms
import app.ui.atoms.ThemeAccessor
import app.ui.cell.row.renderRowBasicCell
import app.ui.model.CellModel
import app.versions.AppVersionCellDelegate

@Composable
fun SettingsHomeAppVersionCell(
    cell: AppVersionCellDelegate,
    modifier: Modifier = Modifier,
    onClick: (CellModel) -> Unit = { }
) {
    val atoms = ThemeAccessor.atoms
    // Overrides the text colour of the atoms provided to the cell
    val themeAtoms = atoms.copy(
        subtitleTextStyle = atoms.subtitleTextStyle.merge(
            TextStyle(color = ThemeAccessor.colors.secondaryText)
        )
    )

    // Only the content inside this provider sees the recoloured atoms; the rest of the screen
    // keeps the original ones.
    CompositionLocalProvider(LocalAtoms provides themeAtoms) {
        // With the default onClick, clicks on the row do nothing.
        renderRowBasicCell(cell, modifier, onClick)
    }
}
