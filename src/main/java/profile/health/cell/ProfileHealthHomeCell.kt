/*
 * Renders a HomeCell as a RowBasicLargeStem row whose status text color depends on the cell's
 * first customState entry, and reports clicks with the cell itself.
 */
package profile.health.cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ids2.AttrIds
import app.ui.atoms.ThemeLocalDefaults
import app.ui.atoms.ThemeAccessor
import home.HomeCell
import rowcell.CellModel
import app.row.cell.RowBasicLargeStemCell
import ui.cell.row.RowBasicLargeStem

@Composable
fun ProfileHealthHomeCell(
    cell: HomeCell,
    modifier: Modifier = Modifier,
    onCellClick: (CellModel) -> Unit = {},
) {
    // The status text color follows the first sub item, if any
    val subItemColor = cell.customState.firstOrNull()?.let { subItem ->
        when (subItem) {
            // An entry equal to AttrIds.attrBorderWidth gives the neutral accent color; any other
            // first entry gives neutral strong.
            AttrIds.attrBorderWidth -> ThemeAccessor.colors.neutral.accent
            else -> ThemeAccessor.colors.neutral.strong
        }
    }
    // An empty customState makes the value above null, so the status falls back to neutral strong.
    val statusColor = subItemColor ?: ThemeAccessor.colors.neutral.strong

    val atoms = ThemeAccessor.atoms
    // Only the color of the status style is overridden; every other atom keeps the theme's value.
    val currentAtoms = atoms.copy(status = atoms.status.mergeStyle(TextStyle(color = statusColor)))
    // The adjusted atoms apply only to content inside this block, so the theme elsewhere is
    // unchanged.
    CompositionLocalProvider(ThemeLocalDefaults.localAtoms provides currentAtoms) {
        RowBasicLargeStem(
            RowBasicLargeStemCell(cell), modifier = modifier,
            onClick = { onCellClick(cell) }
        )
    }
}
