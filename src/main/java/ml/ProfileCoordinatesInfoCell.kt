/*
 * Renders a coordinates info cell as a basic row whose label uses the theme typography fonts, by
 * providing adjusted atoms to the row content.
 */
package ml

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.profile.cell.ProfileCoordinatesInfoPageCell
import app.ui.atoms.LocalAtoms
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.textFonts
import cellmodel.CellModel
import rowcell.renderRowBasicCell

@Composable
fun ProfileCoordinatesInfoCell(
    cell: ProfileCoordinatesInfoPageCell,
    modifier: Modifier = Modifier,
    cellContent: (CellModel) -> Unit = {},
) {
    // The label takes its fonts from the theme typography
    val atoms = ThemeAccessor.getAtoms().let {
        // copy keeps every other atom unchanged and rebuilds only the label.
        it.copy(label = it.label.withFonts(fonts = textFonts(ThemeAccessor.getTypography())))
    }

    CompositionLocalProvider(
        LocalAtoms provides atoms,
    ) {
        // The row is rendered inside the provider, so LocalAtoms read within it yields the
        // adjusted atoms; cellContent does nothing unless a caller passes it.
        renderRowBasicCell(cell, modifier, cellContent)
    }
}
