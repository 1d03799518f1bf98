/*
 * Renders a dialog row cell through the basic row renderer, with theme atoms whose title style is
 * replaced for this subtree only.
 */
package timeentry.cell

import ui.cell.row.renderRowBasicCell
import app.ui.atoms.LocalAtoms
import app.ui.atoms.ThemeAccessor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.ui.cell.model.CellModel
import timeentry.dialog.TimeEntryDialogRowCell

@Composable
fun TimeEntryDialogRow(
    cell: TimeEntryDialogRowCell,
    modifier: Modifier = Modifier,
    onCellClick: (CellModel) -> Unit = {}
) {
    val typography = ThemeAccessor.typography
    val baseAtoms = ThemeAccessor.atoms
    // The title starts from the label style, not the old title, and any field set in body
    // typography overrides it.
    val atoms = baseAtoms.copy(
        title = baseAtoms.label.merge(
            typography.body
        )
    )
    CompositionLocalProvider(LocalAtoms provides atoms) {
        renderRowBasicCell(cell, modifier, onCellClick)
    }
}
