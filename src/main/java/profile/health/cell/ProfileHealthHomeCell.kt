package profile.health.cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ids2.AttrIds
import app.ui.atoms.ProvidableLocalAtoms
import app.ui.atoms.ThemeAccessor
import home.HomeCell
import ui.cell.model.CellModel
import ui.cell.row.renderLarge

@Composable
fun ProfileHealthHomeCell(
    cell: HomeCell,
    modifier: Modifier = Modifier,
    onCellClick: (CellModel) -> Unit = {},
) {
    // The status text color follows the first sub item, if any
    val subItemColor = cell.subItems.firstOrNull()?.let { subItem ->
        when (subItem) {
            // Only a first sub item equal to attrBorderWidth gets the strong accent; every other
            // value uses primary.
            AttrIds.attrBorderWidth -> ThemeAccessor.colors.accent.strong
            else -> ThemeAccessor.colors.content.primary
        }
    }
    // An empty subItems list leaves subItemColor null, so the status also falls back to primary.
    val statusColor = subItemColor ?: ThemeAccessor.colors.content.primary

    val atoms = ThemeAccessor.atoms
    // merge overrides only the status color and keeps the other TextStyle fields; renderLarge
    // reads the result through the provided atoms.
    val currentAtoms = atoms.copy(status = atoms.status.merge(TextStyle(color = statusColor)))
    CompositionLocalProvider(ProvidableLocalAtoms provides currentAtoms) {
        cell.renderLarge(
            modifier = modifier,
            onCellClick = onCellClick
        )
    }
}
